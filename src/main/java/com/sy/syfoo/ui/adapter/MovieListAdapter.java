/*
 * Shows the movies of one list in a two-column grid, using a single cell layout. setDatas stores
 * the items together with the list's title and id, and those values are read when a cell is
 * clicked. A click passes a double-click check, reports the detail click, and then opens playback
 * through AppNavigator. Cell size is worked out once per holder from the screen width.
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
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * mlistId and tilte are set by setDatas and read when a click happens, so a click uses the
     * values from the most recent setDatas call.
     */
    private String mlistId;
    private String tilte;

    private List<HomePageResponse.DataBeanX.DataBean> datas = new ArrayList<>();

    private String scename;
    private String source;

    private Activity context;
    /**
     * Passed as the first argument of every detail-click report.
     */
    private String tabName;
    private LayoutInflater inflater;

    private final int screenWidth;

    public MovieListAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);
        // Every view type inflates this same layout.
        View view = inflater.inflate(R.layout.l22billows_trackers, parent, false);
        RecyclerView.ViewHolder holder = new MovieHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieHolder) {
            bindSearchHolder((MovieHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (datas != null && datas.size() > 0) {
            // The view type is the item id parsed as an int, and an empty id gives 0; for example,
            // id "123" gives type 123. Ids must be empty or numeric, otherwise parseInt throws
            // NumberFormatException. RecyclerView keeps separate recycle pools for separate view
            // types, so different ids do not share cells.
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 : Integer.parseInt(datas.get(position).getId());
        }
        return super.getItemViewType(position);
    }

    private void bindSearchHolder(MovieHolder holder, int position) {
        final HomePageResponse.DataBeanX.DataBean movie = this.datas.get(position);

        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.titleText.setText(movie.getTitle());
        holder.epsText.setText(movie.getSs_eps());
        // The placeholder drawable is shown until the cover URL has loaded.
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.cover, movie.getCover(), R.drawable.h20tracking_test);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils.isDoubleClick filters out a quick second tap, so the report and the
                // navigation run once per tap.
                if (ClickUtils.isDoubleClick()) return;
                ReportHelper.reportDetailClick(tabName,"6",movie.getId(),movie.getTitle(),
                        "14",tilte, mlistId,tilte);
                AppNavigator.playEpisodeAndRefresh(context, mlistId, movie.getSs_id(), movie.getId(),
                        9, 2, tilte,
                        4, "", "",
                        false);
            }
        });

    }

    /**
     * Always clears the old items, so null or empty data leaves the adapter empty. It does not
     * notify, so the caller must refresh the view.
     */
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean> data, String tilte, String mlistId, String scename, String source) {
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.scename = scename;
        this.source = source;
        this.datas.clear();
        if (data != null && data.size() > 0) {
            this.datas.addAll(data);
        }
    }

    private class MovieHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        ImageView cover;
        TextView unusedText;
        TextView titleText;
        TextView epsText;
        LinearLayout infoLayout;
        LinearLayout tagLayout;

        public MovieHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.dbOd);
            cover = itemView.findViewById(R.id.dGTL);
            unusedText = itemView.findViewById(R.id.dECY);
            titleText = itemView.findViewById(R.id.dfGb);
            epsText = itemView.findViewById(R.id.dEpp);
            infoLayout = itemView.findViewById(R.id.dexa);
            tagLayout = itemView.findViewById(R.id.daTf);

            ViewGroup.LayoutParams params = container.getLayoutParams();
            // Half the screen width minus dip2px(12), with the height kept at 94:170 of the width.
            // For example, with screenWidth 1080 and dip2px returning 36, the width is 540 - 36 =
            // 504 and the height is 504 * 94 / 170 = 278, since integer division truncates.
            params.width = (screenWidth / 2 - AppContextHolder.dip2px(context, 12.0f));
            params.height = (params.width * 94) / 170;
            container.setLayoutParams(params);
        }

    }


}
