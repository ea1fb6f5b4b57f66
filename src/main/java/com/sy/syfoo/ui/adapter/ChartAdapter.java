/*
 * Shows a ranked chart of movies as rows, each with a cover, title, rate, star line and rank
 * badge, and turns a tap into an analytics report followed by navigation. setDatas copies the
 * supplied movies into the adapter's own list. onCreateViewHolder inflates one row layout, and
 * onBindViewHolder hands each row to setHolder_SearHolder, which fills the views and attaches the
 * click handler. The fromType passed to the constructor decides which report is sent and which
 * source code goes to the navigator.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.ui.activity.CategoryTabActivity;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class ChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Owned copy of the rows; setDatas replaces its contents instead of keeping the caller's list,
     * so later changes to that list do not reach the adapter.
     */
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    private final int screenWidth;
    private LayoutInflater inflater;
    /**
     * Zero selects the file-show report and source code 16 on click; any other value selects the
     * tab-click report and code 15.
     */
    private int fromType;
    private String chartId;
    private String chartName;

    public ChartAdapter(Activity context, int fromType, String chartName, String chartId) {
        this.context = context;
        this.fromType = fromType;
        this.chartId = chartId;
        this.chartName = chartName;
        this.screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChartViewHolder) {
            setHolder_SearHolder((ChartViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created lazily for the first row and reused for every later one.
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        View convertView= inflater.inflate(R.layout.v23parent_keys, parent, false);
        return new ChartViewHolder(convertView);
    }

    private void setHolder_SearHolder(ChartViewHolder holder, int position) {
        final HomePageResponse.DataBeanX.DataBean.Movies20Bean movie = datas.get(position);
        holder.rateText.setText(movie.getRate());
        holder.titleText.setText(movie.getTitle());
        // Appending an empty string turns the integer order into text; passing a bare int to
        // setText would be taken as a string resource id instead.
        holder.rankText.setText((movie.getOrder()) + "");
        // The label before the star list is fetched by index from the locale text manager and
        // joined to the stars with " : ".
        holder.starsText.setText(LocaleTextManager.getInstance().getStringByIndex(611) + " : " + movie.getStars());

        ImageLoader.loadUrl(context, holder.coverImage, movie.getCover(), R.drawable.g22forget_test);
        // Orders 1, 2 and 3 each get their own badge, and every other order, including 0 or
        // negatives, gets the shared default badge, so a recycled row never keeps the previous
        // row's badge.
        if(movie.getOrder() == 1) {
            holder.rankImage.setImageResource(R.drawable.t14pouches_selection);
        } else if(movie.getOrder() == 2) {
            holder.rankImage.setImageResource(R.drawable.d8surety_shadow);
        } else if(movie.getOrder() == 3) {
            holder.rankImage.setImageResource(R.drawable.f21rate_default);
        } else {
            holder.rankImage.setImageResource(R.drawable.b21placement_expand);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.equals accepts null, so a movie with no type matches neither branch
                // and the tap does nothing; the same holds for any type other than these two.
                if (TextUtils.equals(movie.getM_type_2(), "myfx")) {
                    if (fromType == 0 ) {
                        ReportHelper.reportFileShow(movie.getId(), movie.getTitle(), 43, 1, chartName, chartId);
                    } else {
                        ReportHelper.reportTabClick("3", CategoryTabActivity.tabId, CategoryTabActivity.tabName, chartId, chartName, movie.getId());
                    }

                    // The currently tracked activity is preferred as the launch context, falling
                    // back to the adapter's own activity when none is recorded.
                    Activity context1 = App.currentActivity;
                    if (context1 == null)
                        context1 = context;
                    // With fromType 0 the source argument is 16, with fromType 1 it is 15; the id
                    // is turned into a string by concatenation.
                    AppNavigator.startDownloadIfAllowed(context1, movie.getId() + "", movie.getTitle(), 1, fromType == 0 ? 16 : 15, "", "", false);
                } else if (TextUtils.equals(movie.getM_type_2(), "tt_mflx")) {
                    if (fromType == 0 ) {
                        ReportHelper.reportFileShow(movie.getId(), movie.getTitle(), 43, 3, chartName, chartId);
                    } else {
                        ReportHelper.reportTabClick("3", CategoryTabActivity.tabId, CategoryTabActivity.tabName, chartId, chartName, movie.getId());
                    }

                    Activity context1 = App.currentActivity;
                    if (context1 == null)
                        context1 = context;
                    AppNavigator.playEpisodeAndRefresh(context1, movie.getId() + "", "", "", fromType == 0 ? 16 : 15, 2, movie.getTitle(), 4, "", "", false);
                }


            }
        });
    }

    /**
     * A null list is ignored and the old rows stay; nothing notifies the RecyclerView here, so the
     * caller must refresh it after the call.
     */
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }


    /**
     * Looks up the six row views once per inflated layout, so binding only sets their content.
     */
    private class ChartViewHolder extends RecyclerView.ViewHolder {
        TextView rankText;
        ImageView coverImage;
        ImageView rankImage;
        TextView titleText;
        TextView starsText;
        TextView rateText;

        public ChartViewHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.daKl);
            coverImage = itemView.findViewById(R.id.daxc);
            rankImage = itemView.findViewById(R.id.dCYo);
            titleText = itemView.findViewById(R.id.dgby);
            starsText = itemView.findViewById(R.id.dArt);
            rateText = itemView.findViewById(R.id.dgwM);
        }
    }
}
