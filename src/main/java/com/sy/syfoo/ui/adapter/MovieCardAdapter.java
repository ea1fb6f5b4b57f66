/*
 * Lays out history items as fixed-size cards, three across the screen, each with a poster, rating
 * and title, and starts playback when a card is tapped. The constructor reads the screen width
 * once, and the holder uses it to size every card before binding. setHolder_SearHolder then fills
 * the texts, loads the poster and picks the arguments for the playback call from the item's
 * videofrom value.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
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
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private LayoutInflater inflater;
    private Activity context;
    private List<MovieTvHistory> datas = new ArrayList<>();
    private final int screenWidth;

    public MovieCardAdapter(Activity context) {
        this.context = context;
        // Cached once so each new holder can size its card without querying the device again.
        screenWidth = DeviceUtils.getScreenWidth(context);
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


        if (holder instanceof MovieCardHolder) {

            setHolder_SearHolder((MovieCardHolder) holder, position);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (inflater == null) {

            // The inflater comes from the Activity given to the constructor; it is created for the
            // first row and reused after that.
            inflater = LayoutInflater.from(context);

        }
        View itemView;
        itemView = inflater.inflate(R.layout.l8nicholas_magnify, parent, false);

        return new MovieCardHolder(itemView);
    }





    private class MovieCardHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView poster;
        TextView rateView;
        TextView titleView;
        View badgeView;
        LinearLayout infoLayout;

        public MovieCardHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dbOd);
            poster = view.findViewById(R.id.dGTL);
            rateView = view.findViewById(R.id.dECY);
            titleView = view.findViewById(R.id.dfGb);
            infoLayout = view.findViewById(R.id.dexa);
            badgeView = view.findViewById(R.id.daTf);

            // 计算item宽度
            int itemWidth = (screenWidth - 48 * 3) / 3;
            // The card keeps a 182:268 width-to-height ratio. On a 1080-pixel screen the width is
            // (1080 - 144) / 3 = 312, and the height is 312 * 268 / 182 = 459 after integer
            // division.
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth * 268 / 182;
            container.setLayoutParams(params);

            // The info block under the poster gets the same width, so title and rating line up
            // with the card; its height is left to its content.
            ViewGroup.LayoutParams params2 = infoLayout.getLayoutParams();
            params2.width = itemWidth;
            params2.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(params2);
        }
    }


    private void setHolder_SearHolder(MovieCardHolder holder, int position) {
        final MovieTvHistory movie = datas.get(position);


        holder.rateView.setText(movie.rate);
        holder.titleView.setText(movie.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.poster, movie.postUrl, R.mipmap.b23attributed_edge);


        // The badge is hidden on every bind, so a recycled view never shows one.
        holder.badgeView.setVisibility(View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches report the item and start playback with the same arguments except
                // one. That value is 3 when videofrom is 2 and 2 otherwise, and it is passed both
                // to the report and to the playback call.
                if (movie.videofrom == 2) {
                    ReportHelper.reportItemShow(4, movie.movieId, movie.title, "", "", 3);
                    AppNavigator.playEpisodeAndRefresh(context, movie.movieId, "",
                            "", 5, movie.videofrom, movie.title, 3, "", "", false);
                } else {
                    ReportHelper.reportItemShow(4, movie.movieId, movie.title, "", "", 2);
                    AppNavigator.playEpisodeAndRefresh(context, movie.movieId, "",
                            "", 5, movie.videofrom, movie.title, 2, "", "", false);
                }
            }
        });


    }


    public void setDatas(List<MovieTvHistory> datas) {
        // The list must be non-null. Old entries are cleared and the given ones are copied into
        // the adapter's own list.
        this.datas.clear();
        this.datas.addAll(datas);

    }


}
