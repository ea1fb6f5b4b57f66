/*
 * Runs a background Android service that keeps a queue of movie and TV-episode downloads in an
 * insertion-ordered map keyed by id, and restores unfinished database rows into that map when it
 * is created. Commands arrive as intent actions in onStartCommand, and each one changes task
 * statuses, then persists them through MovieDownloadManager or LiteOrm. dispatchDownloads is the
 * scheduler: it does nothing while any task has status 2, and otherwise asks DownloadManager2 to
 * start tasks with status 1 or 111. Results return through the DownloadListener callback, which
 * records the outcome, moves finished files, reports them and calls dispatchDownloads again.
 * Changes reach the UI as Messages over EventBus and a bound client's Messenger, and the service
 * stops itself once the map is empty.
 */
package com.sy.syfoo.downservice.movieservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.personal.LocalFiles;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.AppRepository;
import com.sy.syfoo.data.DataHolder;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.StringFormatter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every method here runs on the thread that calls it. Background work is limited to
 * updateProgressInDb, the DELETE_LIST_ACTION runnable and the poster download.
 */
public class DownloadMovieFileService extends Service {


    /**
     * Holds the reply Messenger of the client that last sent a what-2 message. It stays null until
     * then, and sendMessage then skips the IPC send.
     */
    private Messenger messenger;

    public DownloadMovieFileService() {

    }


    /**
     * Created with the no-argument Handler constructor during service construction, so it is bound
     * to that thread's looper. The DELETE_ACTION branch uses the same handler to defer its work.
     */
    private Handler messageHandler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Only what 2 is handled: it keeps msg.replyTo so later status messages can be
                // sent back. A second client replaces the first, so only the latest one receives
                // messages.
                case 2:
                    messenger = msg.replyTo;
                    break;

