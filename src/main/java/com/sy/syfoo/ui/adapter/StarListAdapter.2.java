/*
 * Shows a three-column grid of star entries, each with a cropped cover image and the star's name,
 * and opens a collection page when one is tapped. setDatas replaces the rows and stores the video
 * type, item type and list id passed with them. Each row's id also serves as its view type. A tap
 * is dropped when ClickUtils reports a double click; otherwise it is reported through ReportHelper
 * if a tab name was given at construction, and then opens the collection page for the star's id,
 * name and cover.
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
import com.sy.syfoo.data.bean.MovieListBean;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class StarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MovieListBean.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    private Activity context;
    private LayoutInflater inflater;
    private final int screenWidth;
    private String videoType;
    private String itemType;
    private String movielistID;
    private String tabName;

    public StarListAdapter(Activity context, String tabName) {
        this.context = context;
        // tabName may be empty or null; in that case taps are not reported.
        this.tabName = tabName;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    public void setDatas(List<MovieListBean.DataBeanX.DataBean.Movies20Bean> list, String videoType,
                         String itemType, String movielistID) {
        // The three extra values are stored only together with a non-null list; a null list leaves
        // both the rows and the values unchanged. No notify call is made here.
        if (list != null) {
            this.videoType = videoType;
            this.itemType = itemType;
            this.movielistID = movielistID;
            datas.clear();
            datas.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each row's id, parsed as an int, is its view type, and an empty id maps to 0; "42" gives
        // type 42, so RecyclerView reuses a holder only for rows with the same id. The id must be
        // empty or a decimal number within int range, or parseInt throws NumberFormatException.
        if (datas.size() > 0) {
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StarHolder) {
            StarHolder mholder = (StarHolder) holder;
            setHolder_SearHolder(mholder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view;
        // viewType is not used here; every id gets the same star layout.
        view = inflater.inflate(R.layout.m10playback_expounded, parent, false);
        return new StarHolder(view);
    }

    private void setHolder_SearHolder(StarHolder holder, int position) {
        final MovieListBean.DataBeanX.DataBean.Movies20Bean moviesBean = datas.get(position);

        // Crop scaling is set on every bind so that the cover fills the fixed-ratio cell.
        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.titleText.setText(moviesBean.getStar_name());
        ImageLoader.loadUrlNoFade(AppContextHolder.getAppContext(), holder.poster, moviesBean.getCover(),
                R.drawable.g22forget_test);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning before the report and the navigation means a tap flagged as a double
                // click has no effect at all.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                if (!TextUtils.isEmpty(tabName)) {
                    ReportHelper.reportDetailClick(tabName, "6", moviesBean.getId(),
                            moviesBean.getStar_name(), "3", "", "", "");
                }
                // Navigation happens whether or not the tap was reported.
                AppNavigator.openCollectionPage(StarListAdapter.this.context, moviesBean.getId(),
                        moviesBean.getStar_name(), moviesBean.getCover());
            }
        });
    }

    /**
     * Caches the cell's views and sizes the cell once, at creation, from the adapter's screen
     * width.
     */
    private class StarHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemContainer;
        ImageView poster;
        LinearLayout infoLayout;
        TextView titleText;

        public StarHolder(View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.dbOd);
            poster = itemView.findViewById(R.id.dGTL);
            titleText = itemView.findViewById(R.id.dfGb);
            infoLayout = itemView.findViewById(R.id.dexa);

            // Three items per row; the poster keeps a 182:268 width-to-height ratio
            int itemWidth = (screenWidth - 24 * 6) / 3;
            // On a 1080-pixel screen the cell is (1080 - 144) / 3 = 312 wide and 312 * 268 / 182 =
            // 459 high, rounded down by integer division.
            ViewGroup.LayoutParams layoutParams = itemContainer.getLayoutParams();
            layoutParams.width = itemWidth;
            layoutParams.height = itemWidth * 268 / 182;
            itemContainer.setLayoutParams(layoutParams);

            // The name block under the poster shares the poster's width and wraps its height to
            // fit.
            ViewGroup.LayoutParams temp = infoLayout.getLayoutParams();
            temp.width = itemWidth;
            temp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(temp);
        }
    }

}
