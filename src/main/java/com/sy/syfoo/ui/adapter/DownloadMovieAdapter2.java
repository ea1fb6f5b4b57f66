/*
 * Renders a RecyclerView list of download items, each a DownTvBean, and turns taps into download
 * commands, playback or deletion. Binding splits on download status: status 8 gets the finished
 * layout with the folder size, and any other status gets the progress layout, whose texts depend
 * on the item's type and then its status. A tap first looks up the row's bean. It then either
 * changes the bean in place and redraws, or builds a FileMovieInfo from it and sends an action
 * Intent to DownloadMovieFileService, or passes it to MovieDownloadQueue or DataManager. The item
 * list and the edit flag are set from outside and read by every holder.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.personal.LocalFiles;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.RadioFavorite;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.FileMovieInfo;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.downservice.movieservice.MovieDownloadQueue;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.ui.dialogs.VideoOptionsDialog;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.StringFormatter;

import java.io.File;
import java.util.List;

public class DownloadMovieAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so removals made here on delete also change the
     * list the caller holds.
     */
    private List<DownTvBean> datas;
    private Context context;
    private LayoutInflater inflater;
    private DownloadItemClickListener lister;
    /**
     * Edit mode: taps on the control area and on finished rows toggle isSelect instead of opening
     * the dialog or playback, and finished rows show a selection icon.
     */
    private boolean isEdit;


    public DownloadMovieAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Reads datas directly, so setDatas must have been called before the RecyclerView asks for
        // the count.
        return  datas.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof DownloadMovieHolder) {
            setHolder_DownloadMovie((DownloadMovieHolder) viewHolder, position);
        }

    }

    /**
     * 外部初始化数据
     */
    public void setDatas(List<DownTvBean> datas) {
        // Stores the reference without notifying; the caller has to trigger a refresh after
        // replacing the list.
        this.datas = datas;
    }

    public void setItemClickLister(DownloadItemClickListener lister) {
        this.lister = lister;
    }

    public void setEditType(boolean isEdit) {
        // Does not redraw the rows; the new mode shows only after the caller notifies the adapter.
        this.isEdit = isEdit;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        // The constructor's context may be null; the parent's context then serves for inflation
        // and for the Intents and dialogs built later.
        if (context == null) {
            context = viewGroup.getContext();
        }
        if (inflater == null) {
            // Created once and reused for every holder.
            inflater = LayoutInflater.from(context);
        }
        View view = inflater.inflate(R.layout.h3rosary_danser, viewGroup, false);
        return new DownloadMovieHolder(view);
    }

    /**
     * Holds the views of one row; its click listeners are set once in the constructor and look up
     * the bean only when tapped.
     */
    private class DownloadMovieHolder extends RecyclerView.ViewHolder {
        ImageView poster,checkIcon, controlLeft;
        TextView title, percentText, statusText, sizeText, speedText;
        ProgressBar progressBar;
        RelativeLayout controlsLayout;
        LinearLayout progressLayout;
        private final View rootView;

        MovieDownloadAdapter actionHelper;


        public DownloadMovieHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.dbno);
            title = itemView.findViewById(R.id.ddUT);
            checkIcon = itemView.findViewById(R.id.dDGe);
            statusText = itemView.findViewById(R.id.dFMm);
            speedText = itemView.findViewById(R.id.dbFq);
            percentText = itemView.findViewById(R.id.dbVC);
            progressBar = itemView.findViewById(R.id.dDQW);
            sizeText = itemView.findViewById(R.id.dcoX);
            controlsLayout = itemView.findViewById(R.id.dBhW);
            progressLayout = itemView.findViewById(R.id.dfQm);
            controlLeft = itemView.findViewById(R.id.dfIg);
            rootView = itemView;
            bindClickListeners();
        }


        private void bindClickListeners() {
            controlsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 删除
                    if (!isEdit) {
                        // Outside edit mode the control area opens the delete dialog for the row
                        // found at tap time; the position is read now because a recycled holder
                        // may show a different row than when the listener was set.
                        int adapterPosition = getLayoutPosition();
                        DownTvBean item = datas.get(adapterPosition);
                        setDeleteItem(item, adapterPosition);
                    } else {
                        int adapterPosition = getLayoutPosition();
                        DownTvBean item = datas.get(adapterPosition);
                        // Edit mode flips the row's selection and notifyDataSetChanged redraws all
                        // rows so the icons match; the listener gets no arguments, since the
                        // selection lives in the beans' isSelect flags.
                        item.isSelect = !item.isSelect;
                        notifyDataSetChanged();
                        if (lister != null) {
                            lister.onItemClick();
                        }
                    }
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int adapterPosition = getLayoutPosition();
                    DownTvBean item = datas.get(adapterPosition);
                    // Only status-8 rows play or toggle selection; every other status goes to
                    // setProgressClick, in edit mode too.
                    if (item.getDownStatus() == 8) {
                        if (isEdit) {
                            item.isSelect = !item.isSelect;
                            notifyDataSetChanged();
                            if (lister != null) {
                                lister.onItemClick();
                            }
                        } else {
                            setEndClick(item);
                        }

                    } else {
                        setProgressClick(item, adapterPosition);
                    }
                }
            });
        }
    }


    private void setHolder_DownloadMovie(DownloadMovieHolder holder, final int position) {
        final DownTvBean item = datas.get(position);
        // When splitUrls returns exactly four parts, the fourth overwrites item.title on the bean
        // itself, so the shortened title stays for later binds and for the playback and delete
        // calls.
        List<String> splits = DataManager.getInstance().splitUrls(item.title);
        if (splits.size() == 4) {
            item.title = splits.get(3);
        }
        // Removes every ".m3u8" from the title for display only, e.g. "ep1.m3u8" shows as "ep1";
        // item.title keeps the suffix.
        String title = item.title.replace(".m3u8", "");
        holder.title.setText(title);
        ImageLoader.loadUrlNoFade(AppContextHolder.getContext(), holder.poster,item.downPosterUrl,R.mipmap.b23attributed_edge);

        // 初始化状态
        holder.checkIcon.setVisibility(View.GONE);
        // Holders are recycled, so these views are hidden on every bind and only the branch below
        // turns on the ones it needs.
        holder.statusText.setVisibility(View.GONE);
        holder.speedText.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.GONE);
        if (item.getDownStatus() == 8) {
            // 设置完成状态
            setDownFileType_finish(item, holder);
        } else {
            // 设置下载状态
            setDownFileType_progress(item, holder);
        }
    }

    private void setDownFileType_progress(final DownTvBean item, DownloadMovieHolder holder) {
        // 显示 progressLayout
        holder.progressLayout.setVisibility(View.VISIBLE);
        // The percent text starts hidden and is shown only for types 1 to 3 with status 2 below,
        // though its text is set for every item.
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.percentText.setVisibility(View.GONE);

        // Text colors are reset on each bind because a recycled row may still carry the speed or
        // failure color set for an earlier item.
        holder.speedText.setTextColor(AppContextHolder.getColor(R.color.aAl));

        long progress_total = item.getLoadingLength();
        long progress_max = item.getTotalSize();
        holder.statusText.setTextColor(AppContextHolder.getColor(R.color.aAl));
        // Loaded length over total size as a percentage, e.g. 512 of 2048 gives 25.0 and shows
        // "25.0%"; the cast to double keeps the ratio from being truncated to a whole number.
        double v = (double) progress_total / progress_max * 100;
        double abs = Math.abs(v);
        // 显示 percent
        if (abs >= 100) {
            holder.percentText.setText("100%");
        } else {
            // Reached when the ratio is below 100 or NaN (zero over zero); a total of zero or less
            // then shows the bean's own progress field instead of the ratio.
            if (progress_max == 0 || progress_max < 0) {
                holder.percentText.setText(item.getProgress() + "%");
            } else {
                holder.percentText.setText(StringFormatter.format("%.1f", abs) + "%");
            }
        }

        // The bar uses the stored progress, not the ratio computed above, so the two can differ.
        holder.progressBar.setProgress(item.getProgress());

        // 按任务类型显示速度或状态文字
        switch (item.type) {
            case 1:
            case 2:
            case 3:
                // Status 2 shows the live speed and the percent, with the speed in its own color.
                if (item.getDownStatus() == 2) {
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.percentText.setVisibility(View.VISIBLE);
                    long speed = item.getSpeed();
                    holder.speedText.setText(AppContextHolder.formatSpeed(speed) + "/s");
                    holder.speedText.setTextColor(AppContextHolder.getColor(R.color.aDu));

                } else {
                    // Only type 3 reaches this branch; types 1 and 2 use the shorter rule further
                    // down.
                    if (item.type != 2
                            && item.type != 1) {

                        if (item.getDownStatus() == 1
                                || item.getDownStatus() == 111) {
                            holder.speedText.setVisibility(View.VISIBLE);
                            holder.speedText.setText(LocaleTextManager.getInstance().getStringByIndex(481));
                        } else {
                            if (item.getDownStatus() == 300) {
                                holder.statusText.setVisibility(View.VISIBLE);
                                holder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(293));
                            } else if (item.getDownStatus() == 500) {
                                holder.statusText.setVisibility(View.VISIBLE);
                                holder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(748));
                            } else if (item.getDownStatus() == 16 || item.getDownStatus() == 700) {
                                // 失败错误显示
                                holder.statusText.setTextColor(AppContextHolder.getColor(R.color.abQ));
                                // Failure statuses 16 and 700 show string index 752 when the error
                                // info contains the system's out-of-space message, and string
                                // index 557 otherwise, including when no error info was stored.
                                if (!TextUtils.isEmpty(item.error_Analytical_Info)) {
                                    if (item.error_Analytical_Info.contains("No space left on device")) {
                                        // 显示 磁盘已满
                                        holder.statusText.setVisibility(View.VISIBLE);
                                        holder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(752));
                                    } else {
                                        holder.statusText.setVisibility(View.VISIBLE);
                                        holder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(557));
                                    }
                                } else {
                                    holder.statusText.setVisibility(View.VISIBLE);
                                    holder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(557));
                                }
                            }

                        }
                    } else if (item.getDownStatus() != 0
                            && item.getDownStatus() != 111
                            && item.getDownStatus() != 1) {
                        // Types 1 and 2: any status other than 0, 1 or 111 shows string index 293
                        // in statusText; those three statuses show string index 481 in speedText.
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(293));
                    } else {
                        holder.speedText.setVisibility(View.VISIBLE);
                        holder.speedText.setText(LocaleTextManager.getInstance().getStringByIndex(481));
                    }
                }
                break;

            case 4:
            case 5: {
                // Types 4 and 5 always show string index 557, whatever the status.
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(557));
                break;
            }
            case 0:
                // Type 0 always shows string index 481 in speedText, whatever the status.
                holder.speedText.setVisibility(View.VISIBLE);
                holder.speedText.setText(LocaleTextManager.getInstance().getStringByIndex(481));
                break;

            case 7:
                // Type 7 always shows string index 293 in statusText, whatever the status.
                holder.statusText.setVisibility(View.VISIBLE);
                holder.statusText.setText(LocaleTextManager.getInstance().getStringByIndex(293));
                break;

        }

    }


    /**
     * Shows the finished layout: the progress area is hidden and the size of the folder holding
     * the file is shown.
     */
    private void setDownFileType_finish(DownTvBean item, DownloadMovieHolder holder) {
        holder.progressLayout.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.VISIBLE);
        // Measures the whole parent folder of item.getAddress(), so every file in that folder
        // counts toward the size, not only the file at the address.
        File parentFile = new File(item.getAddress()).getParentFile();
        long folderSize = LocalFiles.getFolderSize(parentFile);
        String format = MediaFileUtils.formatFileSize(App.getAppContext(),folderSize);
        holder.sizeText.setText(format);
        // In edit mode the icon shows whether the row is selected; outside it a fixed icon marks
        // the control that opens the delete dialog.
        if (isEdit) {
            if (item.isSelect) {
                holder.controlLeft.setImageDrawable(AppContextHolder.getResources().getDrawable(R.drawable.n20contained_backward));
            } else {
                holder.controlLeft.setImageDrawable(AppContextHolder.getResources().getDrawable(R.drawable.n5callback_conspired));
            }
        } else {
            holder.controlLeft.setImageDrawable(AppContextHolder.getResources().getDrawable(R.drawable.t1inline_filter));
        }

    }

    /**
     * Finds rows by tvId and copies the new values into the stored bean rather than replacing it,
     * so closures already holding that bean see them; every matching row is updated and redrawn,
     * not just the first.
     */
    public void upItemData(DownTvBean downTvBean) {
        for (int i = 0; i < datas.size(); i++) {
            DownTvBean downTvBean2 = datas.get(i);
            if (downTvBean2.getTvId().equals(downTvBean.getTvId())) {
                downTvBean2.setData(downTvBean);
                notifyItemChanged(i);
            }
        }
    }


    private void setEndClick(final DownTvBean item) {
        // Reports event 1, then opens playback with ids that DataManager derives from the list id
        // and tvId; the remaining arguments are fixed at 0, null and an empty string.
        ReportHelper.reportIdC(1);
        AppNavigator.playVideoWithAdCheck(context,
                item.listTitle,
                item.title,
                item.downPosterUrl,
                item.getStringSpare1(),
                DataManager.getInstance().getBaseId(item.getList_id()),
                DataManager.getInstance().getMovieId(item.getTvId()),
                DataManager.getInstance().getSeasonId(item.getList_id()),
                0,
                null,"");

    }


    /**
     * Type 3 items whose status is not 16, 1 or 500 are handled by whether the file exists; every
     * other item is checked for type 5 first, then by status, then by type.
     */
    private void setProgressClick(final DownTvBean item, int position) {
        if (item.type == 3 &&
                item.getDownStatus() != 16 &&
                item.getDownStatus() != 1 &&
                item.getDownStatus() != 500) {


            // A missing file sends start/stop to the service; an existing file is treated as
            // finished.
            File address = new File(item.getAddress());
            if (!address.exists()) {
                sendDownloadService(item, position);
            } else {
                // Marks the bean type 6 with status 8 and saves it with ConflictAlgorithm.Replace
                // before redrawing the row in the finished layout.
                item.type = 6;
                item.setDownStatus(8);
                LiteOrmHelper.getInstance().update(item, ConflictAlgorithm.Replace);
                // The payload has no effect here: only the two-argument onBindViewHolder is
                // overridden, so the row is fully rebound.
                notifyItemChanged(position, 0);
            }

        } else {
            if (item.type == 5) {
                // Type 5 becomes type 1 and is redrawn before DataManager retries the task; the
                // return skips the status checks below.
                item.type = 1;
                notifyItemChanged(position, 0);
                DataManager.getInstance().retryTask(context, item);
                return;
            }

            // Statuses 16 and 500 put the item back in the queue; status 1 sends start/stop
            // through sendDownloadWattingService.
            if (item.getDownStatus() == 16) {
                sendDownloadErrorService(item, position);
            } else if (item.getDownStatus() == 1) {
                sendDownloadWattingService(item, position);
            } else if (item.getDownStatus() == 500) {
                sendDownloadErrorService(item, position);
            } else {
                if (item.type == 6) {
                    // Type 6 gets status 8 in memory only; unlike the type 3 path above, nothing
                    // is saved to the database.
                    item.setDownStatus(8);
                    notifyItemChanged(position, 0);
                } else if (item.type == 1 || item.type == 7
                        || item.type == 2) {
                    // Types 1, 7 and 2 toggle start/stop, then notify MovieDownloadManager and
                    // reset DataManager's counter; other types do nothing.
                    sendDownloadService(item, position);
                    MovieDownloadManager.getInstance().notifyDownloadChanged();
                    DataManager.getInstance().resetCounter();
                }
            }

        }
    }


    /**
     * Opens the options dialog; onDelete removes the row and its files, and onPlay sends a
     * Priority_Download command for the item.
     */
    private void setDeleteItem(final DownTvBean item, final int position) {
        // 删除
        boolean downloadState = false;
        // The dialog is told whether the item has status 8.
        if (item.getDownStatus() == 8) {
            downloadState = true;
        }

        VideoOptionsDialog dialog = new VideoOptionsDialog(context,
                item.getTvId(),
                item.title,
                0,
                0,
                downloadState);
        dialog.setListener(new VideoOptionsDialog.VideoOptionsListener() {
            @Override
            public void onDelete() {
                // Removes by the position captured when the dialog opened; the later main-thread
                // datas.remove(item) in sendDeleteFileInfo then finds nothing to remove once the
                // bean is gone.
                datas.remove(position);
                notifyDataSetChanged();
                ReportHelper.reportIdC(2);
                sendDeleteFileInfo(item);
            }

            @Override
            public void onPlay() {
                sendPriority_Download(item, position);
            }

            @Override
            public void onItemChosen(RadioFavorite item) {
            }
        });
        dialog.show();

    }



    /**
     * 发命令给服务
     *
     * @param action
     */
    private void sendCommandToDownload(String action, FileMovieInfo downInfo) {
        // Each command carries a fresh FileMovieInfo snapshot under the extra key "FileMovieInfo"
        // together with the given action string.
        Intent i = new Intent(context, DownloadMovieFileService.class);
        i.putExtra("FileMovieInfo", downInfo);
        i.setAction(action);
        // From API 26, background starts must use startForegroundService, after which the service
        // has to call startForeground within the system's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }


    /**
     * 失败 --- 重新加入下载队列
     */
    private void sendDownloadErrorService(DownTvBean item, int size) {
        // Sets status 1, redraws the row and hands the bean itself to MovieDownloadQueue; no
        // Intent goes to the service on this path.
        FileMovieInfo downInfo = getFileMovieInfo(item);
        item.downStatus = 1;
        notifyItemChanged(size, 0);
        MovieDownloadQueue.getInstance().addTask(item);

    }

    /**
     * 开始/暂停
     */
    private void sendDownloadService(DownTvBean item, int size) {

        // Built before the status change below, so the info sent to the service carries the item's
        // previous status.
        FileMovieInfo downInfo = getFileMovieInfo(item);


        // Toggles the status: any value but 300 becomes 300 and reports event 5, while 300 becomes
        // 1 and reports event 6. Example: status 2 is sent to the service as 2 and shown as 300.
        if (downInfo.status != 300) {
            ReportHelper.reportTypeIdEvent(5, 1);
            item.downStatus = 300;
        } else {
            item.downStatus = 1;
            ReportHelper.reportTypeIdEvent(6, 1);
        }
        notifyItemChanged(size, 0);
        String action = "STOP_OR_START";
        sendCommandToDownload(action, downInfo);
    }

    /**
     * 等待
     */
    private void sendDownloadWattingService(DownTvBean item, int size) {
        FileMovieInfo downInfo = getFileMovieInfo(item);
        // Sets status 300 after the snapshot is taken, so on the setProgressClick path the service
        // receives the old status 1.
        item.downStatus = 300;
        String action = "STOP_OR_START";
        sendCommandToDownload(action, downInfo);
        notifyItemChanged(size, 0);
    }


    /**
     * 插队下载
     */
    public void sendPriority_Download(DownTvBean item, int size) {

        FileMovieInfo fileMovieInfo = getFileMovieInfo(item);
        // An empty url first triggers DataManager.retryTask; the Priority_Download Intent is sent
        // either way, with the snapshot taken before the retry.
        if (TextUtils.isEmpty(fileMovieInfo.url)) {
            // retry task
            DataManager.getInstance().retryTask(context, item);
        }

        Intent i = new Intent(context, DownloadMovieFileService.class);
        i.setAction("Priority_Download");
        i.putExtra("FileMovieInfo", fileMovieInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }


    public void sendDeleteFileInfo(final DownTvBean item) {
        // The deletion work is handed to ThreadUtils.scheduleNow, and the DELETE Intent below is
        // sent right after the hand-off, without waiting for the files to be removed.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // Removes the database row by the bean's id.
                LiteOrmHelper.getInstance().delete(new WhereBuilder(DownTvBean.class, " id =? ", new String[]{"" + item.id}));
                try {
                    // temp--- .octmp
                    String address_temp = item.getAddress() + ".octmp";
                    File file1 = new File(address_temp);
                    if (file1.exists()) {
                        MediaFileUtils.deletePath(file1.getParent());
                    }
                    // .m3u8
                    String address = item.getAddress();
                    File file = new File(address);
                    if (file.exists()) {
                        MediaFileUtils.deletePath(file.getParent());
                    }

                    // TS file directory
                    String path = AppStorage.getAppMovieDir(context) + "/" + item.listTitle + "/" + item.getTitle() + "_TS";
                    File file3 = new File(path);
                    if (file3.exists()) {
                        MediaFileUtils.deleteDirectory(file3.getPath());
                    }
                    String path2 = AppStorage.getAppMovieDir(context) + "/" + item.listTitle + "/" + item.getTitle() + "_MP4";
                    File file2 = new File(path2);
                    if (file2.exists()) {
                        MediaFileUtils.deleteDirectory(file2.getPath());
                    }
                    // The list update runs on the main thread, as RecyclerView requires; any
                    // exception above skips it and is ignored, so in that case the bean stays in
                    // datas.
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            datas.remove(item);
                            notifyDataSetChanged();

                        }
                    });

                } catch (Exception e) {

                }

            }
        });

        // notify service
        FileMovieInfo downInfo = getFileMovieInfo(item);
        // The DELETE Intent carries a snapshot taken here, after the Runnable was handed off,
        // holding the bean's current status.
        Intent i = new Intent(context, DownloadMovieFileService.class);
        i.setAction("DELETE");
        i.putExtra("FileMovieInfo", downInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }

    /**
     * Builds a new FileMovieInfo from the bean on each call, reading the current status, url, path
     * and ids.
     */
    private FileMovieInfo getFileMovieInfo(DownTvBean item) {
        FileMovieInfo info = new FileMovieInfo();
        info.status = item.downStatus;
        // The name joins the list id, tvId, listTitle and fileName with "&&" and appends ".m3u8",
        // e.g. "L1&&T9&&Show&&ep1.m3u8"; videoFrom is always 2.
        info.name = item.getList_id() + "&&" + item.getTvId() + "&&" + item.listTitle + "&&" + item.fileName + ".m3u8";
        info.url = item.downUrl;
        info.movieId = item.getTvId();
        info.path = item.path;
        info.videoFrom = 2;
        return info;
    }

    /**
     * Called with no arguments after an edit-mode selection change; the selection is read from the
     * beans' isSelect flags.
     */
    public interface DownloadItemClickListener {
        void onItemClick();
    }

}
