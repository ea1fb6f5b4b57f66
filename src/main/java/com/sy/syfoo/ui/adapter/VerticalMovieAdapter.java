/*
 * Shows movies and series as a grid of poster cells, each a third of the screen width minus
 * margins, with a rating, a status line and a title. On tap it logs the click and opens the detail
 * flow chosen by the item's m_type. setDatas copies in the items together with the orderby,
 * genres, release and country filter values. Those values are kept in fields and passed to every
 * click report, along with the start id and name given to the constructor. Each view holder sizes
 * its poster and info bar once when it is created, while binding fills the per-item text and
 * image.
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
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 影视列表 Adapter
 */
public class VerticalMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity context;
    private LayoutInflater inflater;
    private List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas = new ArrayList<>();
    /**
     * Passed unchanged, together with start_name, to every detail report as the origin of the
     * click.
     */
    private final String start_id;
    private final String start_name;

    public VerticalMovieAdapter(Activity context, String start_id, String start_name) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
        this.start_id = start_id;
        this.start_name = start_name;
    }

    private class MovieViewHolder extends RecyclerView.ViewHolder {
        ImageView posterImage; // 海报图片
        TextView statusText; // 状态文字
        TextView rateText; // 评分
        TextView titleText; // 影视标题
        RelativeLayout posterContainer; // 海报容器
        LinearLayout infoLayout; // 信息栏
        LinearLayout newLayout; // 徽标
        TextView labelText; // 徽标文字

        public MovieViewHolder(View itemView) {
            super(itemView);
            // 初始化所有控件
            posterContainer = itemView.findViewById(R.id.dbOd);
            posterImage = itemView.findViewById(R.id.dGTL);
            statusText = itemView.findViewById(R.id.dEpp);
            rateText = itemView.findViewById(R.id.dECY);
            titleText = itemView.findViewById(R.id.dfGb);
            infoLayout = itemView.findViewById(R.id.dexa);
            newLayout = itemView.findViewById(R.id.daTf);
            labelText = itemView.findViewById(R.id.dAsF);
            // The badge text is the same for every item, so it is set once per holder from
            // LocaleTextManager by index.
            labelText.setText(LocaleTextManager.getInstance().getStringByIndex(471));
            // 根据屏幕宽度和间距计算每个item宽度
            int availableWidth = screenWidth - 64;
            int itemWidth = availableWidth / 3;
            // 设置海报容器宽高（宽高比182:268）
            ViewGroup.LayoutParams lp = posterContainer.getLayoutParams();
            lp.width = itemWidth;
            // Multiplying before dividing keeps integer precision: a 338-pixel width gives 338 *
            // 268 / 182 = 497 pixels of height.
            lp.height = itemWidth * 268 / 182;
            posterContainer.setLayoutParams(lp);
            // 设置信息栏高度（根据内容自适应）
            ViewGroup.LayoutParams headerLp = infoLayout.getLayoutParams();
            headerLp.width = itemWidth;
            headerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(headerLp);
        }
    }

    /**
     * orderby, genres, release and country hold the values from the last non-null setDatas call,
     * and they stay null until that call.
     */
    String orderby, genres, release, country, type;
    private void setHolder_SearHolder(final MovieViewHolder holder, final int position) {
        // 从数据列表获取当前位置的电影/电视剧数据对象
        final HomePageResponse.DataBeanX.DataBean.Movies20Bean movie = datas.get(position);
        holder.rateText.setVisibility(View.VISIBLE);
        holder.posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The rating badge appears only when a rate exists. A one-character rate such as "8" is
        // rewritten on the item itself to "8.0", so later binds see three characters and leave it
        // alone.
        if (TextUtils.isEmpty(movie.getRate())){
            holder.newLayout.setVisibility(View.GONE);
        }else {
            holder.newLayout.setVisibility(View.VISIBLE);
            if (movie.getRate().length()==1){
                movie.setRate(movie.getRate()+".0");
            }
        }
        // Without new_flag, ss_eps is shown plainly; with it, a localized prefix is added and the
        // text turns bold in a second colour.
        if (TextUtils.isEmpty(movie.getNew_flag())) {
            // 无 new_flag：显示 ss_eps
            holder.statusText.setTextColor(context.getResources().getColor(R.color.aCX));
            holder.statusText.setText(movie.getSs_eps());
            holder.statusText.setTypeface(Typeface.DEFAULT);
        }else {
            holder.statusText.setTextColor(context.getResources().getColor(R.color.aBw));
            holder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + movie.getSs_eps());
            holder.statusText.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // For any m_type other than tt_mflx, the text is replaced by pub_date but keeps the colour
        // and typeface chosen above; episode text therefore survives only for tt_mflx items.
        if (!TextUtils.equals(movie.getM_type(), "tt_mflx")){
            holder.statusText.setText(movie.getPub_date());
        }
        holder.rateText.setText(movie.getRate());
        holder.titleText.setText(movie.getTitle());
        // The image is loaded through the application context from AppContextHolder rather than
        // the activity, and the drawable shows until the cover arrives.
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.posterImage, movie.getCover(), R.drawable.g22forget_test);
        // 设置整项点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // myfx and m_123 share the movie path, with 1 as the sixth report argument, and
                // tt_mflx takes the series path with 2; a tap on any other m_type does nothing.
                if (TextUtils.equals(movie.getM_type(),"myfx") || TextUtils.equals(movie.getM_type(),"m_123")){
                    ReportHelper.reportMovieDetail(1, movie.getId(), movie.getTitle(), start_id, start_name, 1, orderby, genres, release, country);
                    // The id is turned into a String by concatenation, because the navigator takes
                    // a string id.
                    AppNavigator.startDownloadIfAllowed(context, "" + movie.getId(), movie.getTitle(), 1, 14, "", "", false);
                }else if (TextUtils.equals(movie.getM_type(),"tt_mflx")){
                    ReportHelper.reportMovieDetail(1, movie.getId(), movie.getTitle(), start_id, start_name, 2, orderby, genres, release, country);
                    AppNavigator.playEpisodeAndRefresh(context, "" + movie.getId(), "", "", 14, 2, movie.getTitle(), 3, "", "", false);
                }
            }// onClick
        });

    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieViewHolder) {
            setHolder_SearHolder((MovieViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created on the first row, from the activity given to the constructor,
        // and reused afterwards.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.h3virtue_recommend, parent, false);
        return new MovieViewHolder(view);
    }

    /**
     * A null list keeps both the current items and the old filter values; otherwise the filters
     * and items are replaced together. There is no notify call here, so the caller must refresh
     * the view.
     */
    public void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> datas, String orderby, String genres, String release, String country) {
        if (datas != null) {
            this.orderby = orderby;
            this.genres = genres;
            this.release = release;
            this.country = country;
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    private final int screenWidth;
}
