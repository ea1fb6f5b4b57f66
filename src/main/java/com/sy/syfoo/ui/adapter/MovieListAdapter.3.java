/*
 * Shows a vertical list of movie cards from a home page response, all using one layout and one
 * holder type. setDatas stores the movies together with the list's type, id and filter values. The
 * binder fills each card and installs a click listener that reads those stored values when the
 * click happens, reports the click and routes to a download, search, tag or play screen. Callers
 * must call setDatas and then notify the adapter before the list shows anything new.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filter and origin values kept only to be passed to ReportHelper when a card is clicked;
     * setDatas overwrites them all together.
     */
    String orderby, genres, release, country, word, listType, source;
    String tabName;
    private LayoutInflater inflater;
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    private String videoType;
    private String itemType;
    private String movielistID;

    public MovieListAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieHolder) {
            setHolder_SearHolder((MovieHolder) holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        RecyclerView.ViewHolder holder = null;
        View itemView = inflater.inflate(R.layout.u7rating_retry, parent, false);
        holder = new MovieHolder(itemView);

        return holder;
    }


    /**
     * When datas is null the call does nothing: neither the movies nor any stored parameter
     * changes. Otherwise all parameters and the list are replaced together. The list is copied, so
     * the caller's list is not shared.
     */
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas, String videoType, String type, String listId, String orderby, String genres, String release, String country, String word, String listType,
                         String source) {
        if (datas != null) {
            this.orderby = orderby;
            this.genres = genres;
            this.release = release;
            this.country = country;
            this.word = word;
            this.videoType = videoType;
            this.itemType = type;
            this.listType = listType;
            this.movielistID = listId;
            this.source = source;
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }


    private class MovieHolder extends RecyclerView.ViewHolder {
        RelativeLayout containerLayout;
        ImageView coverImage, badgeImage;
        TextView titleText, tagsText, episodeText, countryText, rateText, starsText, qualityText;

        public MovieHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.dffb);
            coverImage = itemView.findViewById(R.id.dCTx);
            badgeImage = itemView.findViewById(R.id.dbpV);
            titleText = itemView.findViewById(R.id.dcLW);
            tagsText = itemView.findViewById(R.id.dFym);
            qualityText = itemView.findViewById(R.id.dDOT);
            starsText = itemView.findViewById(R.id.dEGh);
            countryText = itemView.findViewById(R.id.dbal);
            rateText = itemView.findViewById(R.id.dBTN);
            episodeText = itemView.findViewById(R.id.dEpp);
        }
    }


    private void setHolder_SearHolder(MovieHolder holder, int position) {
        HomePageResponse.DataBeanX.DataBean.Movies20Bean item = datas.get(position);
        // An empty rate hides the text with INVISIBLE rather than GONE, so the card keeps its
        // layout space.
        if (TextUtils.isEmpty(item.getRate())) {
            holder.rateText.setVisibility(View.INVISIBLE);
        } else {
            holder.rateText.setVisibility(View.VISIBLE);
        }

        // The rate is rewritten on the item itself, so "5" becomes "5.0". A later rebind sees
        // length 3 and leaves it alone, and a value such as "7.5" is never changed.
        if (item.getRate() != null && item.getRate().length() == 1) {  //去掉评分为5这样评分不明确的情况
            item.setRate(item.getRate() + ".0");
        }

        // Flag "1" and flag "2" each select their own badge drawable; any other value, including
        // null, hides the badge.
        if (TextUtils.equals(item.getFlag(), "1")) {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setBackground(context.getResources().getDrawable(R.drawable.h17manage_host));
        } else if (TextUtils.equals(item.getFlag(), "2")) {
            holder.badgeImage.setVisibility(View.VISIBLE);
            holder.badgeImage.setBackground(context.getResources().getDrawable(R.drawable.s15checked_backward));
        } else {
            holder.badgeImage.setVisibility(View.GONE);
        }

        if ((TextUtils.equals(item.getQuality(), "CAM"))) {
            holder.qualityText.setVisibility(View.VISIBLE);
        } else {
            holder.qualityText.setVisibility(View.GONE);
        }

        holder.tagsText.setText(item.getTags());
        // The country line reads as a localized label, " : " and the country, and is hidden when
        // the country is empty.
        if (TextUtils.isEmpty(item.getCountry())) {
            holder.countryText.setVisibility(View.GONE);
        } else {
            holder.countryText.setVisibility(View.VISIBLE);
            holder.countryText.setText(LocaleTextManager.getInstance().getStringByIndex(678) + " : " + item.getCountry());
        }

        holder.starsText.setText(LocaleTextManager.getInstance().getStringByIndex(611) + " : " + item.getStars());
        // Items whose m_type_2 contains "tt" show episode info. A non-empty new_flag makes that
        // text bold, gives it the aBw color and prefixes it with a localized label and " · ". All
        // other items show their publish date instead.
        if (item.getM_type_2().contains("tt")) {
            if (TextUtils.isEmpty(item.getNew_flag())) {
                holder.episodeText.setTextColor(context.getResources().getColor(R.color.aCX));
                holder.episodeText.setText(item.getSs_eps());
                holder.episodeText.setTypeface(Typeface.DEFAULT);
            } else {
                holder.episodeText.setTextColor(context.getResources().getColor(R.color.aBw));
                holder.episodeText.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + item.getSs_eps());
                holder.episodeText.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            holder.episodeText.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.episodeText.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
            holder.episodeText.setText(item.getPub_date());
            holder.episodeText.setTypeface(Typeface.DEFAULT);
        }

        holder.rateText.setText(item.getRate());
        holder.titleText.setText(item.getTitle());
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.coverImage, item.getCover(), R.drawable.g22forget_test);

        // The click handler reads videoType, itemType, movielistID and the filter fields from the
        // adapter when the click happens, not when the row was bound, so a later setDatas changes
        // what an already visible card does.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return;

                // For videoType "mtype", type "2" opens the search list and type "6" opens the tag
                // page; "1", "4", "7" and every other type take the download path. Any other
                // videoType reports with "2" and goes to episode playback.
                if (TextUtils.equals("mtype", videoType)) {
                    ReportHelper.reportSourceFull(source, movielistID, 1, item.getId(), item.getTitle(), "1", orderby, genres, release, country, word, listType, tabName);
                    if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4") || TextUtils.equals(itemType, "7")) {
                        AppNavigator.startDownloadIfAllowed(context, item.getId() + "", item.getTitle(), 1, 10, "", movielistID, false);
                    } else if (TextUtils.equals(itemType, "2")) {
                        MovieSearchActivity.startMyActivity(context, item.getId() + "", item.getTitle(), videoType, itemType, "", tabName);
                    } else if (TextUtils.equals(itemType, "6")) {
                        AppNavigator.openTagPage(context, item.getId() + "", item.getTitle());
                    } else {
                        AppNavigator.startDownloadIfAllowed(context, item.getId() + "", item.getTitle(), 1, 10, "", movielistID, false);
                    }
                } else {
                    ReportHelper.reportSourceFull(source, movielistID, 1, item.getId(), item.getTitle(), "2", orderby, genres, release, country, word, listType, tabName);
                    AppNavigator.playEpisodeAndRefresh(context, item.getId() + "", "", "", 10, 2, item.getTitle(), 3, "", movielistID, false);
                }
            }
        });

    }


}
