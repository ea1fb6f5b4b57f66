/*
 * Shows download records as rows, each with a poster, a title and either a progress view or the
 * size of its folder on disk, and turns taps into download actions. The list comes from setDatas
 * and is shared with the caller. Binding reads each DownloadItem's downStatus, type and byte
 * counts to choose which views and localized strings appear. Taps change an item's status and
 * rebind its row, then send a FileMovieInfo to DownloadMovieFileService or re-queue the item by
 * its videofrom. Deletion clears database rows and files on a background thread, then drops the
 * item on the UI thread.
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

import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.personal.LocalFiles;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.bean.DownloadItem;
import com.sy.syfoo.data.bean.RadioFavorite;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.FileMovieInfo;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.downservice.movieservice.MovieDownloadManager;
import com.sy.syfoo.downservice.movieservice.MovieDownloadQueue;
import com.sy.syfoo.downservice.movieservice.MovieUtils;
import com.sy.syfoo.ui.dialogs.VideoOptionsDialog;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.util.ImageLoader;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.StringFormatter;

import java.io.File;
import java.util.List;

/**
 * Edit mode, the tip flag and the listener are plain fields read during binding and clicks; none
 * of the setters refresh the list themselves.
 */
public class DownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * This is the same list object the caller passed to setDatas, and deletions here remove from
     * it directly, so the caller sees them too.
     */
    private List<DownloadItem> datas;
    /**
     * When true, taps toggle isSelect instead of starting actions, and progress rows show a
     * selection image.
     */
    private boolean isEdit;
    /**
     * When true, the first-row tip stays hidden whatever the stored settings flag says.
     */
    private boolean isShowPop;
    /**
     * Called after a selection toggle and after a pause/resume toggle from setProgressClick; it
     * may be null.
     */
    private DataChangeListener lister;

    public void setItemClickLister(DataChangeListener lister) {
        this.lister = lister;
    }

    /**
     * context may be null here, in which case onCreateViewHolder takes the parent's context before
     * any click or service start uses it.
     */
    public DownloadListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Throws if setDatas has not been called yet, because datas starts null.
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DownloadViewHolder) {
            setHolder_DownloadMovie((DownloadViewHolder) holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Falls back to the RecyclerView's context when none was given, and builds the inflater
        // once for reuse.
        if (context == null) {
            context = parent.getContext();
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View inflate = inflater.inflate(R.layout.h3rosary_danser, parent, false);
        return new DownloadViewHolder(inflate);
    }

    /**
     * 更新单个item的数据
     */
    public void upItemData(DownloadItem ttBean) {
        // Matches rows by tvId and copies the new values into the stored item with setData rather
        // than replacing it. The loop does not stop at the first hit, so every row with that tvId
        // is updated and rebound.
        for (int i = 0; i < datas.size(); i++) {
            DownloadItem inBean = datas.get(i);
            if (inBean.getTvId().equals(ttBean.getTvId())) {
                inBean.setData(ttBean);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 设置显示edit
     */
    public void setEditType(boolean isEdit) {
        // Only stores the flag; rows already bound keep their look until the caller refreshes the
        // adapter.
        this.isEdit = isEdit;

    }

    /**
     * 设置是否隐藏提示
     */
    public void setIsShowPop(boolean isShowPop) {
        // Read only during binding, so it takes effect on the next refresh.
        this.isShowPop = isShowPop;

    }

    public void setDatas(List<DownloadItem> mDownloadingBeans) {
        // Keeps the reference without copying or notifying; it must be called before the adapter
        // is asked for its count.
        this.datas = mDownloadingBeans;
    }

    private FileMovieInfo getFileMovieInfo(DownloadItem ttBean) {
        // Builds the service payload. The name joins list id, tvId, list title and file name with
        // "&&" and appends ".m3u8": list id 7, tvId 42, list title S1 and file name E3 give
        // "7&&42&&S1&&E3.m3u8". videoFrom is fixed at 2 for every item, and status is copied as it
        // stands at this moment.
        StringBuilder builder = new StringBuilder();
        FileMovieInfo info = new FileMovieInfo();
        info.status = ttBean.downStatus;
        builder.append(ttBean.getList_id()).append("&&")
                .append(ttBean.getTvId()).append("&&").append(ttBean.listTitle).append("&&").append(ttBean.fileName).append(".m3u8");
        info.name = builder.toString();
        info.url = ttBean.downUrl;
        info.movieId = ttBean.getTvId();
        info.path = ttBean.path;
        info.videoFrom = 2;
        return info;
    }

    private void sendCommandToDownload(String command, FileMovieInfo fileInfo) {
        // The command is set as the Intent action and the payload goes under the extra key
        // FileMovieInfo. From Android 8.0 the start goes through startForegroundService, after
        // which the service has to call startForeground promptly.
        Intent intent = new Intent(context, DownloadMovieFileService.class);
        intent.putExtra("FileMovieInfo", fileInfo);
        intent.setAction(command);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void sendDownloadService(DownloadItem ttBean, int position) {
        // Toggles between status 300 and status 1: any status other than 300 becomes 300 and is
        // reported as (5,1), while 300 becomes 1 and is reported as (6,1). fileInfo is built
        // before the change, so the service gets the previous status; an item at 2 becomes 300 in
        // the list, but the intent carries 2.
        FileMovieInfo fileInfo = getFileMovieInfo(ttBean);
        if (fileInfo.status != 300) {
            ttBean.downStatus = 300;
            ReportHelper.reportDownloadState(5, 1);
        } else {
            ttBean.downStatus = 1;
            ReportHelper.reportDownloadState(6, 1);
        }
        // The payload 0 still leads to a full bind, because the payload-aware onBindViewHolder is
        // not overridden.
        notifyItemChanged(position, 0);
        sendCommandToDownload("STOP_OR_START", fileInfo);
    }

    private void sendDownloadErrorService(DownloadItem ttBean, int position) {
        FileMovieInfo fileInfo = getFileMovieInfo(ttBean);
        // Sets status 1 and rebinds, then re-queues the item directly instead of messaging the
        // service: videofrom 0 sends mBean to MovieUtils, and any other value sends ttBean to
        // MovieDownloadQueue.
        ttBean.downStatus = 1;

        notifyItemChanged(position, 0);
        if (ttBean.videofrom == 0) {
            MovieUtils.getInstance().enqueue(ttBean.mBean);
        } else {
            MovieDownloadQueue.getInstance().addTask(ttBean.ttBean);
        }
    }

    private void sendDownloadWattingService(DownloadItem ttBean, int position) {
        // Unlike sendDownloadService, this always moves to status 300. The payload still carries
        // the prior status, which is 1 when this is reached from setProgressClick.
        FileMovieInfo fileInfo = getFileMovieInfo(ttBean);
        ttBean.downStatus = 300;
        sendCommandToDownload("STOP_OR_START", fileInfo);
        notifyItemChanged(position, 0);
    }

    private void setDeleteItem(DownloadItem ttBean, int position) {
        // Status 8 is passed to the dialog as its finish flag. The play callback prioritises the
        // download and the delete callback removes the row; both use the position captured when
        // the dialog was opened.
        boolean isFinish = ttBean.getDownStatus() == 8;
        VideoOptionsDialog optionsDialog = new VideoOptionsDialog(context, ttBean.getTvId(), ttBean.title, 0, 0, isFinish);
        optionsDialog.setListener(new VideoOptionsDialog.VideoOptionsListener() {
            @Override
            public void onPlay() {//优先下载
                // The second report argument is 1 for videofrom 0 and 2 otherwise, the same
                // convention as the delete report below.
                if (ttBean.videofrom == 0) {
                    ReportHelper.reportDownloadAction(4, 1);
                } else {
                    ReportHelper.reportDownloadAction(4, 2);
                }
                sendPriority_Download(ttBean, position);
            }

            @Override
            public void onDelete() {
                // Removes the row at once so the list updates before the background delete;
                // sendDeleteFileInfo later also calls remove with the same object on the UI
                // thread.
                datas.remove(position);
                notifyDataSetChanged();
                sendDeleteFileInfo(ttBean);
                if (ttBean.videofrom == 0) {
                    ReportHelper.reportDownloadAction(5, 1);
                } else {
                    ReportHelper.reportDownloadAction(5, 2);
                }
            }

            @Override
            public void onItemChosen(RadioFavorite favorite) {
            }
        });
        optionsDialog.show();
    }

    private void setHolder_DownloadMovie(DownloadViewHolder holder, int position) {

        // When splitTitle yields four parts, the fourth is written back into the item's title, so
        // the shortened title persists for later binds and the dialog.
        DownloadItem ttBean = datas.get(position);
        List<String> stringList = DataManager.getInstance().splitTitle(ttBean.title);
        if (stringList.size() == 4) {
            ttBean.title = stringList.get(3);
        }
        // ".m3u8" is stripped only for display; the stored title keeps it.
        String title = ttBean.title.replace(".m3u8", "");
        holder.title.setText(title);
        ImageLoader.loadUrl(AppContextHolder.getContext(), holder.poster, ttBean.downPosterUrl, R.mipmap.b23attributed_edge);

        // Badge, status label, speed and size are hidden at the start of every bind because
        // holders are recycled and the branches below only switch views on.
        holder.badge.setVisibility(View.GONE);
        holder.statusLabel.setVisibility(View.GONE);
        holder.speedText.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.GONE);

        // Status 8 shows only the folder size; every other status shows the progress layout.
        if (ttBean.getDownStatus() == 8) {
            setDownFileType_finish(ttBean, holder);
        } else {
            setDownFileType_progress(ttBean, holder);
        }

        // 提示只在第一项显示一次
        if (position == 0) {
            // The tip appears on the first row only until the stored flag is set, which happens
            // right after it is first shown. On later binds of position 0 its visibility is left
            // as it was; on any other row it is hidden.
            Boolean b = (Boolean) SettingsStore.get(context, "MY_CENTER_CONTEXT2", false);
            if (!b) {
                holder.tipLayout.setVisibility(View.VISIBLE);
                SettingsStore.put(context, "MY_CENTER_CONTEXT2", true);
            }
        } else {
            holder.tipLayout.setVisibility(View.GONE);
        }
        // isShowPop overrides the checks above and hides the tip.
        if (isShowPop) {
            holder.tipLayout.setVisibility(View.GONE);
        }

    }

    private void setDownFileType_finish(DownloadItem ttBean, DownloadViewHolder holder) {
        // The size shown is that of the folder holding the file at getAddress, not of the file
        // alone, so everything else in that folder is counted too.
        holder.progressLayout.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.GONE);
        holder.sizeText.setVisibility(View.VISIBLE);
        File file = new File(ttBean.getAddress());
        long folderSize = LocalFiles.getFolderSize(file.getParentFile());
        String formatFileSize = MediaFileUtils.formatFileSize(App.getAppContext(), folderSize);
        holder.sizeText.setText(formatFileSize);
    }

    private void setDownFileType_progress(DownloadItem ttBean, DownloadViewHolder holder) {

        holder.progressLayout.setVisibility(View.VISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.percentText.setVisibility(View.GONE);
        // Speed and status text colours are reset to aAl on every bind; status 2 and statuses 16
        // and 700 recolour them below.
        holder.speedText.setTextColor(AppContextHolder.getColor(R.color.aAl));
        long loadingLength = ttBean.getLoadingLength();
        long totalSize = ttBean.getTotalSize();
        holder.statusLabel.setTextColor(AppContextHolder.getColor(R.color.aAl));
        // The percentage is 100 * loaded / total, computed with doubles: 512 of 2048 gives 25.0,
        // shown as "25.0%". A ratio of 100 or more is capped to "100%". When total is zero or
        // negative and the ratio is not already 100 or more (0 of 0 gives NaN, which fails the
        // test), the stored progress integer is shown instead.
        double v = loadingLength;
        double v1 = totalSize;
        double v2 = 100 * (v / v1);
        double value = Math.abs(v2);
        if (value >= 100) {
            holder.percentText.setText("100%");
        } else {
            if (totalSize == 0 || totalSize < 0) {
                int progress = ttBean.getProgress();
                holder.percentText.setText(progress + "%");
            } else {
                holder.percentText.setText(StringFormatter.format("%.1f", value) + "%");
            }
        }
        // Edit mode picks one of two images by isSelect; outside edit mode a third image is used.
        if (isEdit) {
            if (ttBean.isSelect) {
                holder.checkBox.setImageDrawable(AppContextHolder.getResources().getDrawable(R.drawable.n20contained_backward));
            } else {
                holder.checkBox.setImageDrawable(AppContextHolder.getResources().getDrawable(R.drawable.n5callback_conspired));
            }
        } else {
            holder.checkBox.setImageDrawable(AppContextHolder.getResources().getDrawable(R.drawable.t1inline_filter));
        }
        // The bar always uses the stored progress value, not the byte ratio computed above.
        holder.progressBar.setProgress(ttBean.getProgress());

        // Status text depends on type first, then downStatus. For types 1 to 3, status 2 shows
        // speed per second in colour adc with label string 18. Types 1 and 2 otherwise show string
        // 481 for statuses 0, 111 and 1, and string 293 for anything else. Type 3 maps each listed
        // status to its own string. Types 4, 5, 0 and 7 show fixed strings, and any other type,
        // such as 6, shows only the progress views.
        if (ttBean.type == 1 || ttBean.type == 2 || ttBean.type == 3) {
            if (ttBean.getDownStatus() == 2) {
                holder.speedText.setVisibility(View.VISIBLE);
                holder.statusLabel.setTextColor(AppContextHolder.getColor(R.color.adc));
                holder.statusLabel.setVisibility(View.VISIBLE);
                holder.statusLabel.setText(LocaleTextManager.getInstance().getStringByIndex(18));
                long speed = ttBean.getSpeed();
                String y = AppContextHolder.formatSize(speed);
                holder.speedText.setText(y + "/s");
                holder.speedText.setTextColor(AppContextHolder.getColor(R.color.adc));
            } else if (ttBean.type == 2 || ttBean.type == 1) {
                if (ttBean.getDownStatus() == 0 || ttBean.getDownStatus() == 111 || ttBean.getDownStatus() == 1) {
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.speedText.setText(LocaleTextManager.getInstance().getStringByIndex(481));
                } else {
                    holder.statusLabel.setVisibility(View.VISIBLE);
                    holder.statusLabel.setText(LocaleTextManager.getInstance().getStringByIndex(293));
                }
            } else {
                // For type 3, a status outside 1, 111, 300, 500, 16 and 700 leaves both texts
                // hidden.
                if (ttBean.getDownStatus() == 1 || ttBean.getDownStatus() == 111) {
                    holder.speedText.setVisibility(View.VISIBLE);
                    holder.speedText.setText(LocaleTextManager.getInstance().getStringByIndex(481));
                } else if (ttBean.getDownStatus() == 300) {
                    holder.statusLabel.setVisibility(View.VISIBLE);
                    holder.statusLabel.setText(LocaleTextManager.getInstance().getStringByIndex(293));
                } else if (ttBean.getDownStatus() == 500) {
                    holder.statusLabel.setVisibility(View.VISIBLE);
                    holder.statusLabel.setText(LocaleTextManager.getInstance().getStringByIndex(748));
                } else if (ttBean.getDownStatus() == 16 || ttBean.getDownStatus() == 700) {
                    // Statuses 16 and 700 recolour the label to abQ. String 752 is chosen only
                    // when error_Analytical_Info contains the system's out-of-space message;
                    // otherwise, including when that text is empty or null, string 557 is used.
                    holder.statusLabel.setTextColor(AppContextHolder.getColor(R.color.abQ));
                    if (!TextUtils.isEmpty(ttBean.error_Analytical_Info)) {
                        if (ttBean.error_Analytical_Info.contains("No space left on device")) {
                            holder.statusLabel.setVisibility(View.VISIBLE);
                            holder.statusLabel.setText(LocaleTextManager.getInstance().getStringByIndex(752));
                        } else {
                            holder.statusLabel.setVisibility(View.VISIBLE);
                            holder.statusLabel.setText(LocaleTextManager.getInstance().getStringByIndex(557));
                        }
                    } else {
                        holder.statusLabel.setVisibility(View.VISIBLE);
                        holder.statusLabel.setText(LocaleTextManager.getInstance().getStringByIndex(557));
                    }
                }
            }
        } else if (ttBean.type == 4 || ttBean.type == 5) {
            holder.statusLabel.setVisibility(View.VISIBLE);
            holder.statusLabel.setText(LocaleTextManager.getInstance().getStringByIndex(557));
        } else if (ttBean.type == 0) {
            holder.speedText.setVisibility(View.VISIBLE);
            holder.speedText.setText(LocaleTextManager.getInstance().getStringByIndex(481));
        } else if (ttBean.type == 7) {
            holder.statusLabel.setVisibility(View.VISIBLE);
            holder.statusLabel.setText(LocaleTextManager.getInstance().getStringByIndex(293));
        }
    }

    /**
     * 设置优先下载
     */
    public void sendPriority_Download(DownloadItem ttBean, int position) {

        // An empty url first hands the item back to its queue: MovieDownloadManager for videofrom
        // 0, a DataManager retry otherwise. The Priority_Download intent is sent in both cases.
        FileMovieInfo fileInfo = getFileMovieInfo(ttBean);
        if (TextUtils.isEmpty(fileInfo.url)) {
            if (ttBean.videofrom == 0) {
                MovieDownloadManager.getInstance().queueDownload(ttBean.mBean);
            } else {
                DataManager.getInstance().retryTask(context, ttBean.ttBean);
            }

        }
        Intent intent = new Intent(context, DownloadMovieFileService.class);
        intent.setAction("Priority_Download");
        intent.putExtra("FileMovieInfo", fileInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 删除文件
     */
    public void sendDeleteFileInfo(DownloadItem ttBean) {
        // Database and file removal run off the UI thread, and the list change is posted back to
        // the UI thread, where RecyclerView adapter updates belong.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // The record deleted is mBean for videofrom 0 and ttBean otherwise, the same split
                // used for re-queuing.
                if (ttBean.videofrom == 0) {
                    LiteOrmHelper.getInstance().delete(ttBean.mBean);
                } else {
                    LiteOrmHelper.getInstance().delete(ttBean.ttBean);
                }
                try {
                    // Four places are cleared: the parent folders of address + ".octmp" and of
                    // address, then the _TS and _MP4 folders under download path / list title /
                    // title. An exception skips the deletions after it but is swallowed, so the
                    // row is still removed from the list.
                    File file = new File(ttBean.getAddress() + ".octmp");
                    if (file.exists()) {
                        MediaFileUtils.deleteFolder(file.getParent());
                    }
                    File file1 = new File(ttBean.getAddress());
                    if (file1.exists()) {
                        MediaFileUtils.deleteFolder(file1.getParent());
                    }
                    File file2 = new File(AppStorage.getDownloadPath(context) + "/" + ttBean.listTitle + "/" + ttBean.getTitle() + "_TS");
                    if (file2.exists()) {
                        MediaFileUtils.deleteFiles(file2.getPath());
                    }
                    File file3 = new File(AppStorage.getDownloadPath(context) + "/" + ttBean.listTitle + "/" + ttBean.getTitle() + "_MP4");
                    if (file3.exists()) {
                        MediaFileUtils.deleteFiles(file3.getPath());
                    }
                } catch (Exception e) {

                }

                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes by object, because positions may have shifted by the time this
                        // runs.
                        datas.remove(ttBean);
                        notifyDataSetChanged();
                    }
                });
            }
        });
        // Sent right away on the calling thread, without waiting for the background deletion to
        // finish.
        FileMovieInfo fileInfo = getFileMovieInfo(ttBean);
        Intent intent = new Intent(context, DownloadMovieFileService.class);
        intent.setAction("DELETE");
        intent.putExtra("FileMovieInfo", fileInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    private void setProgressClick(DownloadItem ttBean, int position) {
        // Handles taps on unfinished rows, and the order of checks matters. Type 3 with a status
        // other than 16, 1 and 500 is handled first: if its file already exists at getAddress, it
        // becomes type 6, status 8 and is saved with Replace; otherwise its status is toggled
        // through sendDownloadService.
        if (ttBean.type == 3 && ttBean.getDownStatus() != 16 && ttBean.getDownStatus() != 1 && ttBean.getDownStatus() != 500) {
            File file = new File(ttBean.getAddress());
            if (file.exists()) {
                ttBean.type = 6;
                ttBean.setDownStatus(8);
                LiteOrmHelper.getInstance().update(ttBean, ConflictAlgorithm.Replace);
                notifyItemChanged(position, 0);
            } else {
                sendDownloadService(ttBean, position);
            }
        } else {
            // Type 5 is switched to type 1 and re-queued according to videofrom.
            if (ttBean.type == 5) {
                ttBean.type = 1;
                notifyItemChanged(position, 0);
                if (ttBean.videofrom == 0) {
                    MovieDownloadManager.getInstance().queueDownload(ttBean.mBean);
                } else {
                    DataManager.getInstance().retryTask(context, ttBean.ttBean);
                }
            } else {
                // Status checks come before the type 6 and type 1/7/2 checks, so a type 1 row at
                // status 16 is re-queued rather than toggled.
                if (ttBean.getDownStatus() == 16) { //如果下载错误 重新启动下载
                    sendDownloadErrorService(ttBean, position);
                } else if (ttBean.getDownStatus() == 1) {
                    sendDownloadWattingService(ttBean, position);
                } else if (ttBean.getDownStatus() == 500) {
                    sendDownloadErrorService(ttBean, position);
                } else if (ttBean.type == 6) {
                    ttBean.setDownStatus(8);
                    notifyItemChanged(position, 0);
                } else if (ttBean.type == 1 || ttBean.type == 7 || ttBean.type == 2) {
                    // After the toggle, MovieDownloadManager, DataManager's counter and the
                    // listener are notified, in that order.
                    sendDownloadService(ttBean, position);
                    MovieDownloadManager.getInstance().notifyDownloadChanged();
                    DataManager.getInstance().refreshCounter();
                    if (lister != null) {
                        lister.onDataChanged();
                    }

                }
            }
        }
    }

    private void setEndClick(DownloadItem ttBean) {
        // Opens the item's page and reports action 7 with 1 or 2. videofrom 0 goes through
        // startDownloadIfAllowed with the movie id; other items open the video page with base id
        // and summary looked up by list id and the poster looked up by tvId.
        if (ttBean.videofrom == 0) {
            ReportHelper.reportDownloadAction(7, 1);
            AppNavigator.startDownloadIfAllowed(context, ttBean.getMovie_id(), ttBean.title, 1, 2, "", "", true);
        } else {
            ReportHelper.reportDownloadAction(7, 2);
            AppNavigator.openVideoPageWithTitles(context, DataManager.getInstance().getBaseId(ttBean.getList_id()), DataManager.getInstance().getSummary(ttBean.getList_id()), DataManager.getInstance().getPoster(ttBean.getTvId()), 0, 2, ttBean.listTitle, 4, "", "", true);
        }
    }

    /**
     * Carries no data, so a listener reads selection and status back from the list it passed to
     * setDatas.
     */
    public interface DataChangeListener {
        void onDataChanged();
    }

    private class DownloadViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so the whole-row click listener can be attached to it.
         */
        private final View rootView;
        ImageView poster, icon, badge;
        TextView statusLabel, title, speedText, percentText, sizeText;
        ProgressBar progressBar;
        RelativeLayout rowLayout;
        LinearLayout progressLayout, tipLayout;
        TextView tipText;
        ImageView checkBox;

        /**
         * Looks up each child view once and sets the tip text to string 769. The click listeners
         * it then wires resolve the item from getLayoutPosition at click time, not at bind time.
         */
        public DownloadViewHolder(View rootView) {
            super(rootView);
            poster = (ImageView) rootView.findViewById(R.id.dbno);
            icon = (ImageView) rootView.findViewById(R.id.dehy);
            title = (TextView) rootView.findViewById(R.id.ddUT);
            badge = (ImageView) rootView.findViewById(R.id.dDGe);
            statusLabel = (TextView) rootView.findViewById(R.id.dFMm);
            speedText = (TextView) rootView.findViewById(R.id.dbFq);
            percentText = (TextView) rootView.findViewById(R.id.dbVC);
            progressBar = (ProgressBar) rootView.findViewById(R.id.dDQW);
            sizeText = (TextView) rootView.findViewById(R.id.dcoX);
            rowLayout = (RelativeLayout) rootView.findViewById(R.id.dBhW);
            progressLayout = (LinearLayout) rootView.findViewById(R.id.dfQm);
            checkBox = (ImageView) rootView.findViewById(R.id.dfIg);
            this.rootView = rootView;
            tipLayout = (LinearLayout) rootView.findViewById(R.id.ddlM);
            tipText = (TextView) rootView.findViewById(R.id.dDKr);
            tipText.setText(LocaleTextManager.getInstance().getStringByIndex(769));
            setClickListeners();
        }

        private void setClickListeners() {
            // Poster taps always open the item's page, whatever the status or edit mode.
            poster.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getLayoutPosition();
                    DownloadItem myCenterModel = datas.get(position);
                    setEndClick(myCenterModel);
                }
            });
            // rowLayout consumes taps inside it, so the whole-row listener below runs only for
            // taps outside it. Outside edit mode a tap opens the options dialog; in edit mode it
            // flips isSelect, redraws all rows and tells the listener.
            rowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isEdit) {
                        int position = getLayoutPosition();
                        DownloadItem myCenterModel = datas.get(position);

                        setDeleteItem(myCenterModel, position);
                    } else {
                        int position = getLayoutPosition();
                        DownloadItem myCenterModel = datas.get(position);
                        myCenterModel.isSelect = !myCenterModel.isSelect;
                        notifyDataSetChanged();

                        if (lister != null) {
                            lister.onDataChanged();
                        }
                    }
                }
            });
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status 8 opens the item's page even in edit mode; otherwise edit mode
                    // toggles selection and normal mode runs setProgressClick.
                    int position = getLayoutPosition();
                    DownloadItem myCenterModel = datas.get(position);
                    if (myCenterModel.getDownStatus() == 8) {
                        setEndClick(myCenterModel);
                    } else {
                        if (isEdit) {
                            myCenterModel.isSelect = !myCenterModel.isSelect;
                            notifyDataSetChanged();

                            if (lister != null) {
                                lister.onDataChanged();
                            }
                        } else {
                            setProgressClick(myCenterModel, position);
                        }
                    }
                }
            });
        }
    }

}
