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
import com.sy.syfoo.data.bean.EpisodeListResponse;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = new ArrayList<>();

    private OnMoreClickListener mOnMoreClickListener;
    private LayoutInflater inflater;
    private final int screenWidth;

    public interface OnMoreClickListener {
        void onMoreClick(EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 hotSectionBean, int pos);
    }

    public EpisodeAdapter(Context context) {
        this.context = context;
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
        }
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

    public void setOnMoreClick(OnMoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
    }
}
