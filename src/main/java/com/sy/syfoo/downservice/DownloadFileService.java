/*
 * Runs downloads as an Android foreground service. Intents with actions such as NEW_TASK_ACTION or
 * ALL_STOP_ACTION change the status of FileInfo entries kept in the insertion-ordered
 * downloadTasks map. startPendingDownloads hands each entry with status 1 to DownloadManager2 when
 * it allows a start, and marks that entry 2. DownloadManager2 reports back through
 * downloadListener: onProgress samples progress about once a second, and onStatus settles each
 * task, leading a verified file through moveToCacheAndConvert to markDownloadFinished. Status
 * changes are written through DownloadRecordDao and reach clients through a Messenger registered
 * with message 2 and through EventBus.
 */
package com.sy.syfoo.downservice;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.sy.syfoo.R;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.base.App;
import com.sy.syfoo.data.AppRepository;
import com.sy.syfoo.data.DataHolder;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.notifications.NotificationHelper;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DownloadTaskManager;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.util.MediaConverter;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.StringFormatter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every command first builds and shows the progress notification. Only intents, Messenger
 * registration and DownloadManager2 callbacks change the task map.
 */
public class DownloadFileService extends Service {

	/**
	 * Set from the replyTo of a message with what 2. While it is null, sendMessageToClient only
	 * posts to EventBus.
	 */
	private Messenger clientMessenger;

	// 下面是各个监听标识
	public static final String SHOW_NOTIFICATION_ACTION = "ACTION_SHOW_Notification";//显示 状态栏通知
	public static final String CLOSE_NOTIFICATION_ACTION = "ACTION_close_Notification";//关闭 状态栏通知
	public static long lastSampleTime = 0L;
	//下载各种事件 广播

	public static final String NEW_TASK_ACTION = "ACTION_NEW_TASK";
	public static final String STOP_OR_START_ACTION = "STOP_OR_START";
	public static final String MSG_ACTION = "ACTION_MSG";
	public static final String ALL_STOP_ACTION = "ALL_STOP";
	public static final String NETWORK_STOP_ACTION = "NETWORK_STOP";
	public static final String ALL_START_ACTION = "ALL_START";
	public static final String ALL_START2_ACTION = "ALL_START2";
	public static final String DELETE_ACTION = "DELETE";
	public static final String DELETE_LIST_ACTION = "ACTION_DELETE_LIST";
	public static final String BEGIN_ACTION = "BEGIN";
	public static final String NO_NETWORK_ACTION = "NOTWORK";
	public static final String DOWNLOAD_END_ACTION = "com.emiao.down.DOWNLOAD_END";
	public static final String ALL_PAUSE_ACTION = "ACTION_ALL_PAUSE";


