/*
 * Shows movies and TV series as three-column poster cards with a rate, a title and an episode
 * label, and starts playback when a card is tapped. setDatas copies a non-null list into datas,
 * which drives the item count and each bind. Every bind sets the texts, styles the episode label
 * by new_flag and hides the badge. It also installs a click listener that reports the item and
 * chooses the playback arguments from m_type. Each holder sizes its poster and info panel once,
 * when it is created.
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
import com.sy.syfoo.data.bean.MovieTVSeriesHomeResponse;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for displaying a list of movies and TV series with an episode label.
 * Items are clickable and open the selected title.
 */
public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Data list. */
    private List<MovieTVSeriesHomeResponse.MovieTVSeriesHomeBean2> datas = new ArrayList<>();

    private LayoutInflater inflater;
    /**
     * Captured at construction and used by each new holder to size its poster.
     */
    private final int screenWidth;

    private Activity context;

    public MovieListAdapter(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    /**
     * Binds one row and is called only from onBindViewHolder, after the holder type check.
     */
    private void setHolder_SearHolder(MovieViewHolder holder, int position) {
        MovieTVSeriesHomeResponse.MovieTVSeriesHomeBean2 item = datas.get(position);
        holder.rate.setText(item.rate);
        holder.title.setText(item.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.poster, item.cover, R.mipmap.b23attributed_edge);
        // The badge is hidden on every row in this list.
        holder.badge.setVisibility(View.GONE);

        // An empty new_flag gives the plain colour and normal face. Otherwise the label turns to
        // the highlight colour and bold face, and is prefixed by the localized string at index 444
        // and " · ". No background colour is set in either branch.
        if (TextUtils.isEmpty(item.new_flag)) {
            holder.episodes.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.episodes.setText(item.ss_eps);
            holder.episodes.setTypeface(Typeface.DEFAULT);
        } else {
            holder.episodes.setTextColor(context.getResources().getColor(R.color.aBw));
            holder.episodes.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + item.ss_eps);
            holder.episodes.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Visibility is set after the text, so an empty ss_eps hides the label even in the flagged
        // branch.
        if (TextUtils.isEmpty(item.ss_eps)) {
            holder.episodes.setVisibility(View.GONE);
        } else {
            holder.episodes.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind and captures this row's item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportHelper.reportItemShow(1, item.id, item.title, "", "", 2);
                // The isEmpty check keeps equals from running on a null m_type. An m_type of
                // "tv_mflx" passes 2 and 3 to playEpisodeAndRefresh, and any other value passes 1
                // and 2.
                if (!TextUtils.isEmpty(item.m_type) && item.m_type.equals("tv_mflx")) {
                    AppNavigator.playEpisodeAndRefresh(context, item.id, "", "", 1, 2, item.title, 3, "", "", false);
                } else {
                    AppNavigator.playEpisodeAndRefresh(context, item.id, "", "", 1, 1, item.title, 2, "", "", false);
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
        // Every row shares the default view type, so any holder can be reused for any row.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.h13disable_truncation, parent, false);
        return new MovieViewHolder(view);

    }

    /** Replaces the data list when the given list is not null. */
    public void setDatas(List<MovieTVSeriesHomeResponse.MovieTVSeriesHomeBean2> list) {
        // A null list leaves the current rows in place, while an empty list clears them. The
        // adapter is not notified here.
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    /** Standard ViewHolder with poster, title, rate, episodes, and badge views. */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout posterContainer;
        ImageView      poster;
        TextView       rate;
        TextView       title;
        TextView       episodes;
        LinearLayout   infoLayout;
        View           badge;

        /** Sets up poster size (3 columns, 268:182 ratio) and info panel width. */
        public MovieViewHolder(View view) {
            super(view);
            posterContainer = view.findViewById(R.id.dbOd);
            poster = view.findViewById(R.id.dGTL);
            rate = view.findViewById(R.id.dECY);
            title = view.findViewById(R.id.dfGb);
            episodes = view.findViewById(R.id.dEpp);
            badge = view.findViewById(R.id.daTf);
            infoLayout = view.findViewById(R.id.dexa);
            // For a 1080 px screen: (1080 - 64) / 3 = 338 px wide, and 268 * 338 / 182 = 497 px
            // tall.
            int px = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams lps = posterContainer.getLayoutParams();
            lps.width = px;
            lps.height = 268 * px / 182;
            posterContainer.setLayoutParams(lps);
            // The info panel matches the poster width and wraps its height to the text.
            ViewGroup.LayoutParams lps2 = infoLayout.getLayoutParams();
            lps2.width = px;
            lps2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(lps2);
        }
    }
}
