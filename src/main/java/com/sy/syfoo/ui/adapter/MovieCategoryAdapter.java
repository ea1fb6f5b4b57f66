/*
 * Fills a list of genre cards from category data plus one trailing "more" tile. setDatas keeps
 * only categories with at least three entries, records the content type ("M" or "T"), and appends
 * a sentinel entry whose id is "-100". getItemViewType turns that sentinel into view type -1,
 * onCreateViewHolder picks the matching layout, and onBindViewHolder dispatches on the holder
 * class. Each card shows a background, a title and three movies; taps report through ReportHelper
 * and then start a download for "M" or play an episode for "T". "More" taps open MovieListActivity
 * in mode 1 or 2. Every click handler reads dataType when it fires, so the last type passed to
 * setDatas applies to all rows.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.MovieHomeCategoryResponse;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.ui.activity.MovieListActivity;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 不同类别的作品
 */
public class MovieCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    private List<MovieHomeCategoryResponse.GenresBean2> mDatas = new ArrayList<>();
    /**
     * Set only by setDatas. Any value other than "M" or "T" makes every tap in this adapter do
     * nothing.
     */
    private String dataType;
    /**
     * Read once at construction; both holder classes size their views from it.
     */
    private final int screenWidth;

    public MovieCategoryAdapter(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);

    }

    /**
     * Binds one genre card: background, title, the first three movies with their tap handlers, and
     * the "more" text link for that category.
     */
    private void setHolder_SearHolder(SearchViewHolder holder, int position) {
        MovieHomeCategoryResponse.GenresBean2 movieCategoryBeans = mDatas.get(position);
        holder.ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.llContentView.setVisibility(View.VISIBLE);
        ImageLoader.loadUrl(context, holder.ivBg, movieCategoryBeans.getBg_cover(), R.drawable.g22forget_test);
        holder.tvCategoryTitle.setText(movieCategoryBeans.getTitle());
        List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> data = movieCategoryBeans.getData();
        // Indexes 0 to 2 depend on setDatas having dropped every category with fewer than three
        // entries.
        ImageLoader.loadUrl(context, holder.ivImg0, data.get(0).getCover(), R.drawable.g22forget_test);
        holder.tvTitle0.setText(data.get(0).getTitle());
        holder.tvRate0.setText(data.get(0).getRate());
        holder.ivIcon0.setImageResource(R.drawable.t14pouches_selection);
        holder.ivMovie0Shadow.setImageResource(R.drawable.d8surety_shadow);
        holder.ivMore.setImageResource(R.drawable.f21rate_default);
        holder.rlMovie0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //电影（M）   默认频道id为3
                if (TextUtils.equals(dataType, "M")) {
                    // The report goes out before navigation, with the fourth argument "3" marking
                    // a tap on a movie.
                    ReportHelper.reportMidShow(data.get(0).getId(), "3", data.get(0).getTitle(), "3", movieCategoryBeans.getTitle(), movieCategoryBeans.getId());
                    AppNavigator.startDownloadIfAllowed(context, data.get(0).getId() + "", data.get(0).getTitle(), 1, 9, "", "", false);

                } else if (TextUtils.equals(dataType, "T")) {
                    ReportHelper.reportMidShow(data.get(0).getId(), "4", data.get(0).getTitle(), "3", movieCategoryBeans.getTitle(), movieCategoryBeans.getId());
                    //合集（T）  默认频道id为4
                    AppNavigator.playEpisodeAndRefresh(context, data.get(0).getId() + "", "", "", 9, 2, data.get(0).getTitle(), 4, "", "", false);
                }
            }
        });
        // The second and third slots repeat the first slot's pattern with index 1 and index 2.
        ImageLoader.loadUrl(context, holder.ivImg1, data.get(1).getCover(), R.drawable.g22forget_test);
        holder.ivTitle1.setText(data.get(1).getTitle());
        holder.tvRate1.setText(data.get(1).getRate());
        holder.rlImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(dataType, "M")) {
                    ReportHelper.reportMidShow(data.get(1).getId(), "3", data.get(1).getTitle(), "3", movieCategoryBeans.getTitle(), movieCategoryBeans.getId());
                    AppNavigator.startDownloadIfAllowed(context, data.get(1).getId() + "", data.get(1).getTitle(), 1, 9, "", "", false);
                } else if (TextUtils.equals(dataType, "T")) {
                    ReportHelper.reportMidShow(data.get(1).getId(), "4", data.get(1).getTitle(), "3", movieCategoryBeans.getTitle(), movieCategoryBeans.getId());
                    AppNavigator.playEpisodeAndRefresh(context, data.get(1).getId() + "", "", "", 9, 2, data.get(1).getTitle(), 4, "", "", false);
                }
            }
        });
        ImageLoader.loadUrl(context, holder.ivImg2, data.get(2).getCover(), R.drawable.g22forget_test);
        holder.ivTitle2.setText(data.get(2).getTitle());
        holder.ivRate2.setText(data.get(2).getRate());
        holder.rlImg2.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                if (TextUtils.equals(dataType, "M")) {
                    ReportHelper.reportMidShow(data.get(2).getId(), "3", data.get(2).getTitle(), "3", movieCategoryBeans.getTitle(), movieCategoryBeans.getId());
                    AppNavigator.startDownloadIfAllowed(context, data.get(2).getId() + "", data.get(2).getTitle(), 1, 9, "", "", false);
                } else if (TextUtils.equals(dataType, "T")) {
                    ReportHelper.reportMidShow(data.get(2).getId(), "4", data.get(2).getTitle(), "3", movieCategoryBeans.getTitle(), movieCategoryBeans.getId());
                    AppNavigator.playEpisodeAndRefresh(context, data.get(2).getId() + "", "", "", 9, 2, data.get(2).getTitle(), 4, "", "", false);
                }
            }
        });
        // The category's own "more" link opens the full list for this category id. Its report uses
        // "10" as the fourth argument, where movie taps use "3".
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //电影（M）
                if (TextUtils.equals(dataType, "M")) {
                    ReportHelper.reportMidShow("", "3", "", "10", movieCategoryBeans.getTitle(), movieCategoryBeans.getId());
                    // List mode 1 goes with "M" and mode 2 with "T".
                    MovieListActivity.startMyActivity(context, 1, movieCategoryBeans.getId());

                } else if (TextUtils.equals(dataType, "T")) {
                    //合集（T）
                    ReportHelper.reportMidShow("", "4", "", "10", movieCategoryBeans.getTitle(), movieCategoryBeans.getId());
                    MovieListActivity.startMyActivity(context, 2, movieCategoryBeans.getId());
                }
            }
        });

    }

    /**
     * Binds the trailing sentinel tile. It reports with the sentinel's own title and id, then
     * opens the list with the fixed id "100" instead of a category id.
     */
    private void setHolder_SearHolder_More(MoreViewHolder viewHolder, int position) {
        MovieHomeCategoryResponse.GenresBean2 movieCategory = mDatas.get(position);
        viewHolder.ivMore.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        viewHolder.ivMore.setImageResource(R.drawable.l22playback_enrage);
        viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //电影（M）
                if (TextUtils.equals(dataType, "M")) {
                    ReportHelper.reportMidShow("", "3", "", "10", movieCategory.getTitle(), movieCategory.getId());
                    MovieListActivity.startMyActivity(context, 1, "100");

                } else if (TextUtils.equals(dataType, "T")) {
                    //合集（T）
                    ReportHelper.reportMidShow("", "4", "", "10", movieCategory.getTitle(), movieCategory.getId());
                    MovieListActivity.startMyActivity(context, 2, "100");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Positions match setDatas order, so only the appended sentinel maps to -1.
     */
    @Override
    public int getItemViewType(int position) {
        ///  查看更多
        if (TextUtils.equals(mDatas.get(position).getId(), "-100")) {
            return -1;
        }
        // Every real category falls through to the default type and uses the card layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchViewHolder) {
            setHolder_SearHolder((SearchViewHolder) holder, position);
        } else if (holder instanceof MoreViewHolder) {
            setHolder_SearHolder_More((MoreViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on first use and then reused for every later holder.
        if (inflater == null)
            inflater = LayoutInflater.from(context);

        ///  查看更多
        if (viewType == -1) {
            // Type -1 is produced only by getItemViewType for the sentinel, so this layout is
            // always paired with MoreViewHolder.
            View view = inflater.inflate(R.layout.f10disable_flags, parent, false);
            return new MoreViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.p14fatigue_mannered, parent, false);
            return new SearchViewHolder(view);
        }
    }


    // 更新recyclerview中的数据
    public void setDatas(List<MovieHomeCategoryResponse.GenresBean2> datas, String type) {
        // A null or empty list leaves the previous rows and dataType unchanged.
        if (datas != null && datas.size() > 0) {
            dataType = type;
            mDatas.clear();
            for (MovieHomeCategoryResponse.GenresBean2 bean : datas) {
                // For example, categories holding 5, 2 and 3 movies keep the first and third. With
                // the appended sentinel, that gives three rows.
                if (bean.getData() != null && bean.getData().size() >= 3) {
                    mDatas.add(bean);
                }
            }
            ///  查看更多的实体类
            if (mDatas.size() > 0) {
                // A fresh bean has only its id set, so setHolder_SearHolder_More uses just its
                // title and id.
                MovieHomeCategoryResponse.GenresBean2 moreBean = new MovieHomeCategoryResponse.GenresBean2();
                moreBean.setId("-100");
                mDatas.add(moreBean);
            }
        }
    }


    //显示更多的类
    private class MoreViewHolder extends RecyclerView.ViewHolder {
        ImageView ivMore;

        public MoreViewHolder(@NonNull View itemView) {

            super(itemView);
            ivMore = (ImageView) itemView.findViewById(R.id.dDXB);
            ViewGroup.LayoutParams params = ivMore.getLayoutParams();
            // The tile is one fifth of the screen wide, and its height matches the card content
            // height set in SearchViewHolder.
            params.width = screenWidth * 1 / 5;
            // The 102dp value is converted to pixels before scaling. At 306px, 306 * 18 / 5 gives
            // 1101 after integer division.
            params.height = AppContextHolder.dpToPx(context, 102F) * 18 / 5;
            ivMore.setLayoutParams(params);
        }
    }


    private class SearchViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg0, ivIcon0, ivImg1, ivImg2, ivBg, ivMore, ivMovie0Shadow;
        TextView tvTitle0, tvRate0, ivTitle1, tvRate1, tvCategoryTitle, ivRate2, ivTitle2, ivMoreTitle, tvMoreRate, tvMoreTitle, tvMore;
        RelativeLayout rlMovie0, rlImg1, rlImg2, rlMovie0Content;
        LinearLayout llContentView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            llContentView = (LinearLayout) itemView.findViewById(R.id.dCyb);
            rlMovie0Content = (RelativeLayout) itemView.findViewById(R.id.dbOd);
            rlMovie0 = (RelativeLayout) itemView.findViewById(R.id.ddGk);
            rlImg1 = (RelativeLayout) itemView.findViewById(R.id.dFBX);
            rlImg2 = (RelativeLayout) itemView.findViewById(R.id.dFwS);
            ivBg = (ImageView) itemView.findViewById(R.id.dDXB);
            tvCategoryTitle = (TextView) itemView.findViewById(R.id.dAmf);
            ivImg0 = (ImageView) itemView.findViewById(R.id.dFlp);
            tvTitle0 = (TextView) itemView.findViewById(R.id.dAiS);
            tvRate0 = (TextView) itemView.findViewById(R.id.dEqv);


            ivImg1 = (ImageView) itemView.findViewById(R.id.dfVo);
            ivTitle1 = (TextView) itemView.findViewById(R.id.dFaH);
            tvRate1 = (TextView) itemView.findViewById(R.id.dDwb);


            ivImg2 = (ImageView) itemView.findViewById(R.id.ddAO);
            ivTitle2 = (TextView) itemView.findViewById(R.id.dFYJ);
            ivRate2 = (TextView) itemView.findViewById(R.id.dFJx);

            ivMoreTitle = (TextView) itemView.findViewById(R.id.dhct);
            tvMoreRate = (TextView) itemView.findViewById(R.id.dheQ);
            tvMoreTitle = (TextView) itemView.findViewById(R.id.dEii);

            ivMovie0Shadow = (ImageView) itemView.findViewById(R.id.daUX);
            ivIcon0 = (ImageView) itemView.findViewById(R.id.dawi);
            ivMore = (ImageView) itemView.findViewById(R.id.daVb);

            tvMore = (TextView) itemView.findViewById(R.id.dFNe);
            // The label comes from LocaleTextManager by index and is set once per holder, not on
            // each bind.
            tvMore.setText(LocaleTextManager.getInstance().getStringByIndex(443));
            ViewGroup.LayoutParams params = rlMovie0Content.getLayoutParams();
            // The movie area takes three fifths of the screen width. On a 1080px screen that is
            // 648px.
            params.width = screenWidth * 3 / 5;
            params.height = AppContextHolder.dpToPx(context, 102F) * 18 / 5;
            rlMovie0Content.setLayoutParams(params);

            ViewGroup.LayoutParams layoutParams = ivBg.getLayoutParams();
            layoutParams.width = screenWidth * 3 / 5;
            // The background shares the content width but uses a separate height of 100dp * 33 /
            // 10.
            layoutParams.height = AppContextHolder.dpToPx(context, 100F) * 33 / 10;
            ivBg.setLayoutParams(layoutParams);
        }
    }

}
