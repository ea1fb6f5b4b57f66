/*
 * Shows search results as poster cards in a RecyclerView, each sized to a third of the screen
 * width. On each bind, data_type, new_flag and ss_eps decide whether the tag badge or the episode
 * line appears, and how the line is styled. A tap is debounced, reported to the
 * SearchClickListener, and then starts either a download flow or playback through AppNavigator.
 * setDatas ignores null and does not notify the RecyclerView, so the caller must refresh.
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

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter6 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Activity context;

    private SearchClickListener lister;

    private String word;
    private final int screenWidth;

    /**
     * Backing list, replaced wholesale by setDatas.
     */
    private List<SearchMovieBean.SearchMovieDetailBean2> datas = new ArrayList<>();

    public SearchResultAdapter6(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }


    /**
     * bean is final so the click listener can capture it.
     */
    private void setHolder_SearHolder(SearchHolder holder, int position) {
        final SearchMovieBean.SearchMovieDetailBean2 bean = datas.get(position);
        holder.rateTv.setText(bean.rate);
        holder.titleTv.setText(bean.title);

        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.iconIv, bean.cover, R.mipmap.b23attributed_edge);
        // The badge set here can be hidden again below: it stays visible only when data_type is 1
        // and ss_eps is empty.
        if (bean.data_type == 1) {
            holder.tagLayout.setVisibility(View.VISIBLE);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
        }
        // An empty new_flag gives plain text in the default typeface. A non-empty flag gives bold
        // text in another color, prefixed with a localized string and " · ".
        if (TextUtils.isEmpty(bean.new_flag)) {
            holder.episodesTv.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.episodesTv.setText(bean.ss_eps);
            holder.episodesTv.setTypeface(Typeface.DEFAULT);
        } else {
            holder.episodesTv.setTextColor(context.getResources().getColor(R.color.aBw));
            holder.episodesTv.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + bean.ss_eps);
            holder.episodesTv.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Final visibility: empty ss_eps hides the episode line. Otherwise the line shows and the
        // badge is hidden, e.g. data_type 1 with ss_eps "S2 E5" shows only the line.
        if (TextUtils.isEmpty(bean.ss_eps)) {
            holder.episodesTv.setVisibility(View.GONE);
        } else {
            holder.tagLayout.setVisibility(View.GONE);
            holder.episodesTv.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the ClickUtils window are dropped before any callback or
                // navigation.
                if (ClickUtils.isDoubleClick()) return;
                // The listener hears of the tap before navigation starts.
                if (lister != null) {
                    lister.onResultClick(bean);
                }

                // data_type 1 goes to the download flow. For other types, m_type_2 must be
                // non-null because equals is called on it. "tt_mflx" passes 2 and 3 to the player;
                // anything else passes 1 and 2.
                if (bean.data_type == 1) {
                    AppNavigator.startDownloadIfAllowed(context, bean.id, bean.title, 1, 7, "", "", false);
                } else {
                    if (bean.m_type_2.equals("tt_mflx")) {
                        AppNavigator.playEpisodeAndRefresh(context, bean.id, "", "", 7, 2, bean.title, 3, "", "",false);
                    } else {
                        AppNavigator.playEpisodeAndRefresh(context, bean.id, "", "", 7, 1, bean.title, 2, "", "",false);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so every position uses SearchHolder.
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

        // Created on the first holder and reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View vItem = inflater.inflate(R.layout.h13disable_truncation, parent, false);
        RecyclerView.ViewHolder holder = new SearchHolder(vItem);

        return holder;
    }

    /**
     * A null list is ignored and the previous results stay.
     */
    public void setDatas(List<SearchMovieBean.SearchMovieDetailBean2> beans) {
        if (beans != null) {
            datas.clear();
            datas.addAll(beans);
        }
    }

    public void setItemClickLister(SearchClickListener listener) {
        this.lister = listener;
    }

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Finds its views and fixes the card size once, at creation.
     */
    class SearchHolder extends RecyclerView.ViewHolder {
        TextView rateTv, titleTv, episodesTv;
        ImageView iconIv;
        RelativeLayout rl_item;
        LinearLayout infoLayout, tagLayout;

        public SearchHolder(View itemView) {
            super(itemView);
            rl_item = (RelativeLayout) itemView.findViewById(R.id.dbOd);
            episodesTv = (TextView) itemView.findViewById(R.id.dEpp);
            iconIv = (ImageView) itemView.findViewById(R.id.dGTL);
            rateTv = (TextView) itemView.findViewById(R.id.dECY);
            titleTv = (TextView) itemView.findViewById(R.id.dfGb);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.dexa);
            tagLayout = (LinearLayout) itemView.findViewById(R.id.daTf);

            // Three cards per row after a 64-pixel margin, at a 182:268 aspect; e.g. 1080 gives
            // 338 by 497.
            int width = (screenWidth - 64) / 3;
            int realWidth213;
            realWidth213 = width*268/182;
            ViewGroup.LayoutParams vl = rl_item.getLayoutParams();
            vl.width = width;
            vl.height = realWidth213;
            rl_item.setLayoutParams(vl);

            // The info block matches the card width and wraps its height.
            ViewGroup.LayoutParams vl2 = infoLayout.getLayoutParams();
            vl2.width = width;
            vl2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(vl2);

        }
    }

    public interface SearchClickListener {
        void onResultClick(SearchMovieBean.SearchMovieDetailBean2 movie);
    }

}
