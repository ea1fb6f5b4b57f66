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
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.ui.fragment.SearchConstants;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.ReportHelper;

import java.util.ArrayList;
import java.util.List;

// 搜所影视 使用的 adapter
public class SearchMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity context;
    private LayoutInflater inflater;
    // 所有元素
    private List<SearchMovieBean.SearchMovieDetailBean2> datas = new ArrayList<>();
    private String word;
    private int p_if_tags = 0;
    private int p_order = 0;

    public SearchMovieAdapter(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    private class SearchViewHolder extends RecyclerView.ViewHolder {
        ImageView posterImage; // 海报图片
        TextView statusText; // 状态文字
        TextView subtitleText;
        TextView rateText; // 评分
        TextView camBadge; // CAM徽标
        TextView titleText; // 影视标题
        RelativeLayout posterContainer; // 海报容器
        LinearLayout infoLayout; // 信息栏
        LinearLayout newLayout; // 徽标
        TextView labelText; // 徽标文字
        TextView boardText;

        public SearchViewHolder(View itemView) {
            super(itemView);
            // 初始化所有控件
            posterContainer = itemView.findViewById(R.id.dbOd);
            posterImage = itemView.findViewById(R.id.dGTL);
            statusText = itemView.findViewById(R.id.dcsD);
            subtitleText = itemView.findViewById(R.id.dEpp);
            rateText = itemView.findViewById(R.id.dECY);
            camBadge = itemView.findViewById(R.id.dDOT);
            titleText = itemView.findViewById(R.id.dfGb);
            infoLayout = itemView.findViewById(R.id.dexa);
            newLayout = itemView.findViewById(R.id.daTf);
            labelText = itemView.findViewById(R.id.dcUj);
            boardText = itemView.findViewById(R.id.dgSR);
            labelText.setText(LocaleTextManager.getInstance().getStringByIndex(568));
            // 根据屏幕宽度和间距计算每个item宽度
            int availableWidth = screenWidth - 64;
            int itemWidth = availableWidth / 3;
            // 设置海报容器宽高（高为宽的1.5倍）
            ViewGroup.LayoutParams lp = posterContainer.getLayoutParams();
            lp.width = itemWidth;
            lp.height = itemWidth * 3 / 2;
            posterContainer.setLayoutParams(lp);
            // 设置信息栏高度（根据内容自适应）
            ViewGroup.LayoutParams headerLp = infoLayout.getLayoutParams();
            headerLp.width = itemWidth;
            headerLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            infoLayout.setLayoutParams(headerLp);
        }
    }

    private void setHolder_SearHolder(final SearchViewHolder holder, final int position) {
        // 从数据列表获取当前位置的电影/电视剧数据对象
        final SearchMovieBean.SearchMovieDetailBean2 item = datas.get(position);
        if (!TextUtils.isEmpty(item.board)){
            holder.boardText.setVisibility(View.VISIBLE);
            holder.boardText.setText(item.board);
        }else {
            holder.boardText.setVisibility(View.GONE);
        }
        holder.statusText.setVisibility(View.VISIBLE);
        // 设置评分
        holder.rateText.setText(item.rate);
        // 设置影视标题
        holder.titleText.setText(item.title);
        // 加载封面图片
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.posterImage, item.cover, R.mipmap.b23attributed_edge);
        // 显示/隐藏CAM徽标：
        // - CAM版本：显示CAM标识
        // - 其他版本：隐藏
        if (TextUtils.equals(item.quality, "CAM")) {
            // CAM版本
            holder.camBadge.setVisibility(View.VISIBLE);
        } else {
            holder.camBadge.setVisibility(View.GONE);
        }
        if (item.data_type == 1) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(item.pub_date);
            holder.newLayout.setVisibility(View.VISIBLE);
        } else if (item.data_type == 4) {
            // 标签
            holder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(736));
            holder.newLayout.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(item.new_flag)) {
                // 无 new_flag：显示 ss_eps
                holder.statusText.setTextColor(context.getResources().getColor(R.color.aCX));
                holder.statusText.setTypeface(Typeface.DEFAULT);
                holder.statusText.setText(item.ss_eps);
            } else {
                // 新剧
                holder.statusText.setTextColor(context.getResources().getColor(R.color.aBw));
                holder.statusText.setTypeface(Typeface.DEFAULT_BOLD);
                holder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(444) + " · " + item.ss_eps);
            }
        }


        // 设置整项点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lister != null) {
                    lister.onItemClick(item);
                }
                p_order++;
                if (item.best == 1 && !TextUtils.isEmpty(item.board)) {
                    p_if_tags = 3;
                } else if (!TextUtils.isEmpty(item.board)) {
                    p_if_tags = 2;
                } else if (item.best == 1) {
                    p_if_tags = 1;
                } else {
                    p_if_tags = 0;
                }
                if (item.data_type == 1) {
                    ReportHelper.reportSearchMovies(5, item.id, word, SearchConstants.search_text_type, 1, item.title, p_if_tags, position + 1);
                    AppNavigator.startDownloadIfAllowed(context, item.id, item.title, 1, 4, "", "", false);
                } else if (item.data_type == 4) {
                    // 标签
                    ReportHelper.reportSearchMovies(5, item.id, word, SearchConstants.search_text_type, 3, item.title, p_if_tags, position + 1);
                    AppNavigator.openTagPage(context, item.id, item.title);
                } else {
                    // 影视
                    ReportHelper.reportSearchMovies(5, item.id, word, SearchConstants.search_text_type, 2, item.title, p_if_tags, position + 1);
                    if (item.data_type == 3) {
                        AppNavigator.playEpisodeAndRefresh(context, item.id, "", "", 4, 2, item.title, 3, "", "", false);
                    } else {
                        AppNavigator.playEpisodeAndRefresh(context, item.id, "", "", 4, 1, item.title, 2, "", "", false);
                    }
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
        if (holder instanceof SearchViewHolder) {
            setHolder_SearHolder((SearchViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.p14blocking_real, parent, false);
        return new SearchViewHolder(view);
    }

    public void setDatas(List<SearchMovieBean.SearchMovieDetailBean2> datas) {
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    private ItemClickListener lister;

    // item的点击事件
    public interface ItemClickListener {
        void onItemClick(SearchMovieBean.SearchMovieDetailBean2 bean);
    }

    // 设置item的点击事件
    public void setItemClickLister(ItemClickListener lister) {
        this.lister = lister;
    }

    public void setWord(String word) {
        this.word = word;
    }

    private final int screenWidth;
}
