/*
 * Shows movies as poster cards in three columns, each with a title, an optional rating and a
 * download button. setDatas fills the list, onCreateViewHolder inflates and sizes one card per
 * holder, and onBindViewHolder hands each card to setHolder_SearHolder. That method fills the
 * views and sets two click handlers. Tapping the card goes through
 * AppNavigator.startDownloadIfAllowed, while the button calls goDownload, which queues a download
 * for subscribers and opens MtDetailActivity for everyone else.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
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
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.activity.MtDetailActivity;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadableMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; setDatas clears it and copies in the caller's elements, so the list
     * object itself is never replaced.
     */
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private boolean mIsShowMore = true;
    private HomeAdapter.MoreClickListener mOnClickListener;
    /**
     * Read once in the constructor and used by every holder to size its card.
     */
    private final int screenWidth;

    public DownloadableMovieAdapter(Context context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    private class PosterHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView poster;
        TextView rate;
        TextView title;
        LinearLayout badgeBox;
        LinearLayout rateContainer;
        TextView downloadButton;

        public PosterHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dbOd);
            poster = view.findViewById(R.id.dGTL);
            rate = view.findViewById(R.id.dECY);
            title = view.findViewById(R.id.dfGb);
            badgeBox = view.findViewById(R.id.dexa);
            rateContainer = view.findViewById(R.id.daTf);
            downloadButton = view.findViewById(R.id.dcke);
            // The label is the same for every item, so it is set once here and not on each bind.
            downloadButton.setText(LocaleTextManager.getInstance().getStringByIndex(137));
            // The screen width, less 160 px, is split into three columns; e.g. 1080 px gives (1080
            // - 160) / 3 = 306 px wide.
            int width = (screenWidth - 160) / 3;
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = width;
            // Multiplying before dividing keeps the 182:268 poster ratio in integer maths; 306 *
            // 268 / 182 = 450 px, with the remainder dropped.
            layoutParams.height = width * 268 / 182;
            container.setLayoutParams(layoutParams);

            // The badge row gets the poster's width so it lines up under the card, and its height
            // follows its content.
            ViewGroup.LayoutParams lp1 = badgeBox.getLayoutParams();
            lp1.width = width;
            lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            badgeBox.setLayoutParams(lp1);
        }
    }

    /**
     * The subscription check comes first, so a null movie still opens MtDetailActivity for
     * non-subscribers and only returns early for subscribers.
     */
    private void goDownload(HomePageResponse.DataBeanX.DataBean.Movies20Bean movie) {
        if (AdConfig.getInstance().isSubscribed()) {
            if (movie == null) return;

            DownMovieBean bean = new DownMovieBean();
            bean.setMovie_id(movie.getId());
            bean.videofrom = 0;
            bean.setVideoType("mp4");
            bean.downPosterUrl = movie.getCover();
            // The file name is taken from the title with each colon turned into a space, e.g. "A:
            // B" becomes "A  B", while setTitle keeps the title as it was.
            String fileName = movie.getTitle();
            if (fileName.contains(":")) {
                fileName = fileName.replace(":", " ");
            }
            bean.setFileName(fileName);
            bean.setTitle(movie.getTitle());
            MovieDownloadManager.getInstance().addDownload(bean, context);
        } else {
            MtDetailActivity.startActivity(context, 11);
        }
    }

    private void setHolder_SearHolder(final PosterHolder holder, int position) {

        final HomePageResponse.DataBeanX.DataBean.Movies20Bean movie = datas.get(position);

        // Holders are recycled, so the rating views are made visible again before the empty-rating
        // check, which may hide them for this item.
        holder.rateContainer.setVisibility(View.VISIBLE);
        holder.rate.setVisibility(View.VISIBLE);
        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (TextUtils.isEmpty(movie.getRate())) {
            holder.rateContainer.setVisibility(View.GONE);
        }
        holder.rate.setText(movie.getRate());
        holder.title.setText(movie.getTitle());

        NumberFormat percentFormat1 = NumberFormat.getPercentInstance();
        percentFormat1.setMaximumFractionDigits(2);
        // The poster loads through the application context, with a drawable resource passed as the
        // placeholder.
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.poster, movie.getCover(), R.drawable.g22forget_test);


        // Both listeners are set again on each bind so that they capture this position's movie and
        // not the one a recycled holder showed before.
        holder.itemView.setOnClickListener(v -> {
            // When ClickUtils reports a double click, the handler returns before reporting or
            // navigating.
            if (ClickUtils.isDoubleClick()) return;
            ReportHelper.reportCodeShow(10);
            AppNavigator.startDownloadIfAllowed(context,
                    movie.getId(),
                    movie.getTitle(),
                    1, 19, "", "", false);
        });

        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;
                ReportHelper.reportCodeShow(9);
                goDownload(movie);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Keeps the default, so there is a single view type and onCreateViewHolder ignores
        // viewType.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates PosterHolder, so this check passes for every holder it
        // made.
        if (holder instanceof PosterHolder) {
            setHolder_SearHolder((PosterHolder) holder, position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and reused for later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.r11succeed_louisiana, parent, false);
        return new PosterHolder(view);
    }

    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void setOnClickListener(HomeAdapter.MoreClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnMoreClickListener {
        void onClickMore(int adapterType, MovieHistory data, int position);
    }
}
