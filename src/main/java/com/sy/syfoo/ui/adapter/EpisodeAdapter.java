package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.EpisodeListResponse;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = new ArrayList<>();

    private OnMoreClickListener mOnMoreClickListener;
    private OnEpisodeClickListener lister;
    private LayoutInflater inflater;
    private final int screenWidth;
    private final String movid;

    public interface OnMoreClickListener {
        void onMoreClick(EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 hotSectionBean, int pos);
    }

    public interface OnEpisodeClickListener {
        void onEpisodeSelected(EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position);
    }

    public EpisodeAdapter(Context context) {
        this(context, null);
    }

    /**
     * 带剧集 id 时按集数宫格显示，并标出已下载的集
     */
    public EpisodeAdapter(Context context, String movid) {
        this.context = context;
        this.movid = movid;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }

    public List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> getDatas() {
        return datas;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof EpisodeHolder) {
            bindEpisodeHolder((EpisodeHolder) holder, position);
        } else if (holder instanceof EpisodeViewHolder) {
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
        final EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = datas.get(position);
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

    private void bindEpisodeHolder(EpisodeHolder holder, int pos) {
        final int position = pos;
        EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode = datas.get(position);
        holder.titleText.setText(episode.title);
        if(episode.isPlaying) {
            holder.bgLayout.setBackground(ResourcesCompat.getDrawable(AppContextHolder.getResources(), R.drawable.l13skip_quaver, null));
        }else {
            holder.bgLayout.setBackground(ResourcesCompat.getDrawable(AppContextHolder.getResources(), R.drawable.z25pouches_flags, null));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for(EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 tmp : datas) {
                    tmp.isPlaying = false;
                }
                episode.isPlaying = true;
                EpisodeAdapter.this.notifyDataSetChanged();
                mOnMoreClickListener.onMoreClick(episode, position);

            }
        });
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
        if (movid != null) {
            View view = inflater.inflate(R.layout.x16session_ratings, parent, false);
            return new EpisodeViewHolder(view);
        }
        View itemView = inflater.inflate(R.layout.u25corner_moments, parent, false);

        return new EpisodeHolder(itemView);
    }

    public void setDatas(List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    private class EpisodeHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
       public LinearLayout bgLayout;
        View itemView;
        public EpisodeHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleText = itemView.findViewById(R.id.dfGb);
            bgLayout = itemView.findViewById(R.id.dDsb);

        }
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

    public void setOnMoreClick(OnMoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
    }

    public void setOnItemClick(OnEpisodeClickListener listener) {
        this.lister = listener;
    }
}