                default:
                    break;
            }
        }


    };
    // 任务映射表
    private LinkedHashMap<String, FileMovieInfo> taskMap = new LinkedHashMap<>();
    //通知栏id常量
    private int foregroundNotificationId = 3;
    /**
     * 是否已经销毁
     */
    boolean destroyed = false;
    /**
     * 通知对象
     */
    private Notification Notification = null;
    /**
     * Assigned only on Android O and above, where the channel-based builder is used. Below O a
     * fresh builder is made each time and this field is not used.
     */
    private NotificationCompat.Builder notificationBuilder = null;

    /**
     * Set once from the first nonzero downloadingCount seen while in foreground. Later builds
     * never change it.
     */
    private int totalCount = 0;
    /**
     * Counts completions handled while the service is in foreground. It is shown next to
     * downloadingCount in the notification text.
     */
    private int finishedCount = 0;
    /**
     * Recomputed by buildNotification from the database. It counts rows whose type is not 6 and
     * whose status is neither 8 nor 300.
     */
    private int downloadingCount = 0;
    /**
     * Incremented after every notification build, so each PendingIntent gets a new request code
     * and FLAG_CANCEL_CURRENT never cancels the intent still shown.
     */
    int notificationRequestCode = 0;
    /**
     * 标记是否是前台服务
     */
    boolean foreground = false;
    /**
     * Assigned inside buildNotification. hideNotification does nothing until it is set, and the
     * pre-O branch of startForegroundNotification relies on buildNotification running first to set
     * it.
     */
    private NotificationManager notificationManager;
    //任务下载完成或者失败后的回调函数
    private FileDownloadTask.DownloadListener callback = new FileDownloadTask.DownloadListener() {
        /**
         * 任务下载状态变化回调（比如下载完成或者失败）
         * @param code 结果状态码：如下载完成、异常
         * @param errorinfo 变化说明,如异常时的异常信息
         */
        @Override
        public void onStatusChanged(String movieId, int code, String errorinfo) {
            // Callbacks for ids no longer in taskMap are ignored, for example after a DELETE
            // action has removed the task.
            FileMovieInfo FileMovieInfo = taskMap.get(movieId);
            if (FileMovieInfo == null) {
                return;
            }
            // Success is accepted in one of two ways: by file name for HLS temp files, or by
            // checking sizes for everything else. Any success that fails those checks is turned
            // back into status 300.
            if (code == FileDownloadTask.STATE_SUCCESS) {
                // Files ending in ".m3u8.octmp" skip the size comparison, since totalSize and
                // loadingLength are not checked on this path. They are reported, moved and removed
                // straight away, and the early return skips the dispatch at the end of the method.
                if (FileMovieInfo.getDownloadFilePath().endsWith(".m3u8.octmp")) {
                    FileMovieInfo.status = 8;

                    reportDownloadSuccess(FileMovieInfo);

                    moveToCache(FileMovieInfo);
                    DataHolder.getInstance().removeTaskDownMap(movieId);
                    sendBroadcastAction(DOWNLOAD_END_ACTION, movieId);

                    taskMap.remove(movieId);
                    dispatchDownloads();
                    if (foreground) {
                        finishedCount++;
                        startForegroundNotification();
                        if (taskMap.size() == 0) {
                            stopSelf();
                        }
                    }
                    return;
                } else if (FileMovieInfo.totalSize != 0 && FileMovieInfo.loadingLength != 0 && FileMovieInfo.totalSize == FileMovieInfo.loadingLength) {
                    // The callback's byte counts can agree while the file on disk is shorter.
                    // Comparing File.length() against totalSize catches that, and a mismatch
                    // becomes status 300 instead of a completion.
                    File path = new File(FileMovieInfo.getDownloadFilePath());
                    long len = path.length();
                    if (FileMovieInfo.totalSize != len || len < FileMovieInfo.totalSize) {
                        FileMovieInfo.status = 300;
                        MovieDownloadManager.getInstance().updateDownloadStatus(FileMovieInfo);
                        dispatchDownloads();
                        return;
                    }
                    // The task is marked 8 before the poster request so that any later read of the
                    // object already sees the completed status.
                    FileMovieInfo.status = 8;
                    downloadPoster(FileMovieInfo);


                    if (path.exists()) {
                        // A finished file of under 50 bytes is not kept as a completion. The task
                        // goes back to status 1 and is dispatched again. For example,
                        // loadingLength 20 leads to a retry.
                        if (FileMovieInfo.loadingLength < 50) {
                            FileMovieInfo.status = 1;
                            MovieDownloadManager.getInstance().updateDownloadStatus(FileMovieInfo);
                            dispatchDownloads();
                            return;
                        } else {
                            reportDownloadSuccess(FileMovieInfo);
                        }
                        // This call runs only when the file exists. If it is missing, the task is
                        // still removed from the queue and announced as ended without a database
                        // completion record.
                        moveToCache(FileMovieInfo);
                    }


                    // This removal order matters. taskMap.remove must come before
                    // dispatchDownloads, or the finished entry would still be counted, and before
                    // the size check, or stopSelf would never see an empty map.
                    DataHolder.getInstance().removeTaskDownMap(movieId);
                    sendBroadcastAction(DOWNLOAD_END_ACTION, movieId);

                    taskMap.remove(movieId);
                    dispatchDownloads();
                    if (foreground) {
                        finishedCount++;
                        startForegroundNotification();
                        if (taskMap.size() == 0) {
                            stopSelf();
                        }
                    }
                } else {
                    // A success callback whose sizes are zero or unequal, for example totalSize
                    // 1000 and loadingLength 900, is treated as stopped (300) rather than
                    // finished.
                    FileMovieInfo.status = 300;
                    MovieDownloadManager.getInstance().updateDownloadStatus(FileMovieInfo);
                    dispatchDownloads();
                }
            } else if (code == FileDownloadTask.STATE_FAILED) {
                // STATE_FAILED only records status 500 and notifies with what 8. Unlike code 3 and
                // STATE_ERROR, it sends no report.
                FileMovieInfo.status = 500;
                MovieDownloadManager.getInstance().updateDownloadStatus(FileMovieInfo);
                sendMessage(FileMovieInfo, 8);
            } else if (code == 3) {
                FileMovieInfo.status = 500;
                MovieDownloadManager.getInstance().updateDownloadStatus(FileMovieInfo);
                sendMessage(FileMovieInfo, 8);
                // An id containing "@@" selects the TV-episode report. Ids and titles are looked
                // up from the first matching DownTvBean, and empty strings are sent if none is
                // found.
                if (!TextUtils.isEmpty(FileMovieInfo.movieId) && FileMovieInfo.movieId.contains("@@")) {

                    List<DownTvBean> tasks = DataManager.getInstance().getTasksByTvId(FileMovieInfo.movieId);
                    String tvListId = "";
                    String tvTitle = "";
                    String id = "";
                    String name = "";
                    String listid = "";

                    if (tasks != null && tasks.size() > 0) {

                        DownTvBean bean = tasks.get(0);
                        tvListId = DataManager.getInstance().getMovieId(bean.getTvId());
                        tvTitle = bean.title;
                        id = DataManager.getInstance().getSeasonId(bean.getList_id());
                        name = bean.title;
                        listid = DataManager.getInstance().getBaseId(bean.getList_id());

                    }

                    ReportHelper.reportShareFileFull(listid, "下载异常：" + errorinfo, MediaFileUtils.formatFileSize(App.getInstance(), FileMovieInfo.totalSize), FileMovieInfo.isAudio ? 1 : 2, FileMovieInfo.videoType, 0, 14, tvListId, tvTitle, id, name);
                } else {
                    ReportHelper.reportShareFileFull("" + FileMovieInfo.movieId, "下载异常：" + errorinfo, "" + FileMovieInfo.totalSize, FileMovieInfo.isAudio ? 1 : 2, FileMovieInfo.videoType, 0, 13, "", "", "", "");
                }

            } else if (code == FileDownloadTask.STATE_ERROR) {
                // Java precedence reads this as empty OR (neither message present). An empty or
                // null errorinfo therefore takes the first branch, while a connection abort or a
                // hostname-lookup failure is downgraded to the 500 failure path.
                if (TextUtils.isEmpty(errorinfo) || !errorinfo.contains("Software caused connection abort") && !errorinfo.contains("No address associated with hostname")) {
                    // Tasks already stopped (300) or preempted by a priority download (111) keep
                    // their status, so a cancelled transfer's error does not overwrite why it was
                    // cancelled.
                    if (FileMovieInfo.status != 111 && FileMovieInfo.status != 300) {
                        FileMovieInfo.status = 16;
                        FileMovieInfo.errorinfo = errorinfo;
                        MovieDownloadManager.getInstance().updateDownloadError(FileMovieInfo, errorinfo);
                        // For "No space left on device" the error is written twice through
                        // updateDownloadError. For every other message the second write is a
                        // status update instead.
                        if (!TextUtils.isEmpty(errorinfo) && errorinfo.contains("No space left on device")) {
                            MovieDownloadManager.getInstance().updateDownloadError(FileMovieInfo, errorinfo);
                        } else {
                            MovieDownloadManager.getInstance().updateDownloadStatus(FileMovieInfo);
                        }
                        sendMessage(FileMovieInfo, 17);
                    }
                } else {
                    // These two network messages are handled like STATE_FAILED: status 500 and a
                    // what-8 message. Unlike STATE_FAILED, they are still reported by the block
                    // below.
                    FileMovieInfo.status = 500;
                    MovieDownloadManager.getInstance().updateDownloadStatus(FileMovieInfo);
                    sendMessage(FileMovieInfo, 8);
                }
                if (!TextUtils.isEmpty(FileMovieInfo.movieId) && FileMovieInfo.movieId.contains("@@")) {

                    List<DownTvBean> tasks = DataManager.getInstance().getTasksByTvId(FileMovieInfo.movieId);
                    String tvListId = "";
                    String tvTitle = "";
                    String id = "";
                    String name = "";
                    String listid = "";

                    if (tasks != null && tasks.size() > 0) {

                        DownTvBean bean = tasks.get(0);
                        tvListId = DataManager.getInstance().getMovieId(bean.getTvId());
                        tvTitle = bean.title;
                        id = DataManager.getInstance().getSeasonId(bean.getList_id());
                        name = bean.title;
                        listid = DataManager.getInstance().getBaseId(bean.getList_id());

                    }

                    ReportHelper.reportShareFileFull(listid, "下载异常：" + errorinfo, MediaFileUtils.formatFileSize(App.getInstance(), FileMovieInfo.totalSize), FileMovieInfo.isAudio ? 1 : 2, FileMovieInfo.videoType, 0, 14, tvListId, tvTitle, id, name);
                } else {
                    ReportHelper.reportShareFileFull("" + FileMovieInfo.movieId, "下载异常：" + errorinfo, "" + FileMovieInfo.totalSize, FileMovieInfo.isAudio ? 1 : 2, FileMovieInfo.videoType, 0, 13, "", "", "", "");
                }
            } else if (code == FileDownloadTask.STATE_CANCELLED) {
                // A cancelled transfer goes back to status 1, not 300. That lets the dispatch
                // below restart it unless a caller changed the status first.
                FileMovieInfo.status = 1;

                MovieDownloadManager.getInstance().updateDownloadStatus(FileMovieInfo);
                sendMessage(FileMovieInfo, 7);
            }
            // This runs for every path that does not return early. It starts the next queued task,
            // then refreshes the download lists and counters.
            dispatchDownloads();
            MovieDownloadManager.getInstance().notifyDownloadChanged();
            DataManager.getInstance().resetCounter();
        }


        /**
         * 下载进度回调（每次接收到数据时刷新）
         * @param totalSize 总共大小，单位byte
         * @param downedLen 当前下载大小，单位byte
         * @param speed 本次刷新距离上次刷新之间的下载量（单位：B）
         */
        @Override
        public void onProgress(String movieId, long totalSize, long downedLen, long speed) {
            // Progress for an id that is no longer queued is dropped.
            FileMovieInfo FileMovieInfo = taskMap.get(movieId);
            if (FileMovieInfo == null) {
                return;
            }


            // speed accumulates the per-callback byte deltas until the one-second window below
            // flushes it.
            FileMovieInfo.totalSize = totalSize;
            FileMovieInfo.loadingLength = downedLen;
            FileMovieInfo.speed += speed;
            // For example, 250 of 1000 bytes gives (int)(0.25 * 100) = 25. With totalSize 0 the
            // float division gives NaN, which casts to 0, or Infinity, which casts to
            // Integer.MAX_VALUE.
            FileMovieInfo.progress = (int) (((float) downedLen / totalSize) * 100);


            // The first callback only starts the timing window and discards its speed. After that,
            // a message goes out only when more than 1000 ms have passed since the last one, which
            // limits UI and database traffic to about once per second per task.
            long currentT = new Date().getTime();
            if (FileMovieInfo.currentTime == 0) {
                FileMovieInfo.currentTime = currentT;
                FileMovieInfo.speed = 0;
            } else if ((currentT - FileMovieInfo.currentTime) > 1000) {
                Log.e("downloadingtag", "movieId===" + movieId + "==========speed " + FileMovieInfo.speed + "    FileMovieInfo.progress " + FileMovieInfo.progress + "    FileMovieInfo.downedLen " + downedLen + "FileMovieInfo.name" + FileMovieInfo.name);

                // A separate copy is sent and persisted so the UI and the database thread get
                // fixed values while this object keeps changing under later callbacks.
                FileMovieInfo m = new FileMovieInfo();
                m.speed = FileMovieInfo.speed;
                m.totalSize = FileMovieInfo.totalSize;
                m.loadingLength = FileMovieInfo.loadingLength;
                m.progress = FileMovieInfo.progress;
                m.status = FileMovieInfo.status;
                m.url = FileMovieInfo.url;
                m.movieId = FileMovieInfo.movieId;
                m.name = FileMovieInfo.name;
                m.path = FileMovieInfo.path;
                m.posterUrl = FileMovieInfo.posterUrl;
                m.videoFrom = FileMovieInfo.videoFrom;

                sendMessage(m, 16);
                updateProgressInDb(m);
                // The window restarts at this callback's time, so the next flush reports the bytes
                // received after it.
                FileMovieInfo.currentTime = currentT;
                FileMovieInfo.speed = 0;
            }
        }

        /**
         * 更新数据库
         */
        public void updateProgressInDb(FileMovieInfo m) {
            // The database writes run on ThreadUtils' scheduled thread, not on the callback's
            // thread. They read only the copied snapshot.
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {

                    DataBase liteOrmUtils = LiteOrmHelper.getInstance();
                    // The id is looked up in both tables, because the same id string can belong to
                    // a movie row (movie_id) or to an episode row through getTasksByTvId.
                    ArrayList<DownMovieBean> downMovieBeans = liteOrmUtils.query(QueryBuilder.create(DownMovieBean.class).whereIn("movie_id", m.movieId));
                    if (downMovieBeans != null && downMovieBeans.size() > 0) {
                        DownMovieBean downMovieBean = downMovieBeans.get(0);
                        downMovieBean.setProgress(m.progress);
                        downMovieBean.setLoadingLength(m.loadingLength);
                        downMovieBean.setTotalSize(m.totalSize);
                        LiteOrmHelper.getInstance().update(downMovieBean, ConflictAlgorithm.Replace);
                    }

                    List<DownTvBean> tasks = DataManager.getInstance().getTasksByTvId(m.movieId);
                    if (tasks != null && tasks.size() > 0) {


                        DownTvBean bean = tasks.get(0);
                        bean.setProgress(m.progress);
                        bean.setLoadingLength(m.loadingLength);
                        bean.setTotalSize(m.totalSize);
                        // Only the first bean is changed, but the whole list is passed to update
                        // with Replace.
                        LiteOrmHelper.getInstance().update(tasks, ConflictAlgorithm.Replace);
                    }
                }
            });
        }
    };

    /**
     * These action strings are matched exactly in onStartCommand, or used as broadcast actions.
     * DOWNLOAD_END_ACTION carries the finished id in the "obj" extra.
     */
    public static final String DOWNLOAD_END_ACTION = "com.emiao.down.DOWNLOAD_END";
    public static final String ALL_PAUSE_ACTION = "ACTION_ALL_PAUSE";
    public static final String SHOW_NOTIFICATION_ACTION = "ACTION_SHOW_Notification";
    public static final String CLOSE_NOTIFICATION_ACTION = "ACTION_close_Notification";
    public static final String PRIORITY_DOWNLOAD_ACTION = "Priority_Download";
    public static long lastCheckTime;


    /**
     * 添加一个新的下载任务
     */
    private void addTask(FileMovieInfo FileMovieInfo) {
        // A null task stops the service. stopSelf is only a request, so the current command still
        // finishes.
        if (FileMovieInfo == null) {
            stopSelf();
            return;
        }

        DataBase liteOrmUtils = LiteOrmHelper.getInstance();

        // videoFrom 0 means the state is looked up in the movie table and any other value in the
        // TV table, matched on tv_id.
        if (FileMovieInfo.videoFrom == 0) {

            ArrayList<DownMovieBean> downMovieBeans = liteOrmUtils.query(QueryBuilder.create(DownMovieBean.class).whereIn("movie_id", FileMovieInfo.movieId));
            if (downMovieBeans != null && downMovieBeans.size() > 0) {

                DownMovieBean bean = downMovieBeans.get(0);
                int status = bean.downStatus;
                // A stored status 300 (stopped) is kept, and the task is queued as stopped so
                // dispatch will not start it.
                if (status == 300) {
                    FileMovieInfo.status = 300;
                } else if (status == 2) {
                    // A row already marked as downloading is started right away, without waiting
                    // for dispatchDownloads. The task is put in taskMap first so the callback can
                    // find it.
                    FileMovieInfo.status = 2;
                    taskMap.put(FileMovieInfo.movieId, FileMovieInfo);
                    DownloadManager2.startDownload(FileMovieInfo.movieId, FileMovieInfo.url, FileMovieInfo.getDownloadFilePath(), callback);
                    return;
                } else if (status == 111) {
                    // A row that is preempted (111) is left out of the queue entirely.
                    return;
                } else {
                    // New or unknown tasks with status 0 become 1 so dispatchDownloads can pick
                    // them up. A caller-supplied nonzero status is kept.
                    if (FileMovieInfo.status == 0) {
                        FileMovieInfo.status = 1;
                    }
                }
            } else {
                if (FileMovieInfo.status == 0) {
                    FileMovieInfo.status = 1;
                }
            }
        } else {
            ArrayList<DownTvBean> downTvBeans = liteOrmUtils.query(QueryBuilder.create(DownTvBean.class).whereIn("tv_id", FileMovieInfo.movieId));
            if (downTvBeans != null && downTvBeans.size() > 0) {
                DownTvBean bean = downTvBeans.get(0);
                int status = bean.downStatus;
                if (status == 300) {
                    FileMovieInfo.status = 300;
                } else if (status == 2) {
                    FileMovieInfo.status = 2;
                    taskMap.put(FileMovieInfo.movieId, FileMovieInfo);
                    DownloadManager2.startDownload(FileMovieInfo.movieId, FileMovieInfo.url, FileMovieInfo.getDownloadFilePath(), callback);
                    return;
                } else if (status == 111) {
                    return;
                } else {
                    if (FileMovieInfo.status == 0) {
                        FileMovieInfo.status = 1;
                    }
                }
            } else {
                if (FileMovieInfo.status == 0) {
                    FileMovieInfo.status = 1;
                }
            }
        }


        // Putting a task again under the same movieId replaces the entry but keeps its original
        // place in the iteration order.
        taskMap.put(FileMovieInfo.movieId, FileMovieInfo);


        MovieDownloadManager.getInstance().updateDownloadStatus(FileMovieInfo);
        dispatchDownloads();
    }


    private void scheduleCleanup() {
        // The first run is 8 * 60 * 60 * 1000 = 28,800,000 ms after scheduling. Each run schedules
        // the next one, so the chain ends only when destroyed is set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                } else {
                    ReportHelper.runPeriodicTask();
                    scheduleCleanup();//再次启动定时任务，延迟8小时
                }
            }
        }, 8 * 60 * 60 * 1000);
    }


    /**
     * This does nothing unless a notification was built at least once. From O onward,
     * stopForeground(true) also removes the notification; before O it is cancelled by id.
     */
    private void hideNotification() {
        if (notificationManager != null) {
            foreground = false;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true);
            } else {
                notificationManager.cancel(foregroundNotificationId);
            }
        }
    }


    /**
     * Marks the matching movie row and the matching episode row as type 6, which the notification
     * count and the bulk-start and bulk-stop loops then skip. It also stamps the completion time
     * into spare2.
     */
    private void saveFinishedRecords(FileMovieInfo info, String name) {

        DataBase liteOrmUtils = LiteOrmHelper.getInstance();


        ArrayList<DownMovieBean> downMovieBeans = liteOrmUtils.query(QueryBuilder.create(DownMovieBean.class).whereIn("movie_id", info.movieId));
        if (downMovieBeans != null && downMovieBeans.size() > 0) {

            DownMovieBean bean = downMovieBeans.get(0);
            bean.type = 6;
            bean.downStatus = info.status;
            bean.setRead(true);
            bean.setSpare2(System.currentTimeMillis());
            // For type 4 tasks, the address field is set to the cleaned cache path that
            // moveToCache passes in.
            if (info.type == 4) {
                bean.setAddress(name);
            }
            liteOrmUtils.update(bean, ConflictAlgorithm.Replace);
            ReportHelper.notifyRecordUpdated();
        }

        ArrayList<DownTvBean> downTvBeans = liteOrmUtils.query(QueryBuilder.create(DownTvBean.class).whereIn("tv_id", info.movieId));
        if (downTvBeans != null && downTvBeans.size() > 0) {

            DownTvBean bean = downTvBeans.get(0);
            bean.type = 6;
            bean.downStatus = info.status;
            bean.setRead(true);
            bean.setSpare2(System.currentTimeMillis());
            if (info.type == 4) {
                bean.setAddress(name);
            }
            liteOrmUtils.update(bean, ConflictAlgorithm.Replace);
            ReportHelper.notifyRecordUpdated();
        }

        // Sends what 5 after the database writes, so listeners that reload from the database see
        // the completed rows.
        sendMessage(info, 5);
        MovieDownloadManager.getInstance().notifyDownloadChanged();
        DataManager.getInstance().resetCounter();
    }

    private void downloadPoster(FileMovieInfo info) {
        // An empty path or id skips the poster download. A null value would throw here instead.
        if (info.path.isEmpty() || info.movieId.isEmpty()) {
            return;
        }
        // A poster already saved as hqdefault.jpg in the task folder is not downloaded again. This
        // matters because both dispatch and completion call this method.
        File imagePath = new File(info.path + "/hqdefault.jpg");
        if (imagePath.exists()) {
            return;
        }
        // The image is saved on the io scheduler and the results are logged on the main thread.
        // Failures are only logged and do not affect the task's status.
        AppRepository.getInstance().saveImageToLocal2(info.posterUrl, info.path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<File>() {
                    @Override
                    public void onCompleted() {
                        LogUtils.log("=========complate===>down image ok");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.log("=========onError===>down image error" + e.getMessage());
                    }

                    @Override
                    public void onNext(File file) {
                        if (file != null) {
                            LogUtils.log("=========onNext===>down image ok=>" + file.getName());
                        }
                    }
                });
    }

    /**
     * Builds a minimal task from a movie row, copying only status, name, url, id and path. The
     * priority branch uses it to send what-18 messages for rows that are not in taskMap.
     */
    private FileMovieInfo toMovieInfo(DownMovieBean bean) {
        FileMovieInfo FileMovieInfo = new FileMovieInfo();

        FileMovieInfo.status = bean.downStatus;
        FileMovieInfo.name = bean.fileName;
        FileMovieInfo.url = bean.downUrl;
        FileMovieInfo.movieId = bean.getMovie_id();
        FileMovieInfo.path = bean.path;
        FileMovieInfo.videoFrom = 0;

        return FileMovieInfo;
    }
    /**
     * Does the same for an episode row, using tvId as the id and videoFrom 2.
     */
    private FileMovieInfo toTvInfo(DownTvBean bean){
        FileMovieInfo FileMovieInfo = new FileMovieInfo();

        FileMovieInfo.status = bean.downStatus;
        FileMovieInfo.name = bean.fileName;
        FileMovieInfo.url = bean.downUrl;
        FileMovieInfo.movieId = bean.getTvId();
        FileMovieInfo.path = bean.path;
        FileMovieInfo.videoFrom =  2;

        return FileMovieInfo;
    }

    /**
     * Returns true if any row in either table is marked downloading (2) but has no downUrl yet.
     * Bulk start, and re-dispatch after a pause, wait while this holds.
     */
    private boolean hasPendingUrlTask() {
        DataBase liteOrmUtils = LiteOrmHelper.getInstance();
        ArrayList<DownMovieBean> downMovieBeans = liteOrmUtils.query(DownMovieBean.class);
        ArrayList<DownTvBean> tvBeans = liteOrmUtils.query(DownTvBean.class);

        for (DownMovieBean bean : downMovieBeans) {
            if (bean.getDownStatus() == 2 && TextUtils.isEmpty(bean.downUrl)) {
                return true;
            }
        }
        for (DownTvBean bean : tvBeans) {
            if (bean.getDownStatus() == 2 && TextUtils.isEmpty(bean.downUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads both tables on every build, so each notification refresh costs two full queries.
     */
    private Notification buildNotification() {
        DataBase liteOrmHelper = LiteOrmHelper.getInstance();
        ArrayList<DownMovieBean> downMovieBeans = liteOrmHelper.query(DownMovieBean.class);
        ArrayList<DownTvBean> downTvBeans = liteOrmHelper.query(DownTvBean.class);
        // The counts are recomputed only while foreground is true. startForegroundNotification
        // sets that flag before building, so the first build already counts.
        if (foreground) {
            downloadingCount = 0;
            for (int i = 0; i < downMovieBeans.size(); i++) {
                DownMovieBean bean = downMovieBeans.get(i);
                if (bean.type == 6) {
                    continue;
                }
                if (bean.downStatus == 8 || bean.downStatus == 300) {
                    continue;
                }
                downloadingCount++;
            }


            for (int i = 0; i < downTvBeans.size(); i++) {
                DownTvBean bean = downTvBeans.get(i);
                if (bean.type == 6) {
                    continue;
                }
                if (bean.downStatus == 8 || bean.downStatus == 300) {
                    continue;
                }
                downloadingCount++;
            }
            // For example, if the first count finds 5 unfinished rows, totalCount stays 5 for the
            // service's life.
            if (totalCount == 0) {
                totalCount = downloadingCount;
            }
        }


        // Tapping the notification opens MainActivity as single-top with the
        // "NOTIFY_TO_DOWNLOADDING" action.
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("NOTIFY_TO_DOWNLOADDING");

        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationRequestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        String appName = AppContextHolder.getString(R.string.app_name);
        // Format string 157 is filled with downloadingCount and then finishedCount, in that order.
        String des2 = StringFormatter.format(LocaleTextManager.getInstance().getStringByIndex(157), downloadingCount, finishedCount);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From O onward a notification needs a channel. Channel "2" is created, or re-registered,
        // on every build with sound turned off so that frequent updates stay silent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建通知渠道对象
            NotificationChannel notificationChannel = new NotificationChannel("2", appName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setSound(null, null);
            notificationManager.createNotificationChannel(notificationChannel);//创建通知渠道
            notificationBuilder = new NotificationCompat.Builder(this);
            notificationBuilder.setChannelId("2")
                    .setContentTitle(LocaleTextManager.getInstance().getStringByIndex(171))
                    .setContentIntent(pendingIntent)
                    .setContentText(des2)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.s11known_noblemen)
                    .build();
            Notification = notificationBuilder.build();
        } else {
            Notification = new NotificationCompat.Builder(this)
                    .setContentTitle(LocaleTextManager.getInstance().getStringByIndex(171))
                    .setContentIntent(pendingIntent)
                    .setContentText(des2)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.s11known_noblemen)
                    .build();
        }


        // Incremented after use, so the next build's PendingIntent gets a distinct request code.
        notificationRequestCode++;
        return Notification;
    }


    /**
     * This is the single scheduling point. It is called after adds, completions, errors, toggles
     * and deletes.
     */
    private void dispatchDownloads() {
        // An empty queue stops the service. This is how the service ends after the last task
        // completes or is deleted.
        if (taskMap == null || taskMap.size() < 1) {
            stopSelf();
            return;
        }
        // Tasks are read from a copy, and the same objects are written back afterwards with
        // putAll.
        LinkedHashMap<String, FileMovieInfo> tempMap = new LinkedHashMap<>();
        tempMap.putAll(taskMap);

        // Any task with status 2 means nothing new is started. Only when no task is marked active
        // are queued tasks considered.
        for (FileMovieInfo info : tempMap.values()) {
            if (info.status == 2) {
                return;
            }
        }


        // Tasks with status 1 (queued) and 111 (preempted) are started in map order. The loop does
        // not stop after a start, so how many begin depends on what DownloadManager2.canStart
        // returns.
        for (FileMovieInfo info : tempMap.values()) {
            if (info.status == 1
                    || info.status == 111) {
                // Status becomes 2 only if startDownload returns true. A refused task stays at 1
                // or 111 and is tried again on the next dispatch.
                if (DownloadManager2.canStart(info.movieId)) {
                    boolean flag = DownloadManager2.startDownload(info.movieId, info.url, info.getDownloadFilePath(), callback);
                    if (flag) {
                        info.status = 2;
                        MovieDownloadManager.getInstance().updateDownloadStatus(info);
                        sendMessage(info, 6);
                        downloadPoster(info);
                    }
                } else if (DownloadManager2.isDownloading(info.movieId)) {
                    // A queued task that canStart rejects but that is still transferring is
                    // cancelled, so its state matches the queue again.
                    DownloadManager2.cancelTask(info.movieId);
                }
            }
        }

        // This writes back the same objects under the same keys, so the map's contents and order
        // are unchanged.
        taskMap.putAll(tempMap);
    }


    /**
     * 下载完成后，移到下载完成文件夹
     */
    private void moveToCache(FileMovieInfo FileMovieInfo) {
        LogUtils.log("Other 保存完成时，下载进度过滤   " + FileMovieInfo.progress);
        File file = new File(FileMovieInfo.getDownloadFilePath());
        String tName = FileMovieInfo.name;
        // Removes \ / : * ? " $ < > | # and % from the display name. For example, "Part 1: A/B?"
        // becomes "Part 1 AB".
        Pattern p = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
        Matcher m = p.matcher(tName);
        tName = m.replaceAll("");
        FileMovieInfo.name = tName;
        // The cache path is read after name has been replaced, so anything it builds from name
        // uses the cleaned value. The rename's boolean result is not checked.
        String name = FileMovieInfo.getCashFilePath();
        file.renameTo(new File(FileMovieInfo.getCashFilePath()));
        saveFinishedRecords(FileMovieInfo, name);
    }

    /**
     * Sends an app-wide broadcast with the payload in the "obj" extra. It carries the finished id,
     * an error string or a no-network string.
     */
    private void sendBroadcastAction(String action, Serializable serializable) {
        final Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("obj", serializable);
        sendBroadcast(intent);
    }

    /**
     * Every status change goes out through two channels: EventBus for in-process subscribers, and
     * the registered Messenger for a bound client. arg1 1002 is set on every message sent this
     * way.
     */
    private void sendMessage(FileMovieInfo obj, int what) {
        try {

            Message msg = new Message();
            msg.what = what;
            msg.obj = obj;
            msg.arg1 = 1002;
            EventBus.getDefault().post(msg);   //使用EventBus 传消息

            // Without a registered client, only EventBus receives the message. Any exception from
            // either send is caught and printed, so a failed send never stops the caller.
            if (messenger != null) {
                messenger.send(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动前台服务显示notification
     */
    private void startForegroundNotification() {

        // foreground is set before buildNotification so the build recounts unfinished rows. From O
        // onward the service is promoted with startForeground; before that the notification is
        // only posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            foreground = true;
            startForeground(foregroundNotificationId, buildNotification());
        } else {
            foreground = true;
            final Notification notification = buildNotification();
            // notificationManager is non-null here because buildNotification, called on the line
            // above, assigns it.
            notificationManager.notify(foregroundNotificationId, notification);
        }

    }


    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new Messenger around the same handler. To receive messages, a client
        // must then send what 2 with its own replyTo.
        return new Messenger(messageHandler).getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Rebuilds the queue from the database at creation, so unfinished tasks survive a restart.
        // Only type 3 rows whose status is not 8 are restored, each with its stored status.
        DataBase liteOrmUtils = LiteOrmHelper.getInstance();
        ArrayList<DownMovieBean> downMovieBeans = liteOrmUtils.query(DownMovieBean.class);
        ArrayList<DownTvBean> downTvBeans = liteOrmUtils.query(DownTvBean.class);


        if (downMovieBeans != null && downMovieBeans.size() > 0) {
            for (int i = 0; i < downMovieBeans.size(); i++) {

                DownMovieBean bean = downMovieBeans.get(i);

                if (bean.type == 3) {
                    if (bean.downStatus == 8) {
                        continue;
                    }

                    FileMovieInfo FileMovieInfo = new FileMovieInfo();


                    // Movie file names without "_Movie_" get the prefix "<movieId>_Movie_". For
                    // example, id "42" and name "Clip" give "42_Movie_Clip". The bean is changed
                    // in memory only; it is not written back here.
                    if (!TextUtils.isEmpty(bean.fileName) && !bean.fileName.contains("_Movie_")) {
                        bean.fileName = bean.getMovie_id() + "_Movie_" + bean.fileName;
                    }

                    // The task name adds the video type as an extension. With the name above and
                    // type "mp4", it becomes "42_Movie_Clip.mp4".
                    FileMovieInfo.name = bean.fileName + "." + bean.getVideoType();
                    FileMovieInfo.url = bean.downUrl;
                    FileMovieInfo.path = bean.path;
                    FileMovieInfo.movieId = bean.getMovie_id();
                    FileMovieInfo.status = bean.downStatus;
                    FileMovieInfo.videoType = bean.getVideoType();
                    FileMovieInfo.type = bean.videoFormat;
                    FileMovieInfo.videoFrom = 0;
                    FileMovieInfo.posterUrl = bean.downPosterUrl;

                    taskMap.put(FileMovieInfo.movieId, FileMovieInfo);
                }

            }
        }

        if (downTvBeans != null && downTvBeans.size() > 0) {
            for (int i = 0; i < downTvBeans.size(); i++) {

                DownTvBean bean = downTvBeans.get(i);

                if (bean.type == 3) {
                    if (bean.downStatus == 8) {
                        continue;
                    }

                    FileMovieInfo FileMovieInfo = new FileMovieInfo();


                    // Episode names without "&&" become "listId&&tvId&&listTitle&&fileName",
                    // joining the four parts with "&&".
                    if (!TextUtils.isEmpty(bean.fileName) && !bean.fileName.contains("&&")) {
                        bean.fileName = bean.getList_id() + "&&" + bean.getTvId() + "&&" + bean.listTitle + "&&" + bean.fileName;
                    }

                    FileMovieInfo.name = bean.fileName + "." + bean.getVideoType();
                    FileMovieInfo.url = bean.downUrl;
                    FileMovieInfo.path = bean.path;
                    FileMovieInfo.movieId = bean.tvId;
                    FileMovieInfo.status = bean.downStatus;
                    FileMovieInfo.videoType = bean.getVideoType();
                    FileMovieInfo.type = bean.videoFormat;
                    // Restored episodes get videoFrom 1, while toTvInfo uses 2. addTask treats any
                    // nonzero value as an episode.
                    FileMovieInfo.videoFrom = 1;
                    FileMovieInfo.posterUrl = bean.downPosterUrl;


                    taskMap.put(FileMovieInfo.movieId, FileMovieInfo);
                }

            }
        }
        // The notification is shown as soon as the queue is restored, even when nothing was
        // restored.
        startForegroundNotification();
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag set after hiding the notification is what ends the self-rescheduling cleanup
        // runnable.
        hideNotification();
        destroyed = true;
    }

    public static final String NEW_TASK_ACTION = "ACTION_NEW_TASK";
    public static final String STOP_OR_START_ACTION = "STOP_OR_START";
    public static final String STOP_OR_START_TRY_ACTION = "ACTION_STOP_OR_START_TRY";
    public static final String MSG_ACTION = "ACTION_MSG";
    public static final String ALL_STOP_ACTION = "ALL_STOP";
    public static final String NETWORK_STOP_ACTION = "NETWORK_STOP";
    public static final String ALL_START_ACTION = "ALL_START";
    public static final String ALL_START2_ACTION = "ALL_START2";
    public static final String DELETE_ACTION = "DELETE";
    public static final String DELETE_LIST_ACTION = "ACTION_DELETE_LIST";
    public static final String BEGIN_ACTION = "BEGIN";
    public static final String NOT_WORK_ACTION = "NOTWORK";


    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every command, so the notification is refreshed and the service is promoted
        // before any action is handled.
        startForegroundNotification();

        if (intent != null && intent.getAction() != null) {
            // Most actions read the task from the "FileMovieInfo" extra. The list delete uses
            // "FileMovieInfos" instead.
            final FileMovieInfo info = (FileMovieInfo) intent.getSerializableExtra("FileMovieInfo");
            if (intent.getAction().equals(NEW_TASK_ACTION)) {
                // A new task needs an id, a name and a path. Without one of them, only an
                // MSG_ACTION broadcast is sent and nothing is queued.
                if (TextUtils.isEmpty(info.movieId) || TextUtils.isEmpty(info.name) || TextUtils.isEmpty(info.path)) {
                    sendBroadcastAction(MSG_ACTION, "无效下载地址");
                } else {
                    addTask(info);
                    SettingsStore.put(App.getInstance(), "is_first_download", Boolean.TRUE);
                }
            } else if (intent.getAction().equals(STOP_OR_START_ACTION)) {
                // 暂停或继续请求
                FileMovieInfo temp1 = taskMap.get(info.movieId);

                // A toggle can carry a refreshed url. The stored task adopts it only when both
                // urls are present and they differ.
                if (temp1 != null && temp1.url != null && !temp1.url.equals(info.url) && info != null && !TextUtils.isEmpty(info.url)) {
                    temp1.url = info.url;
                    MovieDownloadManager.getInstance().updateDownloadStatus(temp1);
                }

                if (temp1 != null) {
                    // This toggles the task: active (2) becomes stopped (300) and is cancelled.
                    // The next task is dispatched only if no active row is still waiting for a
                    // url.
                    if (temp1.status == 2) {
                        temp1.status = 300;
                        sendMessage(temp1, 7);
                        DownloadManager2.cancelTask(temp1.movieId);
                        // 当前正在请求的任务被停止后dispatch一次
                        if (taskMap.size() != 0 && !hasPendingUrlTask()) {
                            dispatchDownloads();
                        }
                    } else if (temp1.status == 1 || info.status == 111) {
                        // A queued task, or a request that says 111, also becomes stopped. No
                        // dispatch is needed here because nothing was running.
                        temp1.status = 300;
                        sendMessage(temp1, 7);
                        DownloadManager2.cancelTask(temp1.movieId);
                    } else {
                        // Any other status, for example 300, 500 or 16, is resumed by requeueing
                        // it as 1 and dispatching.
                        temp1.status = 1;
                        sendMessage(temp1, 6);
                        if (taskMap.size() != 0) {
                            dispatchDownloads();
                        }
                    }
                    MovieDownloadManager.getInstance().updateDownloadStatus(temp1);

                } else {
                    // A toggle for an id that is not queued adds it as stopped, so the next toggle
                    // will resume it.
                    info.status = 300;
                    MovieDownloadManager.getInstance().updateDownloadStatus(info);
                    taskMap.put(info.movieId, info);
                    if (taskMap.size() != 0) {
                        dispatchDownloads();
                    }
                }
                MovieDownloadManager.getInstance().notifyDownloadChanged();
                DataManager.getInstance().resetCounter();

            } else if (intent.getAction().equals(ALL_STOP_ACTION)) {

                String downloadType = intent.getStringExtra("downloadType");
                FileMovieInfo temp = null;
                LinkedHashMap<String, FileMovieInfo> tempMap = new LinkedHashMap<>();
                tempMap.putAll(taskMap);
                for (FileMovieInfo m : tempMap.values()) {
                    // A downloadType of "500" marks every task that is not already stopped as
                    // failed (500) and notifies with what 8. Any other value marks all tasks as
                    // 300.
                    if ("500".equals(downloadType)) {
                        if (m.status != 300) {
                            m.status = 500;
                            sendMessage(m, 8);
                        }
                    } else {
                        m.status = 300;
                    }

                    temp = m;
                    DownloadManager2.cancelTask(temp.movieId);
                    MovieDownloadManager.getInstance().updateDownloadStatus(temp);
                }

                taskMap.putAll(tempMap);
                DataBase liteOrmUtils = LiteOrmHelper.getInstance();
                ArrayList<DownMovieBean> downMovieBeans = liteOrmUtils.query(DownMovieBean.class);
                ArrayList<DownTvBean> downTvBeans = liteOrmUtils.query(DownTvBean.class);
                // Database rows are reset to 300 whatever the downloadType, except completed (type
                // 6) rows.
                for (DownMovieBean bean : downMovieBeans) {
                    if (bean.type != 6) {
                        bean.setDownStatus(300);
                        liteOrmUtils.update(bean);

                    }
                }

                for (DownTvBean bean : downTvBeans) {
                    if (bean.type != 6) {
                        bean.setDownStatus(300);
                        liteOrmUtils.update(bean);

                    }
                }

                // Sends what 1793 with no task once all tasks are stopped.
                sendMessage(null, 1793);
            } else if (intent.getAction().equals(ALL_START_ACTION)) {

                String downloadType = intent.getStringExtra("downloadType");
                FileMovieInfo temp = null;
                LinkedHashMap<String, FileMovieInfo> tempMap = new LinkedHashMap<>();

                // Bulk start is skipped entirely while an active row lacks a url, or when no
                // downloadType extra was given.
                if (!hasPendingUrlTask() && downloadType != null && taskMap != null) {


                    tempMap.putAll(taskMap);

                    for (FileMovieInfo m : tempMap.values()) {

                        // The first active task found is kept as is. Every other task that is not
                        // stopped (300) or in error (16) is queued again as 1.
                        if (temp == null && m.status == 2) {
                            temp = m;
                        } else {
                            if (m.status != 300 && m.status != 16) {
                                m.status = 1;
                                MovieDownloadManager.getInstance().updateDownloadStatus(m);
                                sendMessage(m, 6);
                            }
                        }
                    }

                    boolean hasDown = temp != null;
                    if (hasDown) {
                        // The kept active task is restarted only if DownloadManager2 reports no
                        // active transfers, so a running transfer is not started twice.
                        if (!DownloadManager2.hasActiveTasks()) {
                            DownloadManager2.startDownload(temp.movieId, temp.url, temp.getDownloadFilePath(), callback);
                        }
                    } else {
                        // With no active task, everything except stopped tasks is queued and
                        // dispatched. This second pass also requeues tasks with status 16.
                        for (FileMovieInfo m : tempMap.values()) {
                            if (m.status != 2 && m.status != 300) {
                                m.status = 1;
                                MovieDownloadManager.getInstance().updateDownloadStatus(m);
                                sendMessage(m, 6);
                            }
                        }
                        taskMap.putAll(tempMap);
                        if (taskMap.size() != 0) {
                            dispatchDownloads();

                        } else {
                            stopSelf();
                        }
                    }
                }
            } else if (intent.getAction().equals(ALL_START2_ACTION)) {
                // This variant runs whether or not a url is pending. It writes to both the
                // in-memory tasks and the database rows.
                String downloadType = intent.getStringExtra("downloadType");
                LinkedHashMap<String, FileMovieInfo> tempMap = new LinkedHashMap<>();
                if (downloadType != null && taskMap != null) {

                    tempMap.putAll(taskMap);

                    for (FileMovieInfo m : tempMap.values()) {
                        // With "500", only failed (500) or network-stopped (800) tasks are
                        // requeued. Otherwise every task that is not active is requeued, including
                        // stopped ones.
                        if ("500".equals(downloadType)) {

                            if (m.status == 500 || m.status == 800) {
                                m.status = 1;
                                sendMessage(m, 8);
                            }
                        } else {

                            // Requeued tasks are persisted only on the non-"500" path. The "500"
                            // path sends what 8 instead.
                            if (m.status != 2) {
                                m.status = 1;
                                MovieDownloadManager.getInstance().updateDownloadStatus(m);
                            }
                        }
                    }

                    taskMap.putAll(tempMap);
                    if (taskMap.size() != 0) {
                        dispatchDownloads();

                    }
                }

                DataBase liteOrmUtils = LiteOrmHelper.getInstance();
                ArrayList<DownMovieBean> downMovieBeans = liteOrmUtils.query(DownMovieBean.class);
                ArrayList<DownTvBean> downTvBeans = liteOrmUtils.query(DownTvBean.class);
                // The database rows follow the same rule, always skipping completed rows. For
                // example, a row at 300 is reset to 1 only when downloadType is not "500".
                for (DownMovieBean bean : downMovieBeans) {
                    if (bean.type != 6 && (!"500".equals(downloadType) || bean.downStatus == 500 || bean.downStatus == 800)) {
                        bean.setDownStatus(1);
                        liteOrmUtils.update(bean);
                    }
                }

                for (DownTvBean bean : downTvBeans) {
                    if (bean.type != 6 && (!"500".equals(downloadType) || bean.downStatus == 500 || bean.downStatus == 800)) {
                        bean.setDownStatus(1);
                        liteOrmUtils.update(bean);
                    }
                }

                MovieDownloadManager.getInstance().notifyDownloadChanged();
                DataManager.getInstance().resetCounter();
                // Sends what 769 with no task after the reset.
                sendMessage(null, 769);
            } else if (intent.getAction().equals(DELETE_ACTION)) {
                // Removal is posted to the handler, so it runs after this command returns. The
                // empty-map check at the end of this method therefore still sees the deleted task.
                messageHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        taskMap.remove(info.movieId);
                        DownloadManager2.cancelTask(info.movieId);
                        dispatchDownloads();
                        MovieDownloadManager.getInstance().notifyDownloadChanged();
                        DataManager.getInstance().resetCounter();
                    }
                });

            } else if (intent.getAction().equals(DELETE_LIST_ACTION)) {
                // Ids are removed on ThreadUtils' thread, while the list and counter refreshes
                // below run immediately on the calling thread.
                final List<FileMovieInfo> infos = (List<FileMovieInfo>) intent.getSerializableExtra("FileMovieInfos");

                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < infos.size(); i++) {
                            FileMovieInfo info = infos.get(i);
                            DataHolder.getInstance().removeTaskDownMap(info.movieId);
                            taskMap.remove(info.movieId);
                            DownloadManager2.cancelTask(info.movieId);
                        }
                    }
                });
                MovieDownloadManager.getInstance().notifyDownloadChanged();
                DataManager.getInstance().resetCounter();
            } else if (intent.getAction().equals(BEGIN_ACTION)) {
                dispatchDownloads();
            } else if (intent.getAction().
                    equals(NOT_WORK_ACTION)) {
                // When there is no network, every task not stopped by the user becomes 800 and is
                // cancelled. The bulk-start variant with "500" can later requeue those.
                LinkedHashMap<String, FileMovieInfo> tempMap = new LinkedHashMap<>();
                tempMap.putAll(taskMap);
                for (FileMovieInfo m : tempMap.values()) {
                    if (m.status != 300) {
                        m.status = 800;
                    }

                    DownloadManager2.cancelTask(m.movieId);
                    MovieDownloadManager.getInstance().updateDownloadStatus(m);

                }
                taskMap.putAll(tempMap);
                // Sends what 9 with no task, followed by a broadcast with the no-network text.
                sendMessage(null, 9);
                sendBroadcastAction(NOT_WORK_ACTION, "当前无可用网络连接");
            } else if (intent.getAction().equals(ALL_PAUSE_ACTION)) {
                // Pausing all tasks cancels the transfers but leaves tasks queued as 1, except
                // those already at 300. No dispatch runs here, so nothing restarts until another
                // action dispatches.
                LinkedHashMap<String, FileMovieInfo> tempMap = new LinkedHashMap<>();
                tempMap.putAll(taskMap);
                for (FileMovieInfo m : tempMap.values()) {
                    if (m.status != 300) {
                        m.status = 1;
                    }
                    DownloadManager2.cancelTask(m.movieId);
                    MovieDownloadManager.getInstance().updateDownloadStatus(m);
                }
                taskMap.putAll(tempMap);
            } else if (intent.getAction().equals((SHOW_NOTIFICATION_ACTION))) {
                // Re-shows the notification. The same call already ran at the top of this method.
                startForegroundNotification();
            } else if (intent.getAction().equals((CLOSE_NOTIFICATION_ACTION))) {
                // Closing the notification stops the service. onDestroy then hides the
                // notification.
                stopSelf();
            } else if (intent.getAction().equals((STOP_OR_START_TRY_ACTION))) {
                // Only replaces the stored url of a queued task. If the id is not queued, the
                // empty catch absorbs the resulting exception and nothing changes.
                try {
                    if (info != null && info.url != null) {
                        FileMovieInfo temp1 = taskMap.get(info.movieId);

                        temp1.url = info.url;
                        MovieDownloadManager.getInstance().updateDownloadStatus(temp1);
                    }

                } catch (Exception e) {

                }

            } else if (intent.getAction().equals((PRIORITY_DOWNLOAD_ACTION))) {
                // 1 获取要优先下载的任务
                FileMovieInfo downloading = taskMap.get(info.movieId);
                // Every other active task is demoted to 111 and cancelled, which lets
                // dispatchDownloads restart it later. The requested task is set to 2 and started
                // with the url from the intent.
                LinkedHashMap<String, FileMovieInfo> tempMap = new LinkedHashMap<>();


                tempMap.putAll(taskMap);
                // 2 停止其他正在下载的任务
                for (FileMovieInfo m : tempMap.values()) {


                    // Each demoted task is announced with what 18 before its transfer is
                    // cancelled.
                    if (m.status == 2 && !m.movieId.equals(info.movieId)) {
                        m.status = 111;
                        MovieDownloadManager.getInstance().updateDownloadStatus(m);
                        sendMessage(m, 18);
                        DownloadManager2.cancelTask(m.movieId);
                    }
                }
                // 3 下载当前任务
                if (downloading != null) {
                    downloading.status = 2;
                    MovieDownloadManager.getInstance().updateDownloadStatus(downloading);
                    sendMessage(downloading, 18);
                    DownloadManager2.startDownload(info.movieId, info.url, downloading.getDownloadFilePath(), callback);

                } else {

                    // For an id not in taskMap, only database rows that are active are demoted,
                    // and the requested task is marked 2 through the manager. No transfer is
                    // started in this branch.
                    DataBase liteOrmUtils = LiteOrmHelper.getInstance();
                    ArrayList<DownMovieBean> downMovieBeans = liteOrmUtils.query(DownMovieBean.class);
                    ArrayList<DownTvBean> downTvBeans = liteOrmUtils.query(DownTvBean.class);
                    for (DownMovieBean bean : downMovieBeans) {
                        if (bean.getDownStatus() == 2) {
                            bean.setDownStatus(111);
                            liteOrmUtils.update(bean);

                            FileMovieInfo fileMovieInfo = toMovieInfo(bean);
                            sendMessage(fileMovieInfo, 18);
                        }

                    }

                    for (DownTvBean bean : downTvBeans) {
                        if (bean.getDownStatus() == 2) {
                            bean.setDownStatus(111);
                            liteOrmUtils.update(bean);
                            FileMovieInfo fileMovieInfo = toTvInfo(bean);
                            sendMessage(fileMovieInfo, 18);
                        }
                    }
                    info.status = 2;
                    MovieDownloadManager.getInstance().updateDownloadStatus(info);

                    liteOrmUtils.query(QueryBuilder.create(DownTvBean.class).whereIn("tv_id", info.movieId));

                    sendMessage(info, 18);
                }
            }
        }


        // A command that leaves the queue empty stops the service. This includes the case with no
        // action at all.
        if (taskMap == null || taskMap.size() < 1) {
            stopSelf();
        }

        // Returns the default Service result for this start.
        return super.onStartCommand(intent, flags, startId);
    }


    private void reportDownloadSuccess(FileMovieInfo FileMovieInfo) {
        File downloadFile = new File(FileMovieInfo.getDownloadFilePath());
        // The reported size is the size of the whole folder that holds the downloaded file, not of
        // the file alone.
        long size = LocalFiles.getFolderSize(downloadFile.getParentFile());
        // Uses the same "@@" split as the failure reports, but sends "success" in place of the
        // error text and the folder size in place of the formatted total size.
        if (!TextUtils.isEmpty(FileMovieInfo.movieId) && FileMovieInfo.movieId.contains("@@")) {

            List<DownTvBean> tasks = DataManager.getInstance().getTasksByTvId(FileMovieInfo.movieId);
            String tvListId = "";
            String tvTitle = "";
            String id = "";
            String name = "";
            String listid = "";

            if (tasks != null && tasks.size() > 0) {

                DownTvBean bean = tasks.get(0);
                tvListId = DataManager.getInstance().getMovieId(bean.getTvId());
                tvTitle = bean.title;
                id = DataManager.getInstance().getSeasonId(bean.getList_id());
                name = bean.title;
                listid = DataManager.getInstance().getBaseId(bean.getList_id());

            }


            ReportHelper.reportShareFileFull(listid, "success", "" + size, FileMovieInfo.isAudio ? 1 : 2, FileMovieInfo.videoType, 0, 14, tvListId, tvTitle, id, name);
        } else {
            ReportHelper.reportShareFileFull("" + FileMovieInfo.movieId, "success", "" + size, FileMovieInfo.isAudio ? 1 : 2, FileMovieInfo.videoType, 0, 13, "", "", "", "");
        }
    }


}
