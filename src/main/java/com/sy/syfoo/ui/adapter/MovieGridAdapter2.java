/*
 * Lays out a flat list of movie beans as a grid with three poster cards per adapter row, and sends
 * each card tap to reporting and navigation. The seven-argument setDatas stores the context
 * strings and then calls the two-argument form, which splits the list into rows of up to three.
 * onCreateViewHolder inflates one row layout, and the GridViewHolder constructor sizes its three
 * cards from the screen width. onBindViewHolder passes the row to setHolder_SearHolder, which
 * shows only the cards that have data and fills each one through dealWithView1, dealWithView2 or
 * dealWithView3. Click listeners read videoType and itemType when the tap happens, so later
 * setDatas calls change how cards that are already bound behave.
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
import com.sy.syfoo.data.bean.MovieTrailer;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.RxBus;

import java.util.ArrayList;
import java.util.List;

public class MovieGridAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each inner list is one row of at most three movies, built in order by setDatas, so
     * getItemCount counts rows and not movies.
     */
    private List<List<HomePageResponse.DataBeanX.DataBean.Movies20Bean>> mDatas = new ArrayList<>();
    /**
     * Read once from the activity at construction and used by every GridViewHolder to compute
     * column width, so a later change in screen width is not picked up.
     */
    private final int screenWidth;
    private LayoutInflater inflater;
    private Activity context;
    /**
     * Passed as the title argument when a tap opens MovieSearchActivity.
     */
    private String tilte;
    private String mlistId;
    private String videoType;
    /**
     * Taken from the mlistType argument of the seven-argument setDatas, and checked against "1",
     * "2", "4" and "6" in the click listeners.
     */
    private String scename;
    private String itemType;


    /**
     * The activity is kept so that click handlers can start screens and read colors and drawables
     * from its resources.
     */
    public MovieGridAdapter2(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    /**
     * The default adapter view type is always 0, so every row shares one layout and one holder
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is made once on first use and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // Inflates the full three-card row, and parent is passed with attachToRoot false so
        // RecyclerView can attach the view itself.
        View view = inflater.inflate(R.layout.v13changed_offscreen, parent, false);
        GridViewHolder holder = new GridViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a GridViewHolder, so this check is a guard
        // and does not choose between layouts.
        if (holder instanceof GridViewHolder) {
            setHolder_SearHolder((GridViewHolder) holder, position);
        }
    }

    /**
     * Fills the first card of a row from one movie and sets its tap handler. dealWithView2 and
     * dealWithView3 do the same work for the second and third cards.
     */
    private void dealWithView1(GridViewHolder holder, final HomePageResponse.DataBeanX.DataBean.Movies20Bean movie) {
        holder.titleText1.setText(movie.getTitle());
        //海报
        holder.poster1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.poster1, movie.getCover(), R.drawable.g22forget_test);
        //评分
        holder.rateText1.setVisibility(View.VISIBLE);
        holder.rateContainer1.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(movie.getRate())) {
            holder.rateContainer1.setVisibility(View.GONE);
        } else {
            // A one-character rate gains ".0", so "8" shows as "8.0", while "7.5" stays as it is.
            // The change is written back into the bean, so on a rebind the length is already 3 and
            // nothing more is added.
            if (movie.getRate().length() == 1) {
                movie.setRate(movie.getRate() + ".0");
            }
        }
        holder.rateText1.setText(movie.getRate());
        //更新状态
        if (movie.getM_type_2().contains("tt")) {
            if (TextUtils.isEmpty(movie.getNew_flag())) {
                holder.statusText1.setTextColor(context.getResources().getColor(R.color.aCX));
                holder.statusText1.setText(movie.getSs_eps());
                holder.statusText1.setTypeface(Typeface.DEFAULT);
            } else {
                holder.statusText1.setTextColor(context.getResources().getColor(R.color.aBw));
                // Joins localized string 444 and the episode text with " · " between them.
                holder.statusText1.setText(LocaleTextManager.getInstance().getString(444) + " · " + movie.getSs_eps());
                holder.statusText1.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            holder.statusText1.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.statusText1.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
            holder.statusText1.setText(movie.getPub_date());
            holder.statusText1.setTypeface(Typeface.DEFAULT);
        }
        // The listener captures this movie as a final bean, but it reads videoType, itemType and
        // tilte from the adapter fields at tap time.
        holder.poster1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtils.isDoubleClick() returns true the tap ends here, before any
                // report or navigation.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                // The "mtype" path reports with "1" and picks a destination by itemType: "1" or
                // "4" goes to startDownloadIfAllowed, "2" opens MovieSearchActivity, and "6" opens
                // the tag page. Any other itemType sends the report and does nothing else.
                if (TextUtils.equals("mtype", videoType)) {
                    ReportHelper.reportMidWord(movie.getId(), "1", movie.getTitle(), "", "3");
                    if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                        int vtype;
                        vtype = 9;
                        // The id is turned into a String by appending "", whatever type getId
                        // returns, and is sent with the fixed vtype 9.
                        AppNavigator.startDownloadIfAllowed(context, movie.getId() + "", movie.getTitle(), 1, vtype, "", "", false);
                    } else if (TextUtils.equals(itemType, "2")) {
                        MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte, videoType, itemType, "1", "explore");
                    } else if (TextUtils.equals(itemType, "6")) {
                        AppNavigator.openTagPage(context, movie.getId() + "", movie.getTitle());
                    }
                } else {
                    // The other path reports with "2". Only itemType "1" and "2" lead on to a
                    // screen from here.
                    ReportHelper.reportMidWord(movie.getId(), "2", movie.getTitle(), "", "3");
                    if (TextUtils.equals(itemType, "1")) {
                        // Two m_type values are handled here: "tt_mflx" passes 2 and "m_123"
                        // passes 1 in the sixth argument to playEpisodeAndRefresh. Any other
                        // m_type makes the tap do nothing beyond the report.
                        if (TextUtils.equals(movie.getM_type(), "tt_mflx")) {
                            AppNavigator.playEpisodeAndRefresh(context, movie.getId() + "", "", "", 9, 2, movie.getTitle(), 4, "", "", false);
                        } else if (TextUtils.equals(movie.getM_type(), "m_123")) {
                            AppNavigator.playEpisodeAndRefresh(context, movie.getId() + "", "", "", 9, 1, movie.getTitle(), 4, "", "", false);
                        }
                    } else if (TextUtils.equals(itemType, "2")) {
                        MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte, videoType, itemType, "1", "explore");
                    }
                }
            }
        });
    }

    /**
     * Mirrors dealWithView1 on the second card's views, with the same status rules and the same
     * tap routing.
     */
    private void dealWithView2(GridViewHolder holder, final HomePageResponse.DataBeanX.DataBean.Movies20Bean movie) {
        holder.titleText2.setText(movie.getTitle());
        //海报
        holder.poster2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.poster2, movie.getCover(), R.drawable.g22forget_test);
        //评分
        holder.rateText2.setVisibility(View.VISIBLE);
        holder.rateContainer2.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(movie.getRate())) {
            holder.rateContainer2.setVisibility(View.GONE);
        } else {
            if (movie.getRate().length() == 1) {
                // Same padding as the first card: a single-character rate such as "6" becomes
                // "6.0" and is stored back into the bean.
                movie.setRate(movie.getRate() + ".0");
            }
        }
        holder.rateText2.setText(movie.getRate());
        //更新状态
        if (movie.getM_type_2().contains("tt")) {
            if (TextUtils.isEmpty(movie.getNew_flag())) {
                holder.statusText2.setTextColor(context.getResources().getColor(R.color.aCX));
                holder.statusText2.setText(movie.getSs_eps());
                holder.statusText2.setTypeface(Typeface.DEFAULT);
            } else {
                holder.statusText2.setTextColor(context.getResources().getColor(R.color.aBw));
                holder.statusText2.setText(LocaleTextManager.getInstance().getString(444) + " · " + movie.getSs_eps());
                holder.statusText2.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            holder.statusText2.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.statusText2.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
            holder.statusText2.setText(movie.getPub_date());
            holder.statusText2.setTypeface(Typeface.DEFAULT);
        }
        // The tap handler matches the first card's exactly, including its use of the videoType and
        // itemType fields at tap time.
        holder.poster2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                if (TextUtils.equals("mtype", videoType)) {
                    ReportHelper.reportMidWord(movie.getId(), "1", movie.getTitle(), "", "3");
                    if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                        int vtype;
                        vtype = 9;
                        AppNavigator.startDownloadIfAllowed(context, movie.getId() + "", movie.getTitle(), 1, vtype, "", "", false);
                    } else if (TextUtils.equals(itemType, "2")) {
                        MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte, videoType, itemType, "1", "explore");
                    } else if (TextUtils.equals(itemType, "6")) {
                        AppNavigator.openTagPage(context, movie.getId() + "", movie.getTitle());
                    }
                } else {
                    ReportHelper.reportMidWord(movie.getId(), "2", movie.getTitle(), "", "3");
                    if (TextUtils.equals(itemType, "1")) {
                        if (TextUtils.equals(movie.getM_type(), "tt_mflx")) {
                            AppNavigator.playEpisodeAndRefresh(context, movie.getId() + "", "", "", 9, 2, movie.getTitle(), 4, "", "", false);
                        } else if (TextUtils.equals(movie.getM_type(), "m_123")) {
                            AppNavigator.playEpisodeAndRefresh(context, movie.getId() + "", "", "", 9, 1, movie.getTitle(), 4, "", "", false);
                        }
                    } else if (TextUtils.equals(itemType, "2")) {
                        MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte, videoType, itemType, "1", "explore");
                    }
                }
            }
        });
    }

    /**
     * Mirrors dealWithView1 on the third card's views.
     */
    private void dealWithView3(GridViewHolder holder, final HomePageResponse.DataBeanX.DataBean.Movies20Bean movie) {
        holder.titleText3.setText(movie.getTitle());
        //海报
        holder.poster3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.poster3, movie.getCover(), R.drawable.g22forget_test);
        //评分
        holder.rateText3.setVisibility(View.VISIBLE);
        holder.rateContainer3.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(movie.getRate())) {
            holder.rateContainer3.setVisibility(View.GONE);
        } else {
            if (movie.getRate().length() == 1) {
                movie.setRate(movie.getRate() + ".0");
            }
        }
        holder.rateText3.setText(movie.getRate());
        //更新状态
        if (movie.getM_type_2().contains("tt")) {
            if (TextUtils.isEmpty(movie.getNew_flag())) {
                holder.statusText3.setTextColor(context.getResources().getColor(R.color.aCX));
                holder.statusText3.setText(movie.getSs_eps());
                holder.statusText3.setTypeface(Typeface.DEFAULT);
            } else {
                holder.statusText3.setTextColor(context.getResources().getColor(R.color.aBw));
                holder.statusText3.setText(LocaleTextManager.getInstance().getString(444) + " · " + movie.getSs_eps());
                holder.statusText3.setTypeface(Typeface.DEFAULT_BOLD);
            }
        } else {
            holder.statusText3.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.statusText3.setBackground(context.getResources().getDrawable(R.drawable.b5state_inhale));
            holder.statusText3.setText(movie.getPub_date());
            holder.statusText3.setTypeface(Typeface.DEFAULT);
        }
        // Same routing as the other two cards, so a change to one listener has to be copied to all
        // three methods.
        holder.poster3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                if (TextUtils.equals("mtype", videoType)) {
                    ReportHelper.reportMidWord(movie.getId(), "1", movie.getTitle(), "", "3");
                    if (TextUtils.equals(itemType, "1") || TextUtils.equals(itemType, "4")) {
                        int vtype;
                        vtype = 9;
                        AppNavigator.startDownloadIfAllowed(context, movie.getId() + "", movie.getTitle(), 1, vtype, "", "", false);
                    } else if (TextUtils.equals(itemType, "2")) {
                        MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte, videoType, itemType, "1", "explore");
                    } else if (TextUtils.equals(itemType, "6")) {
                        AppNavigator.openTagPage(context, movie.getId() + "", movie.getTitle());
                    }
                } else {
                    ReportHelper.reportMidWord(movie.getId(), "2", movie.getTitle(), "", "3");
                    if (TextUtils.equals(itemType, "1")) {
                        if (TextUtils.equals(movie.getM_type(), "tt_mflx")) {
                            AppNavigator.playEpisodeAndRefresh(context, movie.getId() + "", "", "", 9, 2, movie.getTitle(), 4, "", "", false);
                        } else if (TextUtils.equals(movie.getM_type(), "m_123")) {
                            AppNavigator.playEpisodeAndRefresh(context, movie.getId() + "", "", "", 9, 1, movie.getTitle(), 4, "", "", false);
                        }
                    } else if (TextUtils.equals(itemType, "2")) {
                        MovieSearchActivity.startMyActivity(context, movie.getId() + "", tilte, videoType, itemType, "1", "explore");
                    }
                }
            }
        });
    }

    /**
     * Binds one row. For example, seven movies give rows of 3, 3 and 1, and binding the third row
     * shows only bottomBar1 and fills only the first card.
     */
    private void setHolder_SearHolder(GridViewHolder holder, int position) {
        List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> rowData = mDatas.get(position);

        // All three bars are hidden first, because a recycled holder may still show cards from a
        // fuller row and only the ones with data are shown again below.
        holder.bottomBar1.setVisibility(View.GONE);
        holder.bottomBar2.setVisibility(View.GONE);
        holder.bottomBar3.setVisibility(View.GONE);
        // Only indices 0 to 2 are handled. Rows built by setDatas never hold more than three
        // movies.
        for (int i = 0; i < rowData.size(); i++) {
            if (i == 0) {
                holder.bottomBar1.setVisibility(View.VISIBLE);
                dealWithView1(holder, rowData.get(0));
            } else if (i == 1) {
                holder.bottomBar2.setVisibility(View.VISIBLE);
                dealWithView2(holder, rowData.get(1));
            } else if (i == 2) {
                holder.bottomBar3.setVisibility(View.VISIBLE);
                dealWithView3(holder, rowData.get(2));
            }
        }
    }


    /**
     * A non-static inner class, because the constructor reads the adapter's screenWidth. It holds
     * the three sets of card views and fixes their sizes once, when the holder is created.
     */
    private class GridViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout cardContainer1;
        TextView titleText1;
        TextView statusText1;
        ImageView poster1;
        TextView rateText1;
        LinearLayout bottomBar1;
        LinearLayout rateContainer1;

        TextView badgeText1;
        RelativeLayout cardContainer2;
        TextView titleText2;
        TextView statusText2;
        ImageView poster2;
        TextView rateText2;
        LinearLayout bottomBar2;
        LinearLayout rateContainer2;

        TextView badgeText2;
        RelativeLayout cardContainer3;
        TextView titleText3;
        TextView statusText3;
        ImageView poster3;
        TextView rateText3;
        LinearLayout bottomBar3;
        LinearLayout rateContainer3;

        TextView badgeText3;
        ImageView badgeIcon1;
        ImageView badgeIcon2;
        ImageView badgeIcon3;


        public GridViewHolder(View itemView) {
            super(itemView);
            cardContainer1 = itemView.findViewById(R.id.dbOd);
            poster1 = itemView.findViewById(R.id.dGTL);
            rateText1 = itemView.findViewById(R.id.dECY);
            statusText1 = itemView.findViewById(R.id.dEpp);
            titleText1 = itemView.findViewById(R.id.dfGb);
            bottomBar1 = itemView.findViewById(R.id.dexa);
            rateContainer1 = itemView.findViewById(R.id.daTf);
            //subscribe
            badgeText1 = itemView.findViewById(R.id.dAsF);
            // The badge text is set once here to localized string 471 and is not changed again
            // when the holder is rebound.
            badgeText1.setText(LocaleTextManager.getInstance().getString(471));
            badgeIcon1 = itemView.findViewById(R.id.dCwz);
            //layout params
            int columnWidth = (screenWidth - 160) / 3;
            ViewGroup.LayoutParams rlParams = cardContainer1.getLayoutParams();
            rlParams.width = columnWidth;
            // Keeps a 182:268 width-to-height ratio for the poster card. A column width of 306
            // gives 306 * 268 / 182 = 450, since the integer division truncates.
            int rlHeight = columnWidth * 268 / 182;
            rlParams.height = rlHeight;
            cardContainer1.setLayoutParams(rlParams);
            ViewGroup.LayoutParams bbParams = bottomBar1.getLayoutParams();
            bbParams.width = columnWidth;
            // Each bottom bar takes the column width and fills its parent's height, so the text
            // area lines up under the poster.
            bbParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            bottomBar1.setLayoutParams(bbParams);

            cardContainer2 = itemView.findViewById(R.id.dclC);
            poster2 = itemView.findViewById(R.id.dDvD);
            rateText2 = itemView.findViewById(R.id.dFZX);
            statusText2 = itemView.findViewById(R.id.daRG);
            titleText2 = itemView.findViewById(R.id.dGOq);
            bottomBar2 = itemView.findViewById(R.id.dBuC);
            rateContainer2 = itemView.findViewById(R.id.dCCY);
            //subscribe
            badgeText2 = itemView.findViewById(R.id.defA);
            badgeText2.setText(LocaleTextManager.getInstance().getString(471));
            badgeIcon2 = itemView.findViewById(R.id.dBDZ);
            //layout params
            ViewGroup.LayoutParams rlParams2 = cardContainer2.getLayoutParams();
            rlParams2.width = columnWidth;
            rlParams2.height = rlHeight;
            cardContainer2.setLayoutParams(rlParams2);
            ViewGroup.LayoutParams bbParams2 = bottomBar2.getLayoutParams();
            bbParams2.width = columnWidth;
            bbParams2.height = LinearLayout.LayoutParams.MATCH_PARENT;
            bottomBar2.setLayoutParams(bbParams2);

            cardContainer3 = itemView.findViewById(R.id.dckQ);
            poster3 = itemView.findViewById(R.id.dDuM);
            rateText3 = itemView.findViewById(R.id.dFYm);
            statusText3 = itemView.findViewById(R.id.dELr);
            titleText3 = itemView.findViewById(R.id.dGNU);
            bottomBar3 = itemView.findViewById(R.id.dBUQ);
            rateContainer3 = itemView.findViewById(R.id.dEdu);
            //subscribe
            badgeText3 = itemView.findViewById(R.id.deFh);
            badgeText3.setText(LocaleTextManager.getInstance().getString(471));
            badgeIcon3 = itemView.findViewById(R.id.dbfc);
            //layout params
            ViewGroup.LayoutParams rlParams3 = cardContainer3.getLayoutParams();
            rlParams3.width = columnWidth;
            rlParams3.height = rlHeight;
            cardContainer3.setLayoutParams(rlParams3);
            ViewGroup.LayoutParams bbParams3 = bottomBar3.getLayoutParams();
            bbParams3.width = columnWidth;
            bbParams3.height = LinearLayout.LayoutParams.MATCH_PARENT;
            bottomBar3.setLayoutParams(bbParams3);
        }
    }

    /**
     * Toggles the favorite state of a movie and then reads the new state back, rather than
     * assuming the result. It reports 12 if the movie is now a favorite and 13 if it is not.
     * Becoming a favorite also sets the "TV_DOWN_SAVE_RED_DOT" preference and posts "DOWN_POINT"
     * on RxBus.
     */
    private void saveTrailer(HomePageResponse.DataBeanX.DataBean.Movies20Bean trailer, TextView downTv, ImageView downIv) {
        try {
            MovieTrailer trailer1 = new MovieTrailer();
            // Only videofrom, id, cover and title are filled in on the MovieTrailer passed to
            // MovieDownloadManager.
            trailer1.videofrom = 0;
            trailer1.movieId = trailer.getId();
            trailer1.postUrl = trailer.getCover();
            trailer1.title = trailer.getTitle();
            MovieDownloadManager.getInstance().toggleFavoriteTv(trailer1);
            if (MovieDownloadManager.getInstance().isFavoriteTv(trailer1.movieId)) {
                ReportHelper.reportItemDetail(12, trailer.getId(), "", "", "", 3, "", "", "", "");
                PrefUtil.putBoolean(AppContextHolder.getContext(), "TV_DOWN_SAVE_RED_DOT", true);
                RxBus.getDefault().post("DOWN_POINT");
            } else {
                ReportHelper.reportItemDetail(13, trailer.getId(), "", "", "", 3, "", "", "", "");
            }
            // The label is refreshed after the toggle, so it shows the stored state.
            setSubscribeType(trailer, downTv, downIv);
        } catch (Exception e) {
        }
    }

    /**
     * The selected state of the text view follows the favorite state. Favorites get string 471
     * with color aeu, and other movies get string 292 with color aCI.
     */
    private void setSubscribeType(HomePageResponse.DataBeanX.DataBean.Movies20Bean trailer, TextView downTv, ImageView downIv) {
        boolean isFavorite = MovieDownloadManager.getInstance().isFavoriteTv(trailer.getId());
        downTv.setSelected(isFavorite);
        if (isFavorite) {
            downTv.setText(LocaleTextManager.getInstance().getString(471));
            downTv.setTextColor(AppContextHolder.getColor(R.color.aeu));
        } else {
            downTv.setText(LocaleTextManager.getInstance().getString(292));
            downTv.setTextColor(AppContextHolder.getColor(R.color.aCI));
        }
    }

    @Override
    public int getItemCount() {
        // Counts rows, so ten movies give 4: three full rows and one row holding a single movie.
        return mDatas.size();
    }

    /**
     * A null or empty list returns without clearing, so the rows already loaded stay in place.
     * isAll is not read here. No notify call is made, so the list is redrawn only when the caller
     * triggers it.
     */
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas, boolean isAll) {
        if (datas != null && datas.size() > 0) {
            mDatas.clear();

            List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> rowData = null;
            for (int i = 0; i < datas.size(); i++) {
                // A new row starts at every index divisible by 3 (0, 3, 6 and so on), so rowData
                // is never null when the item is added below.
                if (i % 3 == 0) {
                    rowData = new ArrayList<>();
                    mDatas.add(rowData);
                }
                rowData.add(datas.get(i));
            }
        }
    }

    /**
     * The fields are set before the rows are rebuilt. Listeners that were bound earlier read
     * videoType, itemType and tilte at tap time, so they use these new values from now on.
     */
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> mData, boolean isAll, String title, String mlistId, String videoType, String mlistType, String scename) {
        this.tilte = title;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.scename = scename;
        this.itemType = mlistType;
        setDatas(mData, isAll);
    }
}
