/*
 * Shows a grid of play-history entries, three per row, each with a poster, rating, title and a
 * progress line. setDatas copies the given list into the adapter's own list. onCreateViewHolder
 * inflates one layout, and each MovieHolder sizes its cell from the screen width read in the
 * constructor. onBindViewHolder passes each MovieHolder to setHolder_SearHolder, which fills the
 * views and sets a click listener. A tap reports itself through ReportHelper and then opens the
 * download path for videofrom 0 or starts episode playback for videofrom 2.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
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
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PlayHistoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter-owned copy of the history rows; setDatas replaces it whole, and binding reads it by
     * position.
     */
    private List<MovieHistory> datas = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;
    private final int screenWidth;

    public PlayHistoryAdapter2(Activity context) {
        this.context = context;
        // Read once here; every MovieHolder computes its cell size from this value.
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    /**
     * A null list is ignored and keeps the current rows; otherwise the old rows are cleared and
     * the new ones copied in. No notify call is made, so the caller must notify the adapter for
     * the grid to redraw.
     */
    public void setDatas(List<MovieHistory> list) {
        if (list != null) {
            datas.clear();
            datas.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Every row uses the default view type, so all holders come from the single layout in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieHolder) {
            MovieHolder mholder = (MovieHolder) holder;
            setHolder_SearHolder(mholder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.l8nicholas_magnify, parent, false);
        return new MovieHolder(view);
    }

    private void setHolder_SearHolder(MovieHolder holder, int position) {
        final MovieHistory moviesBean = datas.get(position);
        holder.rateText.setText(moviesBean.rate);
        holder.titleText.setText(moviesBean.title);

        // The percent formatter multiplies by 100 and appends the locale's percent sign; with at
        // most two fraction digits, 30 of 120 gives 0.25, shown as 25%, and 1 of 3 shows as
        // 33.33%.
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(2);
        String playProgressStr;

        // Calculate and display episode playing progress
        // 计算并显示的是当前集播放进度
        if (moviesBean.totalPlayProgress != 0) {
            // The cast forces float division, so a partial play such as 45 of 90 yields 0.5
            // instead of truncating to 0.
            float progressRate = (float) moviesBean.playProgress / moviesBean.totalPlayProgress;
            playProgressStr = LocaleTextManager.getInstance().getStringByIndex(743) +
                    " " + nf.format(progressRate);
        } else {
            // With no known total, a fixed 0.01% text is shown instead of dividing by zero.
            playProgressStr = LocaleTextManager.getInstance().getStringByIndex(743) + " 0.01%";
        }

        // Add season and episode info for TV shows
        // 如果是电视剧，显示季信息和集信息
        try {
            // Only entries with videofrom 2 and both a season and an episode name get the prefix
            // line; any exception from the string handling is swallowed and leaves the plain
            // progress text.
            if (moviesBean.videofrom == 2 &&
                TextUtils.isEmpty(moviesBean.sName) == false &&
                TextUtils.isEmpty(moviesBean.eName) == false) {

                String season = moviesBean.sName.replace("Season ", "S");
                // Only the text before the first colon is kept, so "Eps 3: Pilot" becomes "Eps 3"
                // and then "E3".
                String episode = moviesBean.eName.split(":")[0];
                episode = episode.replace("Eps ", "E");

                // One-digit numbers are zero-padded: "Season 1" becomes "S1" and then "S01", while
                // "S12" already has three characters and is left alone.
                if (TextUtils.isEmpty(season) == false && season.length() == 2) {
                    season = season.replace("S", "S0");
                }
                if (TextUtils.isEmpty(episode) == false && episode.length() == 2) {
                    episode = episode.replace("E", "E0");
                }
                // Season and episode go on a first line above the progress, giving for example
                // "S01 E03" followed by the progress text.
                playProgressStr = season + " " + episode + "\n" + playProgressStr;
            }
        } catch (Exception e) {
            // Ignore formatting errors
            // 忽略格式化的异常错误
        }

        holder.infoText.setText(playProgressStr);

        // The image request uses the application context rather than the activity.
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.poster, moviesBean.postUrl,
                R.drawable.g22forget_test);
        // A new listener is set on every bind and replaces the one from whatever row this recycled
        // view showed before, so each tap acts on the entry just bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videofrom 0 opens the download path and videofrom 2 starts episode playback,
                // each reporting the tap first; any other videofrom value makes the tap do
                // nothing.
                if (moviesBean.videofrom == 0) {
                    ReportHelper.reportMidWord(moviesBean.movieId, "5", moviesBean.title, "",
                            "3");
                    AppNavigator.startDownloadIfAllowed(PlayHistoryAdapter2.this.context,
                            moviesBean.movieId, moviesBean.title, 1, 6, "", "", false);
                } else {
                    if (moviesBean.videofrom == 2) {
                        ReportHelper.reportMidWord(moviesBean.movieId, "6", moviesBean.title, "",
                                "3");
                        AppNavigator.playEpisodeAndRefresh(PlayHistoryAdapter2.this.context,
                                moviesBean.movieId, "", "", 6, moviesBean.videofrom,
                                moviesBean.title, 3, "", "", false);
                    }
                }
            }
        });
    }

    /**
     * Caches the cell's views and resizes the cell once, when it is created, since the size
     * depends only on the screen width.
     */
    private class MovieHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        ImageView poster;
        TextView rateText;
        TextView infoText;
        TextView titleText;
        LinearLayout infoLayout;

        public MovieHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.dbOd);
            poster = itemView.findViewById(R.id.dGTL);
            infoText = itemView.findViewById(R.id.dEpp);
            rateText = itemView.findViewById(R.id.dECY);
            titleText = itemView.findViewById(R.id.dfGb);
            infoLayout = itemView.findViewById(R.id.dexa);

            // Three items per row; the poster keeps a 182:268 width-to-height ratio
            int itemWidth = (screenWidth - 24 * 6) / 3;
            // On a 1080-pixel screen the cell is (1080 - 144) / 3 = 312 wide and 312 * 268 / 182 =
            // 459 high; multiplying before dividing keeps the integer result close to the ratio.
            ViewGroup.LayoutParams layoutParams = itemContainer.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth * 268 / 182;
            itemContainer.setLayoutParams(layoutParams);

            // The info block below the poster matches the poster's width and grows to fit its
            // text.
            ViewGroup.LayoutParams temp = infoLayout.getLayoutParams();
            temp.width = itemWidth;
            temp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(temp);
        }
    }
}