	// 从客户端接收消息
	@SuppressLint("HandlerLeak")
	private Handler clientHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			// Only what 2 is handled. Each such message replaces the stored messenger, so only the
			// most recent client that registered gets direct messages.
			switch (msg.what) {
				case 2:
					clientMessenger = msg.replyTo;
					break;
			}

		}
	};

	public DownloadFileService() {
	}

	/**
	 * Keyed by youtubeId. Insertion order decides the order in which startPendingDownloads tries
	 * tasks. Putting an existing key again replaces the value but keeps the original position.
	 */
	private LinkedHashMap<String, FileInfo> downloadTasks = new LinkedHashMap<String, FileInfo>();
	/**
	 * startForeground and notify use this id. stopForegroundNotification and
	 * refreshNotificationText use the literal 2, so the two must stay equal.
	 */
	private int notificationId = 2;


	private NotificationManager notificationManager;
	private Notification notification = null;
	private NotificationCompat.Builder notificationBuilder = null;

	// 总共需要下载个数
	private int totalCount = 0;
	// 总共已下载完成个数
	private int finishedCount = 0;
	// 等待下载个数
	private int downledJob = 0;
	/**
	 * Set by startForegroundNotification and cleared by stopForegroundNotification. While it is
	 * false, onStatus neither counts finished tasks nor stops the service after the last one.
	 */
	boolean isForesgroud = false;

	/**
	 * Passed to DownloadManager2.startTask for every task. Both callbacks look the task up by
	 * youtubeId and ignore ids no longer in downloadTasks.
	 */
	private DownloadTask.DownloadTaskListener downloadListener = new DownloadTask.DownloadTaskListener() {
		@Override
		public void onStatus(String youtubeId, int code, String message) {
			// Every status report cancels the task in DownloadManager2 before the entry is looked
			// up, so even ids already deleted from the map are cancelled.
			DownloadManager2.cancelTask(youtubeId);
			FileInfo fileInfo = downloadTasks.get(youtubeId);

			if (fileInfo == null) {
				return;
			}
			if (code == DownloadTask.STATUS_SUCCESS) { // success
				// A success is trusted only when both sizes are nonzero and equal. For example, a
				// total of 0 from a server that gave no length falls to the else branch, which
				// sets status 1 again so the task is retried.
				if (fileInfo.totalSize != 0 && fileInfo.loadingLength != 0 && fileInfo.totalSize == fileInfo.loadingLength) {
					File checkFile = new File(fileInfo.getDownloadFilePath());
					long size = checkFile.length();
					// Compares the bytes on disk with the reported total. A file of 10,000,000
					// bytes against a total of 10,485,760 gets status 300, which
					// startPendingDownloads does not restart. The entry stays in the map.
					if (fileInfo.totalSize != size || size < fileInfo.totalSize) {
						fileInfo.status = 300;
						DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(fileInfo);
						startPendingDownloads();
						return;
					} else { // success
						fileInfo.status = 8;
						downloadCoverImage(fileInfo);
						if (checkFile.exists()) {
							// A complete file under 50 bytes, such as a total of 12, is treated as
							// not downloaded and queued again with status 1.
							if (fileInfo.loadingLength < 50) {
								fileInfo.status = 1;
								DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(fileInfo);
								startPendingDownloads();
								return;
							}
							ReportHelper.reportShareFile("" + DownloadTaskManager.getInstance().stripMediaSuffix(fileInfo.youtubeId), "success", MediaFileUtils.formatFileSize(App.getInstance(), fileInfo.totalSize)
									, fileInfo.isAudio ? 1 : 2, fileInfo.videoType, 0);
							// This renames the file and may convert it. markDownloadFinished then
							// runs either directly or later from a MediaConverter callback.
							moveToCacheAndConvert(fileInfo);
						}
						// This is also reached when checkFile does not exist. In that case there
						// is no report or move, but the task is still removed and announced as
						// ended.
						DataHolder.getInstance().removeTaskDownMap(youtubeId);
						sendBroadcastExtra(DOWNLOAD_END_ACTION, youtubeId);//任务完成
						// The entry is removed before startPendingDownloads, so removing the last
						// task makes that call stopSelf.
						downloadTasks.remove(youtubeId);
						startPendingDownloads();
						// finishedCount feeds the second number in the notification text, which
						// startForegroundNotification rebuilds here.
						if (isForesgroud) {
							finishedCount++;
							startForegroundNotification();
							if (downloadTasks.size() == 0) {
								stopSelf();
							}
						}
					}
				} else {
					fileInfo.status = 1;
					DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(fileInfo);
					startPendingDownloads();
				}
			} else if (code == DownloadTask.STATUS_FAILED) {
				// Status 500 is not restarted by startPendingDownloads. Only ALL_START or
				// ALL_START2 with downloadType "500", or a STOP_OR_START toggle, set it back to 1.
				fileInfo.status = 500;
				DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(fileInfo);
				sendMessageToClient(fileInfo, 8);
			} else if (code == DownloadTask.STATUS_EXCEPTION) { // 下载异常
				fileInfo.status = 500;
				DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(fileInfo);
				sendMessageToClient(fileInfo, 8);
				ReportHelper.reportShareFile("" + DownloadTaskManager.getInstance().stripMediaSuffix(fileInfo.youtubeId), "下载异常：" + message, MediaFileUtils.formatFileSize(App.getInstance(), fileInfo.totalSize)
						, fileInfo.isAudio ? 1 : 2, fileInfo.videoType, 0);
			} else if (code == DownloadTask.STATUS_ERROR) {
				fileInfo.status = 16;
				fileInfo.errorinfo = message;
				// A no-space message is stored through saveErrorInfo instead of the plain record
				// update. Either way the task keeps status 16 and stays in the map.
				if (!TextUtils.isEmpty(message) && message.contains("No space left on device")) {
					DownloadRecordDao.getInstance(DownloadFileService.this).saveErrorInfo(fileInfo, message);
				} else {
					DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(fileInfo);
				}
				sendMessageToClient(fileInfo, 17);
				ReportHelper.reportShareFile("" + DownloadTaskManager.getInstance().stripMediaSuffix(fileInfo.youtubeId), "下载异常：" + message, MediaFileUtils.formatFileSize(App.getInstance(), fileInfo.totalSize)
						, fileInfo.isAudio ? 1 : 2, fileInfo.videoType, 0);
			} else if (code == DownloadTask.STATUS_CANCELLED) {
				// A cancelled running task becomes 300, so startPendingDownloads will not restart
				// it. A status set before the cancel, such as 800 from NO_NETWORK_ACTION or 1 from
				// ALL_PAUSE_ACTION, survives.
				fileInfo.status = fileInfo.status == 2 ? 300 : fileInfo.status; // 断网等已改的状态保留
				DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(fileInfo);
				sendMessageToClient(fileInfo, 7);
			}
			// Skipped by the early returns for size mismatches and tiny files, and for unknown
			// ids.
			DownloadTaskManager.getInstance().refreshState();
		}

		@Override
		public void onProgress(String youtubeId, long total, long downedLen,
		                       long datasize) {

			FileInfo fileInfo = downloadTasks.get(youtubeId);
			if (fileInfo == null) {
				return;
			}
			fileInfo.totalSize = total;
			fileInfo.loadingLength = downedLen;
			// speed accumulates the bytes received since the last sample. It is a byte count for
			// the window, not bytes per second: a 1,500 ms window reports 1.5 seconds' worth.
			fileInfo.speed += datasize;

			// Float division, truncated. 3,000,000 of 7,000,000 gives 42.857, which becomes 42. A
			// total of 0 gives infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
			fileInfo.progress = (int) ((downedLen / (float) total) * 100);

			long date = new Date().getTime();

			// The first callback only opens the sampling window and discards the bytes counted so
			// far.
			if (fileInfo.currentTime == 0) {
				// 第一次更新文件下载大小
				fileInfo.currentTime = date;
				fileInfo.speed = 0;
			} else {
				if (date - fileInfo.currentTime > 1000) {
					Log.e("downloadingtag", "==========speed " + fileInfo.speed + "    fileInfo.progress " + fileInfo.progress + "    fileInfo.downedLen " + (fileInfo.loadingLength));
					// Copies the values into a separate FileInfo, because the live entry keeps
					// changing while saveProgress runs on another thread and clients read message
					// 16.
					FileInfo message = new FileInfo();
					message.speed = fileInfo.speed;
					message.totalSize = fileInfo.totalSize;
					message.loadingLength = fileInfo.loadingLength;
					message.progress = fileInfo.progress;
					message.status = fileInfo.status;
					message.url = fileInfo.url;
					message.youtubeId = fileInfo.youtubeId;
					message.name = fileInfo.name;
					message.path = fileInfo.path;
					saveProgress(message);
					sendMessageToClient(message, 16);
					fileInfo.currentTime = date;
					fileInfo.speed = 0;
				}
			}
		}

		/**
		 * 保存进度
		 *
		 * @param fileInfo
		 */
		public void saveProgress(final FileInfo fileInfo) {
			// Runs through ThreadUtils.scheduleNow. Only the first DownloadVideo row with this
			// youtube_id is updated, with Replace. With no row, nothing is saved.
			ThreadUtils.scheduleNow(new Runnable() {
				public void run() {
					ArrayList<DownloadVideo> mArrayList1 = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadVideo.class).whereIn("youtube_id", fileInfo.youtubeId));
					if (mArrayList1 != null && mArrayList1.size() > 0) {
						DownloadVideo downloadVideo = mArrayList1.get(0);
						downloadVideo.setProgress(fileInfo.progress);
						downloadVideo.setByte_downed(fileInfo.loadingLength);
						downloadVideo.setBytes_total(fileInfo.totalSize);
						LiteOrmHelper.getInstance().update(downloadVideo, ConflictAlgorithm.Replace);
					}

				}
			});
		}
	};

	/**
	 * A null task stops the service. Otherwise the task is queued as status 1, replacing any entry
	 * with the same id, persisted, and offered to startPendingDownloads.
	 */
	private void addTask(FileInfo fileInfo) {
		if (fileInfo == null) {
			stopSelf();
			return;
		}
		fileInfo.status = 1;
		downloadTasks.put(fileInfo.youtubeId, fileInfo);
		DownloadRecordDao.getInstance(this).updateRecordTitle(fileInfo);
		startPendingDownloads();
	}

	@SuppressLint("WrongConstant")
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Each bind returns a new Messenger, but all of them feed the same clientHandler.
		return new Messenger(clientHandler).getBinder();
	}

	/**
	 * 服务第一次创建会被调用
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// Rebuilds the map from records of type 3 that are not at downStatus 8. Nothing is started
		// here; BEGIN_ACTION or any other action that calls startPendingDownloads does that.
		ArrayList<DownloadVideo> downloadRecords = LiteOrmHelper.getInstance().query(DownloadVideo.class);
		if (downloadRecords != null && downloadRecords.size() > 0) {
			for (int i = 0; i < downloadRecords.size(); i++) {
				DownloadVideo downloadRecord = downloadRecords.get(i);
				if (downloadRecord.type == 3 && downloadRecord.downStatus != 8) {
					FileInfo task = new FileInfo();
					task.name = downloadRecord.fileName;
					task.url = downloadRecord.downUrl;
					task.path = downloadRecord.getAddress2();
					task.youtubeId = downloadRecord.getYoutubeId();
					task.isAudio = downloadRecord.isAudio();
					// 刚打开应用都是未等待下载状态
					task.status = downloadRecord.downStatus == 300 ? downloadRecord.downStatus : 1;
					task.videoType = downloadRecord.getVideoType();
					task.type = downloadRecord.videoFormat;
					downloadTasks.put(task.youtubeId, task);
				}
			}
		}
	}

	/**
	 * 服务销毁时 会被调用
	 */
	@SuppressLint("WrongConstant")
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Iterates a copy. Tasks left at status 2 are written back as 1, so the records no longer
		// show them as running.
		LinkedHashMap<String, FileInfo> tasks = new LinkedHashMap<>();
		tasks.putAll(this.downloadTasks);
		if (tasks.size() > 0) {        // 被杀
			for (FileInfo task : tasks.values()) {
				if (task.status == 2) {
					task.status = 1;
					DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(task);
				}
			}
		}
		stopForegroundNotification();
		// Ends the loop in schedulePeriodicTask at its next run.
		destroyed = true;
	}

	boolean destroyed = false;

	/**
	 * 服务每次启动的时候被 调用
	 */
	@SuppressLint("WrongConstant")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Runs for every action, including CLOSE_NOTIFICATION_ACTION, before the action is read.
		startForegroundNotification();
		if (intent != null && intent.getAction() != null) {

			// Read for every action. NEW_TASK_ACTION, STOP_OR_START_ACTION and DELETE_ACTION
			// dereference it, so those intents must carry a "fileInfo" extra.
			final FileInfo fileInfo = (FileInfo) intent.getSerializableExtra("fileInfo");

			if (intent.getAction().equals(NEW_TASK_ACTION)) {
				// youtubeId, name and path must all be non-empty. If any is missing, only the
				// MSG_ACTION broadcast is sent.
				if (TextUtils.isEmpty(fileInfo.youtubeId) || TextUtils.isEmpty(fileInfo.name)
						|| TextUtils.isEmpty(fileInfo.path)) {
					sendBroadcastExtra(MSG_ACTION, "无效下载地址");
				} else {
					// 添加下载任务
					addTask(fileInfo);
					SettingsStore.put(App.getInstance(), "is_first_download", true);
				}
			} else if (intent.getAction().equals(STOP_OR_START_ACTION)) {
				// Toggles one task. Status 2 is cancelled and set to 300, and other tasks may
				// start. Status 1 becomes 300 with message 7. Any other status becomes 1 with
				// message 6 and is started. An unknown id is added as 300 and not started.
				FileInfo task = downloadTasks.get(fileInfo.youtubeId);
				if (task != null) {
					if (task.status == 2) {
						DownloadManager2.cancelTask(task.youtubeId);
						task.status = 300;
						startPendingDownloads();
					} else if (task.status == 1) {
						task.status = 300;
						sendMessageToClient(task, 7);
					} else {
						// 开启下载
						if (DownloadManager2.isLimitReached()) {
							task.status = 1;
							sendMessageToClient(task, 6);
						} else {
							task.status = 1;
							sendMessageToClient(task, 6);
						}
						startPendingDownloads();
					}
					DownloadRecordDao.getInstance(this).updateRecordTitle(task);
				} else {
					fileInfo.status = 300;
					downloadTasks.put(fileInfo.youtubeId, fileInfo);
					startPendingDownloads();
				}
			} else if (intent.getAction().equals(ALL_STOP_ACTION)) {
				// downloadType must be non-null here. With "500", every task not already at 300
				// becomes 500 and sends message 8. With any other value, all tasks become 300.
				// Every task is cancelled and persisted, then message 1793 is sent once.
				String downloadType = intent.getStringExtra("downloadType");
				LinkedHashMap<String, FileInfo> tasks = new LinkedHashMap<String, FileInfo>();
				tasks.putAll(this.downloadTasks);
				for (FileInfo task : tasks.values()) {
					if (downloadType.equals("500")) {
						if (task.status != 300) {
							task.status = 500;
							sendMessageToClient(task, 8);
						}
					} else {
						task.status = 300;
					}
					DownloadManager2.cancelTask(task.youtubeId);
					DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(task);
				}
				sendMessageToClient(null, 1793);
				// The loop runs over a copy, so changes to downloadTasks during it cannot break
				// iteration. This putAll also restores any entry removed meanwhile.
				this.downloadTasks.putAll(tasks);
			} else if (intent.getAction().equals(ALL_START_ACTION)) {
				// A null downloadType does nothing. With "500", only tasks at 500 or 800 go back
				// to 1, unpersisted until startPendingDownloads starts them. Otherwise every task
				// not at 2 or 300 becomes 1, is persisted and sends message 6.
				String downloadType = intent.getStringExtra("downloadType");
				LinkedHashMap<String, FileInfo> tasks = new LinkedHashMap<String, FileInfo>();
				if (downloadType != null && this.downloadTasks != null) {
					tasks.putAll(this.downloadTasks);
					for (FileInfo task : tasks.values()) {
						if (downloadType.equals("500")) {
							if (task.status == 500 || task.status == 800) {
								task.status = 1;
								sendMessageToClient(task, 8);
							}
						} else {
							if (task.status != 2 && task.status != 300) {
								task.status = 1;
								DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(task);
								sendMessageToClient(task, 6);
							}
						}
					}
					this.downloadTasks.putAll(tasks);
					startPendingDownloads();
				}
			} else if (intent.getAction().equals(ALL_START2_ACTION)) {
				// Like ALL_START_ACTION, but outside "500" it also resumes tasks at 300. It sends
				// no per-task message, only message 769 once.
				String downloadType = intent.getStringExtra("downloadType");
				LinkedHashMap<String, FileInfo> tasks = new LinkedHashMap<String, FileInfo>();
				if (downloadType != null && this.downloadTasks != null) {
					tasks.putAll(this.downloadTasks);
					for (FileInfo task : tasks.values()) {
						if (downloadType.equals("500")) {
							if (task.status == 500 || task.status == 800) {
								task.status = 1;
								sendMessageToClient(task, 8);
							}
						} else {
							if (task.status != 2) {
								task.status = 1;
								DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(task);
							}
						}
					}
					sendMessageToClient(null, 769);
					this.downloadTasks.putAll(tasks);
					startPendingDownloads();
				}
			} else if (intent.getAction().equals(DELETE_ACTION)) {//删除下载任务

				// The entry is removed from the map before cancelTask. If the cancel leads to an
				// onStatus call, that call finds no entry and returns without changing the record.
				ThreadUtils.scheduleNow(new Runnable() {
					@Override
					public void run() {
						DataHolder.getInstance().removeTaskDownMap(fileInfo.youtubeId);
						downloadTasks.remove(fileInfo.youtubeId);
						DownloadManager2.cancelTask(fileInfo.youtubeId);
						DownloadTaskManager.getInstance().refreshState();
					}
				});

			} else if (intent.getAction().equals(DELETE_LIST_ACTION)) {//批量删除下载任务

				// The removals run later through ThreadUtils, while refreshState below runs at
				// once, before them.
				final List<FileInfo> fileInfos = (List<FileInfo>) intent.getSerializableExtra("fileInfos");
				ThreadUtils.scheduleNow(new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < fileInfos.size(); i++) {
							FileInfo fileInfo = fileInfos.get(i);
							DataHolder.getInstance().removeTaskDownMap(fileInfo.youtubeId);
							downloadTasks.remove(fileInfo.youtubeId);
							DownloadManager2.cancelTask(fileInfo.youtubeId);
						}
					}
				});
				DownloadTaskManager.getInstance().refreshState();
			} else if (intent.getAction().equals(BEGIN_ACTION)) {
				// Starts the status 1 tasks, including those reloaded by onCreate.
				startPendingDownloads();

			} else if (intent.getAction().equals(NO_NETWORK_ACTION)) {
				// Every task not at 300 becomes 800 and is cancelled. onStatus keeps 800 because
				// it only converts 2. ALL_START or ALL_START2 with "500" resumes these tasks.
				LinkedHashMap<String, FileInfo> tasks = new LinkedHashMap<String, FileInfo>();
				tasks.putAll(this.downloadTasks);
				for (FileInfo task : tasks.values()) {
					if (task.status != 300) {
						task.status = 800;
					}
					DownloadManager2.cancelTask(task.youtubeId);
					DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(task);
				}
				this.downloadTasks.putAll(tasks);
				sendMessageToClient(null, 9);
				sendBroadcastExtra(NO_NETWORK_ACTION, "当前无可用网络连接");
			} else if (intent.getAction().equals(ALL_PAUSE_ACTION)) {
				// Tasks go back to 1 but startPendingDownloads is not called, so nothing runs
				// until another action calls it. No client message is sent.
				LinkedHashMap<String, FileInfo> tasks = new LinkedHashMap<String, FileInfo>();
				tasks.putAll(this.downloadTasks);
				for (FileInfo task : tasks.values()) {
					if (task.status != 300) {
						task.status = 1;
					}
					DownloadManager2.cancelTask(task.youtubeId);
					DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(task);
				}
				this.downloadTasks.putAll(tasks);
			} else if (intent.getAction().equals(SHOW_NOTIFICATION_ACTION)) {

				startForegroundNotification();
			} else if (intent.getAction().equals(CLOSE_NOTIFICATION_ACTION)) {

				// onDestroy will then write running tasks back as status 1.
				stopSelf();
			}
		}

		// Runs after every action. DELETE_ACTION removes its entry later, so the map may still
		// hold it at this point.
		if (downloadTasks == null || downloadTasks.size() < 1) {
			stopSelf();
		}
		// Service's default result, START_STICKY for current target SDKs. The system may recreate
		// the service with a null intent, which the check above tolerates.
		return super.onStartCommand(intent, flags, startId);
	}

	// //////////////////////////////////////////////////////////

	private void onTaskStatusChanged(FileInfo fileInfo) {
	}


	/**
	 * notificationManager is only assigned in buildNotification. Before a notification has been
	 * built, nothing is removed and isForesgroud stays as it is.
	 */
	private void stopForegroundNotification() {
		if (notificationManager != null) {
			isForesgroud = false;
			if (Build.VERSION.SDK_INT >= 26) {
				stopForeground(true);
			} else {
				notificationManager.cancel(2);
			}

		}
	}

	/**
	 * 标记下载完成，更新数据库记录并通知客户端
	 */
	private void markDownloadFinished(FileInfo fileInfo, final String path) {

		// Runs on whatever thread calls it, including MediaConverter callbacks. Without a matching
		// row, the database update and the song notification are skipped, but status 8 and message
		// 5 still go out.
		final DataBase dataBase = LiteOrmHelper.getInstance();

		ArrayList<DownloadVideo> mArrayList = dataBase.query(QueryBuilder.create(DownloadVideo.class).whereIn("youtube_id", fileInfo.youtubeId));
		if (mArrayList != null && mArrayList.size() > 0) {
			DownloadVideo downloadVideo = mArrayList.get(0);
			downloadVideo.type = 6;
			downloadVideo.downStatus = 8;
			downloadVideo.setRead(true);
			// Only type 4 records the converted path. For type 0 the address stays unchanged even
			// though the file was converted.
			if (fileInfo.type == 4) {
				downloadVideo.setAddress(path);
			}
			dataBase.update(downloadVideo, ConflictAlgorithm.Replace);
			ReportHelper.onDownloadFinished();
			NotificationHelper.getInstance(this).showSongNotification(downloadVideo.fileName, downloadVideo.id, downloadVideo.address2, downloadVideo);
		}
		fileInfo.status = 8;
		onTaskStatusChanged(fileInfo);
		sendMessageToClient(fileInfo, 5);
		if (!fileInfo.isAudio) {
			sendShareLine(DownloadTaskManager.getInstance().stripMediaSuffix(fileInfo.youtubeId), fileInfo.url);
		}
		DownloadTaskManager.getInstance().refreshState();
	}

	// 封面图不存在时下载到任务目录
	private void downloadCoverImage(FileInfo task) {
		// Fetches the cover only when path and id are non-empty and hqdefault.jpg is absent. Once
		// saved, the second call, made after success, does nothing. Results are only logged.
		if (!task.path.isEmpty() && !task.youtubeId.isEmpty() && !new File(task.path + "/hqdefault.jpg").exists()) {
			AppRepository.getInstance().saveImageToLocal(DownloadTaskManager.getInstance().stripMediaSuffix(task.youtubeId), task.path).subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<File>() {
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
	}

	private Notification buildNotification() {

		// startForegroundNotification sets isForesgroud before calling here, so the count is
		// redone on each call. With 5 rows, of which 2 are at downStatus 8 and 1 at 300,
		// downledJob becomes 2.
		ArrayList<DownloadVideo> mArrayList = LiteOrmHelper.getInstance().query(DownloadVideo.class);
		if (isForesgroud) {
			downledJob = 0;
			for (int i = 0; i < mArrayList.size(); i++) {
				DownloadVideo downloadVideo = mArrayList.get(i);
				if (downloadVideo.type == 6 || downloadVideo.downStatus == 8 ||
						downloadVideo.downStatus == 300) {
					continue;
				}
				downledJob++;
			}

			// totalCount keeps the first nonzero count seen and is read nowhere else in this
			// class.
			if (totalCount == 0) {
				totalCount = downledJob;
			}
		}
		Intent notificationIntent = new Intent(this, MainActivity.class);
		// 设置PendingIntent
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		notificationIntent.setAction("NOTIFY_TO_DOWNLOADDING");
		PendingIntent pendingIntent = PendingIntent.getActivity(
				DownloadFileService.this,
				0,
				notificationIntent,
				NotificationHelper.pendingIntentFlags(PendingIntent.FLAG_CANCEL_CURRENT));
		String title = AppContextHolder.getString(R.string.app_name);
		// String 157 is filled with the number of unfinished rows and finishedCount.
		String content = StringFormatter.format(LocaleTextManager.getInstance().getStringByIndex(157),
				downledJob, finishedCount);

		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// The channel is created on every build, and sound is switched off for it.
			String channelID = "2";
			String channelName = title;
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel notificationChannel = new NotificationChannel(channelID, channelName, importance);
			notificationChannel.setSound(null, null);
			notificationManager.createNotificationChannel(notificationChannel);

			// notificationBuilder is stored only on this branch, so refreshNotificationText does
			// nothing before API 26.
			notificationBuilder = new NotificationCompat.Builder(this);
			notificationBuilder
					.setChannelId(channelID)
					.setContentTitle(LocaleTextManager.getInstance().getStringByIndex(171))
					.setContentIntent(pendingIntent)
					.setContentText(content)
					.setAutoCancel(false)
					.setOngoing(true)
					.setSmallIcon(R.drawable.s11known_noblemen)
					.build();
			notification = notificationBuilder.build();
		} else {
			notification = new NotificationCompat.Builder(this)
					.setContentTitle(LocaleTextManager.getInstance().getStringByIndex(171) )
					.setContentIntent(pendingIntent)
					.setContentText(content)
					.setPriority(NotificationCompat.PRIORITY_DEFAULT)
					.setAutoCancel(false)
					.setOngoing(true)
					.setSmallIcon(R.drawable.s11known_noblemen)
					.build();
		}

		return notification;
	}


	/**
	 * Reposts itself every 8 × 3600 × 1000 = 28,800,000 ms, which is eight hours, until onDestroy
	 * sets destroyed. The Handler uses the calling thread's Looper.
	 */
	private void schedulePeriodicTask() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!destroyed) {
					ReportHelper.onPeriodicCheck();
					schedulePeriodicTask();
				}
			}
		}, 8 * 3600 * 1000);
	}

	/**
	 * Only tasks at status 1 are considered, in map order. Those DownloadManager2 refuses stay at
	 * 1 and are tried again on the next call, which happens after every status report. If a
	 * refused task is already running in the manager, it is cancelled.
	 */
	private void startPendingDownloads() {
		if (downloadTasks == null || downloadTasks.size() < 1) {
			stopSelf();
			return;
		}

		LinkedHashMap<String, FileInfo> tasks = new LinkedHashMap<>();
		tasks.putAll(downloadTasks);

		for (FileInfo task : tasks.values()) {
			if (task.status == 1) {
				if (DownloadManager2.canStart(task.youtubeId)) {
					// 开启下载
					DownloadManager2.startTask(task.youtubeId, task.url, task.getDownloadFilePath(), downloadListener);

					task.status = 2;
					DownloadRecordDao.getInstance(DownloadFileService.this).updateRecordTitle(task);
					downloadCoverImage(task);
				} else if (DownloadManager2.isRunning(task.youtubeId)) {
					DownloadManager2.cancelTask(task.youtubeId);
				}
			}
		}

		downloadTasks.putAll(tasks);
	}

	/**
	 * The result of renameTo is ignored, so later steps assume the file is now at
	 * getCashFilePath().
	 */
	private void moveToCacheAndConvert(final FileInfo fileInfo) {
		LogUtils.log("Other 保存完成时，下载进度过滤   " + fileInfo.progress);
		File file = new File(fileInfo.getDownloadFilePath());
		file.renameTo(new File(fileInfo.getCashFilePath()));
		final String filePath = fileInfo.getCashFilePath();

		// Subscribes until a subscription succeeds, since subscribeTopic stores the flag only on
		// success.
		if (!(boolean) SettingsStore.get(AppContextHolder.getContext(), "ADD_MV_SUCCESS_TOPIC", false)) {
			subscribeTopic("behavs_dlsucc");
		}
		if (fileInfo.type == 4) {
			// For type 4, the suffix runs from the last dot. "/x/song.mp4" converts to
			// "/x/song.mp3". Any other suffix is finished as it is.
			String suffix = filePath.substring(filePath.lastIndexOf("."), filePath.length());
			if (!TextUtils.isEmpty(suffix) && suffix.contains("mp4")) {
				final String newPath = filePath.substring(0, filePath.lastIndexOf(".")) + ".mp3";
				MediaConverter.convert(fileInfo.getCashFilePath(), newPath, new MediaConverter.ConvertCallback() {
					@Override
					public void onSuccess() {
						markDownloadFinished(fileInfo, newPath);
					}

					@Override
					public void onFailed() {
						if (new File(newPath).exists()) {
							markDownloadFinished(fileInfo, newPath);
						} else {
							// If conversion fails but an output file exists anyway, that output is
							// used; otherwise the unconverted cache file is.
							markDownloadFinished(fileInfo, fileInfo.getCashFilePath());
						}
					}
				});
			} else {
				markDownloadFinished(fileInfo, filePath);
			}
		} else if (fileInfo.type == 0) {
			// For type 0, the cache path is expected to end in ".mp3". "/x/a.mp3" is renamed to
			// "/x/a.mp4" and then converted back into "/x/a.mp3".
			final String newPath = fileInfo.getCashFilePath();
			File file1 = new File(newPath);
			String path1 = newPath.replace(".mp3", ".mp4");
			file1.renameTo(new File(path1));
			MediaConverter.convert(path1, newPath, new MediaConverter.ConvertCallback() {
				@Override
				public void onSuccess() {
					markDownloadFinished(fileInfo, newPath);
				}

				@Override
				public void onFailed() {
					if (new File(newPath).exists()) {
						markDownloadFinished(fileInfo, newPath);
					} else {
						markDownloadFinished(fileInfo, fileInfo.getCashFilePath());
					}
				}
			});
		} else {
			markDownloadFinished(fileInfo, filePath);
		}
	}


	/**
	 * 广播
	 *
	 * @param action
	 * @param fileInfo
	 */
	private void sendBroadcastExtra(String action, Serializable fileInfo) {
		// An implicit broadcast. Receivers match on action and read the payload from "obj".
		Intent intent = new Intent(); // Itent就是我们要发送的内容
		intent.setAction(action);
		intent.putExtra("obj", fileInfo);
		sendBroadcast(intent); // 发送广播
	}

	/**
	 * 发送消息给客户端
	 *
	 * @param what
	 */
	private void sendMessageToClient(FileInfo fileInfo, int what) {
		// The same Message object goes to the Messenger, if one is registered, and then to
		// EventBus. If send throws, for example because the client's process died, the exception
		// is printed and the EventBus post is skipped.
		try {
			Message msg = new Message();
			msg.what = what;
			msg.obj = fileInfo;
			msg.arg1 = 1001;
			if (clientMessenger != null)
				clientMessenger.send(msg);
			EventBus.getDefault().post(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void sendShareLine(String urlId, String url) {
		Log.d("shareLine--", url);
		try {
			// Results and exceptions from the share call are ignored, so a failed share never
			// affects the task.
			ApiClient.shareLink(urlId, url, 2, new ResultCallback() {
				@Override
				public void onSuccess(int code, String data) {
					System.out.println();
				}

				@Override
				public void onFailure(int code, String error) {
					System.out.println();
				}
			});
		} catch (Exception e) {
			System.out.println();
		}
	}

	/**
	 * 绑定服务到最高级别
	 */
	private void startForegroundNotification() {
		// Both branches call buildNotification first, which assigns notificationManager, so the
		// notify call on older versions has a manager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			isForesgroud = true;
			startForeground(notificationId, buildNotification());
		} else {
			isForesgroud = true;
			Notification notification = buildNotification();
			notificationManager.notify(notificationId, notification);
		}
	}

	private void subscribeTopic(String topicName) {
		// Only an empty name returns early.
		if (topicName != null && topicName.isEmpty()) {
			return;
		}
		//  订阅当前主题
		FirebaseMessaging.getInstance().subscribeToTopic(topicName).addOnCompleteListener(new OnCompleteListener<Void>() {
			@Override
			public void onComplete(@NonNull Task<Void> task) {
				// The flag is stored only on success, so a failed subscription is retried on the
				// next completed download.
				if (task.isSuccessful()) {
					SettingsStore.put(AppContextHolder.getContext(), "ADD_MV_SUCCESS_TOPIC", true);
					//  订阅成功了
				}
				Log.d("subscription_theme", "ADD_MV_SUCCESS_TOPIC");
			}
		});
	}

	private void refreshNotificationText() {
		if (notification == null || notificationBuilder == null) {
			return;
		}

		// Recounts unfinished rows. The second number is downledJob minus the new count: with
		// downledJob 5 and 3 still open, the text shows 3 and 2.
		ArrayList<DownloadVideo> mArrayList = LiteOrmHelper.getInstance().query(DownloadVideo.class);
		int downledJobTemp = 0;
		for (int i = 0; i < mArrayList.size(); i++) {
			DownloadVideo downloadVideo = mArrayList.get(i);
			if (downloadVideo.type == 6 || downloadVideo.downStatus == 8 ||
					downloadVideo.downStatus == 300) {
				continue;
			}
			downledJobTemp++;
		}
		String content = StringFormatter.format(LocaleTextManager.getInstance().getStringByIndex(157),
				downledJobTemp, downledJob - downledJobTemp);
		notificationBuilder.setContentText(content);
		notificationManager.notify(2, notification);
	}
}
