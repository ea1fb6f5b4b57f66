/*
 * Shows watch history as poster cards in three columns, each with a rating, a title and a progress
 * line, plus a short season/episode label when videofrom is 2 and both names are present.
 * setHolder_SearHolder builds the text for each card and sets two handlers. Tapping the card
 * reopens the title: startDownloadIfAllowed when videofrom is 0, and playEpisodeAndRefresh for any
 * other value. The more button passes the adapter type given to the constructor, the item and its
 * position to the OnMoreClickListener set by the owner.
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
import com.sy.syfoo.util.LocaleTextManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PlayHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private LayoutInflater inflater;
    private List<MovieHistory> datas = new ArrayList<>();
    /**
     * Taken from the constructor and only passed back to OnMoreClickListener.onClickMore.
     */
    private int mAdapterType;
    private boolean mIsShowMore = true;
    private OnMoreClickListener mOnClickListener;
    private final int screenWidth;

    public PlayHistoryAdapter(Activity context, int adapterType) {
        this.context = context;
        this.mAdapterType = adapterType;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    private class PosterHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView poster;
        TextView rate;
        TextView title;
        TextView info;
        LinearLayout rateContainer;
        AppCompatImageView moreButton;
        LinearLayout ratingBox;

        public PosterHolder(View view) {
            super(view);
            container = view.findViewById(R.id.dbOd);
            poster = view.findViewById(R.id.dGTL);
            rate = view.findViewById(R.id.dECY);
            title = view.findViewById(R.id.dfGb);
            // In this layout, rateContainer is the box resized to the poster's width, while
            // ratingBox is the view hidden when there is no rating.
            rateContainer = view.findViewById(R.id.dexa);
            info = view.findViewById(R.id.dEpp);
            moreButton = view.findViewById(R.id.dBrr);
            ratingBox = view.findViewById(R.id.daTf);
            // Same three-column sizing as the poster grid: 1080 px gives 306 by 450 px.
            int width = (screenWidth - 160) / 3;
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width * 268 / 182;
            container.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams lp1 = rateContainer.getLayoutParams();
            lp1.width = width;
            lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            rateContainer.setLayoutParams(lp1);
        }
    }

    private void setHolder_SearHolder(PosterHolder holder, int position) {
        final MovieHistory movie = datas.get(position);
        // The rating views are made visible again before the empty-rating check, because recycled
        // holders may have hidden them.
        holder.ratingBox.setVisibility(View.VISIBLE);
        holder.rate.setVisibility(View.VISIBLE);
        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (TextUtils.isEmpty(movie.rate)) {
            holder.ratingBox.setVisibility(View.GONE);
        } else {
            if (movie.rate.length() == 1) {
                // Pads a one-character rating, so "7" becomes "7.0". This changes the MovieHistory
                // item itself, so a later bind sees three characters and does not pad it again.
                movie.rate = movie.rate + ".0";
            }
        }
        holder.rate.setText(movie.rate);
        holder.title.setText(movie.title);

        NumberFormat percentFormat1 = NumberFormat.getPercentInstance();
        percentFormat1.setMaximumFractionDigits(2);

        // Progress is shown as a percent with up to two decimals; e.g. 1234 / 5000 becomes 24.68%.
        // A total of zero shows the fixed "0.01%" and skips the division, which in float would
        // give NaN or infinity.
        String progress = LocaleTextManager.getInstance().getStringByIndex(743) + " "
                + (movie.totalPlayProgress == 0 ?
                "0.01%"
                : percentFormat1.format((float) (movie.playProgress) / movie.totalPlayProgress));
        String result = progress;
        // If anything in this block throws, result stays as the progress line alone.
        try {
            if (movie.videofrom == 2 && !TextUtils.isEmpty(movie.sName) && !TextUtils.isEmpty(movie.eName)) {
                // Example: "Season 1" and "Eps 3: Pilot" become "S1" and "E3". Each is then padded
                // to "S01" and "E03", giving "S01 E03" above the progress line. "Season 12" is
                // three characters and stays "S12".
                String s = movie.sName.replace("Season ", "S");
                String e = movie.eName.split(":")[0].replace("Eps ", "E");

                String sss = (TextUtils.isEmpty(s) ? s : s.length() == 2 ? s.replace("S", "S0") : s);
                String eee = (TextUtils.isEmpty(e) ? e : e.length() == 2 ? e.replace("E", "E0") : e);
                result = sss + " " + eee + "\n" + progress;
            }
        } catch (Exception e) {
        }

        holder.info.setText(result);

        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.poster, movie.postUrl, R.drawable.g22forget_test);

        holder.itemView.setOnClickListener(v -> {
            if (ClickUtils.isDoubleClick()) {
                return;
            }

            // Case 2 and the default make the same call and pass videofrom through, so only 0
            // takes a different path.
            switch (movie.videofrom) {
                case 0:
                    AppNavigator.startDownloadIfAllowed(context, movie.movieId, movie.title,
                            1, 5, "", "", false);
                    break;
                case 2:
                    AppNavigator.playEpisodeAndRefresh(context, movie.movieId, "",
                            "", 5, movie.videofrom, movie.title, 4,
                            "", "", false);

                    break;
                default:
                    AppNavigator.playEpisodeAndRefresh(context, movie.movieId, "",
                            "", 5, movie.videofrom, movie.title, 4,
                            "", "", false);
                    break;
            }
        });
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    // The position passed here is the one given when this holder was last bound.
                    mOnClickListener.onClickMore(mAdapterType, movie, position);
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
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PosterHolder) {
            setHolder_SearHolder((PosterHolder) holder, position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.m8mine_incense, parent, false);
        return new PosterHolder(view);
    }

    public void setDatas(List<MovieHistory> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void setOnClickListener(OnMoreClickListener listener) {
        mOnClickListener = listener;
    }

    public interface OnMoreClickListener {
        void onClickMore(int adapterType, MovieHistory data, int position);
    }
}
