/*
 * Shows a list of movie poster cards, each sized to a third of the screen width, from a list of
 * Movies20Bean items. setDatas copies in the items and stores the list context strings, and the
 * bind and click code reads those strings later. Clicking a card sends a report through
 * ReportHelper and then opens a screen picked by videoType and itemType. When itemType is "6",
 * each card also shows a favorite toggle whose state is read from and written to
 * MovieDownloadManager. setDatas does not notify the adapter, so the caller has to refresh the
 * RecyclerView after calling it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.MovieTrailer;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list: setDatas clears it and adds the caller's items, so later changes
     * to the caller's list do not affect it.
     */
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;
    /**
     * Read once in the constructor, then used by every MovieHolder to size its card.
     */
    private final int screenWidth;
    /**
     * videoType, itemType, word, listType and movielistID are set only by setDatas, and tabName
     * and source only by the constructor; the click and favorite handlers pass them on to the
     * report calls.
     */
    private String videoType;
    private String itemType;
    private String word;
    private String listType;
    private String movielistID;
    private String tabName;
    private String source;

    public MovieListAdapter4(Activity context, String tabName, String source) {
        this.context = context;
        this.tabName = tabName;
        this.source = source;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    /**
     * Fills one card from datas at position and attaches its click handlers; it is called from
     * onBindViewHolder for each MovieHolder.
     */
    private void setHolder_SearHolder(MovieHolder holder, int position) {
        HomePageResponse.DataBeanX.DataBean.Movies20Bean ggj_data = datas.get(position);
        // Holders are recycled, so the views an earlier bind may have hidden are shown again
        // before this item's rules are applied.
        holder.rate.setVisibility(View.VISIBLE);
        holder.rateLayout.setVisibility(View.VISIBLE);
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A one-character rate such as "8" is stored back into the bean as "8.0", so later binds
        // of the same item see three characters and do not append again.
        if (TextUtils.isEmpty(ggj_data.getRate())) {
            holder.rateLayout.setVisibility(View.GONE);
        } else if (ggj_data.getRate().length() == 1) {
            ggj_data.setRate(ggj_data.getRate() + ".0");
        }
        // With no new flag the subtitle is just the episodes text in normal weight; otherwise it
        // gets a localized prefix, a middle dot and bold type.
        if (TextUtils.isEmpty(ggj_data.getNew_flag())) {
            holder.subtitle.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.subtitle.setText(ggj_data.getSs_eps());
            holder.subtitle.setTypeface(Typeface.DEFAULT);
        } else {
            holder.subtitle.setTextColor(context.getResources().getColor(R.color.aBw));
            holder.subtitle.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " " + "\u00B7" + " " + ggj_data.getSs_eps());
            holder.subtitle.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // The rate block stays visible only when the rate is non-empty and ss_eps is empty; a
        // non-empty ss_eps shows the subtitle and hides the rate block.
        if (TextUtils.isEmpty(ggj_data.getSs_eps())) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.rateLayout.setVisibility(View.GONE);
            holder.subtitle.setVisibility(View.VISIBLE);
        }
        // The rate text is set even when its layout is hidden.
        holder.rate.setText(ggj_data.getRate());
        holder.title.setText(ggj_data.getTitle());
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(),holder.cover, ggj_data.getCover(),R.mipmap.b23attributed_edge);

        // The listener reads videoType, itemType and the other fields when the click happens, so a
        // later setDatas changes how cards already bound respond.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                // For "mtype" the report flag is "1"; itemType "1", "4", "7" and any unmatched
                // value start a download, "2" opens the search screen, and "6" opens the tag page.
                if (TextUtils.equals("mtype", videoType)) {
                    ReportHelper.reportSourceWord(source, movielistID, 1, ggj_data.getId(), ggj_data.getTitle(), "1", listType,
                            word, tabName);
                    if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4") || TextUtils.equals(itemType, "7")) {
                        AppNavigator.startDownloadIfAllowed(context, "" + ggj_data.getId(), ggj_data.getTitle(), 1,
                                10, "", movielistID, false);
                    } else if (TextUtils.equals(itemType, "2")) {
                        MovieSearchActivity.startMyActivity(context, "" + ggj_data.getId(), ggj_data.getTitle(),
                                videoType, itemType, "", "");
                    } else if (TextUtils.equals(itemType, "6")) {
                        AppNavigator.openTagPage(context, "" + ggj_data.getId(), ggj_data.getTitle());
                    } else { // 默认下载跳转
                        AppNavigator.startDownloadIfAllowed(context, "" + ggj_data.getId(), ggj_data.getTitle(), 1,
                                10, "", movielistID, false);
                    }
                } else {
                    // Other video types report with flag "2" and act only for itemType "1" or "2".
                    // With itemType "1", m_type "tt_mflx" plays with the values 2 and 3, m_type
                    // "m_123" plays with 1 and 2, and any other m_type does nothing after the
                    // report.
                    ReportHelper.reportSourceWord(source, movielistID, 1, ggj_data.getId(), ggj_data.getTitle(), "2",
                            listType, word, tabName);
                    if (TextUtils.equals(itemType, "1")) {
                        if (TextUtils.equals(ggj_data.getM_type(), "tt_mflx")) {
                            AppNavigator.playEpisodeAndRefresh(context, "" + ggj_data.getId(), "", "", 10,
                                    2, ggj_data.getTitle(), 3, "", movielistID,false);
                        } else if (TextUtils.equals(ggj_data.getM_type(), "m_123")) {
                            AppNavigator.playEpisodeAndRefresh(context,"" + ggj_data.getId(),"","",10,
                                    1, ggj_data.getTitle(), 2, "" , movielistID,false);
                        }
                    } else if (TextUtils.equals(itemType, "2")) {
                        MovieSearchActivity.startMyActivity(context, "" + ggj_data.getId(), ggj_data.getTitle(),
                                videoType, itemType, "", "");
                    }
                }
            }
        });

        /** tags posters */
        if (TextUtils.equals(itemType, "6")) {
            // Only tag lists show the favorite toggle; other types hide both views so a recycled
            // tag card does not keep them.
            holder.subscribeText.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
            setSubscribeType(ggj_data, holder.subscribeText, holder.downloadIcon);
            // Setting the listener on each bind replaces the one from the card's earlier item.
            holder.subscribeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveTrailer(ggj_data, holder.subscribeText, holder.downloadIcon);
                }
            });
        } else {
            holder.downloadIcon.setVisibility(View.GONE);
            holder.subscribeText.setVisibility(View.GONE);
        }
    }
    /**
     * movie 收藏
     */
    private void saveTrailer(HomePageResponse.DataBeanX.DataBean.Movies20Bean movies20Bean, TextView subscribeSecond, ImageView downloadIcon) {
        // Builds a MovieTrailer from the item and toggles its favorite state. It then reads the
        // state back, so the report uses code 4 when the item was just added and 5 when it was
        // removed.
        try {
            MovieTrailer trailer = new MovieTrailer();
            trailer.videofrom = 0;
            trailer.movieId = movies20Bean.getId();
            trailer.postUrl = movies20Bean.getCover();
            trailer.title = movies20Bean.getTitle();
            MovieDownloadManager.getInstance().toggleFavoriteTv(trailer);
            if (MovieDownloadManager.getInstance().isFavoriteTv(trailer.movieId)) {
                ReportHelper.reportSourceDetail("1", movielistID, 4, movies20Bean.getId(), movies20Bean.getTitle(), "1", listType);
                // Only on add: a preference flag is set and "DOWN_POINT" is posted on RxBus.
                PrefUtil.putBoolean(AppContextHolder.getContext(), "TV_DOWN_SAVE_RED_DOT", true);
                RxBus.getInstance().post("DOWN_POINT");
            } else {
                ReportHelper.reportSourceDetail("1", movielistID, 5, movies20Bean.getId(), movies20Bean.getTitle(), "1", listType);
            }
            // Redraws the label and color from the new stored state.
            setSubscribeType(movies20Bean, subscribeSecond, downloadIcon);
        } catch (Exception e) {

        }

    }
    /**
     * movie列表是否收藏
     */
    private void setSubscribeType(HomePageResponse.DataBeanX.DataBean.Movies20Bean datasBean, TextView subscribeText1, ImageView downloadIcon) {
        // The view's selected state follows the stored favorite state, and one of two localized
        // labels and colors is chosen from it.
        boolean isSaved = MovieDownloadManager.getInstance().isFavoriteTv(datasBean.getId());
        subscribeText1.setSelected(isSaved);
        if (isSaved) {
            subscribeText1.setText(LocaleTextManager.getInstance().getStringByIndex(471));
            subscribeText1.setTextColor(AppContextHolder.getColor(R.color.aeu));
        } else {
            subscribeText1.setText(LocaleTextManager.getInstance().getStringByIndex(292));
            subscribeText1.setTextColor((AppContextHolder.getColor(R.color.aCI)));
        }
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }
    @Override
    public int getItemViewType(int position) {
        // The view type is the item id parsed as an int, or 0 when the id is empty; for example,
        // id "123" gives type 123. onCreateViewHolder ignores the type, so it only splits the
        // recycle pools.
        if (datas.size() > 0) {
            // 这里type只是作为一个简单的区分，设置它的值为id
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        }
        return super.getItemViewType(position);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns a MovieHolder, so every bind reaches
        // setHolder_SearHolder.
        if (holder instanceof MovieHolder) {
            this.setHolder_SearHolder((MovieHolder) holder, position);
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and then reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);

        }
        View root = inflater.inflate(R.layout.h3virtue_recommend, parent, false);
        return new MovieHolder(root);
    }
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas, String videoType, String itemType, String movielistID, String listType, String word) {
        // A null list leaves the items and all the context strings unchanged.
        if (datas != null) {
            this.videoType = videoType;
            this.itemType = itemType;
            this.word = word;
            this.listType = listType;
            this.movielistID = movielistID;
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }
    private class MovieHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        ImageView cover;
        TextView subtitle;
        TextView rate;
        TextView title;
        LinearLayout infoLayout;
        LinearLayout rateLayout;
        TextView subscribeText;
        ImageView downloadIcon;
        public MovieHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.dbOd);
            cover = (ImageView) itemView.findViewById(R.id.dGTL);
            subtitle = (TextView) itemView.findViewById(R.id.dEpp);
            rate = (TextView) itemView.findViewById(R.id.dECY);
            title = (TextView) itemView.findViewById(R.id.dfGb);
            infoLayout = (LinearLayout) itemView.findViewById(R.id.dexa);
            rateLayout = (LinearLayout) itemView.findViewById(R.id.daTf);

            subscribeText = (TextView) itemView.findViewById(R.id.dAsF);
            // This starting label is replaced by setSubscribeType when a tag card is bound.
            subscribeText.setText(LocaleTextManager.getInstance().getStringByIndex(471));
            downloadIcon = (ImageView) itemView.findViewById(R.id.dCwz);

            // Three cards share the width minus 64 px. For a 1080 px screen, (1080 - 64) / 3 = 338
            // wide and 338 * 268 / 182 = 497 tall in integer math; the info block gets the same
            // width and wraps its height.
            int imageWidth = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = imageWidth * 268 / 182;
            container.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams infoParams = infoLayout.getLayoutParams();
            infoParams.width = imageWidth;
            infoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(infoParams);
        }
    }
}
