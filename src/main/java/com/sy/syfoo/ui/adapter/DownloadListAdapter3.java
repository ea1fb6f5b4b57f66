/*
 * Shows saved MovieFavorite entries as poster cards, each with a cover, a title, a badge, a status
 * row and a delete button. The owner fills the list through setData and then has to notify the
 * adapter itself, because setData only swaps the contents. Each holder sizes its card from the
 * screen width read once in the constructor, so every card has the same size. Tapping a card
 * starts playback or a download flow, chosen by videofrom. The delete button opens a
 * VideoOptionsDialog whose onDelete callback removes the row, calls toggleCollect on
 * MovieDownloadManager and refreshes the whole list.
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
import com.sy.syfoo.data.bean.MovieFavorite;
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

public class DownloadListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: setData copies the caller's elements into it, so later changes to the
     * caller's list do not appear here until setData runs again.
     */
    private List<MovieFavorite> pdmList = new ArrayList<>();
    private Activity context;
    /**
     * Read once when the adapter is built and used by every holder to size its card, so a later
     * change in screen width is not picked up by this adapter.
     */
    private final int screenWidth;

    public DownloadListAdapter3(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return pdmList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        DownloadItemHolder h = (DownloadItemHolder) holder;
        MovieFavorite entity = pdmList.get(i);
        h.titleView.setText(entity.title);
        // Only videofrom 1 hides the status row; every other value, 0 and 2 included, shows it.
        if (entity.videofrom == 1) {
            h.statusLayout.setVisibility(View.GONE);
        } else {
            h.statusLayout.setVisibility(View.VISIBLE);
        }
        // The cover is loaded with the application context rather than the activity, and a mipmap
        // resource is passed to ImageLoader as its default image.
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), h.coverView, entity.postUrl, R.mipmap.b23attributed_edge);

        // An empty or null new_flag gives the plain badge, which is regular weight and shows only
        // the episode text. A non-empty flag gives the highlighted badge: a localized label, a
        // middle dot, then ss_eps. Both branches set colour, background, text and typeface,
        // because recycled holders would otherwise keep the previous row's style.
        if (TextUtils.isEmpty(entity.getNew_flag())) {
            h.badgeView.setTextColor(context.getResources().getColor(R.color.aCX));
            h.badgeView.setBackgroundColor(context.getResources().getColor(R.color.aDH));
            h.badgeView.setText(entity.getSs_eps());
            h.badgeView.setTypeface(Typeface.DEFAULT);
        } else {
            h.badgeView.setTextColor(context.getResources().getColor(R.color.acK));
            h.badgeView.setBackgroundColor(context.getResources().getColor(R.color.aBw));
            h.badgeView.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " \u00b7 " + entity.getSs_eps());
            h.badgeView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // This runs after the text is set, so an empty ss_eps hides the badge even when new_flag
        // is set and the text would end in a bare dot.
        if (TextUtils.isEmpty(entity.getSs_eps())){
            h.badgeView.setVisibility(View.GONE);
        }else{
            h.badgeView.setVisibility(View.VISIBLE);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Inflated against the parent so it gets layout params, but not attached, since
        // RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.b24recovery_proxy, parent, false);
        return new DownloadItemHolder(view);
    }


    /**
     * Only replaces the contents; the caller must call a notify method afterwards or the list
     * keeps drawing the old rows.
     */
    public void setData(List<MovieFavorite> movieFavorites) {
        pdmList.clear();
        pdmList.addAll(movieFavorites);
    }

    /**
     * Looks up the card's child views once and fixes the card size at creation; binding then only
     * fills in text, images and visibility.
     */
    private class DownloadItemHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView coverView;
        TextView badgeView;
        TextView titleView;
        AppCompatImageView deleteButton;
        LinearLayout statusLayout;
        LinearLayout infoLayout;

        public DownloadItemHolder(View itemView) {
            super(itemView);
            cardLayout = (RelativeLayout) itemView.findViewById(R.id.dbOd);
            coverView =  itemView.findViewById(R.id.dGTL);
            badgeView =  itemView.findViewById(R.id.dEpp);
            titleView =  itemView.findViewById(R.id.dfGb);
            deleteButton =  itemView.findViewById(R.id.dbqM);
            statusLayout =  itemView.findViewById(R.id.daTf);
            infoLayout =  itemView.findViewById(R.id.dexa);


            // Worked example: a screen width of 1080 gives 1080 - 64 = 1016, and w = 1016 / 3 =
            // 338 after integer division. Three cards share the width that is left after a margin
            // on each side.
            int margin = 32;
            int width = screenWidth - margin * 2;
            int w = width / 3;
            ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
            params.width = w;
            // Multiplying before dividing keeps the 182:268 poster ratio accurate in integer
            // maths; 338 * 268 / 182 = 497.
            params.height = w * 268 / 182;
            cardLayout.setLayoutParams(params);

            // The info row gets the card's width so the text below lines up with the poster, and
            // its height follows its content.
            ViewGroup.LayoutParams params2 = infoLayout.getLayoutParams();
            params2.width = w;
            params2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(params2);

            setListeners();
        }

        private void setListeners() {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after rows shift.
                    int pos = getLayoutPosition();
                    MovieFavorite p = pdmList.get(pos);
                    setDeleteItem(p,pos);
                    ReportHelper.reportTypeIdEvent(3, 2);
                }
            });
            /**
             * 观看
             */
            cardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getLayoutPosition();
                    MovieFavorite p = pdmList.get(pos);
                    // videofrom 0 goes through the download start flow. Any other value strips an
                    // extension from movieId through DataManager and then plays the episode,
                    // passing 3 for videofrom 2 and 2 for every other value.
                    if (p.videofrom == 0) {
                        ReportHelper.reportPairJ(1, p.movieId, p.title);
                        ReportHelper.reportTypeIdEvent(2, 2);
                        AppNavigator.startDownloadIfAllowed(context, p.movieId, p.title, 1, 3,"","",false);
                    } else {
                        ReportHelper.reportPairJ(2, p.movieId, p.title);
                        String s = DataManager.getInstance().removeExtension(p.movieId);
                        if (p.videofrom == 2){
                            AppNavigator.playEpisodeAndRefresh(context, s, "", "", 3, p.videofrom, p.title, 3,"","",false);
                        }else{
                            AppNavigator.playEpisodeAndRefresh(context, s, "", "", 3, p.videofrom, p.title, 2,"","",false);
                        }

                    }
                }
            });
        }
    }

    private void setDeleteItem(MovieFavorite p, int pos) {
        // The dialog gets the movie's id and title; of its three callbacks, only onDelete does
        // anything here.
        VideoOptionsDialog dd = new VideoOptionsDialog(context,p.movieId,p.title,0,0,true);
        dd.setListener(new VideoOptionsDialog.VideoOptionsListener(){

            @Override
            public void onDelete() {
                // The size check skips the removal when pos no longer exists, for example if
                // setData replaced the list while the dialog was open; toggleCollect and the
                // refresh still run.
                if (pdmList != null && pdmList.size() > pos) pdmList.remove(pos);
                MovieDownloadManager.getInstance().toggleCollect(p);
                // A full refresh rebinds every row, so the positions of the remaining rows are
                // redrawn at once.
                notifyDataSetChanged();
                ReportHelper.reportTypeIdEvent(4, 2);
            }
            @Override
            public void onItemChosen(RadioFavorite item) {
            }

            @Override
            public void onPlay() {
            }
        });
        dd.show();
    }
}
