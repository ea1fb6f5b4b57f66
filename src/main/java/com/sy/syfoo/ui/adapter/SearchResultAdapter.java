/*
 * Fills a grid of search result cards, each sized from the screen width, with a poster, title,
 * rating, optional board and CAM tags, and a date or episode line. setDatas copies results into
 * the adapter's own list. Each bind sets the card's views and a click listener that first tells
 * the optional listener, then opens a page chosen by data_type.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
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
import com.sy.syfoo.data.bean.SearchAllResponse;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Starts empty, so the count is 0 before any data arrives.
     */
    private List<SearchAllResponse.SearceAllSearchMovieDetail> datas = new ArrayList<>();
    private SearchGridAdapter.ItemClickListener lister;
    private String word;

    /**
     * Read once at construction and used by every holder to size its card.
     */
    private final int screenWidth;

    public SearchResultAdapter(Context context) {
        this.context = context;

        this.screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {

        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof SearchResultHolder){
            setHolder_SearHolder((SearchResultHolder) holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Built once from the constructor's context and reused for every card.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View adapterView = inflater.inflate(R.layout.p14blocking_real, parent, false);
        return new SearchResultHolder(adapterView);
    }

    private void setHolder_SearHolder(SearchResultHolder holder, int position) {

        SearchAllResponse.SearceAllSearchMovieDetail item = datas.get(position);

        // Board and quality are switched both ways on each bind because holders are recycled;
        // quality shows only for the exact value "CAM".
        if(!TextUtils.isEmpty(item.board)){
            holder.board.setVisibility(View.VISIBLE);
            holder.board.setText(item.board);
        }else {
            holder.board.setVisibility(View.GONE);
        }
        if (TextUtils.equals(item.quality, "CAM")) {
            holder.quality.setVisibility(View.VISIBLE);
        } else {
            holder.quality.setVisibility(View.GONE);
        }

        holder.date.setVisibility(View.VISIBLE);
        holder.rate.setText(item.rate);
        holder.title.setText(item.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.cover, item.cover, R.drawable.g22forget_test);

        // data_type 1 shows pub_date. Other types show ss_eps, and a non-empty new_flag puts
        // string 444 before it in colour aBw and bold; otherwise the text is colour aCX and normal
        // weight, with both set in these two branches.
        if (item.data_type == 1) {
            holder.date.setVisibility(View.VISIBLE);
            holder.date.setText(item.pub_date);
            holder.dateLayout.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(item.new_flag)) {
                holder.date.setTextColor(context.getResources().getColor(R.color.aCX));
                holder.date.setTypeface(Typeface.DEFAULT);
                holder.date.setText(item.ss_eps);
            } else {
                holder.date.setTextColor(context.getResources().getColor(R.color.aBw));
                holder.date.setTypeface(Typeface.DEFAULT_BOLD);
                holder.date.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + item.ss_eps);
            }
        }

        // A new listener is set on every bind and captures this bind's item and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.itemClick(item, position);
                }
                // A value of 1 opens through startDownloadIfAllowed and 4 opens a tag page. 3 and
                // every other value call playEpisodeAndRefresh with different type arguments: 2
                // and 3 for data_type 3, and 1 and 2 for the rest.
                int dataType = item.data_type;
                if (dataType == 1) {
                    AppNavigator.startDownloadIfAllowed(context, item.id, item.title, 1, 4, "", "", false);
                } else if (dataType == 4) {
                    AppNavigator.openTagPage(context, item.id, item.title);
                } else if (dataType == 3) {
                    AppNavigator.playEpisodeAndRefresh(context, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                } else {
                    AppNavigator.playEpisodeAndRefresh(context, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                }
            }
        });


    }


    public void setDatas(List<SearchAllResponse.SearceAllSearchMovieDetail> datas) {
        // A null list is ignored and the old results stay. Otherwise the list is copied, so later
        // changes to the caller's list do not reach the adapter; no notify call is made here.
        if(datas!=null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    private class SearchResultHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView date;
        TextView subtitle;
        TextView title;
        TextView rate;
        LinearLayout infoLayout;
        RelativeLayout root;
        LinearLayout dateLayout;

        TextView label;
        TextView quality;
        TextView board;


        public SearchResultHolder(View v) {
            super(v);
            root = v.findViewById(R.id.dbOd);
            cover = v.findViewById(R.id.dGTL);

            quality = v.findViewById(R.id.dDOT);
            date = v.findViewById(R.id.dcsD);
            subtitle = v.findViewById(R.id.dEpp);
            rate = v.findViewById(R.id.dECY);

            title = v.findViewById(R.id.dfGb);

            infoLayout = v.findViewById(R.id.dexa);
            dateLayout = v.findViewById(R.id.daTf);
            label = v.findViewById(R.id.dcUj);
            board = v.findViewById(R.id.dgSR);
            String featured = LocaleTextManager.getInstance().getStringByIndex(568);
            label.setText(featured);

            // Card width is a third of the screen width after subtracting 120 px, and height keeps
            // a 182:268 ratio using integer division. A 1080 px screen gives a width of 320 and a
            // height of 320*268/182 = 471.
            int w = (screenWidth - 120) / 3;
            ViewGroup.LayoutParams rctlayoutParams = root.getLayoutParams();
            rctlayoutParams.width = w;
            rctlayoutParams.height = w * 268 / 182;
            root.setLayoutParams(rctlayoutParams);

            // The info block below the poster is as wide as the card and as tall as its content.
            ViewGroup.LayoutParams infolayoutParams = infoLayout.getLayoutParams();
            infolayoutParams.width = w;
            infolayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(infolayoutParams);


        }
    }

    /**
     * Called before navigation on each card tap; it may be null.
     */
    public void setItemClickLister(SearchGridAdapter.ItemClickListener inputItemClickListener) {
        this.lister = inputItemClickListener;
    }

    public void setWord(String word) {

        this.word = word;
    }


}
