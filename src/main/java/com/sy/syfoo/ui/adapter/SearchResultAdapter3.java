/*
 * Shows search or filter results as a grid of equal-size movie cards with cover, title, rate, an
 * optional CAM badge and an episode or date line. setDatas copies a result list in, and
 * onBindViewHolder fills the card and installs a click handler that first tells the optional
 * ItemClickListener, then reports the click and opens a download or playback according to
 * m_type_2. Which report calls run depends on whether listID is empty, and the filter values they
 * send come from the static ORDERBY, GENRES, RELEASE, COUNTRY and TYPE fields, which every
 * instance shares and reads at click time.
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
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    private final int screenWidth;
    /**
     * Owned by the adapter and refilled in place by setDatas.
     */
    private List<SearchMovieBean.SearchMovieDetailBean2> datas = new ArrayList<>();
    /**
     * Optional; when null, clicks only report and navigate.
     */
    private ItemClickListener lister;
    private String tabName;
    /**
     * Empty or null selects the filter reports on click; any other value selects reportSourceFull
     * with this id.
     */
    private String listID;

    public SearchResultAdapter3(Activity context, String tabName, String listID) {
        this.context = context;
        this.tabName = tabName;
        this.listID = listID;
        this.screenWidth = DeviceUtils.getScreenWidth(context);
    }

    /**
     * Each branch below sets visibility, color and typeface explicitly because a recycled holder
     * still shows the previous item's state.
     */
    private void setHolder_SearHolder(SearchResultHolder searchHolder, int position) {
        SearchMovieBean.SearchMovieDetailBean2 detailBean = datas.get(position);
        searchHolder.rateText.setText(detailBean.rate);
        searchHolder.titleText.setText(detailBean.title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), searchHolder.cover, detailBean.cover, R.drawable.g22forget_test);
        // Exact, case-sensitive match; any other quality, null included, hides the badge.
        if (TextUtils.equals(detailBean.quality, "CAM")) {
            searchHolder.camBadge.setVisibility(View.VISIBLE);
        } else {
            searchHolder.camBadge.setVisibility(View.GONE);
        }
        // Empty new_flag gives normal weight and color with just ss_eps; otherwise the text is
        // bold, recolored and prefixed with localized string 444 and " · ".
        if (TextUtils.isEmpty(detailBean.new_flag)) {
            searchHolder.episodeText.setTextColor(context.getResources().getColor(R.color.aCX));
            searchHolder.episodeText.setText(detailBean.ss_eps);
            searchHolder.episodeText.setTypeface(Typeface.DEFAULT);
        } else {
            searchHolder.episodeText.setTextColor(context.getResources().getColor(R.color.aBw));
            searchHolder.episodeText.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + detailBean.ss_eps);
            searchHolder.episodeText.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // data_type 1 replaces the text with pub_date but keeps the color and typeface chosen
        // above; for other types an empty ss_eps hides the line.
        if (detailBean.data_type == 1) {
            searchHolder.episodeText.setVisibility(View.VISIBLE);
            searchHolder.episodeText.setText(detailBean.pub_date);
        } else if (TextUtils.isEmpty(detailBean.ss_eps)) {
            searchHolder.episodeText.setVisibility(View.GONE);
        } else { //肯定这里全部都是没有date的，显示集数
            searchHolder.episodeText.setVisibility(View.VISIBLE);
        }

        searchHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) return; //防止连续点击
                // Runs for every click that passes the double-click check, before the type checks,
                // so it fires even for items that are neither "myfx" nor "tt_mflx".
                if (null != lister) {
                    lister.onItemClick(detailBean);
                }
                // Both branches have the same shape: "myfx" sends "1" (and "3" to
                // reportSourceFull) then starts a download, while "tt_mflx" sends "2" (and "4")
                // then starts playback.
                if (TextUtils.equals(detailBean.m_type_2, "myfx")) {
                    if (TextUtils.isEmpty(listID)) {
                        if (!TextUtils.isEmpty(ORDERBY)) { //判断是否有过筛选数据，有就入报
                            ReportHelper.reportDetailFilter(tabName, "6", detailBean.id
                                    , detailBean.title, "1", "", "", "",
                                    ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                        }
                        // Runs whether or not a filter is set, with the static filter values as
                        // they stand, possibly null.
                        ReportHelper.reportItemFilter(1, detailBean.id, detailBean.title,
                                "", "", "1", ORDERBY, GENRES, RELEASE, COUNTRY);
                    } else {
                        ReportHelper.reportSourceFull("8", listID, 1, detailBean.id,
                                detailBean.title, "1", ORDERBY,
                                GENRES, RELEASE, COUNTRY, "", "3", tabName);
                    }
                    AppNavigator.startDownloadIfAllowed(context, detailBean.id, detailBean.title, 1, 1, "", "", false);
                } else if (TextUtils.equals(detailBean.m_type_2, "tt_mflx")) {
                    if (TextUtils.isEmpty(listID)) {
                        if (!TextUtils.isEmpty(ORDERBY)) { //判断是否有过筛选数据，有就入报
                            ReportHelper.reportDetailFilter(tabName, "6", detailBean.id
                                    , detailBean.title, "2", "", "", "",
                                    ORDERBY, GENRES, RELEASE, COUNTRY, TYPE);
                        }
                        ReportHelper.reportItemFilter(1, detailBean.id, detailBean.title,
                                "", "", "2", ORDERBY, GENRES, RELEASE, COUNTRY);
                    } else {
                        ReportHelper.reportSourceFull("8", listID, 1, detailBean.id,
                                detailBean.title, "2", ORDERBY,
                                GENRES, RELEASE, COUNTRY, "", "4", tabName);
                    }
                    AppNavigator.playEpisodeAndRefresh(context,
                            detailBean.id, "", "", 1, 2,
                            detailBean.title, 3, "", "", false);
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
        // Always the base default type, so onCreateViewHolder builds a single holder kind.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchResultHolder) {
            setHolder_SearHolder((SearchResultHolder) holder, position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View inflate = inflater.inflate(R.layout.h13disable_truncation, parent, false);
        return new SearchResultHolder(inflate);
    }

    /**
     * Null leaves the current list; an empty list clears it. Elements are copied into the
     * adapter's own list, so later changes to the caller's list do not show, and no notify method
     * is called here.
     */
    public void setDatas(List<SearchMovieBean.SearchMovieDetailBean2> dataBean) {
        if (null != dataBean) {
            datas.clear();
            datas.addAll(dataBean);
        }
    }

    public void setItemClickLister(ItemClickListener lister) {
        this.lister = lister;
    }

    /**
     * Callback for the item of a click, invoked before reporting and navigation.
     */
    public interface ItemClickListener {
        void onItemClick(SearchMovieBean.SearchMovieDetailBean2 itemBean);
    }

    /**
     * 电影和电视剧
     */
    private class SearchResultHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardLayout;
        ImageView cover;
        TextView rateText, episodeText, titleText, camBadge;
        LinearLayout infoLayout, qualityLayout;


        public SearchResultHolder(View itemView) {
            super(itemView);
            cardLayout = itemView.findViewById(R.id.dbOd);
            cover = itemView.findViewById(R.id.dGTL);
            rateText = itemView.findViewById(R.id.dECY);
            episodeText = itemView.findViewById(R.id.dEpp);
            titleText = itemView.findViewById(R.id.dfGb);
            qualityLayout = itemView.findViewById(R.id.dexa);
            camBadge = itemView.findViewById(R.id.dDOT);
            infoLayout = itemView.findViewById(R.id.daTf);


            // 64 is removed before splitting into three columns: a 1080 width gives 1016 / 3 =
            // 338, and the height below is 338 * 268 / 182, truncated to 497.
            int cardWidth = (screenWidth - 64) / 3;

            ViewGroup.LayoutParams params = cardLayout.getLayoutParams();
            params.width = cardWidth;
            params.height = cardWidth * 268 / 182;
            cardLayout.setLayoutParams(params);

            // Matches the card width so the quality row lines up under the cover.
            ViewGroup.LayoutParams params1 = qualityLayout.getLayoutParams();
            params1.width = cardWidth;
            params1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            qualityLayout.setLayoutParams(params1);
        }
    }

    /**
     * Static and shared by all instances; an empty or null ORDERBY skips reportDetailFilter on
     * click.
     */
    public static String ORDERBY;
    public static String GENRES;
    public static String RELEASE;
    public static String COUNTRY;
    public static String TYPE;
}
