/*
 * Shows home-page sections as rows, each a banner with the section name plus three movie cards,
 * and ends the list with one extra tile that opens the category screen. setDatas filters the
 * incoming sections and appends a marker item whose info_type_2 is "-100". getItemViewType maps
 * that marker to -1, onCreateViewHolder inflates a MoreRowHolder for -1 and a MovieRowHolder
 * otherwise, and onBindViewHolder dispatches on the holder class. Card clicks report through
 * ReportHelper and then start a download or playback through AppNavigator depending on the movie's
 * m_type_2, while the more button and the end tile report and open CategoryTabActivity with the
 * section's g1 and g2.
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
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.ui.activity.CategoryTabActivity;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Created lazily on the first onCreateViewHolder call and reused for every later holder.
     */
    private LayoutInflater inflater;
    private Activity context;
    /**
     * Rows in display order; after a non-empty setDatas every real row has at least three movies
     * and the last entry is the marker bean, which carries no movie list.
     */
    private List<HomePageResponse.DataBeanT> mDatas = new ArrayList<>();
    /**
     * Read once at construction; the holder constructors size cards from it, so holders created
     * later still use this width.
     */
    private final int screenWidth;
    /**
     * Passed as the first argument of every report call made from this adapter.
     */
    private String tabName;

    public MovieRowAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        this.screenWidth = DeviceUtils.getScreenWidth(context);
    }

    /**
     * Reads only indexes 0, 1 and 2 of the section's movie list, relying on setDatas having
     * dropped sections with fewer than three. Each listener captures this bind's item and list, so
     * a recycled holder gets fresh listeners on every bind.
     */
    private void setHolder_SearHolder(MovieRowHolder movieRowHolder, int position) {
        HomePageResponse.DataBeanT itemData = mDatas.get(position);
        movieRowHolder.bannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        movieRowHolder.container.setVisibility(View.VISIBLE);
        ImageLoader.loadUrl(context, movieRowHolder.bannerImage, itemData.getCover(), R.drawable.g22forget_test);
        movieRowHolder.sectionTitle.setText(itemData.getName());
        final List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies = itemData.getData();
        ImageLoader.loadUrl(context, movieRowHolder.firstCover, movies.get(0).getCover(), R.drawable.g22forget_test);
        movieRowHolder.firstTitle.setText(movies.get(0).getTitle());
        movieRowHolder.firstRate.setText(movies.get(0).getRate());
        // These fixed images are set again on every bind rather than once in the holder.
        movieRowHolder.selectionImage.setImageResource(R.drawable.t14pouches_selection);
        movieRowHolder.shadowImage.setImageResource(R.drawable.d8surety_shadow);
        movieRowHolder.rateImage.setImageResource(R.drawable.f21rate_default);
        movieRowHolder.firstMovieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching is exact and case-sensitive: "myfx" reports with "7" and starts a
                // download, "tt_mflx" reports with "8" and starts playback, and any other value,
                // null included, makes the click do nothing.
                if (TextUtils.equals(movies.get(0).getM_type_2(), "myfx")) {
                    ReportHelper.reportDetailClick(tabName, "6", movies.get(0).getId(), movies.get(0).getTitle(), "7", itemData.getName(), itemData.getG2(), itemData.getName());
                    AppNavigator.startDownloadIfAllowed(context, movies.get(0).getId(), movies.get(0).getTitle(), 1, 15, "", "", false);
                } else if (TextUtils.equals(movies.get(0).getM_type_2(), "tt_mflx")) {
                    ReportHelper.reportDetailClick(tabName, "6", movies.get(0).getId(), movies.get(0).getTitle(), "8", itemData.getName(), itemData.getG2(), itemData.getName());
                    AppNavigator.playEpisodeAndRefresh(context,
                            movies.get(0).getId() + "", "", "", 15, 2,
                            movies.get(0).getTitle(), 4, "", "", false);
                }
            }
        });

        ImageLoader.loadUrl(context, movieRowHolder.secondCover, movies.get(1).getCover(), R.drawable.g22forget_test);
        movieRowHolder.secondTitle.setText(movies.get(1).getTitle());
        movieRowHolder.secondRate.setText(movies.get(1).getRate());
        movieRowHolder.secondMovieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(movies.get(1).getM_type_2(), "myfx")) {
                    ReportHelper.reportDetailClick(tabName, "6", movies.get(1).getId(), movies.get(1).getTitle(), "7", itemData.getName(), itemData.getG2(), itemData.getName());
                    AppNavigator.startDownloadIfAllowed(context, "" + movies.get(1).getId(), movies.get(1).getTitle(), 1, 15, "", "", false);
                } else if (TextUtils.equals(movies.get(1).getM_type_2(), "tt_mflx")) {
                    ReportHelper.reportDetailClick(tabName, "6", movies.get(1).getId(), movies.get(1).getTitle(), "8", itemData.getName(), itemData.getG2(), itemData.getName());
                    AppNavigator.playEpisodeAndRefresh(context,
                            movies.get(1).getId() + "", "", "", 15, 2,
                            movies.get(1).getTitle(), 4, "", "", false);
                }

            }
        });

        ImageLoader.loadUrl(context, movieRowHolder.thirdCover, movies.get(2).getCover(), R.drawable.g22forget_test);
        movieRowHolder.thirdTitle.setText(movies.get(2).getTitle());
        movieRowHolder.thirdRate.setText(movies.get(2).getRate());
        movieRowHolder.thirdMovieLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(movies.get(2).getM_type_2(), "myfx")) {
                    ReportHelper.reportDetailClick(tabName, "6", movies.get(2).getId(), movies.get(2).getTitle(), "7", itemData.getName(), itemData.getG2(), itemData.getName());
                    AppNavigator.startDownloadIfAllowed(context, "" + movies.get(2).getId(), movies.get(2).getTitle(), 1, 15, "", "", false);
                } else if (TextUtils.equals(movies.get(2).getM_type_2(), "tt_mflx")) {
                    ReportHelper.reportDetailClick(tabName, "6", movies.get(2).getId(), movies.get(2).getTitle(), "8", itemData.getName(), itemData.getG2(), itemData.getName());
                    AppNavigator.playEpisodeAndRefresh(context,
                            movies.get(2).getId() + "", "", "", 15, 2,
                            movies.get(2).getTitle(), 4, "", "", false);
                }

            }
        });
        // Reports with an empty movie id and title, then opens the category screen for this
        // section's g1 and g2.
        movieRowHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportHelper.reportDetailClick(tabName, "8", "", "", "9", itemData.getName(), itemData.getG2(), itemData.getName());
                CategoryTabActivity.startActivity(context, "1", itemData.getG1(), itemData.getG2());
            }
        });
    }

    /**
     * itemData here is the marker built in setDatas, which sets only info_type_2, so the g1 and g2
     * passed on click are whatever an otherwise empty bean holds.
     */
    private void setHolder_SearHolder_More(MoreRowHolder movieRowHolder, int position) {
        HomePageResponse.DataBeanT itemData = mDatas.get(position);
        movieRowHolder.moreImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        movieRowHolder.moreImage.setImageResource(R.drawable.l22playback_enrage);
        movieRowHolder.moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportHelper.reportDetailClick(tabName, "13", "", "", "9", "", "", "");
                CategoryTabActivity.startActivity(context, "1", itemData.getG1(), itemData.getG2());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the marker's "-100" yields -1; every other position gets the base adapter's default
        // type 0.
        String type = mDatas.get(position).getInfo_type_2();
        if (TextUtils.equals(type, "-100")) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatch is by holder class, which matches the view type because onCreateViewHolder
        // builds MoreRowHolder only for -1.
        if (holder instanceof MovieRowHolder) {
            setHolder_SearHolder((MovieRowHolder) holder, position);
        } else if (holder instanceof MoreRowHolder) {
            setHolder_SearHolder_More((MoreRowHolder) holder, position);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // -1 comes only from the marker row in getItemViewType.
        if (viewType == -1) {
            View inflate = inflater.inflate(R.layout.f10disable_flags, parent, false);
            return new MoreRowHolder(inflate);
        }
        View inflate = inflater.inflate(R.layout.p14fatigue_mannered, parent, false);
        return new MovieRowHolder(inflate);
    }

    /**
     * Null or empty input returns early and leaves the current rows in place. Otherwise the list
     * is rebuilt and the marker is appended only if at least one section survives: four sections,
     * one with two movies, give three rows plus the marker; all sections too short give an empty
     * list with no marker. No notify method is called here.
     */
    public void setDatas(List<HomePageResponse.DataBeanT> datas) {
        if (null != datas && datas.size() > 0) {
            mDatas.clear();
            //必须要检测数据，类型 Movies20Bean 里面list，少于3是直接/0size的崩溃
            for (HomePageResponse.DataBeanT item : datas) {
                if (item.getData() == null || item.getData().size() < 3) continue;
                mDatas.add(item);
            }
            if (mDatas.size() > 0) {
                HomePageResponse.DataBeanT dataBeanT = new HomePageResponse.DataBeanT();
                dataBeanT.setInfo_type_2("-100");
                mDatas.add(dataBeanT);
            }
        }
    }

    /**
     * The constructor sizes the first card and the banner from screenWidth once, when the holder
     * is created.
     */
    private class MovieRowHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        RelativeLayout firstCard;
        RelativeLayout firstMovieLayout, secondMovieLayout, thirdMovieLayout;
        ImageView bannerImage;
        TextView sectionTitle;
        ImageView firstCover;
        TextView firstTitle;
        TextView firstRate;
        ImageView secondCover;
        TextView secondTitle;
        TextView secondRate;
        ImageView thirdCover;
        TextView thirdTitle;
        TextView thirdRate;
        TextView moreButton, sectionSubtitle, sectionBadge, sectionNote;
        ImageView selectionImage, shadowImage, rateImage;

        public MovieRowHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dCyb);
            firstCard = itemView.findViewById(R.id.dbOd);
            firstMovieLayout = itemView.findViewById(R.id.ddGk);
            secondMovieLayout = itemView.findViewById(R.id.dFBX);
            thirdMovieLayout = itemView.findViewById(R.id.dFwS);
            bannerImage = itemView.findViewById(R.id.dDXB);
            sectionTitle = itemView.findViewById(R.id.dAmf);
            firstCover = itemView.findViewById(R.id.dFlp);
            firstTitle = itemView.findViewById(R.id.dAiS);
            firstRate = itemView.findViewById(R.id.dEqv);
            secondCover = itemView.findViewById(R.id.dfVo);
            secondTitle = itemView.findViewById(R.id.dFaH);
            secondRate = itemView.findViewById(R.id.dDwb);
            thirdCover = itemView.findViewById(R.id.ddAO);
            thirdTitle = itemView.findViewById(R.id.dFYJ);
            thirdRate = itemView.findViewById(R.id.dFJx);
            sectionSubtitle = itemView.findViewById(R.id.dhct);
            sectionBadge = itemView.findViewById(R.id.dheQ);
            sectionNote = itemView.findViewById(R.id.dEii);
            shadowImage = itemView.findViewById(R.id.daUX);
            selectionImage = itemView.findViewById(R.id.dawi);
            rateImage = itemView.findViewById(R.id.daVb);
            moreButton = itemView.findViewById(R.id.dFNe);
            // Set once per holder from localized string index 443, since the label is the same for
            // every row.
            moreButton.setText(LocaleTextManager.getInstance().getStringByIndex(443));
            ViewGroup.LayoutParams params1 = firstCard.getLayoutParams();
            // Multiplying before dividing keeps integer precision; with screenWidth 1080 the width
            // is 648.
            params1.width = screenWidth * 3 / 5;  //修改最大宽度
            // If dip2px returns 306 for 102, the height is 306 * 18 / 5 = 5508 / 5, truncated to
            // 1101.
            params1.height = AppContextHolder.dip2px(context, 102) * 18 / 5; //修改高度
            firstCard.setLayoutParams(params1);

            ViewGroup.LayoutParams params = bannerImage.getLayoutParams();
            params.width = screenWidth * 3 / 5;  //修改最大宽度
            // Same width as the first card but its own factor: if dip2px returns 300 for 100, the
            // height is 990.
            params.height = AppContextHolder.dip2px(context, 100) * 33 / 10; //修改高度
            bannerImage.setLayoutParams(params);
        }
    }

    /**
     * Holder for the trailing marker tile; it reuses the banner id R.id.dDXB from its own layout.
     */
    private class MoreRowHolder extends RecyclerView.ViewHolder {
        ImageView moreImage;

        public MoreRowHolder(@NonNull View itemView) {
            super(itemView);
            moreImage = itemView.findViewById(R.id.dDXB);
            ViewGroup.LayoutParams params1 = moreImage.getLayoutParams();
            // One fifth of the screen, so 216 for a width of 1080.
            params1.width = screenWidth * 1 / 5;
            //和第一章海报高度一致
            params1.height = AppContextHolder.dip2px(context, 102) * 18 / 5;
            moreImage.setLayoutParams(params1);
        }
    }

}
