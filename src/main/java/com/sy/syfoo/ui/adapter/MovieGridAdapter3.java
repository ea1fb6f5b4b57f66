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
import com.sy.syfoo.data.bean.MovieHomeResponse;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ClickUtils;
import com.sy.syfoo.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多列表里的影片网格：海报、标题、评分，点击电影进入播放，点击剧集进入剧集页。
 */
public class MovieGridAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MovieHomeResponse.MovieHomeBean2> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity context;

    public MovieGridAdapter3(Activity context) {
        this.context = context;
    }

    public void setDatas(List<MovieHomeResponse.MovieHomeBean2> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return new GridHolder(inflater.inflate(R.layout.l22billows_trackers, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GridHolder gridHolder = (GridHolder) holder;
        final MovieHomeResponse.MovieHomeBean2 item = datas.get(position);
        gridHolder.title.setText(item.title);
        if (TextUtils.isEmpty(item.rate) || TextUtils.equals("0", item.rate)) {
            gridHolder.rate.setVisibility(View.GONE);
        } else {
            gridHolder.rate.setVisibility(View.VISIBLE);
            gridHolder.rate.setText(item.rate);
        }
        gridHolder.poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), gridHolder.poster, item.cover, R.mipmap.b23attributed_edge);
        gridHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isDoubleClick()) {
                    return;
                }
                if (item.type == 2) {
                    AppNavigator.playEpisodeAndRefresh(context, item.id, "", "", 9, 2, item.title, 4, "", "", false);
                } else {
                    AppNavigator.startDownloadIfAllowed(context, item.id, item.title, 1, 9, "", "", false);
                }
            }
        });
    }

    private class GridHolder extends RecyclerView.ViewHolder {
        ImageView poster;
        TextView rate;
        TextView title;

        public GridHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.dGTL);
            rate = view.findViewById(R.id.dECY);
            title = view.findViewById(R.id.dfGb);
        }
    }
}
