/*
 * Shows search results as uniformly sized poster cards. Each card is a third of the screen width
 * after 64 is subtracted, with its height scaled by 268/182. Binding fills in the rating, title,
 * cover image and a subtitle whose text, colour, weight and visibility depend on new_flag,
 * data_type and ss_eps. A click is ignored if it is a double click; otherwise it notifies the
 * optional listener, reports the click, and opens either the episode player or the download flow
 * depending on m_type_2. setDatas copies into the adapter's own list, and the caller must notify
 * afterwards.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Owned list that is never null. It is refilled only by setDatas.
     */
    private List<SearchMovieBean.SearchMovieDetailBean2> datas = new ArrayList<>();
    private OnItemClickListener lister;
    private String tabName;

    /**
     * Read once in the constructor, so every holder is sized from the width at that moment.
     */
    private final int screenWidth;

    public SearchResultAdapter2(Activity context, String tabName) {
        this.tabName = tabName;
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The default view type is always returned, so every row uses SearchHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchHolder) {
            setHolder_SearHolder((SearchHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        RecyclerView.ViewHolder holder = null;
        View view;
        // viewType is ignored and every item uses this one layout.
        view = inflater.inflate(R.layout.h13disable_truncation, parent, false);
        holder = new SearchHolder(view);
        return holder;
    }

    private void setHolder_SearHolder(SearchHolder holder, int position) {
        SearchMovieBean.SearchMovieDetailBean2 item = datas.get(position);
        holder.rate.setText(item.rate);
        holder.title.setText(item.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.cover, item.cover, R.mipmap.b23attributed_edge);
        // With no new_flag the subtitle is plain ss_eps in regular weight. Otherwise it is bold,
        // drawn in the other colour, and prefixed with localized string 444 followed by " · ".
        if (TextUtils.isEmpty(item.new_flag)) {
            holder.subtitle.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.subtitle.setText(item.ss_eps);
            holder.subtitle.setTypeface(Typeface.DEFAULT);
        } else {
            holder.subtitle.setTextColor(context.getResources().getColor(R.color.aBw));
            holder.subtitle.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + item.ss_eps);
            holder.subtitle.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // For data_type 1 the text is replaced by pub_date and forced visible, but the colour and
        // typeface chosen above stay. In other rows an empty ss_eps hides the subtitle even when
        // new_flag would have added the prefix.
        if (item.data_type == 1) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(item.pub_date);
        } else {
            if (TextUtils.isEmpty(item.ss_eps)) {
                holder.subtitle.setVisibility(View.GONE);
            } else {
                holder.subtitle.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is set on each bind and captures this item, so a recycled card always
        // acts on its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The double-click guard runs before the listener and navigation, so a rapid
                // second tap triggers neither.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                if (lister != null) {
                    lister.onItemClick(item);
                }
                // Only m_type_2 equal to "tt_mflx" goes to playEpisodeAndRefresh with report flag
                // "2". Every other value, including null, reports "1" and goes to
                // startDownloadIfAllowed.
                if (TextUtils.equals(item.m_type_2, "tt_mflx")) {
                    ReportHelper.reportDetailClick(tabName, "6", item.id, item.title, "2", "", "", "");
                    AppNavigator.playEpisodeAndRefresh(context, item.id, "", "", 1, 2, item.title, 3, "", "", false);
                } else {
                    ReportHelper.reportDetailClick(tabName, "6", item.id, item.title, "1", "", "", "");
                    AppNavigator.startDownloadIfAllowed(context, item.id, item.title, 1, 1, "", "", false);
                }
            }
        });
    }

    public void setDatas(List<SearchMovieBean.SearchMovieDetailBean2> data) {
        // A null argument keeps the current list. Otherwise the contents are copied, so later
        // changes to the caller's list do not reach the adapter.
        if (data != null) {
            datas.clear();
            datas.addAll(data);
        }
    }

    private class SearchHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        ImageView cover;
        TextView rate;
        TextView subtitle;
        TextView title;
        LinearLayout infoContainer;
        LinearLayout extraContainer;

        public SearchHolder(View itemView) {
            super(itemView);

            itemContainer = itemView.findViewById(R.id.dbOd);
            cover = itemView.findViewById(R.id.dGTL);
            rate = itemView.findViewById(R.id.dECY);
            subtitle = itemView.findViewById(R.id.dEpp);
            title = itemView.findViewById(R.id.dfGb);
            infoContainer = itemView.findViewById(R.id.dexa);
            extraContainer = itemView.findViewById(R.id.daTf);

            // Worked example: with screenWidth 1080, w = 1016/3 = 338 and the height is
            // 338*268/182 = 497 after integer division. Multiplying before dividing keeps the
            // precision.
            int w = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams lp = itemContainer.getLayoutParams();
            lp.width = w;
            lp.height = w * 268 / 182;
            itemContainer.setLayoutParams(lp);

            // The info block under the cover has the same width as the card and its height wraps
            // its content.
            ViewGroup.LayoutParams lp2 = infoContainer.getLayoutParams();
            lp2.width = w;
            lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoContainer.setLayoutParams(lp2);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SearchMovieBean.SearchMovieDetailBean2 item);
    }

    /**
     * The listener is optional. With null, clicks still report and navigate but skip the callback.
     */
    public void setItemClickLister(OnItemClickListener l) {
        lister = l;
    }
}
