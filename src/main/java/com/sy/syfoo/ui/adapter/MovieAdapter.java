/*
 * Shows movie poster cells with a title and rating, and ends the list with one extra "show all"
 * tile. setDatas copies the caller's movies and appends a marker entry whose movie id is "-100".
 * onCreateViewHolder inflates the single cell layout, and MovieHolder sizes each poster to a third
 * of the screen width. onBindViewHolder hands every cell to setHolder_SearHolder. That method
 * draws the marker as a button that opens the genre page, and draws any other entry as a movie
 * whose click reports it and then downloads or plays it. mAdapterType picks the report code for
 * the "show all" click and is passed on to the genre page.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private List<MovieHistory> datas = new ArrayList<>();
    private final int screenWidth;
    private LayoutInflater inflater;
    /**
     * A value of 0 reports the "show all" click with code 3; any other value reports it with code
     * 4.
     */
    private int mAdapterType;
    /**
     * The badge icon is only made visible when this flag is false.
     */
    private boolean mIsShowMore = true;

    public MovieAdapter(Activity context, int mAdapterType) {
        this.context = context;
        this.mAdapterType = mAdapterType;
        this.screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every position shares the single layout built in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }

    private void setHolder_SearHolder(MovieHolder holder, int position) {
        MovieHistory model = datas.get(position);
        // TextUtils.equals also copes with a null movie id, so real movies without an id fall
        // through to the normal branch.
        if (TextUtils.equals(model.getMovieId(), "-100")) {//最后一个显示全部按钮
            holder.titleText.setText("");
            //清空不需要的控件
            holder.ratingText.setVisibility(View.GONE);
            // Holders are recycled, so the marker tile must hide the rating views that a movie
            // cell showed before.
            holder.ratingLayout.setVisibility(View.GONE);
            holder.posterImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.posterImage.setBackgroundColor(context.getResources().getColor(R.color.adX));
            ImageLoader.loadResource(AppContextHolder.getAppContext(), holder.posterImage, R.drawable.l22playback_enrage);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A repeated tap inside the ClickUtils window is ignored, so the genre page is
                    // not opened twice.
                    if (ClickUtils.isDoubleClick()) {
                        return;
                    }
                    //进入到全部列表页面
                    if (mAdapterType == 0) {
                        ReportHelper.reportItemShow(5,"","","","",3);
                    } else {
                        ReportHelper.reportItemShow(5,"","","","",4);
                    }
                    AppNavigator.openGenrePage(context, mAdapterType, 0);
                }
            });
        } else {//正常数据
            if(!mIsShowMore){
                holder.badgeIcon.setVisibility(View.VISIBLE);
            }
            // Restores the views and crop mode that the marker branch may have changed on this
            // recycled holder.
            holder.ratingLayout.setVisibility(View.VISIBLE);
            holder.ratingText.setVisibility(View.VISIBLE);
            holder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (TextUtils.isEmpty(model.rate)) {
                holder.ratingLayout.setVisibility(View.GONE);
            } else if (model.rate.length() == 1) {
                model.rate = model.rate + ".0";
            }
            // When the rate is empty the text is still set, but its layout was hidden just above.
            holder.ratingText.setText(model.rate);
            holder.titleText.setText(model.title);
            ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.posterImage, model.postUrl, R.drawable.g22forget_test);
            holder.itemView.setOnClickListener(view -> {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                // A videofrom of 0 reports code 3 and goes to the download flow. Any other value
                // reports code 4 and plays the episode with the same arguments in both inner
                // branches.
                if (model.videofrom == 0) {
                    ReportHelper.reportItemShow(4, model.movieId, model.title, "", "", 3);
                    AppNavigator.startDownloadIfAllowed((Activity) context, model.movieId, model.title, 1, 5, "", "", false);
                } else {
                    ReportHelper.reportItemShow(4, model.movieId, model.title, "", "", 4);
                    if (model.videofrom == 2) {
                        AppNavigator.playEpisodeAndRefresh(context, model.movieId, "", "", 5, model.videofrom, model.title, 4, "", "", false);
                    } else {
                        AppNavigator.playEpisodeAndRefresh(context, model.movieId, "", "", 5, model.videofrom, model.title, 4, "", "", false);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieHolder) {
            // onCreateViewHolder only ever creates a MovieHolder, so this check passes for every
            // bound holder.
            this.setHolder_SearHolder((MovieHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first call and reused after that.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        view = inflater.inflate(R.layout.l8nicholas_magnify, parent, false);
        return new MovieHolder(view);
    }
    public void setDatas(List<MovieHistory> datas) {
        this.datas.clear();
        // An empty input adds no marker, so the count stays 0 and no "show all" tile appears.
        this.datas.addAll(datas);
        int size = datas.size();
        if (size > 0) {
            //设置展示全部图标
            MovieHistory emptyBean = new MovieHistory();
            emptyBean.setMovieId("-100");
            this.datas.add(emptyBean);
        }
    }

    private class MovieHolder extends RecyclerView.ViewHolder {
        RelativeLayout posterFrame;
        ImageView posterImage;
        TextView ratingText;
        TextView titleText;
        LinearLayout infoLayout;
        AppCompatImageView badgeIcon;
        LinearLayout ratingLayout;

        public MovieHolder(View view) {
            super(view);
            posterFrame = view.findViewById(R.id.dbOd);
            posterImage = view.findViewById(R.id.dGTL);
            ratingText = view.findViewById(R.id.dECY);
            titleText = view.findViewById(R.id.dfGb);
            infoLayout = view.findViewById(R.id.dexa);
            badgeIcon = view.findViewById(R.id.dBrr);
            ratingLayout = view.findViewById(R.id.daTf);
            // With a 1080 px screen the width is (1080 - 160) / 3 = 306. The height is then 306 *
            // 268 / 182 = 450 in integer math, which keeps the 182:268 poster ratio.
            int width = (screenWidth - 160) / 3;
            ViewGroup.LayoutParams coverParams = posterFrame.getLayoutParams();
            coverParams.width = width;
            coverParams.height = width*268/182;
            posterFrame.setLayoutParams(coverParams);
            // The info area matches the poster width and wraps its own height.
            ViewGroup.LayoutParams overlayParams = infoLayout.getLayoutParams();
            overlayParams.width = width;
            overlayParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(overlayParams);
        }
    }
}
