/*
 * Renders a grid of video cards from a home-page response and opens VideoTrailerActivity when a
 * card is tapped. setDatas stores the list together with four tracking strings, and the click
 * handler reads the values from the most recent call. Each bind fills the text, poster and
 * visibility, then attaches a new click listener that captures the bound item and position. The
 * isF flag is set only by the second constructor and decides whether the trailer screen receives a
 * list id or the whole converted list.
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
import com.sy.syfoo.ui.activity.VideoTrailerActivity;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.BeanConverter2;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.NumberFormatUtils;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for displaying a grid of video items.
 * Each item shows the poster, title, view count, rate, and badge.
 * Items are clickable and open VideoTrailerActivity.
 */
public class MovieGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Data list. */
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();

    private LayoutInflater inflater;
    private final int      screenWidth;

    private Activity context;

    /** Creates an adapter bound to the given activity. */
    public MovieGridAdapter(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    /**
     * These four strings are set only by setDatas and passed unchanged to reporting and to
     * VideoTrailerActivity.
     */
    private String tilte;
    private String mlistId;
    private String scename;
    private String source;
    private boolean isF;
    private String  tabName;

    public MovieGridAdapter(Activity context, boolean isF, String tabName) {
        this.context = context;
        this.tabName = tabName;
        this.isF = isF;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    /** Binds a single item to the given ViewHolder: poster, title, view count, rate, and click handler. */
    private void setHolder_SearHolder(GridViewHolder holder, int position) {
        HomePageResponse.DataBeanX.DataBean.Movies20Bean item = datas.get(position);
        holder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.title.setText(item.getTitle());
        // An empty or "0" view count is hidden with INVISIBLE, which keeps its space. Any other
        // value must parse as a long; for example "12500" reaches formatCount as 12500.
        if (TextUtils.isEmpty(item.getViews()) || TextUtils.equals(item.getViews(), "0")) {
            holder.viewCount.setVisibility(View.INVISIBLE);
        } else {
            holder.viewCount.setVisibility(View.VISIBLE);
            holder.viewCount.setText(NumberFormatUtils.formatCount(Long.parseLong(item.getViews())));
        }
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.poster, item.getCover(), R.mipmap.b23attributed_edge);
        // Unlike the view count, a missing or "0" rate uses GONE, so it takes no space.
        if (TextUtils.isEmpty(item.getRate()) || TextUtils.equals("0", item.getRate())) {
            holder.rate.setVisibility(View.GONE);
        } else {
            holder.rate.setText(item.getRate());
            holder.rate.setVisibility(View.VISIBLE);
        }
        // The badge is shown on every card.
        holder.badge.setVisibility(View.VISIBLE);

        // A new listener is set on every bind and replaces the one left from the holder's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within ClickUtils' double-click window are ignored before any
                // reporting or navigation.
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                // Detail clicks are reported only when source is "2"; navigation happens
                // regardless.
                if (TextUtils.equals(source, "2")) {
                    ReportHelper.reportDetailClick(tabName, "6", item.getYid(), item.getTitle(), "4", scename, mlistId, tilte);
                }
                if (isF) {
                    // position is the index captured at bind time. With isF set, the trailer
                    // screen gets the list id instead of the item data.
                    VideoTrailerActivity.startMyActivity(context, position, mlistId, source);
                } else {
                    // Otherwise every item is converted through BeanConverter2 and passed along
                    // with the tapped position.
                    VideoTrailerActivity.startMyActivity(context, position, BeanConverter2.convertTrailers(datas), source);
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
        // The row's id becomes its view type: an empty id maps to 0, and any other id must parse
        // as an int. onCreateViewHolder ignores viewType, so every type gets the same layout and
        // holder class. Distinct ids only keep RecyclerView from reusing holders across those
        // types.
        if (datas.size() > 0) {
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GridViewHolder) {
            setHolder_SearHolder((GridViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.l22billows_trackers, parent, false);
        return new GridViewHolder(view);

    }

    /** Sets the data list and tracking parameters. */
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> list, String tilte, String mlistId, String scename, String source) {
        // The tracking fields are replaced even when the list is null or empty, and in that case
        // the grid is left with no rows. The adapter is not notified here.
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.scename = scename;
        this.source = source;
        datas.clear();
        if (list != null && list.size() > 0) {
            datas.addAll(list);
        }
    }


    /** Custom ViewHolder with poster, title, view count, rate, and type badge views. */
    private class GridViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout posterContainer;
        ImageView      poster;
        TextView       rate;
        TextView       title;
        TextView       viewCount;
        TextView       subtitle;
        LinearLayout   infoLayout;
        LinearLayout   badge;

        /** Sets poster width to 19/40 of the screen width and height to half of that width. */
        public GridViewHolder(View view) {
            super(view);
            posterContainer = view.findViewById(R.id.dbOd);
            poster = view.findViewById(R.id.dGTL);
            rate = view.findViewById(R.id.dECY);
            title = view.findViewById(R.id.dfGb);
            viewCount = view.findViewById(R.id.dAHH);
            subtitle = view.findViewById(R.id.dEpp);
            infoLayout = view.findViewById(R.id.dexa);
            badge = view.findViewById(R.id.daTf);
            // Division happens before multiplication, so it truncates first. A 1080 px screen
            // gives 1080 / 40 = 27, and 27 * 19 = 513 px wide by 256 px tall. A 1079 px screen
            // drops to 26 * 19 = 494 px wide.
            ViewGroup.LayoutParams lps = posterContainer.getLayoutParams();
            lps.width = screenWidth / 40 * 19;
            lps.height = lps.width / 2;
            posterContainer.setLayoutParams(lps);
        }


    }

}
