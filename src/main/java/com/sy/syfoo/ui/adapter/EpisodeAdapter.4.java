package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.TvSeriesDetailBean;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TvSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private final int screenWidth;
    private OnEpisodeClickListener lister;
    private final String movid;

    public EpisodeAdapter(Context context, String movid) {
        this.context = context;
        this.movid = movid;
        this.screenWidth = DeviceUtils.getScreenWidth(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (context == null) {//context为null时取parent的context
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.x16session_ratings, parent, false);
        return new EpisodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EpisodeViewHolder) {
            setHolder_SearHolder((EpisodeViewHolder) holder, position);
        }
    }

    private DownTvBean downStatus(String tag) {
        DataManager management = DataManager.getInstance();
        List<DownTvBean> tasks = management.getTasksByTvId(tag);
        if (tasks != null && tasks.size() > 0) {
            DownTvBean task = tasks.get(0);
            return task;
        }
        return null;
    }

    private void setHolder_SearHolder(EpisodeViewHolder holder, int position) {
        final TvSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = datas.get(position);

        holder.episodeNumText.setText(episode.eps_num + "");
        if (episode.isPlaying) {
            holder.episodeButton.setBackgroundResource(R.drawable.p24border_subtitle);
            holder.episodeNumText.setTextColor(context.getResources().getColor(R.color.aDu));
        } else {
            holder.episodeButton.setBackgroundResource(R.drawable.p18logging_task);
            holder.episodeNumText.setTextColor(context.getResources().getColor(R.color.aDu));
        }
        //已下载标签
        DownTvBean tvTask = downStatus(episode.id + "@@" + movid + "@@TV@@mp4");
        if (tvTask != null) {
            if (tvTask.getDownStatus() == 8) {
                holder.downloadedMark.setVisibility(View.VISIBLE);
            } else {
                holder.downloadedMark.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.downloadedMark.setVisibility(View.INVISIBLE);
        }

        holder.episodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).isPlaying = false;
                }
                episode.isPlaying = true;
                if (lister != null) {
                    lister.onEpisodeSelected(episode, position);
                }
                notifyDataSetChanged();
            }
        });
    }

    private class EpisodeViewHolder extends RecyclerView.ViewHolder {
        View episodeButton;
        TextView episodeNumText;
        View downloadedMark;

        public EpisodeViewHolder(View itemView) {
            super(itemView);
            episodeButton = itemView;
            episodeNumText = itemView.findViewById(R.id.dBiR);
            downloadedMark = itemView.findViewById(R.id.dgUn);
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setDatas(List<TvSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> source) {
        if (source != null) {
            datas.clear();
            datas.addAll(source);
        }
    }

    public List<TvSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3> getDatas() {
        return datas;
    }

    public interface OnEpisodeClickListener {
        void onEpisodeSelected(TvSeriesDetailBean.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position);
    }

    public void setOnItemClick(OnEpisodeClickListener listener) {
        this.lister = listener;
    }
}
