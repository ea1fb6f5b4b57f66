/*
 * Binds a list of episode beans to one of three row layouts, picked by which constructor arguments
 * were non-null: a download row when a detail response was given, a numbered grid cell when only a
 * series id was given, and a plain titled row otherwise. On each bind, the download row and the
 * grid cell look up DownTvBean tasks in the DataManager singleton to decide which download
 * controls or marks to show. Because of this, rows show new download state only after they are
 * bound again. In every layout, a tap clears isPlaying on every bean, marks the tapped one,
 * rebinds all rows and reports the choice to a listener. The download row can also start a
 * download through DataManager or send a priority request to DownloadMovieFileService.
 */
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
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.syfoo.R;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.EpisodeListResponse;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.FileMovieInfo;
import com.sy.syfoo.ui.activity.MtDetailActivity;
import com.sy.syfoo.ui.widget.SectorProgressView;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing list owned by the adapter; setDatas copies into it, and getDatas hands out this same
     * list, not a copy.
     */
    private List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas = new ArrayList<>();

    private OnMoreClickListener mOnMoreClickListener;
    private OnEpisodeClickListener lister;
    private LayoutInflater inflater;
    private final int screenWidth;
    /**
     * When ttallDetail is null and this is non-null, it selects the grid cell layout. It is also
     * part of the task key built in setHolder_SearHolder and is passed to addMovieDownload.
     */
    private final String movid;
    /**
     * When non-null, it alone selects the download row layout for every item, and goDownload reads
     * its data.cover and data.title.
     */
    private final MovieDetailResponse2 ttallDetail;
    /**
     * Season whose id and title go into each download request; not final because the two-argument
     * setDatas replaces it along with the list.
     */
    private MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 seasonData;

    public interface OnMoreClickListener {
        void onMoreClick(EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 hotSectionBean, int pos);
    }

    public interface OnEpisodeClickListener {
        void onEpisodeSelected(EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3 episode, int position);
    }

    /**
     * A null id leaves both movid and ttallDetail null, so every row uses the plain titled layout
     * bound by bindEpisodeHolder.
     */
    public EpisodeAdapter(Context context) {
        this(context, null);
    }

    /**
     * 带剧集 id 时按集数宫格显示，并标出已下载的集
     */
    public EpisodeAdapter(Context context, String movid) {
        this(context, null, movid, null);
    }

    /**
     * 详情页的选集列表，每集带下载按钮和下载状态
     */
    public EpisodeAdapter(Context context, MovieDetailResponse2 ttallDetail, String movId,
                          MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 seasonData) {
        this.context = context;
        this.movid = movId;
        this.ttallDetail = ttallDetail;
        this.seasonData = seasonData;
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
        } else if (holder instanceof EpisodeDownloadHolder) {
            setHolder_Holder((EpisodeDownloadHolder) holder, position);
        }
    }

    /**
     * Binds a download row: the title colour follows isPlaying, and the download, priority,
     * progress, status and completed views are set from the first task DataManager holds under
     * item.itemBean.yid. When item or itemBean is null it returns before touching any view or
     * listener.
     */
    private void setHolder_Holder(EpisodeDownloadHolder viewHolder, int position) {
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
        // Total size of the episode; the type-3 branch shows the sector progress only when this is
        // positive and the status is 2.
        long speedResult = item.itemBean.getTotalSize();

        // Only the first matching task counts; null means no task exists and leads to the plain
        // download-button state at the end.
        final DownTvBean tvBean = downStatus(item.itemBean.yid);

        if (tvBean != null) {
            // Checks run in order. Status 8 shows the completed icon whatever the type, and status
            // 1 or 300 shows only the priority button before the type is looked at.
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
                    // Progress is scaled to degrees for the sector view: 25 gives 25 * 360 / 100 =
                    // 90, and integer division truncates, so 33 gives 11880 / 100 = 118.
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
                // Any task state not matched above shows only the priority button.
                viewHolder.priorityButton.setVisibility(View.VISIBLE);
                viewHolder.progressView.setVisibility(View.GONE);
                viewHolder.downloadButton.setVisibility(View.GONE);
                viewHolder.statusText.setVisibility(View.INVISIBLE);
                viewHolder.completedIcon.setVisibility(View.GONE);
            }
        } else {
            // No task exists for this episode. The download icon is assigned only in this branch,
            // and the status text is shown next to it.
            viewHolder.priorityButton.setVisibility(View.GONE);
            viewHolder.progressView.setVisibility(View.GONE);
            viewHolder.downloadButton.setImageResource(R.drawable.y19subscribe_vendor);
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            viewHolder.statusText.setVisibility(View.VISIBLE);
            viewHolder.completedIcon.setVisibility(View.GONE);
        }

        // Starts the download, rebinds every row so the new task state is read, then reports the
        // item. The more-click listener is called without a null check, so setOnMoreClick must be
        // called before a download row can be tapped.
        viewHolder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDownload(item);
                notifyDataSetChanged();
                mOnMoreClickListener.onMoreClick(item, position);
            }
        });
        // Single selection: every bean is cleared before the tapped one is marked, and the rows
        // are redrawn before the optional listener hears of it.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).isPlaying = false;
                }
                item.isPlaying = true;
                notifyDataSetChanged();
                if (lister != null) {
                    lister.onEpisodeSelected(item, position);
                }
            }
        });

        // Uses the tvBean captured at bind time; in the no-task branch this button is GONE, so it
        // cannot be tapped with a null bean.
        viewHolder.priorityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPriority_Download(tvBean, position);
            }
        });


    }

    /**
     * 优先下载
     */
    public void sendPriority_Download(DownTvBean tvBean, int pos) {
        // The payload is built before the retry, so when the URL is empty the retry runs and the
        // intent still carries the info captured here.
        FileMovieInfo info = getFileMovieInfo(tvBean);
        if (TextUtils.isEmpty(info.url)) {
            DataManager.getInstance().retryTask(context, tvBean);
        }
        
        Intent intent = new Intent(context, DownloadMovieFileService.class);
        intent.setAction("Priority_Download");
        intent.putExtra("FileMovieInfo", info);
        // From Android 8.0 (API 26) on, a service started this way from the background must use
        // startForegroundService and then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies task fields into a FileMovieInfo. The name joins list id, tv id, list title and file
     * name with "&&" and appends ".m3u8", so ids 5 and 9 with title S1 and file E2 give
     * "5&&9&&S1&&E2.m3u8". videoFrom is always 2.
     */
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
        // Subscribed users get a task built from movid, the season id and title, the episode id
        // and title, and ttallDetail's cover and title. So this path needs both ttallDetail and
        // seasonData set. Others are sent to MtDetailActivity with argument 10.
        if (AdConfig.getInstance().isSubscribed()) {
            DataManager.getInstance().addMovieDownload(context, movid, "" + seasonData.id, "" + item.id, ttallDetail.data.cover
                    , ttallDetail.data.title, seasonData.title, item.title);
        } else {
            MtDetailActivity.startActivity(context, 10);
        }
    }

    /**
     * Returns the first task stored under the given id, or null when the lookup returns null or an
     * empty list.
     */
    private DownTvBean downStatus(String tag) {
        DataManager management = DataManager.getInstance();
        List<DownTvBean> tasks = management.getTasksByTvId(tag);
        if (tasks != null && tasks.size() > 0) {
            DownTvBean task = tasks.get(0);
            return task;
        }
        return null;
    }

    /**
     * Binds a grid cell: it shows eps_num, and only the background drawable changes with
     * isPlaying.
     */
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
        // Here the optional listener is told before the rows are rebound, the reverse of the
        // download row's order.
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

    /**
     * Binds a plain titled row. Its background drawable follows isPlaying and is loaded from
     * application resources through AppContextHolder, not from context.
     */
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
                // Called without a null check, so setOnMoreClick must be set before a plain row is
                // tapped.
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
        // The inflater is created on the first call and reused for every later holder.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // The choice ignores viewType and depends only on final fields, so every holder of one
        // adapter has the same kind.
        if (ttallDetail != null) {
            View view = inflater.inflate(R.layout.t21gesture_decompress, parent, false);
            return new EpisodeDownloadHolder(view);
        }
        if (movid != null) {
            View view = inflater.inflate(R.layout.x16session_ratings, parent, false);
            return new EpisodeViewHolder(view);
        }
        View itemView = inflater.inflate(R.layout.u25corner_moments, parent, false);

        return new EpisodeHolder(itemView);
    }

    /**
     * Replaces the contents by copying. No notify call is made, so the shown rows change only
     * after a separate refresh.
     */
    public void setDatas(List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    /**
     * Also replaces seasonData, which later downloads read for the season id and title.
     */
    public void setDatas(List<EpisodeListResponse.MovieTVSeriesMyflixerDetailEPSBeanNew3> newDatas, MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 seasonData) {
        datas.clear();
        datas.addAll(newDatas);
        this.seasonData = seasonData;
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

    private class EpisodeDownloadHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public LinearLayout episodeLayout;
        ImageView downloadButton;
        ImageView priorityButton;
        ImageView completedIcon;
        SectorProgressView progressView;
        TextView statusText;
        private View itemView;

        public EpisodeDownloadHolder(View view) {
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

    /**
     * The whole item view is the tap target and carries the cell's background drawable.
     */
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

    /**
     * Receives download-button and plain-row taps; both call it without a null check.
     */
    public void setOnMoreClick(OnMoreClickListener mOnMoreClickListener) {
        this.mOnMoreClickListener = mOnMoreClickListener;
    }

    /**
     * Receives selections from the download row and the grid cell; it may stay null.
     */
    public void setOnItemClick(OnEpisodeClickListener listener) {
        this.lister = listener;
    }
}
