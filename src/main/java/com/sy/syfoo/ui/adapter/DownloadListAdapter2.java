/*
 * Shows subscribed titles in a three-column grid and sends taps on a card either to deletion or to
 * playback. setData fills pdmList, which getItemCount, onBindViewHolder and both click listeners
 * read by position. The listeners look up the row at click time, so they act on whatever item sits
 * at the holder's layout position at that moment. Deletion goes through VideoOptionsDialog, and
 * only its onDelete callback changes state: it removes the row locally, toggles the item in
 * MovieDownloadManager and redraws the whole list. Poster taps branch on videofrom to either
 * request a download or start playback through AppNavigator.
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
import com.sy.syfoo.data.bean.MovieSubscribeItem;
import com.sy.syfoo.data.bean.RadioFavorite;
import com.sy.syfoo.downservice.movieservice.DataManager;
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

/**
 * Grid adapter for displaying a list of subscribed items.
 * Each item shows the poster, title, episode label, delete button, and source badge.
 */
public class DownloadListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created on the first onCreateViewHolder call from the activity, then reused for every row.
     */
    private LayoutInflater inflater;
    private Activity       context;
    /**
     * Read once in the constructor, so every holder is sized from the width measured when the
     * adapter was built.
     */
    private final int      screenWidth;

    /**
     * Never reassigned: setData clears and refills this same list, so the null check in onDelete
     * never fails on this field.
     */
    private List<MovieSubscribeItem> pdmList = new ArrayList<>();

    public DownloadListAdapter2(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    /** Shows the options dialog for the item; on delete removes it from the list and passes it to the download manager. */
    private void setDeleteItem(MovieSubscribeItem item, int position) {
        // position is the index captured when the delete button was clicked, and onDelete removes
        // that index even if the list changed while the dialog was open.
        VideoOptionsDialog dialog = new VideoOptionsDialog(context, item.movieId, item.title, 0, 0, true);
        dialog.setListener(new VideoOptionsDialog.VideoOptionsListener() {
            @Override
            public void onItemChosen(RadioFavorite video) {
            }

            @Override
            public void onDelete() {
                // The bounds check skips the removal when the list has shrunk below the captured
                // index, but the item is still handed to toggleFollow below.
                if (pdmList != null) {
                    if (pdmList.size() > position) {
                        pdmList.remove(position);
                    }
                }
                MovieDownloadManager.getInstance().toggleFollow(item);
                // A full refresh makes every visible row rebind, so later clicks read the shifted
                // positions.
                notifyDataSetChanged();
                ReportHelper.reportTypeIdEvent(4, 2);
            }

            @Override
            public void onPlay() {
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return pdmList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder b1 = (DownloadViewHolder) holder;
        MovieSubscribeItem sub = pdmList.get(position);
        b1.title.setText(sub.title);
        // Only videofrom 1 hides the badge; 0, 2 or any other value shows it.
        if (sub.videofrom == 1) {
            b1.downloadBadge.setVisibility(View.GONE);
        } else {
            b1.downloadBadge.setVisibility(View.VISIBLE);
        }
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), b1.poster, sub.postUrl, R.mipmap.b23attributed_edge);

        // An empty new_flag gives the plain text colour, plain background and normal face.
        // Otherwise the label uses the highlight colours and bold face, and its text is the
        // localized string at index 444, then " · ", then the episode text.
        if (TextUtils.isEmpty(sub.getNew_flag())) {
            b1.episodes.setTextColor(context.getResources().getColor(R.color.aCX));
            b1.episodes.setBackgroundColor(context.getResources().getColor(R.color.aDH));
            b1.episodes.setText(sub.getSs_eps());
            b1.episodes.setTypeface(Typeface.DEFAULT);
        } else {
            b1.episodes.setTextColor(context.getResources().getColor(R.color.acK));
            b1.episodes.setBackgroundColor(context.getResources().getColor(R.color.aBw));
            b1.episodes.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + sub.getSs_eps());
            b1.episodes.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Visibility is set after the text, so an empty episode string hides the label in both
        // branches, including a flagged row that would otherwise show only the prefix and
        // separator.
        if (TextUtils.isEmpty(sub.getSs_eps())) {
            b1.episodes.setVisibility(View.GONE);
        } else {
            b1.episodes.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.b24recovery_proxy, parent, false);
        return new DownloadViewHolder(view);
    }

    /** Replaces the list with the provided data. */
    public void setData(List<MovieSubscribeItem> dmL) {
        pdmList.clear();
        pdmList.addAll(dmL);
    }

    /** ViewHolder for an item. Sets up poster size and binds delete + open listeners. */
    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        TextView           title;
        TextView           episodes;
        RelativeLayout     posterContainer;
        ImageView          poster;
        AppCompatImageView deleteButton;
        LinearLayout       downloadBadge;
        LinearLayout       infoLayout;

        public DownloadViewHolder(View view) {
            super(view);
            posterContainer = view.findViewById(R.id.dbOd);
            poster = view.findViewById(R.id.dGTL);
            episodes = view.findViewById(R.id.dEpp);
            title = view.findViewById(R.id.dfGb);
            deleteButton = view.findViewById(R.id.dbqM);
            downloadBadge = view.findViewById(R.id.daTf);
            infoLayout = view.findViewById(R.id.dexa);
            // Subtracts 64 px from the screen width and splits the rest into three columns. For a
            // 1080 px screen, (1080 - 64) / 3 = 338 px wide, and 268 * 338 / 182 = 497 px tall.
            // Multiplying before dividing keeps the integer height close to the 182:268 ratio.
            int px = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams lps = posterContainer.getLayoutParams();
            lps.width = px;
            lps.height = 268 * px / 182;
            posterContainer.setLayoutParams(lps);
            // The info panel gets the poster's width so the title and episode text line up under
            // it.
            ViewGroup.LayoutParams lps2 = infoLayout.getLayoutParams();
            lps2.width = px;
            lps2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(lps2);

            // Listeners are attached once per holder, not on each bind, which is why they resolve
            // the item from the layout position when clicked.
            bindClickListeners();
        }


        private void bindClickListeners() {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's current index in the laid-out list, and
                    // this index is also passed on so that onDelete removes the same index.
                    int position = DownloadViewHolder.this.getLayoutPosition();
                    MovieSubscribeItem temDownloadModel = pdmList.get(position);
                    setDeleteItem(temDownloadModel, position);
                    ReportHelper.reportTypeIdEvent(3, 2);
                }
            });

            posterContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = DownloadViewHolder.this.getLayoutPosition();
                    MovieSubscribeItem item = pdmList.get(position);
                    // videofrom 0 requests a download. Any other value plays the item, with
                    // videofrom 2 passing 3 and every other value passing 2 as the later numeric
                    // argument.
                    if (item.videofrom == 0) {
                        ReportHelper.reportTypeIdEvent(2, 2);
                        AppNavigator.startDownloadIfAllowed(context, item.movieId, item.title, 1, 3, "", "", false);
                    } else {
                        ReportHelper.reportPairJ(3, item.movieId, item.title);
                        // DataManager strips the extension from the movie id before the id is used
                        // as the playback address.
                        String surl = DataManager.getInstance().removeExtension(item.movieId);
                        if (item.videofrom == 2) {
                            AppNavigator.playEpisodeAndRefresh(context, surl, "", "", 3, item.videofrom, item.title, 3, "", "", false);
                        } else {
                            AppNavigator.playEpisodeAndRefresh(context, surl, "", "", 3, item.videofrom, item.title, 2, "", "", false);
                        }
                    }

                }
            });
        }


    }
}
