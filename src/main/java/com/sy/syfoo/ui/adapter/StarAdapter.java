/*
 * Displays star entries from the home page response as portrait cards with a center-cropped image
 * and the star's name. setDatas stores report context strings next to the list. A tap sends two
 * ReportHelper reports with those strings, then opens the star detail screen. Each item's view
 * type comes from its numeric id, while every type inflates the same layout.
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

public class StarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Activity context;

    private final int screenWidth;
    /**
     * These are set only by setDatas and are null before its first call.
     */
    private String tilte, scename, mlistId, videoType, itemType, tabName;

    /**
     * Replaced wholesale by setDatas.
     */
    private List<HomePageResponse.DataBeanX.DataBean> datas = new ArrayList<>();

    public StarAdapter(Activity context, String tabName) {
        this.context = context;
        this.tabName = tabName;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }


    private void setHolder_SearHolder(StarHolder holder, int position) {
        HomePageResponse.DataBeanX.DataBean bean = datas.get(position);
        // Center-crop fills the fixed card box without distorting the image.
        holder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.tv.setText(bean.getStar_name());

        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.iv, bean.getCover(), R.drawable.g22forget_test);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps within the ClickUtils window are ignored.
                if (ClickUtils.isDoubleClick()) return;
                // Two reports are sent with the stored tab, scene, list and title values, then
                // navigation follows.
                ReportHelper.reportDetailClick(tabName, "6", bean.getId(), bean.getStar_name(), "3", scename, mlistId, tilte);
                ReportHelper.reportItemDetail(14, "" + bean.getId(), bean.getStar_name(), "", "", 3, scename, tilte, "", "");
                AppNavigator.openStarDetail(context, bean.getId(), bean.getStar_name(), bean.getCover());
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is 0 for an empty id, otherwise Integer.parseInt(id), e.g. "57" gives 57.
        // Holders are therefore recycled only among items with the same id, and a non-numeric id
        // throws NumberFormatException.
        return datas.size() > 0 ?((TextUtils.isEmpty(datas.get(position).getId()))? 0 :Integer.parseInt(datas.get(position).getId())) : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every view type produces a StarHolder, so this branch always runs.
        if (holder instanceof StarHolder) {
            setHolder_SearHolder((StarHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }

        View vItem = inflater.inflate(R.layout.u24response_logged, parent, false);
        RecyclerView.ViewHolder holder = new StarHolder(vItem);
        return holder;
    }

    /**
     * beans must be non-null for addAll. The report strings are stored before the list is swapped,
     * and nothing notifies the RecyclerView.
     */
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean> beans, String tilte, String mlistId, String videoType, String itemType, String scename) {
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.scename = scename;
        this.itemType = itemType;
        datas.clear();
        datas.addAll(beans);
    }



    /**
     * Finds its views and fixes the image box size once, at creation.
     */
    class StarHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;
        RelativeLayout rl;
        LinearLayout ll_parent;

        public StarHolder(View itemView) {
            super(itemView);
            rl = (RelativeLayout) itemView.findViewById(R.id.dbOd);
            iv = (ImageView) itemView.findViewById(R.id.dGTL);
            tv = (TextView) itemView.findViewById(R.id.dfGb);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.dexa);
            // For a width of 1080: width (1080-180)/3 = 300, realWidth213 = 300*268/182 = 441,
            // realHeight280 = 441*87/115 = 333. realHeight280 becomes the box width and
            // realWidth213 its height.
            int width = (screenWidth - 180) / 3;
            int realWidth213;
            int realHeight280;
                realWidth213 = width*268/182;
                // Exactly 720 uses a 140 margin and a 90/115 ratio instead: width 193,
                // realWidth213 284, realHeight280 222.
                if (screenWidth == 720) {
                    width = (screenWidth - 140) / 3;
                    realWidth213 = width*268/182;
                }
                if (screenWidth == 720) {
                    realHeight280 = realWidth213*90/115;
                } else {
                    realHeight280 = realWidth213*87/115;
                }

            ViewGroup.LayoutParams vl = rl.getLayoutParams();
            vl.width = realHeight280;
            vl.height = realWidth213;
            rl.setLayoutParams(vl);
        }
    }

}
