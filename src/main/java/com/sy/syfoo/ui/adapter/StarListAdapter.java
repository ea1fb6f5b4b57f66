/*
 * Shows a list of star cards, optionally followed by a sentinel "more" tile whose id is "-100".
 * The short setDatas replaces the rows and may append that sentinel. The long overload first
 * stores the reporting fields and then delegates to the short one. Binding checks the id: the
 * sentinel shows an icon that opens MovieSearchActivity with the stored fields, and any other row
 * shows the star's name and cover. A tap on a star row sends two reports and opens that star's
 * collection page. Taps that ClickUtils reports as double clicks are ignored.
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
import com.sy.syfoo.ui.activity.MovieSearchActivity;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 明星列表
 */
public class StarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private LayoutInflater inflater;
    private List<HomePageResponse.DataBeanX.DataBean> datas = new ArrayList<>();
    private final int screenWidth;
    ///  上报使用的埋点
    private String scename;
    private String tilte;
    private String mlistId;
    private String videoType;
    private String itemType;
    private String tabName;

    public StarListAdapter(Activity context, String tabName) {

        this.context = context;
        this.tabName = tabName;
        screenWidth = DeviceUtils.getScreenWidth(context);

    }

    /**
     * Binds either the sentinel tile or a star card; both branches reset the scale type because
     * holders are reused between the two kinds.
     */
    private void setHolder_SearHolder(StarViewHolder viewHolder, int position) {
        HomePageResponse.DataBeanX.DataBean dataBean = datas.get(position);
        // Sentinel detection relies only on this id, which setDatas assigns to the appended entry.
        final String id = dataBean.getId();
        // 展示搜索更多
        if (TextUtils.equals(id, "-100")) {
            // The name is cleared so a reused holder does not keep an earlier star's name.
            viewHolder.starNameText.setText("");
            viewHolder.coverImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            viewHolder.coverImage.setBackgroundColor(context.getResources().getColor(R.color.adX));
            ImageLoader.loadResource(AppContextHolder.getContext(), viewHolder.coverImage, R.drawable.l22playback_enrage);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isDoubleClick()) return;
                    // Search opens with the stored list id, title, video type and module name,
                    // plus the constant arguments "1" and "".
                    MovieSearchActivity.startMyActivity(context, mlistId, tilte, videoType, itemType, "1", "");
                }
            });
        } else {
            viewHolder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewHolder.starNameText.setText(dataBean.getStar_name());
            ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), viewHolder.coverImage, dataBean.getCover(), R.drawable.g22forget_test);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isDoubleClick()) return;
                    // Two separate reports precede the navigation; both carry the star's id and
                    // name plus the stored scene and title.
                    ReportHelper.reportDetailClick(tabName, "6", dataBean.getId(), dataBean.getStar_name(), "3", scename, mlistId, tilte);
                    ReportHelper.reportItemDetail(14, dataBean.getId() + "", dataBean.getStar_name(), "", "", 3, scename, tilte, "", "");
                    AppNavigator.openCollectionPage(context, dataBean.getId(), dataBean.getStar_name(), dataBean.getCover());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Each row's id is parsed as its view type, so ids must be empty or numeric strings. For
        // example, "57" gives 57, the sentinel gives -100 and an empty id gives 0.
        if (datas.size() > 0)
            return TextUtils.isEmpty(datas.get(position).getId()) ? 0 :
                    Integer.parseInt(datas.get(position).getId());
        else return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StarViewHolder) {
            setHolder_SearHolder((StarViewHolder) holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null)
            inflater = LayoutInflater.from(context);

        // Every view type inflates the same layout, so the type values affect only RecyclerView's
        // recycling pools.
        View view = inflater.inflate(R.layout.q5stop_settings, parent, false);
        return new StarViewHolder(view);
    }


    // 更新recyclerview中的数据
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean> horizontalBeans, boolean isNotMoreList) {
        // A null list leaves the rows unchanged, while an empty list clears them.
        if (horizontalBeans != null) {
            datas.clear();
            datas.addAll(horizontalBeans);
            ///  列表不为空时追加一个查看更多的实体类
            if (horizontalBeans.size() > 0 && isNotMoreList) {
                HomePageResponse.DataBeanX.DataBean moreMovie = new HomePageResponse.DataBeanX.DataBean();
                moreMovie.setId("-100");
                datas.add(moreMovie);
            }
        }
    }

    //  更新上报埋点数据
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean> mData, boolean isNotMoreList, String tilte, String mlistId, String videoType, String moduleName, String scene) {
        // The reporting fields are stored before the rows change. A later call to the two-argument
        // setDatas keeps these values.
        this.tilte = tilte;
        this.mlistId = mlistId;
        this.videoType = videoType;
        this.scename = scene;
        this.itemType = moduleName;

        setDatas(mData, isNotMoreList);
    }

    private class StarViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        LinearLayout contentLayout;
        RelativeLayout itemLayout;
        TextView starNameText;

        public StarViewHolder(View itemView) {

            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.dbOd);
            coverImage = (ImageView) itemView.findViewById(R.id.dGTL);
            starNameText = (TextView) itemView.findViewById(R.id.dfGb);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.dexa);

            // 设置封面高和宽
            int width = (screenWidth - 160) / 3;
            ViewGroup.LayoutParams containerLayoutParams = itemLayout.getLayoutParams();
            //  高宽比例系数是:   268           182
            containerLayoutParams.width = width;
            // Height follows a 268:182 ratio. With a width of 306, that is 306 * 268 / 182 = 450
            // after integer division.
            containerLayoutParams.height = width * 268 / 182;
            itemLayout.setLayoutParams(containerLayoutParams);

            ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            layoutParams.width = width;
            // The content column takes the card width and fills the parent's height.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            contentLayout.setLayoutParams(layoutParams);
        }
    }
}
