package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.HomePageResponse;
import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.data.bean.TitleItem;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 影片详情页的列表：相关影片分区（标题+横向影片）和选集标题
 */
public class MovieDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SECTION = 1;
    private static final int TYPE_TITLE = 2;

    private final Activity context;
    private final boolean expanded;
    private final List<Object> datas = new ArrayList<>();
    private OnTitleClickListener onTitleClickListener;
    private OnMovieItemClick onMovieItemClick;

    public interface OnTitleClickListener {
        void onTitleClick(TitleItem titleItem);
    }

    public interface OnMovieItemClick {
        void onMovieClick();
    }

    public MovieDetailAdapter(Activity context) {
        this(context, true);
    }

    public MovieDetailAdapter(Activity context, boolean expanded) {
        this.context = context;
        this.expanded = expanded;
    }

    public void setDatas(List<?> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        this.onTitleClickListener = listener;
    }

    public void setOnMovieItemClick(OnMovieItemClick listener) {
        this.onMovieItemClick = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position) instanceof TitleItem ? TYPE_TITLE : TYPE_SECTION;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.item_detail_title, parent, false));
        }
        return new SectionHolder(inflater.inflate(R.layout.item_detail_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = datas.get(position);
        if (holder instanceof TitleHolder) {
            final TitleItem titleItem = (TitleItem) item;
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.titleText.setText(titleItem.title);
            titleHolder.titleText.setMaxLines(expanded ? 2 : 1);
            titleHolder.titleText.setSelected(titleItem.isPlaying);
            titleHolder.itemView.setOnClickListener(v -> {
                if (onTitleClickListener != null) {
                    onTitleClickListener.onTitleClick(titleItem);
                }
            });
        } else {
            HomeSectionItem section = (HomeSectionItem) item;
            SectionHolder sectionHolder = (SectionHolder) holder;
            sectionHolder.nameText.setText(TextUtils.isEmpty(section.secdisplayname) ? section.title : section.secdisplayname);
            sectionHolder.movieAdapter.setDatas(section.featureData);
        }
    }

    private void openMovie(HomePageResponse.DataBeanX.DataBean.Movies20Bean movie) {
        if (TextUtils.equals(movie.getM_type(), "tt_mflx") || TextUtils.equals(movie.getM_type(), "tv_mflx")) {
            AppNavigator.playEpisodeAndRefresh(context, movie.getId(), "", "", 9, 2, movie.getTitle(), 4, "", "", false);
        } else {
            AppNavigator.startDownloadIfAllowed(context, movie.getId(), movie.getTitle(), 1, 9, "", "", false);
        }
        if (onMovieItemClick != null) {
            onMovieItemClick.onMovieClick();
        }
    }

    private class TitleHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        TitleHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_detail_title);
        }
    }

    private class SectionHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final SectionMovieAdapter movieAdapter = new SectionMovieAdapter();

        SectionHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_detail_section);
            RecyclerView moviesView = itemView.findViewById(R.id.rv_detail_section);
            moviesView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            moviesView.setAdapter(movieAdapter);
        }
    }

    /**
     * 分区里横向排列的影片
     */
    private class SectionMovieAdapter extends RecyclerView.Adapter<MovieHolder> {
        private final List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies = new ArrayList<>();

        void setDatas(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> list) {
            movies.clear();
            if (list != null) {
                movies.addAll(list);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return movies.size();
        }

        @NonNull
        @Override
        public MovieHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MovieHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_movie, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MovieHolder holder, int position) {
            final HomePageResponse.DataBeanX.DataBean.Movies20Bean movie = movies.get(position);
            holder.titleText.setText(movie.getTitle());
            ImageLoader.loadUrl(context, holder.coverImage, movie.getCover(), R.drawable.v9bakers_common);
            holder.itemView.setOnClickListener(v -> openMovie(movie));
        }
    }

    private static class MovieHolder extends RecyclerView.ViewHolder {
        final ImageView coverImage;
        final TextView titleText;

        MovieHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_detail_movie);
            titleText = itemView.findViewById(R.id.tv_detail_movie);
        }
    }
}
