/*
 * Shows the movie download list as a grid of cards and turns taps on a card into download
 * commands. onBindViewHolder fills each card's title, thumbnail and status text from a
 * DownMovieBean in pdmList. A tap on a finished entry (status 8) opens a screen; a tap on any
 * other entry goes to setProgressClick, which changes the bean's type or downStatus in place,
 * redraws the row, and either sends an Intent to DownloadMovieFileService or queues the bean
 * through a manager. The delete button opens VideoOptionsDialog. Its delete callback removes the
 * row, then clears database rows and files on a background task and sends DELETE intents to the
 * service.
 */
package com.sy.syfoo.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.sy.syfoo.R;
import com.sy.syfoo.personal.LocalFiles;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.RadioFavorite;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.FileMovieInfo;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.downservice.movieservice.MovieUtils;
import com.sy.syfoo.ui.activity.DownloadEditActivity;
import com.sy.syfoo.ui.dialogs.VideoOptionsDialog;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.DeviceUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.StringFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MovieDownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Must never be null, since getItemCount calls size() on it; setData and getData share this
     * same list object with the caller, so removals and status changes made here are visible
     * outside.
     */
    private List<DownMovieBean> pdmList = new ArrayList<>();
    private  Activity context;
    /**
     * Read once at construction; every view holder derives its card size from it.
     */
    private final int screenWidth;

    /**
     * Only swaps the reference and does not notify, so the caller must call a notify method
     * afterwards.
     */
    public void setData(List<DownMovieBean> pdmList) {
        this.pdmList = pdmList;
    }

    public MovieDownloadAdapter(Activity context) {
        this.context = context;
        screenWidth = DeviceUtils.getScreenWidth(context);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Created lazily from the Activity on first use and reused for every later row.
        if(inflater == null) inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.i16fatigue_evenings, parent, false);
        return new DownloadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
        final DownMovieBean downMovie = pdmList.get(position);

        String fileName = downMovie.fileName;
        // Cuts the name at the first ".mp4", or failing that the first ".ts", e.g. "film.mp4"
        // shows as "film"; fileName must be non-null.
        if (fileName.contains(".mp4")) {
            fileName = fileName.substring(0, fileName.indexOf(".mp4"));
        } else if (fileName.contains(".ts")) {
            fileName = fileName.substring(0, fileName.indexOf(".ts"));
        }
        viewHolder.titleText.setText(fileName);

        // A thumbnail file stored beside the download is preferred; only when it is absent is the
        // remote poster URL loaded, with the same placeholder in both cases.
        String thumbnailPath = LocalFiles.getThumbnailPath(new File(downMovie.getAddress()));
        File thumbnailFile = new File(thumbnailPath);
        if (thumbnailFile.exists()) {
            ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), viewHolder.posterView, thumbnailPath, R.mipmap.b23attributed_edge);
        } else {
            ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), viewHolder.posterView, downMovie.downPosterUrl, R.mipmap.b23attributed_edge);
        }

        // Status 8 is the finished state here and in the click handler, so both decide by the same
        // value.
        if(downMovie.getDownStatus() == 8) {//完成
            setDownFileType_finish(downMovie, viewHolder);
        } else {//下载中
            setDownFileType_progress(downMovie, viewHolder);
        }

    }

    /**
     * Both branches hide the progress area, so a finished card looks the same for any videofrom
     * value.
     */
    private void setDownFileType_finish(DownMovieBean downMovie, DownloadViewHolder viewHolder) {
        if(downMovie.videofrom == 1) {
            viewHolder.progressLayout.setVisibility(View.GONE);
        }else {
            viewHolder.progressLayout.setVisibility(View.GONE);

        }
    }

    private void setDownFileType_progress(DownMovieBean downMovie, DownloadViewHolder viewHolder) {
        // Speed and percent are hidden first on every bind because holders are recycled; only
        // status 2 for types 1 to 3 makes them visible again below.
        viewHolder.progressLayout.setVisibility(View.VISIBLE);
        viewHolder.speedText.setVisibility(View.GONE);
        viewHolder.percentText.setVisibility(View.GONE);

        long loadingLength = downMovie.getLoadingLength();
        long totalSize = downMovie.getTotalSize();

        // percent
        double p  = loadingLength;
        double t = totalSize;
        // Double division avoids integer truncation, e.g. 5,000,000 of 20,000,000 gives 25.0. With
        // totalSize 0 and some bytes loaded the result is Infinity and shows "100%"; with both 0
        // it is NaN, which fails the first test and falls through to getProgress().
        double percent = Math.abs(  p / t * 100);

        if (percent >= 100) {
            viewHolder.percentText.setText("100%");
        } else if (totalSize != 0 && totalSize >= 0) {
            viewHolder.percentText.setText(StringFormatter.format("%.1f", percent) + "%");

        } else {
            viewHolder.percentText.setText(downMovie.getProgress() + "%");
        }
        //设置速度
        long speed = downMovie.getSpeed();
        // The speed text is always set but stays hidden unless the status-2 branch shows it.
        viewHolder.speedText.setText(AppContextHolder.formatSpeed(speed) + "/s");

        // 按类型和下载状态显示状态文字
        switch (downMovie.type) {
            case 1:
            case 2:
            case 3:
                if(downMovie.getDownStatus() == 2) {
                    viewHolder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(18));
                    viewHolder.speedText.setVisibility(View.VISIBLE);
                    viewHolder.percentText.setVisibility(View.VISIBLE);
                }else if(downMovie.type == 2 || downMovie.type == 1) {
                    if(downMovie.getDownStatus() == 0 || downMovie.getDownStatus() == 111 || downMovie.getDownStatus() == 1) {
                        viewHolder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(481));
                    }else
                        viewHolder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(293));
                }else if(downMovie.getDownStatus() == 1 || downMovie.getDownStatus() == 111) {
                    viewHolder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(481));
                }else if(downMovie.getDownStatus() == 300) {
                    viewHolder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(293));
                }else if(downMovie.getDownStatus() == 500) {
                    viewHolder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(748));
                }else if(downMovie.getDownStatus() == 16 || downMovie.getDownStatus() == 700) {
                    // Picks a separate text when the stored error message carries the standard
                    // out-of-space error text.
                    if(!TextUtils.isEmpty(downMovie.error_Analytical_Info) && downMovie.error_Analytical_Info.contains("No space left on device")) {
                        //剩余存储空间不足
                        viewHolder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(752));
                    }else
                        viewHolder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(557));
                }
                break;
            case 7:
                viewHolder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(293));
                break;
            case 4:
                viewHolder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(557));
                break;
            case 5:
                viewHolder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(557));
                break;
        }

    }

    private void setDeleteItem(final DownMovieBean downMovie,final int position) {
        // Tells the dialog whether the entry has finished, using the same status 8 test as the
        // click handler.
        boolean isFinish = downMovie.getDownStatus() == 8;
        String title;
        // A null title falls back to the file name for the dialog heading.
        if(downMovie.title == null) {
            title = downMovie.fileName;
        }else
            title = downMovie.title;
        VideoOptionsDialog optionsDialog = new VideoOptionsDialog(context, downMovie.getMovie_id(), title, 0,0,isFinish);

        optionsDialog.setListener(new VideoOptionsDialog.VideoOptionsListener() {
            @Override
            public void onItemChosen(RadioFavorite item) {

            }

            @Override
            public void onPlay() {
                // Play asks the service to move this entry ahead through sendPriority_Download.
                sendPriority_Download(downMovie, position);
            }

            @Override
            public void onDelete() {
                // The row is removed by the index captured when the button was tapped, and the
                // list is redrawn before any cleanup runs, so the row disappears even if the file
                // deletion below fails.
                pdmList.remove(position);
                notifyDataSetChanged();

                sendDeleteFileInfo(downMovie);
                ReportHelper.reportTypeIdEvent(4, 1);
            }
        });
        optionsDialog.show();

    }

    /**
     * 停, 删除文件
     */
    private void sendDeleteFileInfo(DownMovieBean downMovie) {
        //删除数据库
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // The database delete and all file removal run in a scheduled runnable, and any
                // exception there is swallowed. The movie-level DELETE intent at the end of this
                // method is sent from the caller's thread at once, so it does not wait for this
                // work.
                LiteOrmHelper.getInstance().delete(new WhereBuilder(DownMovieBean.class, " id =? ", new String[]{downMovie.id+""}));
                try {
                    // videofrom 0 marks a single movie; any other value is treated as a series
                    // whose episode rows live in DownTvBean.
                    if(downMovie.videofrom == 0) {
                        String Address = downMovie.getAddress()+".octmp";
                        File file = new File(Address);
                        // Deletes the whole parent folder of the temporary ".octmp" file, then
                        // below the parent folder of the final file.
                        if(file.exists())
                            MediaFileUtils.deletePath(file.getParent());
                        Address = downMovie.getAddress();
                        file = new File(Address);
                        if(file.exists())
                            MediaFileUtils.deletePath(file.getParent());
                        // Also clears title-named work folders, e.g. title "Foo" gives "<movie
                        // dir>/Foo_TS" and "<movie dir>/Foo_MP4".
                        Address = AppStorage.getAppMovieDir(context)+"/"+downMovie.getTitle()+"_TS";
                        file = new File(Address);
                        if(file.exists())
                            MediaFileUtils.deleteDirectory(file.getPath());
                        Address = AppStorage.getAppMovieDir(context)+"/"+downMovie.getTitle()+"_MP4";
                        file = new File(Address);
                        if(file.exists())
                            MediaFileUtils.deleteDirectory(file.getPath());
                        System.out.println();
                    }else {//TV  删除数据库
                        // Episode rows are looked up by the series' movie id and deleted before
                        // their files, and each episode gets its own DELETE intent carrying
                        // videoFrom 2.
                        List<DownTvBean> downTvBeans = DataManager.getInstance().getTasksByListId(downMovie.getMovie_id());
                        LiteOrmHelper.getInstance().delete(downTvBeans);
                        //删除文件
                        for (int i = 0; i < downTvBeans.size(); i++) {
                            DownTvBean downTvBean = downTvBeans.get(i);
                            String Address = downTvBean.getAddress()+".octmp";
                            File file = new File(Address);
                            if(file.exists())
                                MediaFileUtils.deletePath(file.getParent());
                            Address = downTvBean.getAddress();
                            file = new File(Address);
                            if(file.exists())
                                MediaFileUtils.deletePath(file.getParent());
                            FileMovieInfo fileMovieInfo = getFileMovieTVInfo(downTvBean);
                            Intent intent = new Intent(context, DownloadMovieFileService.class);
                            intent.setAction("DELETE");
                            intent.putExtra("FileMovieInfo", fileMovieInfo);

                            // From Android O on, a background start must use
                            // startForegroundService, and the service is then required by the
                            // platform to call startForeground.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                context.startForegroundService(intent);
                            } else {
                                context.startService(intent);
                            }
                        }
                        System.out.println();
                    }
                }catch (Exception ignored){
                }
            }
        });
        // Built from the bean as it stands, so the service sees the status the entry had at
        // deletion time.
        FileMovieInfo fileMovieInfo = getFileMovieInfo(downMovie);

        Intent intent = new Intent(context, DownloadMovieFileService.class);
        intent.setAction("DELETE");
        intent.putExtra("FileMovieInfo", fileMovieInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private FileMovieInfo getFileMovieTVInfo(DownTvBean downTvBean) {
        // Maps an episode to the service's info object: movieId comes from the episode's TV id,
        // name is the raw file name, and videoFrom is fixed at 2.
        FileMovieInfo fileMovieInfo = new FileMovieInfo();
        fileMovieInfo.status = downTvBean.downStatus;
        fileMovieInfo.name = downTvBean.fileName;
        fileMovieInfo.url = downTvBean.downUrl;
        fileMovieInfo.movieId = downTvBean.getTvId();
        fileMovieInfo.path = downTvBean.path;
        fileMovieInfo.      videoFrom = 2;
        return fileMovieInfo;
    }

    @Override
    public int getItemCount() {
        return pdmList.size();
    }


    private FileMovieInfo getFileMovieInfo(DownMovieBean downMovieBean) {
        FileMovieInfo fileMovieInfo = new FileMovieInfo();
        fileMovieInfo.status = downMovieBean.downStatus;
        // Name pattern "<movieId>_Movie_<fileName>.m3u8", e.g. id 42 and file "film" give
        // "42_Movie_film.m3u8"; videoFrom is set to 0 whatever the bean's videofrom is.
        fileMovieInfo.name = downMovieBean.getMovie_id()+"_Movie_"+ downMovieBean.fileName + ".m3u8";
        fileMovieInfo.url = downMovieBean.downUrl;
        fileMovieInfo.movieId = downMovieBean.getMovie_id();
        fileMovieInfo.path = downMovieBean.path;
        fileMovieInfo.videoFrom = 0;
        return fileMovieInfo;
    }

    private void sendDownloadWattingService(final DownMovieBean downMovie, final int position) {
        // The info is captured before the status changes, so the service receives the old status 1
        // while the row is redrawn with 300.
        FileMovieInfo fileMovieInfo = getFileMovieInfo(downMovie);
        downMovie.downStatus = 300;
        sendCommandToDownload("STOP_OR_START", fileMovieInfo);
        notifyItemChanged(position, 0);
    }
    private void sendDownloadErrorService(final DownMovieBean downMovie, final int position) {
        // Resets the entry to status 1 and hands it back to MovieUtils' queue instead of sending a
        // service intent.
        ReportHelper.reportTypeIdEvent(7, 1);

        FileMovieInfo fileMovieInfo = getFileMovieInfo(downMovie);
        downMovie.downStatus = 1;
        notifyItemChanged(position, 0);

        //变为非错误状态
        MovieUtils.getInstance().enqueue(downMovie);
    }
    private void sendDownloadService(DownMovieBean downMovie, final int position) {
        //点击暂停切换
        FileMovieInfo fileMovieInfo = getFileMovieInfo(downMovie);
        // Without a URL nothing changes: no status change, no redraw and no intent.
        if(fileMovieInfo.url == null) {
           return;
        }

        // Swaps the status: anything other than 300 becomes 300, and 300 becomes 1. The info
        // object was built first, so the service is sent the pre-swap status to decide what to do.
        if(fileMovieInfo.status != 300) {
            ReportHelper.reportTypeIdEvent(5, 1);
            downMovie.setDownStatus(300);
        }else {
            downMovie.downStatus = 1;
            ReportHelper.reportTypeIdEvent(6, 1);
        }


        notifyItemChanged(position, 0);
        sendCommandToDownload("STOP_OR_START", fileMovieInfo);
    }

    private void sendCommandToDownload(String action, FileMovieInfo file) {
        // Common path for the toggle commands; the action string selects the service's handling
        // and the info rides along as an extra.
        Intent intent = new Intent(context, DownloadMovieFileService.class);
        intent.putExtra("FileMovieInfo", file);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void setEndClick(DownMovieBean downMovie) {
        //完成

        if(downMovie.videofrom == 0) {
            AppNavigator.startDownloadIfAllowed(context, downMovie.getMovie_id(), downMovie.title, 1, 2, "", "", false);
            ReportHelper.reportTypeIdEvent(2, 1);
        }else {
            DownloadEditActivity.startMyActivity(context, downMovie.getMovie_id(), downMovie.title, 0);
        }
    }

    private void setProgressClick(DownMovieBean downMovie, final int position) {
        //进度
        if(downMovie.type == 3 && downMovie.getDownStatus() != 16 && downMovie.getDownStatus() != 1 && downMovie.getDownStatus() != 500) {
            File file = new File(downMovie.getAddress());
            // If the file already exists on disk, the entry is marked finished (type 6, status 8)
            // and saved with Replace instead of being toggled, so the next tap goes to
            // setEndClick.
            if(file.exists()) {
                //更改到完成状态
                downMovie.type = 6;
                downMovie.setDownStatus(8);
                LiteOrmHelper.getInstance().update(downMovie, ConflictAlgorithm.Replace);

                notifyItemChanged(position, 0);
                return;
            }
            sendDownloadService(downMovie, position);
        }else {
            // Type 5 is switched to type 1 and re-queued through MovieDownloadManager, skipping
            // every status check below.
            if(downMovie.type == 5) {
                downMovie.type = 1;
                notifyItemChanged(position, 0);
                MovieDownloadManager.getInstance().queueDownload(downMovie);
                return;
            }

            // Statuses 16 and 500 both retry, and status 1 is moved to 300. Only after these does
            // type 6 become finished, and types 1, 7 or 2 toggle and also notify the manager and
            // reset DataManager's counter.
            if(downMovie.getDownStatus() == 16) {
                sendDownloadErrorService(downMovie, position);

            }else if(downMovie.getDownStatus() == 1) {
                sendDownloadWattingService(downMovie, position);

            }else if(downMovie.getDownStatus() == 500) {
                sendDownloadErrorService(downMovie, position);

            }else if(downMovie.type == 6) {//完成状态
                downMovie.setDownStatus(8);
                notifyItemChanged(position, 0);
            }else if(downMovie.type == 1 || downMovie.type == 7 || downMovie.type == 2) {//点击开始、暂停
                sendDownloadService(downMovie, position);
                MovieDownloadManager.getInstance().notifyDownloadChanged();
                DataManager.getInstance().resetCounter();
            }

        }

    }

    public void sendPriority_Download(DownMovieBean downMovie, int position) {
        FileMovieInfo fileMovieInfo = getFileMovieInfo(downMovie);

        // An empty or null URL first queues the bean with the manager, but the Priority_Download
        // intent is sent in every case.
        if(TextUtils.isEmpty(fileMovieInfo.url)) {
            MovieDownloadManager.getInstance().queueDownload(downMovie);
        }

        Intent intent = new Intent(context, DownloadMovieFileService.class);
        intent.setAction("Priority_Download");
        intent.putExtra("FileMovieInfo", fileMovieInfo);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public List<DownMovieBean> getData() {
        // Returns the live list, not a copy, so callers see and can change exactly what the
        // adapter shows.
        return pdmList;
    }
    private class DownloadViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout itemLayout;
        ImageView posterView;
        TextView titleText;
        AppCompatImageView deleteButton;
        LinearLayout progressLayout;
        TextView percentText;
        TextView speedText;
        TextView statusText;
        LinearLayout bottomLayout;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.dbOd);
            posterView = itemView.findViewById(R.id.dGTL);
            titleText = itemView.findViewById(R.id.dfGb);
            deleteButton = itemView.findViewById(R.id.dbqM);
            progressLayout = itemView.findViewById(R.id.daTf);
            percentText = itemView.findViewById(R.id.dbVC);
            speedText = itemView.findViewById(R.id.dbFq);
            statusText = itemView.findViewById(R.id.dcXx);
            bottomLayout = itemView.findViewById(R.id.dexa);

            // Three cards per row after a 64-pixel allowance, with a 182:268 aspect, e.g. a
            // 1080-pixel screen gives width (1080-64)/3 = 338 and height 338*268/182 = 497 after
            // integer division.
            int width = (screenWidth - 64) / 3;
            ViewGroup.LayoutParams layoutParams = itemLayout.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = width*268/182;
            itemLayout.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams paramsBottom = bottomLayout.getLayoutParams();
            paramsBottom.width = width;
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the bottom area keeps the card width
            // but takes its content's height.
            paramsBottom.height = -2;
            bottomLayout.setLayoutParams(paramsBottom);

            bindClickListeners();
        }

        private void bindClickListeners() {
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not at bind time, so the index
                    // matches the current layout even after earlier rows were removed.
                    final int position = getLayoutPosition();
                    final DownMovieBean movieBean = pdmList.get(position);
                    //提示框
                    setDeleteItem(movieBean, position);

                    ReportHelper.reportTypeIdEvent(3, 1);
                }
            });

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getLayoutPosition();
                    final DownMovieBean downMovie = pdmList.get(position);

                    // Same status 8 test as onBindViewHolder, so a card that shows as finished
                    // also acts as finished when tapped.
                    if(downMovie.getDownStatus() == 8) {//完成
                        setEndClick(downMovie);
                    }else {//下载中
                        setProgressClick(downMovie, position);
                    }

                }
            });
        }
    }
}
