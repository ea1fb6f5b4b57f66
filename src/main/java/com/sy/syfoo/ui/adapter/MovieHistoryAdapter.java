/*
 * Shows watch-history movies as a three-column grid of poster cards with rate and title, and opens
 * the download flow for a tapped movie after reporting the tap. Each holder sizes its card from
 * the screen width once, when it is created. setDatas replaces the adapter's list, and binding
 * fills the text, loads the poster and attaches the click handler.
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
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MovieHistory> datas = new ArrayList<>();
    private Activity context;
    private final int screenWidth;
    private LayoutInflater inflater;
    public MovieHistoryAdapter(Activity context) {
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
        if (holder instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View convertView= inflater.inflate(R.layout.l8nicholas_magnify, parent, false);
        return new MovieViewHolder(convertView);
    }

    private void setHolder_SearHolder(MovieViewHolder holder, int position) {
        final MovieHistory movie = datas.get(position);
        holder.rateText.setText(movie.rate);
        holder.titleText.setText(movie.title);

        // The poster is loaded with the application context and no fade, showing the mipmap
        // placeholder while loading.
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.posterImage, movie.postUrl, R.mipmap.b23attributed_edge);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report goes out before navigation; every history item uses the same fixed
                // arguments, with only its id and title varying.
                ReportHelper.reportItemShow(4, movie.movieId, movie.title, "", "", 1);
                AppNavigator.startDownloadIfAllowed(context, movie.movieId, movie.title, 1, 1, "", "", false);
            }
        });
    }

    /**
     * The list must not be null, since addAll is called on it directly; the RecyclerView is not
     * notified here.
     */
    public void setDatas(List<MovieHistory> datas1) {
        datas.clear();
        datas.addAll(datas1);
    }

    /**
     * As an inner class the holder reads the adapter's screenWidth, so sizing happens once per
     * inflated card and not on every bind.
     */
    private class MovieViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout layoutRoot;
        ImageView posterImage;
        TextView rateText;
        TextView titleText;
        LinearLayout bottomLayout;

        public MovieViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.dbOd);
            posterImage = itemView.findViewById(R.id.dGTL);
            rateText = itemView.findViewById(R.id.dECY);
            titleText = itemView.findViewById(R.id.dfGb);
            bottomLayout = itemView.findViewById(R.id.dexa);

            // three columns; the poster keeps a 182:268 aspect ratio
            int gridWidth = (screenWidth - 48 * 3) / 3;
            // For a 1080 px screen, gridWidth is (1080 - 144) / 3 = 312 and the height is 312 *
            // 268 / 182 = 459 after integer division; multiplying before dividing keeps truncation
            // to that last step.
            ViewGroup.LayoutParams lp = layoutRoot.getLayoutParams();
            lp.width = gridWidth;
            lp.height = gridWidth * 268 / 182;
            layoutRoot.setLayoutParams(lp);

            // The bottom text area takes the card width while its height follows the content it
            // holds.
            ViewGroup.LayoutParams lp1 = bottomLayout.getLayoutParams();
            lp1.width = gridWidth;
            lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            bottomLayout.setLayoutParams(lp1);
        }
    }
}
