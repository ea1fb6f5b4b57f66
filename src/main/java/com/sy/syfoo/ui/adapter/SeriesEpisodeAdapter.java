/*
 * Lists a series' episodes as numbered cells, highlights the one marked as playing, and lets a tap
 * move that mark. setDatas copies the episode references in, and each bound row shows its position
 * plus one. A click clears every episode's isPlaying flag, calls the listener registered through
 * setOnItemClick, marks the tapped episode, and then rebinds the whole list. Playing state lives
 * on the episode objects themselves, so it is shared with whoever supplied them.
 */
package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.SeriesEpisodesResponse;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选集列表 Adapter
 */
public class SeriesEpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> datas = new ArrayList<>();

    /**
     * The context may be null; in that case onCreateViewHolder falls back to the parent's context.
     */
    public SeriesEpisodeAdapter(Context context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;
        View rootView;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            indexText = itemView.findViewById(R.id.dBiR);
        }
    }

    private void setHolder_SearHolder(final EpisodeViewHolder holder, final int position) {
        // 显示从1开始的集数序号
        holder.indexText.setText((position + 1) + "");
        final SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2 episode = datas.get(position);
        // Playing and idle rows differ only in their background drawable; both use the same text
        // colour.
        if (episode.isPlaying) {
            holder.rootView.setBackgroundResource(R.drawable.p24border_subtitle);
            holder.indexText.setTextColor(context.getResources().getColor(R.color.aDu));
        } else {
            holder.rootView.setBackgroundResource(R.drawable.p18logging_task);
            holder.indexText.setTextColor(context.getResources().getColor(R.color.aDu));
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清除所有选集的播放状态，再标记当前选集
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).isPlaying = false;
                }
                // The listener runs after the flags are cleared but before the tapped episode is
                // marked, so during the callback no episode reads as playing.
                if (lister != null) {
                    lister.onEpisodeClick(episode, position);
                }
                episode.isPlaying = true;
                // 请求刷新整个数据集 Notify any registered observers that the data set has changed
                notifyDataSetChanged();
            }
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
        if (holder instanceof EpisodeViewHolder) {
            setHolder_SearHolder((EpisodeViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // When the adapter was built without a context, the parent's context is stored here, and
        // the same field then serves colour lookups during binding.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.x16session_ratings, parent, false);
        return new EpisodeViewHolder(view);
    }

    public void setDatas(List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> datas) {
        // Null input is ignored and keeps the current list, while an empty list clears it. There
        // is no notify call here, so callers refresh the view themselves.
        if (datas != null) {
            this.datas.clear();
            this.datas.addAll(datas);
        }
    }

    /**
     * Optional; while it is null, taps only move the highlight.
     */
    private OnEpisodeClickListener lister;

    // item的点击事件
    public interface OnEpisodeClickListener {
        /**
         * Position is the zero-based adapter position, one less than the number shown, so the cell
         * labelled "1" reports 0.
         */
        void onEpisodeClick(SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2 episodeData, int position);
    }

    // 设置item的点击事件
    public void setOnItemClick(OnEpisodeClickListener lister) {
        this.lister = lister;
    }

    private final int screenWidth;
}
