/*
 * Displays a list of MovieTrailer entries as fixed-size cards whose width and height are computed
 * from the screen width. setData replaces the list, and each bind fills in the title, poster, an
 * optional tag and an episode label styled by the new flag. Tapping the poster sends a report and
 * opens the tag page for that movie. Tapping delete opens VideoOptionsDialog, and only its
 * onDelete callback acts: it removes the entry, passes it to
 * MovieDownloadManager.toggleFavoriteTv, and refreshes the whole list.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.RadioFavorite;
import com.sy.syfoo.data.bean.MovieTrailer;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.dialogs.VideoOptionsDialog;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class WatchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private LayoutInflater inflater;

    /**
     * Read once at construction. Every holder sizes its cards from it.
     */
    private final int screenWidth;

    private List<MovieTrailer> pdmList = new ArrayList<>();

    public WatchHistoryAdapter(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        // Uses a single layout for every position. viewType is ignored.
        View view = inflater.inflate(R.layout.k10cruise_header, parent, false);
        return new WatchHistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WatchHistoryHolder realHolder = (WatchHistoryHolder) holder;

        MovieTrailer pdm = pdmList.get(position);
        realHolder.titleView.setText(pdm.title);
        // Only videofrom 1 hides the tag, and any other value shows it. Both branches are needed
        // for recycled holders.
        if(pdm.videofrom==1){
            realHolder.tagLayout.setVisibility(View.GONE);
        } else {
            realHolder.tagLayout.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), realHolder.posterImage, pdm.postUrl, R.drawable.g22forget_test);

        // An empty new flag gives plain styling with the bare episode text. Otherwise the colors
        // change, the text turns bold, and it is prefixed with the localized string at index 444
        // plus " · ", so an episode text of E5 shows as that string, then " · E5".
        if (TextUtils.isEmpty(pdm.getNew_flag())) {
            realHolder.episodeText.setTextColor(context.getResources().getColor(R.color.aCX));
            realHolder.episodeText.setBackgroundColor(context.getResources().getColor(R.color.aDH));
            realHolder.episodeText.setText(pdm.getSs_eps());
            realHolder.episodeText.setTypeface(Typeface.DEFAULT);
        } else {
            realHolder.episodeText.setTextColor(context.getResources().getColor(R.color.acK));
            realHolder.episodeText.setBackgroundColor(context.getResources().getColor(R.color.aBw));
            realHolder.episodeText.setText(LocaleTextManager.getInstance().
                    getStringByIndex(444) + " · " + pdm.getSs_eps());
            realHolder.episodeText.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Runs after the styling and depends only on the episode text, so an empty episode hides
        // the label even when the new flag is set.
        if (TextUtils.isEmpty(pdm.getSs_eps())) {
            realHolder.episodeText.setVisibility(View.GONE);
        } else {
            realHolder.episodeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return pdmList.size();
    }

    /**
     * The argument must be non-null because addAll is called on it. Nothing is refreshed here, so
     * the caller must notify the adapter.
     */
    public void setData(List<MovieTrailer> list) {
        pdmList.clear();
        pdmList.addAll(list);

    }

    private class WatchHistoryHolder extends RecyclerView.ViewHolder {
        RelativeLayout posterView;
        ImageView posterImage;
        TextView episodeText;
        TextView titleView;
        AppCompatImageView deleteButton;
        LinearLayout tagLayout;
        LinearLayout infoLayout;

        public WatchHistoryHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.dbOd);
            posterImage = itemView.findViewById(R.id.dGTL);
            episodeText = itemView.findViewById(R.id.dEpp);
            titleView = itemView.findViewById(R.id.dfGb);
            deleteButton = itemView.findViewById(R.id.dbqM);
            tagLayout = itemView.findViewById(R.id.daTf);
            infoLayout = itemView.findViewById(R.id.dexa);

            // Each card gets a third of the screen width minus 64 px, with its height scaled by
            // 268/182. Multiplying before dividing keeps integer precision. For example, a 1080 px
            // screen gives a width of 1016 / 3 = 338 and a height of 268 * 338 / 182 = 497.
            int itemWidth = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams layoutParams = posterView.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = 268 * itemWidth / 182;
            posterView.setLayoutParams(layoutParams);

            // The info area matches the poster width and takes whatever height its content needs.
            layoutParams = infoLayout.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(layoutParams);

            bindClickListeners();
        }

        /**
         * Listeners are attached once per holder and read the position only at click time through
         * getLayoutPosition, so they follow the holder when it is reused.
         */
        private void bindClickListeners() {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    MovieTrailer pdm = pdmList.get(position);
                    //删除对话框
                    setDeleteItem(pdm, position);
                    // Reported as soon as the dialog opens, whether or not the user confirms.
                    ReportHelper.reportTypeIdEvent(3, 2);
                }
            });

            posterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getLayoutPosition();
                    MovieTrailer trailer = pdmList.get(position);

                    // The movie id is turned into a string by concatenation.
                    ReportHelper.reportItemDetail(11,trailer.movieId+"",trailer.title,"","",
                            3, "", "", "", "");

                    AppNavigator.openTagPage(context,trailer.movieId, trailer.title);
                }
            });
        }
    }

    /**
     * 删除提示弹窗，确定就删除
     */
    private void setDeleteItem(final MovieTrailer pdm, final int position) {
        VideoOptionsDialog dialog = new VideoOptionsDialog(context,pdm.movieId,
                pdm.title,0,0, true);

        dialog.setListener(new VideoOptionsDialog.VideoOptionsListener() {
            @Override
            public void onItemChosen(RadioFavorite favorite) {

            }

            @Override
            public void onPlay() {

            }

            @Override
            public void onDelete() {
                // The position was captured when the dialog opened. The bounds check skips the
                // removal if the list has since become shorter.
                if (pdmList != null && pdmList.size() > position) {
                    pdmList.remove(position);
                }

                // Called with the entry even when the removal above was skipped.
                MovieDownloadManager.getInstance().toggleFavoriteTv(pdm);

                // The whole list is refreshed, so every remaining card is re-bound at its new
                // position.
                notifyDataSetChanged();
                ReportHelper.reportTypeIdEvent(4, 2);
            }
        });

        dialog.show();
    }
}
