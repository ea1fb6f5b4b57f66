package com.sy.syfoo.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mopub.nativeads.NativeAd;
import com.sy.syfoo.R;
import com.sy.syfoo.ads.NativeAdManager;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.EpisodeListResponse;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.FileMovieInfo;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.ui.activity.MtDetailActivity;
import com.sy.syfoo.ui.widget.SectorProgressView;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = new ArrayList<>();
    private final int screenWidth;
    private final String movId;
    private final MovieDetailResponse2 ttallDetail;

    private LayoutInflater inflater;

    private OnEpisodeClickListener mOnItemClickListener;
    private OnMoreClickListener mOnMoreClickListener;
    private MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 seasonData;

    NativeAd mNativeAd;

    public EpisodeAdapter(Context context, MovieDetailResponse2 ttallDetail, String movId,
                          MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 seasonData) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
        this.movId = movId;
        this.ttallDetail = ttallDetail;
        this.seasonData = seasonData;
        mNativeAd = NativeAdManager.getInstance().nativeAdTwo;
    }

    private void setHolder_Holder(EpisodeViewHolder viewHolder, int position) {
        final EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 item = datas.get(position);
        if (item == null || item.itemBean == null) {
            return;
        }
        viewHolder.titleText.setText(item.title);
        if (item.isPlaying) {
            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.adc));
        } else {
            viewHolder.titleText.setTextColor(context.getResources().getColor(R.color.aDu));
        }
        viewHolder.downloadButton.setVisibility(View.VISIBLE);
        viewHolder.statusText.setVisibility(View.VISIBLE);
        long speedResult = item.itemBean.getTotalSize();

        final DownTvBean tvBean = downStatus(item.itemBean.yid);

        if (tvBean != null) {
            if (tvBean.getDownStatus() == 8) {
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.priorityButton.setVisibility(View.GONE);
                viewHolder.downloadButton.setVisibility(View.GONE);
                viewHolder.statusText.setVisibility(View.INVISIBLE);
                viewHolder.completedIcon.setVisibility(View.VISIBLE);
            } else if (tvBean.getDownStatus() == 1) {
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.priorityButton.setVisibility(View.VISIBLE);
                viewHolder.downloadButton.setVisibility(View.GONE);
                viewHolder.statusText.setVisibility(View.INVISIBLE);
                viewHolder.completedIcon.setVisibility(View.GONE);
            } else if (tvBean.getDownStatus() == 300) {
                viewHolder.priorityButton.setVisibility(View.VISIBLE);
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.completedIcon.setVisibility(View.GONE);
                viewHolder.downloadButton.setVisibility(View.GONE);
                viewHolder.statusText.setVisibility(View.INVISIBLE);
            } else if (tvBean.type == 7) {
                viewHolder.priorityButton.setVisibility(View.VISIBLE);
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.completedIcon.setVisibility(View.GONE);
                viewHolder.downloadButton.setVisibility(View.GONE);
                viewHolder.statusText.setVisibility(View.INVISIBLE);
            } else if (tvBean.getDownStatus() == 8) {
                viewHolder.priorityButton.setVisibility(View.GONE);
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.downloadButton.setVisibility(View.GONE);
                viewHolder.statusText.setVisibility(View.INVISIBLE);
                viewHolder.completedIcon.setVisibility(View.VISIBLE);
            } else if (tvBean.getType() == 3) {
                if (tvBean.getDownStatus() == 2 && speedResult > 0) {
                    viewHolder.downloadButton.setVisibility(View.GONE);
                    viewHolder.statusText.setVisibility(View.INVISIBLE);
                    viewHolder.priorityButton.setVisibility(View.GONE);
                    viewHolder.completedIcon.setVisibility(View.GONE);
                    viewHolder.progressView.setVisibility(View.VISIBLE);
                    viewHolder.progressView.setProgress(item.itemBean.getProgress() * 360 / 100);
                } else if (tvBean.getDownStatus() == 8) {
                    viewHolder.downloadButton.setVisibility(View.GONE);
                    viewHolder.statusText.setVisibility(View.INVISIBLE);
                    viewHolder.priorityButton.setVisibility(View.GONE);
                    viewHolder.completedIcon.setVisibility(View.VISIBLE);
                    viewHolder.progressView.setVisibility(View.GONE);
                } else {
                    viewHolder.priorityButton.setVisibility(View.VISIBLE);
                    viewHolder.progressView.setVisibility(View.GONE);
                    viewHolder.downloadButton.setVisibility(View.GONE);
                    viewHolder.statusText.setVisibility(View.INVISIBLE);
                    viewHolder.completedIcon.setVisibility(View.GONE);
                }
            } else {
                viewHolder.priorityButton.setVisibility(View.VISIBLE);
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.downloadButton.setVisibility(View.GONE);
                viewHolder.statusText.setVisibility(View.INVISIBLE);
                viewHolder.completedIcon.setVisibility(View.GONE);
            }
        } else {
            viewHolder.priorityButton.setVisibility(View.GONE);
            viewHolder.progressView.setVisibility(View.GONE);
            viewHolder.downloadButton.setImageResource(R.drawable.y19subscribe_vendor);
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            viewHolder.statusText.setVisibility(View.VISIBLE);
            viewHolder.completedIcon.setVisibility(View.GONE);
        }

        viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDownload(item);
                notifyDataSetChanged();
                mOnMoreClickListener.onMoreClick(item, position);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).isPlaying = false;
                }
                item.isPlaying = true;
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onEpisodeClick(position);
                }
            }
        });

        viewHolder.priorityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPriority_Download(tvBean, position);
            }
        });


    }

    private DownTvBean downStatus(String yid) {
        List<DownTvBean> datas = DataManager.getInstance().getTasksByTvId(yid);
        if (datas != null && datas.size() > 0) {
            return datas.get(0);
        }
        return null;
    }

    /**
     * 优先下载
     */
    public void sendPriority_Download(DownTvBean tvBean, int pos) {
        FileMovieInfo info = getFileMovieInfo(tvBean);
        if (TextUtils.isEmpty(info.url)) {
            DataManager.getInstance().retryTask(context, tvBean);
        }
        
        Intent intent = new Intent(context, DownloadMovieFileService.class);
        intent.setAction("Priority_Download");
        intent.putExtra("FileMovieInfo", info);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        notifyDataSetChanged();
    }

    private FileMovieInfo getFileMovieInfo(DownTvBean tvBean) {
        FileMovieInfo fileMovieInfo = new FileMovieInfo();
        fileMovieInfo.status = tvBean.downStatus;
        fileMovieInfo.name = tvBean.getList_id() + "&&" + tvBean.getTvId() + "&&" + tvBean.listTitle + "&&" + tvBean.fileName + ".m3u8";
        fileMovieInfo.url = tvBean.downUrl;
        fileMovieInfo.movieId = tvBean.getTvId();
        fileMovieInfo.path = tvBean.path;
        fileMovieInfo.videoFrom = 2;

        return fileMovieInfo;
    }

    /**
     * 下载
     */
    private void goDownload(EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 item) {
        if (AdConfig.getInstance().isSubscribed()) {
            DataManager.getInstance().addMovieDownload(context, movId, "" + seasonData.id, "" + item.id, ttallDetail.data.cover
                    , ttallDetail.data.title, seasonData.title, item.title);
        } else {
            MtDetailActivity.startActivity(context, 10);
        }
    }

    public List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> getDatas() {
        return datas;
    }

    public int getCount() {
        if (datas == null) {
            return 0;
        }
        return datas.size();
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
            setHolder_Holder((EpisodeViewHolder) holder, position);
		}
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
		{
			View view = inflater
				.inflate(R.layout.t21gesture_decompress, parent,
					false);
			return new EpisodeViewHolder(view);
		}
    }

    public void setDatas(List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> newDatas, MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 seasonData) {
        datas.clear();
        datas.addAll(newDatas);
        this.seasonData = seasonData;
    }

    public void setOnItemClickListener(OnEpisodeClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnMoreClick(OnMoreClickListener onMoreClick) {
        this.mOnMoreClickListener = onMoreClick;
    }

    public interface OnEpisodeClickListener {
        public void onEpisodeClick(int position);
    }

    public interface OnMoreClickListener {
        public void onMoreClick(EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 item, int position);
    }

    private class EpisodeViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public LinearLayout episodeLayout;
        ImageView downloadButton;
        ImageView priorityButton;
        ImageView completedIcon;
        SectorProgressView progressView;
        TextView statusText;
        private View itemView;

        public EpisodeViewHolder(View view) {
            super(view);
            itemView = view;
            titleText = view.findViewById(R.id.dfGb);
            episodeLayout = view.findViewById(R.id.dDsb);

            downloadButton = view.findViewById(R.id.dczS);
            priorityButton = view.findViewById(R.id.dAbb);
            completedIcon = view.findViewById(R.id.dDNU);
            progressView = view.findViewById(R.id.daiS);
            statusText = view.findViewById(R.id.dAVW);
        }
    }
}
