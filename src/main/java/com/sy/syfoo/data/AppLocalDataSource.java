/*
 * Wraps each local operation in an RxJava 1 Observable that does its work, LiteOrm database calls
 * or a scan of media files on disk, only when subscribed and on the subscribing thread, so callers
 * choose the thread with subscribeOn. The tables cover download records, red-point badges,
 * playlists and songs, search history, favorite channels and playlists, local song lists, notices,
 * podcast subscriptions and radios. Download records are tied to Android DownloadManager through
 * each record's down-tag id: getCurrentProgress polls the system download, renames the finished
 * file and sets the download red point through AppRepository, then posts an RxBus event and a
 * broadcast. Several playlist methods first seed the default favorite and recent playlists when
 * the table is empty, and the two sync builders also store those defaults in DataSource's static
 * fields.
 */
package com.sy.syfoo.data;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.sy.syfoo.base.App;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.bean.RadioFavorite;
import com.sy.syfoo.data.bean.FavChannel;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.bean.DownFile;
import com.sy.syfoo.data.bean.RedPoint;
import com.sy.syfoo.data.bean.Song;
import com.sy.syfoo.data.bean.FavVideoResponse;
import com.sy.syfoo.data.bean.LocalPlaylist;
import com.sy.syfoo.data.bean.YtbVideoDetailResponse;
import com.sy.syfoo.data.bean.LocalSongBean;
import com.sy.syfoo.data.bean.SearchHistory;
import com.sy.syfoo.data.bean.MessageListResponse;
import com.sy.syfoo.data.bean.PodcastSubscription;
import com.sy.syfoo.data.bean.FavoriteCountBean;
import com.sy.syfoo.data.bean.LibraryResponse;
import com.sy.syfoo.data.bean.LocalSongList;
import com.sy.syfoo.data.bean.Playlist;
import com.sy.syfoo.data.bean.FavYtbPlaylist;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.data.dbtable.YtbFavVideo;
import com.sy.syfoo.ui.notifications.NotificationHelper;
import com.sy.syfoo.util.Utility;
import com.sy.syfoo.util.BeanConverter;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.AppStorage;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.util.DefaultPlayLists;
import com.sy.syfoo.util.ReportHelper;
import com.sy.syfoo.util.RxBus;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.SettingsStore;
import com.sy.syfoo.util.ChannelUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every Observable returned here captures mLiteOrm and sometimes mContext, and runs its query or
 * scan only when subscribed, not when the method is called. Subscribing twice runs the work twice.
 */
class AppLocalDataSource implements AppContract {
    private static final String TAG = AppLocalDataSource.class.getSimpleName();
    /**
     * Used for broadcasts, DefaultPlayLists and SettingsStore lookups; methods that take their own
     * Context use that one for DownloadManager and media scans instead.
     */
    private Context mContext;
    /**
     * The database handle that nearly every table operation goes through; only the read-back in
     * createLocalSongNew uses LiteOrmHelper.getInstance() instead.
     */
    private LiteOrm mLiteOrm;
    /**
     * Shared between getCurrentProgress and its red-point callback: the poll writes the finished
     * file's path here, and the asynchronous onCompleted reads it when it shows the notification.
     */
    String path;

    /**
     * Both arguments are stored as given; nothing is opened or queried until one of the returned
     * Observables is subscribed.
     */
    public AppLocalDataSource(Context context,
                              LiteOrm liteOrm) {
        mContext = context;
        mLiteOrm = liteOrm;
    }

    //按修改时间倒序排列
    private static class ModifiedDescComparator implements Comparator<File> {
        @Override
        public int compare(File file, File file1) {
            // Newer files sort first. A file modified at 2000 ms compared with one at 1000 ms
            // gives 1000, which is >= 0, so -1 puts it ahead. Equal times also give -1, so two
            // files are never reported as equal.
            return file.lastModified() - file1.lastModified() >= 0L ? -1 : 1;
        }
    }

    /**
     * Copies oldPath into newPath/hqdefault.jpg, creating newPath as a directory first. That fixed
     * name is the one getLocalCover and both saveImageToLocal methods look for afterwards. A
     * missing source writes nothing, and any I/O exception is printed and swallowed, so callers
     * learn of a failure only by checking whether the target file exists.
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            // newPath is treated as a directory, not a file name; mkdirs also creates missing
            // parent directories, and its result is not checked.
            File newDir = new File(newPath);
            if (!newDir.exists()) {
                newDir.mkdirs();
            }
            if (new File(oldPath).exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                FileOutputStream outStream = new FileOutputStream(newPath + "/hqdefault.jpg");
                // Copies in 1024-byte chunks. byteSum keeps a running total that is only printed:
                // a 2500-byte image prints 1024, 2048 and then 2500.
                byte[] buffer = new byte[1024];
                int byteSum = 0;
                while (true) {
                    int byteRead = inStream.read(buffer);
                    // read returns -1 at end of stream, which is the loop's only exit apart from
                    // an exception.
                    if (byteRead == -1) {
                        break;
                    }
                    byteSum += byteRead;
                    System.out.println(byteSum);
                    // Only byteRead bytes are written, because the last chunk usually fills just
                    // part of the buffer.
                    outStream.write(buffer, 0, byteRead);
                }
                outStream.flush();
                outStream.close();
                inStream.close();
                return;
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
            System.out.println("复制单个文件操作出错==" + e.getMessage());
        }
    }

    /**
     * Looks up download records by youtube_id and emits only the first match. When no row matches,
     * the subscriber gets onError instead of an empty result, so a caller sees a video that was
     * never downloaded as an error.
     */
    @Override
    public Observable<DownloadVideo> getDownVideo(String id) {
        return Observable.create(new Observable.OnSubscribe<DownloadVideo>() {
            @Override
            public void call(final Subscriber<? super DownloadVideo> subscriber) {
                ArrayList<DownloadVideo> downVideoBeans = (ArrayList<DownloadVideo>) mLiteOrm.query(QueryBuilder.create(DownloadVideo.class)
                        .whereEquals("youtube_id", id));
                if (downVideoBeans != null && downVideoBeans.size() > 0) {
                    subscriber.onNext(downVideoBeans.get(0));
                } else {
                    subscriber.onError(new Exception("insertDownVideo play list failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Inserts with ConflictAlgorithm.Replace, so a row that clashes on a unique or primary key is
     * replaced instead of failing. A positive return from LiteOrm counts as success, and the same
     * bean instance is emitted back.
     */
    @Override
    public Observable<DownloadVideo> insertDownVideo(DownloadVideo requestDown) {
        return Observable.create(new Observable.OnSubscribe<DownloadVideo>() {
            @Override
            public void call(final Subscriber<? super DownloadVideo> subscriber) {
                long added = mLiteOrm.insert(requestDown, ConflictAlgorithm.Replace);
                if (added > 0) {
                    subscriber.onNext(requestDown);
                } else {
                    subscriber.onError(new Exception("insertDownVideo play list failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Writes the bean's current fields over its stored row. A zero count, for example for a bean
     * that was never inserted, ends the stream with onError.
     */
    @Override
    public Observable<DownloadVideo> updateDownVideo(DownloadVideo bean) {
        return Observable.create(new Observable.OnSubscribe<DownloadVideo>() {
            @Override
            public void call(final Subscriber<? super DownloadVideo> subscriber) {
                long update = mLiteOrm.update(bean, ConflictAlgorithm.Replace);
                if (update > 0) {
                    subscriber.onNext(bean);
                } else {
                    subscriber.onError(new Exception("updateDownVideo play list failed"));
                }
                subscriber.onCompleted();
            }
        });
    }


    /**
     * Deletes the record twice, once as an entity and once through an explicit id WHERE clause.
     * Only the first delete decides the emitted Boolean, and this method never signals onError.
     */
    @Override
    public Observable<Boolean> removeDownVideo(DownloadVideo removeDown) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                long delete = mLiteOrm.delete(removeDown);
                // Targets the same id as the entity delete above; when that call already removed
                // the row, this one simply matches nothing.
                mLiteOrm.delete(new WhereBuilder(DownloadVideo.class, " id =? ", new String[]{removeDown.getId() + ""}));
                if (delete > 0) {

                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Removes every download record in a single deleteAll call. An already empty table gives a
     * count of zero, so the result is false even though no rows are left afterwards.
     */
    @Override
    public Observable<Boolean> clearVideo() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                //批量
                long delete = mLiteOrm.deleteAll(DownloadVideo.class);
                if (delete > 0) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }

                subscriber.onCompleted();
            }
        });
    }

    /**
     * Collects getDownTagId from every download record; these are the same ids that
     * getCurrentProgress passes to DownloadManager.Query.setFilterById. Null is emitted only when
     * the query itself returns null; an empty table gives an empty list.
     */
    @Override
    public Observable<List<Long>> getAllRemoveIds() {
        return Observable.create(new Observable.OnSubscribe<List<Long>>() {
            @Override
            public void call(final Subscriber<? super List<Long>> subscriber) {
                ArrayList<DownloadVideo> downVideoBeans = (ArrayList<DownloadVideo>) mLiteOrm.query(DownloadVideo.class);
                List<Long> removeIds;
                if (downVideoBeans != null) {
                    removeIds = new ArrayList<>();
                    for (int i = 0; i < downVideoBeans.size(); i++) {
                        removeIds.add(Long.valueOf(downVideoBeans.get(i).getDownTagId()));
                    }
                } else {
                    removeIds = null;
                }
                subscriber.onNext(removeIds);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Keeps the download records whose videofrom is 1 and whose file path, with the temporary play
     * suffix removed, equals path1 ignoring case. Returns null only when the query returns null.
     */
    @Override
    public Observable<List<DownloadVideo>> getPassionDownloads(final Context context, final String path1) {
        return Observable.create(new Observable.OnSubscribe<List<DownloadVideo>>() {
            @Override
            public void call(final Subscriber<? super List<DownloadVideo>> subscriber) {
                ArrayList<DownloadVideo> downVideoBeans = (ArrayList<DownloadVideo>) mLiteOrm.query(DownloadVideo.class);
                List<DownloadVideo> passionVideos;
                if (downVideoBeans != null) {
                    passionVideos = new ArrayList<>();
                    for (int i = 0; i < downVideoBeans.size(); i++) {
                        String filePath = Uri.parse("" + downVideoBeans.get(i).getAddress()).getPath()
                                .replace(AppStorage.getTempPlayFileName(), "");
                        // path1 is prefixed in the same way, so a null path1 compares as the text
                        // null.
                        if (downVideoBeans.get(i).getVideofrom() == 1 && filePath.equalsIgnoreCase("" + path1)) {
                            passionVideos.add(downVideoBeans.get(i));
                        }
                    }
                } else {
                    passionVideos = null;
                }
                subscriber.onNext(passionVideos);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Prunes stale rows before listing: records whose status is DownloadManager.STATUS_SUCCESSFUL
     * but whose file no longer exists are deleted, then the table is read again and emitted.
     * Records with any other status stay, even if no file exists for them yet.
     */
    @Override
    public Observable<List<DownloadVideo>> getDownloads(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<DownloadVideo>>() {
            @Override
            public void call(final Subscriber<? super List<DownloadVideo>> subscriber) {
                // Locks on the Context that is passed in, so subscriptions sharing that same
                // Context object prune and read the table one after another.
                synchronized (context) {
                    List<DownloadVideo> downVideoBeans = mLiteOrm.query(DownloadVideo.class);
                    if (downVideoBeans != null) {
                        List<DownloadVideo> downloadVideos = new ArrayList<>();
                        for (DownloadVideo video : downVideoBeans) {
                            String address = video.getAddress();
                            // The stored address is used directly as a file path here, while
                            // getPassionDownloads parses it as a Uri first.
                            File file = new File(address);
                            if (video.downStatus == DownloadManager.STATUS_SUCCESSFUL && !file.exists()) {
                                downloadVideos.add(video);
                            }
                        }
                        // Each stale row is removed both as an entity and by its id, the same pair
                        // of deletes that removeDownVideo uses.
                        for (DownloadVideo video : downloadVideos) {
                            mLiteOrm.delete(video);
                            mLiteOrm.delete(new WhereBuilder(DownloadVideo.class, " id =? ", new String[]{video.getId() + ""}));
                        }
                    }
                    // Reads the table again so that the emitted list reflects the deletions; a
                    // null result is reported as onError.
                    ArrayList<DownloadVideo> cVideoBeans = (ArrayList<DownloadVideo>) mLiteOrm.query(DownloadVideo.class);
                    if (cVideoBeans != null) {
                        subscriber.onNext(cVideoBeans);
                    } else {
                        subscriber.onError(new Exception("queryDownVideo play list failed"));
                    }

                    subscriber.onCompleted();
                }
            }
        });
    }


    /**
     * Polls DownloadManager for the record's down-tag id and copies the status, title, byte counts
     * and a recomputed percentage onto the bean, then saves the bean with Replace and emits it.
     * When a successful download is seen while hasRenamed is false, it also strips the temporary
     * suffix from the file name, stores the new address and starts the download red point, report
     * and notification chain.
     */
    @Override
    public Observable<DownloadVideo> getCurrentProgress(final Context context, final DownloadVideo bean) {
        return Observable.create(new Observable.OnSubscribe<DownloadVideo>() {
            @Override
            public void call(Subscriber<? super DownloadVideo> subscriber) {
                synchronized (this) {
                    // DownloadManager is taken from the Context argument, not from mContext.
                    final DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                    final long downloadId = bean.getDownTagId();
                    DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
                    Cursor cursor = null;
                    try {
                        cursor = downloadManager.query(query);
                        // moveToFirst is false when the system has no row for that id. The bean
                        // then keeps its previous fields and is still saved and emitted below.
                        if (cursor != null && cursor.moveToFirst()) {
                            //下载状态
                            int downStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                            // The stored status is one of DownloadManager's STATUS_* values;
                            // getDownloads compares it against STATUS_SUCCESSFUL.
                            bean.setDownStatus(downStatus);
                            String title = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TITLE));
                            bean.setTitle(title);
                            //保存地址，增加漏判是否为空
                            String address = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                            //bytes_so_far已下载的字节总和
                            int bytes_downloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            bean.setByte_downed(bytes_downloaded);
                            //bytes_total字节总大小
                            int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            bean.setBytes_total(bytes_total);

                            //重新计算下载百分比
                            double downByS = bytes_downloaded * 100.0;
                            // Percentage as an int, truncated toward zero: 2,500,000 of 10,000,000
                            // bytes gives 250,000,000.0 / 10,000,000 = 25. Multiplying by 100.0
                            // first keeps the arithmetic in double. A total of 0 makes the
                            // division NaN or infinite, which intValue turns into 0 or
                            // Integer.MAX_VALUE, and a negative total gives a negative percentage.
                            int progress = new Double(downByS / bytes_total).intValue();
                            bean.setProgress(progress);
                            // The read flag is set on every poll that finds a row, whatever the
                            // status.
                            bean.setRead(true);
                            // This block runs while hasRenamed is false. The flag turns true only
                            // when the suffix rename below happens, and the update at the end of
                            // the method saves it.
                            if (bean.getDownStatus() == DownloadManager.STATUS_SUCCESSFUL && !bean.isHasRenamed()) {
                                // When the system reports no local URI, nothing below this point
                                // runs.
                                if (address == null) {
                                    return;
                                }
                                Uri parse = Uri.parse(address);
                                path = parse.getPath();
                                File file = new File(path);
                                // Only a file whose name still ends with the temporary play suffix
                                // is renamed; any other file keeps its path, and path keeps the
                                // parsed value set just above.
                                if (file.getName().endsWith(AppStorage.getTempPlayFileName())) {
                                    String suffix = AppStorage.getTempPlayFileName();
                                    // Cuts the suffix off the end of the path: with suffix S,
                                    // /d/clip.mp4 followed by S becomes /d/clip.mp4.
                                    String substring = path.substring(0, path.length() - suffix.length());
                                    // When the cleaned name is already taken, the current time in
                                    // milliseconds goes in before the extension: /d/clip.mp4 at
                                    // time 1234 becomes /d/clip1234.mp4. A name with no dot makes
                                    // lastIndexOf return -1 and substring throw, which lands in
                                    // the catch block below.
                                    if (new File(substring).exists()) {
                                        int index = substring.lastIndexOf(".");
                                        String name = substring.substring(0, index);
                                        String type = substring.substring(index, substring.length());
                                        substring = name + System.currentTimeMillis() + type;
                                    }
                                    File newFile = new File(substring);
                                    // The bean's address and its hasRenamed flag take the new name
                                    // whatever renameTo returns.
                                    bean.setAddress(substring);
                                    file.renameTo(newFile);
                                    //标示重命名成功
                                    bean.setHasRenamed(true);
                                    path = newFile.getAbsolutePath();
                                }
                                // The notification title and the reported type come from fileName,
                                // not from the renamed path.
                                String downFileName = bean.fileName.replace(AppStorage.getTempPlayFileName(), "");
                                RedPoint pointBean = new RedPoint();
                                pointBean.setPlaylistId("download");
                                pointBean.setPointName("download");
                                pointBean.setHasPoint(true);
                                pointBean.setNet(false);
                                // The type is the text after the last dot, in upper case: clip.mp4
                                // gives MP4. With no dot, lastIndexOf returns -1 and the whole
                                // name is used.
                                String typeVideo = downFileName.substring(downFileName.lastIndexOf(".") + 1, downFileName.length());
                                String suffix = typeVideo.toUpperCase();
                                // Picks the code passed to the report: 3 when
                                // ChannelUtil.isTimeVip is true, otherwise 1 when isGpVipUser is
                                // true, otherwise 5 for a bean marked free and 4 for the rest. The
                                // catch block below reports 0 instead.
                                int finalVipstate = ChannelUtil.isTimeVip() ? 3 : (ChannelUtil.isGpVipUser() ? 1 : (bean.isIsfree() ? 5 : 4));

                                // Sets the download red point through AppRepository on the io
                                // scheduler, with callbacks on the main thread. This poll does not
                                // wait for that write: the bean is saved and emitted below
                                // regardless of how it ends.
                                AppRepository.getInstance().insertOrUpdate(pointBean)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<RedPoint>() {
                                            @Override
                                            public void onCompleted() {
                                                // Only a completed red-point write triggers the
                                                // success report, the notification for the path
                                                // field, the RX_RED_POINT bus event and the
                                                // broadcast. A failed write reports its error
                                                // message instead and shows no notification.
                                                ReportHelper.reportShareFile(bean.getYoutubeId() + "", "success", MediaFileUtils.formatFileSize(App.getInstance(), bean.getBytes_total()), bean.isAudio() ? 1 : 2, suffix, finalVipstate);
                                                NotificationHelper.getInstance(context).showNotification(downFileName, bean.getId(), path);
                                                RxBus.getInstance().post("RX_RED_POINT");
                                                mContext.sendBroadcast(new Intent("com.sy.syfoo.REDPOINT"));
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                String msg = e.getMessage();
                                                ReportHelper.reportShareFile(bean.getYoutubeId() + "", "数据库异常：" + msg, MediaFileUtils.formatFileSize(App.getInstance(), bean.getBytes_total()), bean.isAudio() ? 1 : 2, suffix, finalVipstate);

                                            }

                                            @Override
                                            public void onNext(RedPoint redPointBean) {

                                            }
                                        });

                            }
                        }
                        cursor.close();
                    } catch (final Exception e) {
                        // Any exception in the steps above, including a name without a dot, is
                        // reported with an empty type and a code of 0 and then printed; the bean
                        // is still saved and emitted afterwards.
                        ReportHelper.reportShareFile(bean.getYoutubeId() + "", "下载失败异常：" + e.getMessage(), MediaFileUtils.formatFileSize(App.getInstance(), bean.getBytes_total()), bean.isAudio() ? 1 : 2, "", 0);
                        e.printStackTrace();
                    }
                    // Replace writes all the copied fields back, so the stored record follows the
                    // latest poll, even when the cursor had no row and nothing was changed.
                    mLiteOrm.update(bean, ConflictAlgorithm.Replace);
                    subscriber.onNext(bean);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Adds a download record for each media file that MediaFileUtils finds on disk but that has no
     * record yet. Every new row is marked successful, renamed and at progress 100. A single null
     * is emitted as the done signal, never the inserted rows.
     */
    @Override
    public Observable<DownloadVideo> refreshData(final Context context) {
        return Observable.create(new Observable.OnSubscribe<DownloadVideo>() {
            @Override
            public void call(final Subscriber<? super DownloadVideo> subscriber) {
                List<File> allMediaFiles = MediaFileUtils.getAllMediaFiles(context);
                Log.d("Other", "  files    " + allMediaFiles.size());
                if (allMediaFiles != null) {
                    // Sorted newest first by lastModified, so new rows are also inserted in that
                    // order.
                    Collections.sort(allMediaFiles, new ModifiedDescComparator());
                    for (int i = 0; i < allMediaFiles.size(); i++) {
                        if (allMediaFiles.get(i) != null) {
                            File mediaFile = allMediaFiles.get(i);
                            // whereIn with a single value matches rows whose address equals this
                            // file's path exactly.
                            ArrayList<DownloadVideo> downVideoBeans = (ArrayList<DownloadVideo>) mLiteOrm.query(QueryBuilder.create(DownloadVideo.class)
                                    .whereIn("address", mediaFile.getPath()));
                            Log.d("Other", "  downVideoBeans   " + downVideoBeans.size());
                            if (downVideoBeans != null && downVideoBeans.size() == 0) {
                                DownloadVideo video = new DownloadVideo();
                                video.setAddress(mediaFile.getPath());
                                video.setFileName(mediaFile.getName());
                                // The title gets the temporary play suffix appended, while
                                // fileName keeps the bare name.
                                video.setTitle(mediaFile.getName() + AppStorage.getTempPlayFileName());
                                // Anything that Utility.getFileType does not class as VIDEO is
                                // stored as audio.
                                if (Utility.getFileType(mediaFile.getAbsolutePath()) == Utility.FileType.VIDEO) {
                                    video.setAudio(false);
                                } else {
                                    video.setAudio(true);
                                }
                                // The type is the last three characters of the name, not the text
                                // after the dot: song.mp3 gives mp3, track.flac gives lac, and a
                                // name shorter than three characters throws.
                                String extension = mediaFile.getName()
                                        .substring(mediaFile.getName().length() - 3, mediaFile.getName().length());
                                video.setVideoType(extension);
                                video.setDownStatus(DownloadManager.STATUS_SUCCESSFUL);
                                video.setHasRenamed(true);
                                video.setIsfree(false);
                                video.setProgress(100);
                                // Only mp3, m4a and mp4 set videoFormat, to 0, 1 and 3; any other
                                // type keeps the field's default value.
                                if (extension.equals("mp3")) {
                                    video.videoFormat = 0;
                                } else if (extension.equals("m4a")) {
                                    video.videoFormat = 1;
                                } else if (extension.equals("mp4")) {
                                    video.videoFormat = 3;
                                }
                                mLiteOrm.insert(video, ConflictAlgorithm.Replace);
                            }
                        }
                    }
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }
        });
    }


    //视频、音乐和播客列表
    @Override
    public Observable<List<DownFile>> filterDownFilesAll(final Context context, final List<File> localFiles) {
        // Splits the given files into three DownFile groups in fixed order: videos, music, and
        // podcasts, which are music files whose path contains _Podcast/. Null entries and files of
        // other types are left out. Videos and music are sorted newest first, while podcasts keep
        // the input order.
        return Observable.create(new Observable.OnSubscribe<List<DownFile>>() {
            @Override
            public void call(final Subscriber<? super List<DownFile>> subscriber) {
                List<DownFile> fileItems = new ArrayList<>(2);
                List<File> videos = new ArrayList<>();
                List<File> musics = new ArrayList<>();
                List<File> podcasts = new ArrayList<>();
                fileItems.clear();
                videos.clear();
                musics.clear();
                podcasts.clear();
                DownFile videoList = new DownFile();
                // Group titles are looked up by fixed indexes in LocaleTextManager;
                // filterDownFiles uses the same two indexes for its video and music groups.
                videoList.setName(LocaleTextManager.getInstance().getStringByIndex(138));
                DownFile musicList = new DownFile();
                musicList.setName(LocaleTextManager.getInstance().getStringByIndex(461));
                DownFile podcastList = new DownFile();
                podcastList.setName(LocaleTextManager.getInstance().getStringByIndex(607));
                if (localFiles != null) {
                    for (int i = 0; i < localFiles.size(); i++) {
                        if (localFiles.get(i) != null) {
                            if (Utility.getFileType(localFiles.get(i).getName()) == Utility.FileType.VIDEO) {
                                videos.add(localFiles.get(i));
                            } else if (Utility.getFileType(localFiles.get(i).getName()) == Utility.FileType.MUSIC) {
                                // The test needs the trailing slash, so it matches a directory
                                // name: /m/Show_Podcast/ep1.mp3 goes to podcasts, while
                                // /m/ep_Podcast.mp3 stays with music.
                                if (localFiles.get(i).getPath().indexOf("_Podcast/") == -1) {
                                    musics.add(localFiles.get(i));
                                } else {
                                    podcasts.add(localFiles.get(i));
                                }

                            }
                        }
                    }
                }
                //文件排序
                Collections.sort(musics, new ModifiedDescComparator());

                Collections.sort(videos, new ModifiedDescComparator());
                videoList.setFiles(videos);
                musicList.setFiles(musics);
                podcastList.setFiles(podcasts);
                // The output order is fixed: index 0 videos, 1 music, 2 podcasts, and each group
                // is present even when it is empty.
                fileItems.add(videoList);
                fileItems.add(musicList);
                fileItems.add(podcastList);

                subscriber.onNext(fileItems);
                subscriber.onCompleted();
            }
        });
    }

    //视频和音乐列表
    @Override
    public Observable<List<DownFile>> filterDownFiles(final Context context, final List<File> localFiles) {
        // Same split as filterDownFilesAll but with only two groups, videos then music. Music
        // files under a _Podcast/ directory are dropped instead of being grouped.
        return Observable.create(new Observable.OnSubscribe<List<DownFile>>() {
            @Override
            public void call(final Subscriber<? super List<DownFile>> subscriber) {
                List<DownFile> fileItems = new ArrayList<>(2);
                List<File> videos = new ArrayList<>();
                List<File> musics = new ArrayList<>();
                fileItems.clear();
                videos.clear();
                musics.clear();
                DownFile videoList = new DownFile();
                videoList.setName(LocaleTextManager.getInstance().getStringByIndex(138));
                DownFile musicList = new DownFile();
                musicList.setName(LocaleTextManager.getInstance().getStringByIndex(461));
                if (localFiles != null) {
                    for (int i = 0; i < localFiles.size(); i++) {
                        if (localFiles.get(i) != null) {
                            if (Utility.getFileType(localFiles.get(i).getName()) == Utility.FileType.VIDEO) {
                                videos.add(localFiles.get(i));
                            } else if (Utility.getFileType(localFiles.get(i).getName()) == Utility.FileType.MUSIC) {
                                // Only music outside _Podcast/ directories is kept; the podcast
                                // files are simply skipped.
                                if (localFiles.get(i).getPath().indexOf("_Podcast/") == -1) {
                                    musics.add(localFiles.get(i));
                                }
                            }
                        }
                    }
                }
                //文件排序
                Collections.sort(musics, new ModifiedDescComparator());
                Collections.sort(videos, new ModifiedDescComparator());
                videoList.setFiles(videos);
                musicList.setFiles(musics);
                fileItems.add(videoList);
                fileItems.add(musicList);

                subscriber.onNext(fileItems);
                subscriber.onCompleted();
            }
        });
    }

    //podcast
    @Override
    public Observable<List<File>> filterDownPodcastsFiles(final List<File> localFiles) {
        // Returns just the podcast files, music whose path contains _Podcast/, sorted newest
        // first, unlike the unsorted podcast group in filterDownFilesAll.
        return Observable.create(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(final Subscriber<? super List<File>> subscriber) {
                List<File> musics = new ArrayList<>();
                musics.clear();
                if (localFiles != null) {
                    for (int i = 0; i < localFiles.size(); i++) {
                        if (localFiles.get(i) != null) {

                            if (Utility.getFileType(localFiles.get(i).getName()) == Utility.FileType.MUSIC) {
                                if (localFiles.get(i).getPath().indexOf("_Podcast/") != -1) {
                                    musics.add(localFiles.get(i));
                                }
                            }
                        }
                    }
                }
                //文件排序
                Collections.sort(musics, new ModifiedDescComparator());
                subscriber.onNext(musics);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Looks for the fixed cover name hqdefault.jpg inside downloadPath, the name that copyFile
     * writes. A missing cover is reported through onError, not as an empty result.
     */
    @Override
    public Observable<File> getLocalCover(String downloadPath) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(final Subscriber<? super File> subscriber) {
                File file = new File(downloadPath, "hqdefault.jpg");
                if (file.exists()) {
                    subscriber.onNext(file);
                } else {
                    subscriber.onError(new Exception("Not found cover file!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Downloads the thumbnail for youtubeId through Glide and copies it into downloadPath as
     * hqdefault.jpg, then emits that file. get blocks until the download finishes, so the
     * Observable has to be subscribed on a background scheduler.
     */
    @Override
    public Observable<File> saveImageToLocal(String youtubeId, String downloadPath) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(final Subscriber<? super File> subscriber) {
                try {
                    // Integer.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, so the
                    // image is fetched at its own size. download yields the cached file, not a
                    // decoded bitmap.
                    File file = (File) Glide.with(App.getInstance()
                            .getApplicationContext())
                            .download("https://i.ytimg.com/vi/" + youtubeId + "/" + "mqdefault.jpg")
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    String originalName = file.getAbsolutePath();
                    // copyFile swallows its own errors, so success is judged only by whether the
                    // target file exists afterwards.
                    copyFile(originalName, downloadPath);
                    File saveFile = new File(downloadPath + "/" + "hqdefault.jpg");
                    if (saveFile.exists()) {
                        subscriber.onNext(saveFile);
                    } else {
                        subscriber.onError(new Exception("Save Cover failed"));
                    }
                } catch (InterruptedException e) {
                    // Interruption and a failed Glide request both go to onError; other runtime
                    // exceptions are not caught here.
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    subscriber.onError(e);

                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Same flow as saveImageToLocal, but for any image url; it writes the same hqdefault.jpg
     * inside downloadPath.
     */
    @Override
    public Observable<File> saveImageToLocal2(String url, String downloadPath) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(final Subscriber<? super File> subscriber) {
                try {
                    File file = (File) Glide.with(App.getInstance().getApplicationContext())
                            .download(url)
                            .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    String originalName = file.getAbsolutePath();
                    copyFile(originalName, downloadPath);
                    File saveFile = new File(downloadPath + "/" + "hqdefault.jpg");
                    if (saveFile.exists()) {
                        subscriber.onNext(saveFile);
                    } else {
                        subscriber.onError(new Exception("Save Cover failed"));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    subscriber.onError(e);

                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Rebuilds the stored LocalPlaylist from a fresh scan of the disk. It reuses the first stored
     * row, or a new object, and replaces its songs with every media file in the same category as
     * type, newest first. It then deletes all LocalPlaylist rows and inserts this one, so the
     * table holds one row afterwards.
     */
    @Override
    public Observable<LocalPlaylist> getLocalPlayList(final String type, final Context context) {
        return Observable.create(new Observable.OnSubscribe<LocalPlaylist>() {
            @Override
            public void call(final Subscriber<? super LocalPlaylist> subscriber) {
                List<LocalPlaylist> localPlaylists = mLiteOrm.query(LocalPlaylist.class);
                LocalPlaylist mLocalPlaylist;
                if (localPlaylists.isEmpty() || localPlaylists.size() <= 0) {
                    mLocalPlaylist = new LocalPlaylist();
                } else {
                    mLocalPlaylist = null;
                    if (localPlaylists != null && localPlaylists.size() > 0) {
                        mLocalPlaylist = localPlaylists.get(0);
                    }
                }
                //获取全部文件
                List<File> allMediaFiles = MediaFileUtils.getAllMediaFiles(context);

                //筛选同类型文件
                List<File> localFiles = new ArrayList<>();
                // type is classified by the same Utility.getFileType that is applied to file
                // names, and only files whose category equals it are kept.
                Utility.FileType type1 = Utility.getFileType(type);
                if (allMediaFiles != null) {
                    for (int i = 0; i < allMediaFiles.size(); i++) {
                        if (allMediaFiles.get(i) != null) {
                            if (Utility.getFileType(allMediaFiles.get(i).getName()) == type1) {
                                localFiles.add(allMediaFiles.get(i));
                            }
                        }
                    }
                }
                //文件排序
                Collections.sort(localFiles, new ModifiedDescComparator());
                // Files are turned into song items by BeanConverter.toFileItems; the songs the
                // stored row had before are discarded.
                mLocalPlaylist.setSongs(BeanConverter.toFileItems(localFiles));
                // Deleting every row and then inserting keeps the table to this single playlist.
                mLiteOrm.delete(LocalPlaylist.class);
                mLiteOrm.insert(mLocalPlaylist);
                subscriber.onNext(mLocalPlaylist);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Replaces whatever LocalPlaylist rows exist with the given one, the same single-row rule that
     * getLocalPlayList keeps.
     */
    @Override
    public Observable<LocalPlaylist> saveLocalPlayList(final LocalPlaylist localPlaylists) {
        return Observable.create(new Observable.OnSubscribe<LocalPlaylist>() {
            @Override
            public void call(final Subscriber<? super LocalPlaylist> subscriber) {
                mLiteOrm.delete(LocalPlaylist.class);
                mLiteOrm.insert(localPlaylists);
                subscriber.onNext(localPlaylists);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits MediaFileUtils' full scan unfiltered, with every file type it contains, and null if
     * the scan returns null.
     */
    @Override
    public Observable<List<File>> getLocalVideos(final Context context) {
        return Observable.create(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(final Subscriber<? super List<File>> subscriber) {
                //获取全部文件
                List<File> allMediaFiles = MediaFileUtils.getAllMediaFiles(context);
                subscriber.onNext(allMediaFiles);
                subscriber.onCompleted();
            }
        });
    }

    //获取所有文件
    @Override
    public Observable<List<File>> getLocalDownLoadFiles(final Context context) {
        // Same scan as getLocalVideos, but a null or empty result becomes onError, so the case of
        // no files is handled in the caller's error path.
        return Observable.create(new Observable.OnSubscribe<List<File>>() {
            @Override
            public void call(final Subscriber<? super List<File>> subscriber) {
                //获取全部文件
                List<File> allMediaFiles = MediaFileUtils.getAllMediaFiles(context);
                if (allMediaFiles != null && allMediaFiles.size() != 0) {
                    subscriber.onNext(allMediaFiles);
                } else {
                    subscriber.onError(new Exception("Local has no downLoad videos"));
                }

                subscriber.onCompleted();
            }
        });
    }

    /**
     * Writes a red point with Replace, so a row that clashes on its key is overwritten.
     * getCurrentProgress and setSongAsFavorite call insertOrUpdate through AppRepository and send
     * their RxBus event and broadcast only from its onCompleted.
     */
    @Override
    public Observable<RedPoint> insertOrUpdate(final RedPoint pointBean) {
        return Observable.create(new Observable.OnSubscribe<RedPoint>() {
            @Override
            public void call(final Subscriber<? super RedPoint> subscriber) {
                long added = mLiteOrm.insert(pointBean, ConflictAlgorithm.Replace);
                if (added > 0) {
                    subscriber.onNext(pointBean);
                } else {
                    subscriber.onError(new Exception("Insert Red Point Exception!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes every red point named column_fav_video whose isNet column matches. As elsewhere in
     * this class, booleans are compared as the strings true and false. The result is true whether
     * or not any row existed.
     */
    @Override
    public Observable<Boolean> deleteRedPoint(final boolean isNet, final boolean pointKey) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                List<RedPoint> cls = mLiteOrm.query(QueryBuilder.create(RedPoint.class)
                        .whereEquals("pointname", "column_fav_video")
                        .whereAppendAnd()
                        .whereEquals("isNet", String.valueOf(isNet)));
                if (!cls.isEmpty() && cls.size() > 0) {
                    mLiteOrm.delete(cls);
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(true);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the hasPoint flag of the first matching red point, or false when pointBean is null or
     * nothing matches. Local points are matched on name, playlist id and isNet; network points on
     * playlist id and isNet only, so a network point is found by its playlist id whatever its
     * name.
     */
    @Override
    public Observable<Boolean> selectRedPoint(final RedPoint pointBean) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (pointBean == null) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                    return;
                }
                List<RedPoint> localRedPoints = null;
                if (!pointBean.isNet()) {
                    // Appending an empty string turns a null name or id into the text null, which
                    // matches only a row that stores that text.
                    localRedPoints = mLiteOrm.query(QueryBuilder.create(RedPoint.class)
                            .whereEquals("pointname", pointBean.getPointName() + "")
                            .whereAppendAnd()
                            .whereEquals("playlistId", pointBean.getPlaylistId() + "")
                            .whereAppendAnd()
                            .whereEquals("isNet", String.valueOf(pointBean.isNet())));
                } else {
                    localRedPoints = mLiteOrm.query(QueryBuilder.create(RedPoint.class)
                            .whereEquals("playlistId", pointBean.getPlaylistId() + "")
                            .whereAppendAnd()
                            .whereEquals("isNet", String.valueOf(pointBean.isNet())));
                }
                if (localRedPoints.isEmpty() || !(localRedPoints.size() > 0)) {
                    subscriber.onNext(false);
                } else {
                    subscriber.onNext(localRedPoints.get(0).isHasPoint());
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Unlike the one-argument overload, both branches run the same query, matching on point name
     * and isNet only, so points with the same name but different playlist ids are not told apart.
     * The type argument does not take part in the query.
     */
    @Override
    public Observable<Boolean> selectRedPoint(final RedPoint pointBean, final boolean type) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                if (pointBean == null) {
                    subscriber.onNext(false);
                    subscriber.onCompleted();
                    return;
                }
                List<RedPoint> localRedPoints = null;
                if (!pointBean.isNet()) {
                    localRedPoints = mLiteOrm.query(QueryBuilder.create(RedPoint.class)
                            .whereEquals("pointname", pointBean.getPointName() + "")
                            .whereAppendAnd()
                            .whereEquals("isNet", String.valueOf(pointBean.isNet())));
                } else {
                    localRedPoints = mLiteOrm.query(QueryBuilder.create(RedPoint.class)
                            .whereEquals("pointname", pointBean.getPointName() + "")
                            .whereAppendAnd()
                            .whereEquals("isNet", String.valueOf(pointBean.isNet())));
                }
                if (localRedPoints.isEmpty() || !(localRedPoints.size() > 0)) {
                    subscriber.onNext(false);
                } else {
                    subscriber.onNext(localRedPoints.get(0).isHasPoint());
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * True when at least one red point has haspoint true and an isNet value equal to type, so
     * callers can ask whether any local or any network point is lit.
     */
    @Override
    public Observable<Boolean> selectAllRedPoint(final boolean type) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {

                List<RedPoint> redPointBean = mLiteOrm.query(QueryBuilder.create(RedPoint.class)
                        .whereEquals("haspoint", String.valueOf(true))
                        .whereAppendAnd()
                        .whereEquals("isNet", String.valueOf(type)));
                if (redPointBean.isEmpty() || !(redPointBean.size() > 0)) {
                    subscriber.onNext(false);
                } else {
                    subscriber.onNext(true);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * True when a stored subscription has the same id as the argument; only the id is compared.
     */
    @Override
    public Observable<Boolean> selectPodcastSub(final PodcastSubscription podcastSubList) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                List<PodcastSubscription> ids = mLiteOrm.query(QueryBuilder.create(PodcastSubscription.class)
                        .whereEquals("id", podcastSubList.id));
                if (ids.isEmpty() || !(ids.size() > 0)) {
                    subscriber.onNext(false);
                } else {
                    subscriber.onNext(true);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stamps updatedAt on the instance, then updates with ConflictAlgorithm.Abort. The playlist is
     * emitted in both outcomes and no error is raised.
     */
    @Override
    public Observable<Playlist> update(final Playlist playList) {
        return Observable.create(new Observable.OnSubscribe<Playlist>() {
            @Override
            public void call(final Subscriber<? super Playlist> subscriber) {
                playList.updatedAt = new Date();

                int updated = mLiteOrm.update(playList, ConflictAlgorithm.Abort);
                if (updated > 0) {
                    subscriber.onNext(playList);
                } else {
                    subscriber.onNext(playList);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Unlike the Playlist overload, zero updated rows here end in onError. updatedAt is set on the
     * instance before the write, so it changes even when the update fails.
     */
    @Override
    public Observable<Song> update(final Song song) {
        return Observable.create(new Observable.OnSubscribe<Song>() {
            @Override
            public void call(final Subscriber<? super Song> subscriber) {
                song.updatedAt = new Date();
                int updated = mLiteOrm.update(song);
                if (updated > 0) {
                    subscriber.onNext(song);
                } else {
                    subscriber.onError(new Exception("Update song failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Always returns null; only the Observable methods read playlists from the table.
     */
    @Override
    public List<Playlist> cachedPlayLists() {
        return null;
    }

    /**
     * Reads every playlist. On an empty table it saves the default favorite and recent playlists
     * from DefaultPlayLists first, so the first call on a fresh database returns those two. A save
     * result of 1 is logged as success, and the defaults are added to the emitted list even when
     * saving fails.
     */
    @Override
    public Observable<List<Playlist>> playLists() {
        return Observable.create(new Observable.OnSubscribe<List<Playlist>>() {
            @Override
            public void call(final Subscriber<? super List<Playlist>> subscriber) {

                List<Playlist> playLists = mLiteOrm.query(Playlist.class);
                if (playLists.isEmpty()) {
                    // Create favorite, recently played play list
                    Playlist favorite = DefaultPlayLists.favorite(mContext);
                    long success = mLiteOrm.save(favorite);
                    Log.d(TAG, "Create default playlist(Favorite) with "
                            + (success == 1 ? "success" : "failure"));
                    playLists.add(favorite);

                    Playlist recent = DefaultPlayLists.recent(mContext);
                    success = mLiteOrm.save(recent);
                    Log.d(TAG, "Create default playlist(recent) with "
                            + (success == 1 ? "success" : "failure"));
                    playLists.add(recent);
                }
                subscriber.onNext(playLists);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Sets createdAt and updatedAt to the same instant and inserts with Abort, so a clash on a
     * unique or primary key fails the insert and ends in onError.
     */
    @Override
    public Observable<Playlist> create(final Playlist playList) {
        return Observable.create(new Observable.OnSubscribe<Playlist>() {
            @Override
            public void call(final Subscriber<? super Playlist> subscriber) {
                Date now = new Date();
                playList.createdAt = now;
                playList.updatedAt = now;
                long created = mLiteOrm.insert(playList, ConflictAlgorithm.Abort);
                if (created > 0) {
                    subscriber.onNext(playList);
                } else {
                    subscriber.onError(new Exception("Create play list failed"));
                }
                subscriber.onCompleted();

            }
        });
    }

    /**
     * Adds the song to the favorite playlist, the row whose favorite column is true, or removes it
     * from it. With no such row, a new default favorite is used, and the Replace insert below
     * stores it. Both the song and the playlist are written, then the favorite red point is set to
     * isFavorite and the song is emitted.
     */
    @Override
    public Observable<Song> setSongAsFavorite(final Song song, final boolean isFavorite) {
        return Observable.create(new Observable.OnSubscribe<Song>() {
            @Override
            public void call(final Subscriber<? super Song> subscriber) {
                List<Playlist> playLists = mLiteOrm.query(QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));
                if (playLists.isEmpty()) {
                    playLists.add(DefaultPlayLists.favorite(mContext));
                }
                Playlist favPlayList = playLists.get(0);
                song.favorite = isFavorite;
                favPlayList.updatedAt = new Date();
                if (isFavorite) {
                    favPlayList.addSong(song, 0);
                } else {
                    favPlayList.removeSong(song);
                }
                // For songs of type 1, album_name is overwritten with a thumbnail image URL built
                // from the song's youtube id.
                if (song.getType() == 1) {
                    song.setAlbum_name("https://i.ytimg.com/vi/" + song.getYoutube_id() + "/hqdefault.jpg");
                }
                song.updatedAt = new Date();
                // The song row is written with Replace before the playlist, and only the playlist
                // insert's result decides success.
                mLiteOrm.insert(song, ConflictAlgorithm.Replace);
                long updated = mLiteOrm.insert(favPlayList, ConflictAlgorithm.Replace);
                if (updated > 0) {
                    RedPoint redPoint = new RedPoint();
                    redPoint.setPlaylistId("favorite");
                    redPoint.setPointName("favorite");
                    redPoint.setHasPoint(isFavorite);
                    redPoint.setNet(false);
                    // The favorite red point is written on the io scheduler, and the song is
                    // emitted without waiting for it. The RxBus event and the broadcast happen
                    // only if that write completes, and its errors are dropped.
                    AppRepository.getInstance()
                            .insertOrUpdate(redPoint)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RedPoint>() {

                                @Override
                                public void onCompleted() {
                                    LogUtils.log("---------------onCompleted1");
                                    RxBus.getInstance().post("RX_RED_POINT");
                                    mContext.sendBroadcast(new Intent("com.sy.syfoo.REDPOINT"));
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(RedPoint redPointBean) {

                                }
                            });
                    subscriber.onNext(song);
                } else {
                    if (isFavorite) {
                        subscriber.onError(new Exception("Set song as favorite failed"));
                    } else {
                        subscriber.onError(new Exception("Set song as unfavorite failed"));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Bulk form of the single-song overload: each song in playlis gets its favorite flag and
     * updatedfavouriteAt set and is added to or removed from the favorite playlist. Only the
     * favorite playlist row is written, not the song rows, and the favorite playlist is emitted,
     * not playlis. A null or empty playlis still saves the favorite playlist and sets the red
     * point.
     */
    @Override
    public Observable<Playlist> setSongAsFavorite(final Playlist playlis, final boolean isFav) {
        return Observable.create(new Observable.OnSubscribe<Playlist>() {
            @Override
            public void call(final Subscriber<? super Playlist> subscriber) {

                List<Playlist> playLists = mLiteOrm.query(QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));
                if (playLists.isEmpty()) {
                    // Create favorite, recently played play list
                    playLists.add(DefaultPlayLists.favorite(mContext));
                }
                Playlist favPlayList = playLists.get(0);

                if (playlis != null && playlis.songs != null && playlis.songs.size() > 0) {
                    List<Song> songs = playlis.songs;
                    for (int i = 0; i < songs.size(); i++) {
                        Song song = songs.get(i);
                        song.favorite = isFav;
                        // This overload stamps updatedfavouriteAt, while the single-song overload
                        // stamps updatedAt.
                        song.updatedfavouriteAt = new Date();
                        if (isFav) {
                            favPlayList.addSong(song, 0);
                        } else {
                            favPlayList.removeSong(song);
                        }
                    }
                }
                favPlayList.updatedAt = new Date();
                long updated = mLiteOrm.insert(favPlayList, ConflictAlgorithm.Replace);
                if (updated > 0) {
                    RedPoint redPoint = new RedPoint();
                    redPoint.setPlaylistId("favorite");
                    redPoint.setPointName("favorite");
                    redPoint.setHasPoint(isFav);
                    redPoint.setNet(false);
                    AppRepository.getInstance()
                            .insertOrUpdate(redPoint)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<RedPoint>() {

                                @Override
                                public void onCompleted() {
                                    LogUtils.log("---------------onCompleted2");
                                    RxBus.getInstance().post("RX_RED_POINT");
                                    mContext.sendBroadcast(new Intent("com.sy.syfoo.REDPOINT"));
                                }

                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onNext(RedPoint redPointBean) {

                                }
                            });
                    subscriber.onNext(favPlayList);
                } else {
                    if (isFav) {
                        subscriber.onError(new Exception("Set song as favorite failed"));
                    } else {
                        subscriber.onError(new Exception("Set song as unfavorite failed"));
                    }
                }
                subscriber.onCompleted();
            }

        });
    }

    /**
     * Removes each given song from the favorite playlist and saves it with Replace, then reads the
     * favorite playlist back from the database and emits its songs. The result therefore reflects
     * what was stored, not the in-memory object.
     */
    @Override
    public Observable<List<Song>> deleteSongsAtFavList(final List<Song> songs) {
        return Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(final Subscriber<? super List<Song>> subscriber) {
                List<Playlist> playLists = mLiteOrm.query(QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));
                if (playLists.isEmpty()) {
                    playLists.add(DefaultPlayLists.favorite(mContext));
                }
                Playlist favPlayList = playLists.get(0);
                favPlayList.updatedAt = new Date();
                for (int i = 0; i < songs.size(); i++) {
                    favPlayList.removeSong(songs.get(i));
                }
                long updated = mLiteOrm.insert(favPlayList, ConflictAlgorithm.Replace);
                // The second query reads the stored row again; if it still finds none, a new
                // default favorite is used and its songs are emitted.
                List<Playlist> newPlayLists = mLiteOrm.query(QueryBuilder.create(Playlist.class)
                        .whereEquals("favorite", String.valueOf(true)));
                if (newPlayLists.isEmpty()) {
                    newPlayLists.add(DefaultPlayLists.favorite(mContext));
                }
                Playlist newFavPlayList = newPlayLists.get(0);
                if (updated > 0) {
                    subscriber.onNext(newFavPlayList.songs);
                } else {
                    subscriber.onError(new Exception("Remove song as unfavorite failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Removes the given songs from the album playlist whose albumId matches, but only when that
     * playlist holds every one of them; otherwise nothing changes. The playlists are then read
     * again and the songs of the first one with that albumId are emitted. When no playlist has the
     * albumId, the Observable completes without emitting.
     */
    @Override
    public Observable<List<Song>> deleteSongsAtFavPlayList(final List<Song> songs, final String albumId) {
        return Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(final Subscriber<? super List<Song>> subscriber) {
                // Same default seeding as playLists: an empty table gets the favorite and recent
                // playlists saved first.
                List<Playlist> playLists = mLiteOrm.query(Playlist.class);
                if (playLists.isEmpty()) {
                    // Create favorite, recently played play list
                    Playlist favorite = DefaultPlayLists.favorite(mContext);
                    long success = mLiteOrm.save(favorite);
                    Log.d(TAG, "Create default playlist(Favorite) with "
                            + (success == 1 ? "success" : "failure"));
                    playLists.add(favorite);

                    Playlist recent = DefaultPlayLists.recent(mContext);
                    success = mLiteOrm.save(recent);
                    Log.d(TAG, "Create default playlist(recent) with "
                            + (success == 1 ? "success" : "failure"));
                    playLists.add(recent);
                }
                // Orders by updatedAt, newest first: a song updated later gets -1 and goes ahead,
                // and equal times give 1.
                class UpdatedAtDescComparator implements Comparator<Song> {
                    @Override
                    public int compare(Song song1, Song song2) {
                        return song1.updatedAt
                                .after(song2.updatedAt)
                                ? -1 : 1;
                    }
                }
                // Only the first playlist's songs are sorted, and only in memory; the order is
                // saved only if that same playlist is the one updated below.
                Collections.sort(playLists.get(0).songs, new UpdatedAtDescComparator());
                for (int i = 0; i < playLists.size(); i++) {
                    Playlist playList = playLists.get(i);
                    // containsAll and removeAll compare with Song.equals, so whether the given
                    // songs match depends on how Song defines equality.
                    if (playList.albumId != null && playList.albumId.equals(albumId)
                            && playList.songs.containsAll(songs)) {
                        playList.songs.removeAll(songs);
                        // Replace writes the whole playlist, including its shorter song list, and
                        // the loop stops at the first match.
                        mLiteOrm.update(playList, ConflictAlgorithm.Replace);
                        break;
                    }
                }
                List<Playlist> newPlayLists = mLiteOrm.query(Playlist.class);
                for (int i = 0; i < newPlayLists.size(); i++) {
                    if (newPlayLists.get(i).albumId != null && newPlayLists.get(i).albumId.equals(albumId)) {
                        subscriber.onNext(newPlayLists.get(i).songs);
                        break;
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Same steps as deleteSongsAtFavPlayList for a playlist the user made, found by having no
     * albumId and a name equal to playListname. That playlist is written even when it lacks some
     * of the songs, and the emitted songs come from the in-memory list instead of a fresh query.
     */
    @Override
    public Observable<List<Song>> deleteSongsAtSelfCreateList(final List<Song> songs, final String playListname) {
        return Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(final Subscriber<? super List<Song>> subscriber) {
                List<Playlist> playLists = mLiteOrm.query(Playlist.class);
                if (playLists.isEmpty()) {
                    // Create favorite, recently played play list
                    Playlist favorite = DefaultPlayLists.favorite(mContext);
                    long success = mLiteOrm.save(favorite);
                    Log.d(TAG, "Create default playlist(Favorite) with "
                            + (success == 1 ? "success" : "failure"));
                    playLists.add(favorite);

                    Playlist recent = DefaultPlayLists.recent(mContext);
                    success = mLiteOrm.save(recent);
                    Log.d(TAG, "Create default playlist(recent) with "
                            + (success == 1 ? "success" : "failure"));
                    playLists.add(recent);
                }
                class UpdatedAtDescComparator implements Comparator<Song> {
                    @Override
                    public int compare(Song song1, Song song2) {
                        return song1.updatedAt
                                .after(song2.updatedAt)
                                ? -1 : 1;
                    }
                }
                Collections.sort(playLists.get(0).songs, new UpdatedAtDescComparator());
                for (int i = 0; i < playLists.size(); i++) {
                    Playlist playList = playLists.get(i);
                    if (playList.albumId == null && playList.name != null && playList.name.equals(playListname)) {
                        List<Song> listSongs = playList.songs;
                        // Removal is all or nothing: if any given song is missing, none are
                        // removed, but the update below still runs.
                        if (listSongs.containsAll(songs)) {
                            listSongs.removeAll(songs);
                        }
                        playList.songs = listSongs;
                        mLiteOrm.update(playList, ConflictAlgorithm.Replace);
                        break;
                    }
                }
                // Emits the songs of the first playlist with that name from the list already in
                // memory, which holds the removals made above.
                for (int i = 0; i < playLists.size(); i++) {
                    if (playLists.get(i).albumId == null && playLists.get(i).name != null
                            && playLists.get(i).name.equals(playListname)) {
                        subscriber.onNext(playLists.get(i).songs);
                        break;
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Inserts each song with Abort, so a song that clashes on a key is skipped without stopping
     * the loop. The result is every Song row in the table, not only the new ones.
     */
    @Override
    public Observable<List<Song>> insert(final List<Song> songs) {
        return Observable.create(new Observable.OnSubscribe<List<Song>>() {
            @Override
            public void call(final Subscriber<? super List<Song>> subscriber) {
                for (Song song : songs) {
                    mLiteOrm.insert(song, ConflictAlgorithm.Abort);

                }
                subscriber.onNext(mLiteOrm.query(Song.class));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes by entity first. When that removes nothing and albumId is neither null nor empty, it
     * deletes the first stored playlist with the same albumId instead; a null or empty albumId
     * goes straight to onError. If the albumId matches no row, the Observable completes with no
     * item and no error.
     */
    @Override
    public Observable<Playlist> delete(final Playlist playList) {
        return Observable.create(new Observable.OnSubscribe<Playlist>() {
            @Override
            public void call(final Subscriber<? super Playlist> subscriber) {

                int deleted = mLiteOrm.delete(playList);
                if (deleted > 0) {
                    subscriber.onNext(playList);
                } else if (playList.albumId != null && !TextUtils.isEmpty(playList.albumId)) {
                    List<Playlist> playLists = mLiteOrm.query(Playlist.class);
                    if (!playLists.isEmpty()) {
                        for (int i = 0; i < playLists.size(); i++) {
                            if (playLists.get(i).albumId != null && !TextUtils.isEmpty(playLists.get(i).albumId) && playLists.get(i).albumId.equals(playList.albumId)) {
                                int deletedAlbum = mLiteOrm.delete(playLists.get(i));
                                if (deletedAlbum > 0) {
                                    subscriber.onNext(playLists.get(i));
                                } else {
                                    subscriber.onError(new Exception("Delete play list failed"));

                                }
                                break;
                            }
                        }
                    }
                } else {
                    subscriber.onError(new Exception("Delete play list failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stores the text as a new SearchHistory row with Replace and emits the whole table in query
     * order; getSearchHistory is the method that sorts it.
     */
    @Override
    public Observable<List<SearchHistory>> insertSearchHistory(final String text) {
        return Observable.create(new Observable.OnSubscribe<List<SearchHistory>>() {
            @Override
            public void call(final Subscriber<? super List<SearchHistory>> subscriber) {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setText(text);
                long updated = mLiteOrm.insert(searchHistory, ConflictAlgorithm.Replace);
                if (updated > 0) {
                    subscriber.onNext(mLiteOrm.query(SearchHistory.class));
                } else {
                    subscriber.onError(new Exception("insert History list failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every history row, sorted with the most recently inserted, highest id, first.
     */
    @Override
    public Observable<List<SearchHistory>> getSearchHistory() {
        return Observable.create(new Observable.OnSubscribe<List<SearchHistory>>() {
            @Override
            public void call(final Subscriber<? super List<SearchHistory>> subscriber) {
                ArrayList<SearchHistory> localHistory = (ArrayList<SearchHistory>) mLiteOrm.query(SearchHistory.class);
                class IdDescComparator implements Comparator<SearchHistory> {
                    @Override
                    public int compare(SearchHistory c1, SearchHistory c2) {
                        // Sorts by id descending: ids 3, 7 and 5 become 7, 5, 3.
                        return Long.compare(c2.getId(), c1.getId());
                    }
                }
                Collections.sort(localHistory, new IdDescComparator());
                subscriber.onNext(localHistory);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes the given row and emits the remaining rows unsorted; zero deleted rows becomes
     * onError.
     */
    @Override
    public Observable<List<SearchHistory>> deleteSearchHistory(final SearchHistory s) {
        return Observable.create(new Observable.OnSubscribe<List<SearchHistory>>() {
            @Override
            public void call(final Subscriber<? super List<SearchHistory>> subscriber) {
                int deleted = mLiteOrm.delete(s);
                if (deleted > 0) {
                    subscriber.onNext(mLiteOrm.query(SearchHistory.class));
                } else {
                    subscriber.onError(new Exception("delete History failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * As in clearVideo, an already empty table reports false.
     */
    @Override
    public Observable<Boolean> clearSearchHistory() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                //批量
                long delete = mLiteOrm.deleteAll(SearchHistory.class);
                if (delete > 0) {
                    subscriber.onNext(true);
                } else {
                    subscriber.onNext(false);
                }

                subscriber.onCompleted();
            }
        });
    }

    /**
     * Builds a FavoriteCountBean that sums up the library in five parts: favorite songs, playlists
     * the user made, favorite albums, FavYtbPlaylist rows and FavChannel rows. Each part gets a
     * flag of 1 with JSON or a comma list when it has data, or 0 with an empty string when it has
     * none.
     */
    @Override
    public Observable<FavoriteCountBean> getSyncDatas() {
        return Observable.create(new Observable.OnSubscribe<FavoriteCountBean>() {
            @Override
            public void call(final Subscriber<? super FavoriteCountBean> subscriber) {
                FavoriteCountBean syncData = new FavoriteCountBean();

                // The favorite playlist is the row whose favorite column is true; if there is
                // none, an unsaved default stands in and gives a flag of 0 when it has no songs.
                List<Playlist> playLists = mLiteOrm.query(QueryBuilder.create(Playlist.class).whereEquals("favorite", String.valueOf(true)));
                if (playLists.isEmpty()) {
                    playLists.add(DefaultPlayLists.favorite(mContext));
                }
                Playlist favPlayList = playLists.get(0);
                if (favPlayList != null && favPlayList.songs != null && favPlayList.songs.size() > 0) {
                    syncData.setFav_song_pl(1);
                    syncData.setFav_song_pl_info(BeanConverter.playlistSongsToJson(favPlayList));
                } else {
                    syncData.setFav_song_pl(0);
                    syncData.setFav_song_pl_info("");
                }

                // Seeds the two default playlists on an empty table, as playLists does.
                List<Playlist> localAll = mLiteOrm.query(Playlist.class);
                if (localAll.isEmpty()) {
                    // Create favorite, recently played play list
                    Playlist favorite = DefaultPlayLists.favorite(mContext);
                    long success = mLiteOrm.save(favorite);
                    Log.d(TAG, "Create default playlist(Favorite) with "
                            + (success == 1 ? "success" : "failure"));
                    localAll.add(favorite);

                    Playlist recent = DefaultPlayLists.recent(mContext);
                    success = mLiteOrm.save(recent);
                    Log.d(TAG, "Create default playlist(recent) with "
                            + (success == 1 ? "success" : "failure"));
                    localAll.add(recent);
                }

                class UpdatedAtDescComparator implements Comparator<Song> {
                    @Override
                    public int compare(Song song1, Song song2) {
                        return song1.updatedAt
                                .after(song2.updatedAt)
                                ? -1 : 1;
                    }
                }
                // Only the first playlist's songs are sorted, newest updatedAt first, which
                // affects the JSON below only if that playlist is one the user made.
                Collections.sort(localAll.get(0).songs, new UpdatedAtDescComparator());

                for (Playlist playList : localAll) {

                    // The default playlists are recognised by their stored names and kept in
                    // DataSource's static fields, which are process-wide. If a name is missing,
                    // its field keeps whatever an earlier call set.
                    if (playList.name.equals("_KEY_RECENTLY")) {
                        DataSource.recentPlayList = playList;
                    } else if (playList.name.equals("_KEY_FAVORITE")) {
                        DataSource.favoritePlayList = playList;
                    }

                }
                // Removing the two defaults leaves the playlists the user made and the album
                // playlists. remove uses equals, so it takes effect only when a field holds an
                // element of this list.
                localAll.remove(DataSource.recentPlayList);
                localAll.remove(DataSource.favoritePlayList);
                if (localAll != null && localAll.size() > 0) {
                    syncData.setOwn_create_pl(1);
                    syncData.setOwn_create_pl_info(BeanConverter.playlistsToJson(localAll));
                } else {
                    syncData.setOwn_create_pl(0);
                    syncData.setOwn_create_pl_info("");
                }

                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < localAll.size(); i++) {
                    String albumId = localAll.get(i).albumId;
                    if (albumId != null) {
                        // A playlist with an albumId counts as a favorite album when SettingsStore
                        // holds true under FAVORITE_ALBUM followed by that id; the default is
                        // false.
                        boolean isFavALbum = (boolean) SettingsStore.get(mContext, ("FAVORITE_ALBUM" + albumId), false);
                        if (isFavALbum) {
                            // Builds the comma list without a leading comma: ids a1 then b2 give
                            // a1,b2.
                            if (stringBuffer.length() > 0) {
                                stringBuffer.append("," + albumId);
                            } else {
                                stringBuffer.append(albumId);
                            }

                        }
                    }

                }
                if (stringBuffer.toString().length() > 0) {
                    syncData.setFav_playlist(1);
                    syncData.setFav_playlist_info(stringBuffer.toString());
                } else {
                    syncData.setFav_playlist(0);
                    syncData.setFav_playlist_info("");
                }

                // FavYtbPlaylist and FavChannel rows are serialised whole by BeanConverter; an
                // empty table gives a flag of 0 and an empty string.
                List<FavYtbPlaylist> playlistLinks = mLiteOrm.query(FavYtbPlaylist.class);
                if (playlistLinks.isEmpty()) {

                    syncData.setFav_ytb_playlist(0);
                    syncData.setFav_ytb_playlist_info("");
                } else {
                    syncData.setFav_ytb_playlist(1);
                    syncData.setFav_ytb_playlist_info(BeanConverter.linksToJson(playlistLinks));
                }
                List<FavChannel> playlistItems = mLiteOrm.query(FavChannel.class);
                if (playlistItems.isEmpty()) {

                    syncData.setFav_ytb_channel(0);
                    syncData.setFav_ytb_channel_info("");
                } else {
                    syncData.setFav_ytb_channel(1);
                    syncData.setFav_ytb_channel_info(BeanConverter.playlistItemsToJson(playlistItems));
                }

                subscriber.onNext(syncData);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Builds a LibraryResponse from the same sources as getSyncDatas, as lists of beans instead of
     * flags and JSON, and without the FavYtbPlaylist and FavChannel tables. The default seeding,
     * the sort and the DataSource field updates work as they do there.
     */
    @Override
    public Observable<LibraryResponse> getSyncDatasPush() {
        return Observable.create(new Observable.OnSubscribe<LibraryResponse>() {
            @Override
            public void call(Subscriber<? super LibraryResponse> subscriber) {
                LibraryResponse requestBody = new LibraryResponse();
                //favorite
                List<Playlist> playLists = mLiteOrm.query(QueryBuilder.create(Playlist.class).whereEquals("favorite", String.valueOf(true)));
                if (playLists.isEmpty()) {
                    playLists.add(DefaultPlayLists.favorite(mContext));
                }
                Playlist favPlayList = playLists.get(0);
                if (favPlayList != null && favPlayList.songs != null && favPlayList.songs.size() > 0) {
                    // Favorite songs are set only when there are some; otherwise the field keeps
                    // its default.
                    requestBody.setFav_song_pl(BeanConverter.toFavSongBeans(favPlayList.songs));
                }

                //own
                List<Playlist> localAll = mLiteOrm.query(Playlist.class);
                if (localAll.isEmpty()) {
                    // Create favorite, recently played play list
                    Playlist favorite = DefaultPlayLists.favorite(mContext);
                    long success = mLiteOrm.save(favorite);
                    Log.d(TAG, "Create default playlist(Favorite) with "
                            + (success == 1 ? "success" : "failure"));
                    localAll.add(favorite);

                    Playlist recent = DefaultPlayLists.recent(mContext);
                    success = mLiteOrm.save(recent);
                    Log.d(TAG, "Create default playlist(recent) with "
                            + (success == 1 ? "success" : "failure"));
                    localAll.add(recent);
                }
                class UpdatedAtDescComparator implements Comparator<Song> {
                    @Override
                    public int compare(Song song1, Song song2) {
                        return song1.updatedAt
                                .after(song2.updatedAt)
                                ? -1 : 1;
                    }
                }
                Collections.sort(localAll.get(0).songs, new UpdatedAtDescComparator());

                for (Playlist playList : localAll) {

                    if (playList.name.equals("_KEY_RECENTLY")) {
                        DataSource.recentPlayList = playList;
                    } else if (playList.name.equals("_KEY_FAVORITE")) {
                        DataSource.favoritePlayList = playList;
                    }

                }
                localAll.remove(DataSource.recentPlayList);
                localAll.remove(DataSource.favoritePlayList);
                if (localAll != null && localAll.size() > 0) {
                    // Playlists the user made are set only when some remain after the two defaults
                    // are removed.
                    requestBody.setOwn_create_pl(BeanConverter.toOwnCreatePlaylists(localAll));
                }
                //album
                List<LibraryResponse.FavPlaylistBean> favPlaylistBeanList = new ArrayList<>();

                for (int i = 0; i < localAll.size(); i++) {
                    LibraryResponse.FavPlaylistBean favPlaylistBean = new LibraryResponse.FavPlaylistBean();

                    String albumId = localAll.get(i).albumId;
                    if (albumId != null) {
                        boolean isFavALbum = (boolean) SettingsStore.get(mContext, ("FAVORITE_ALBUM" + albumId), false);
                        if (isFavALbum) {
                            favPlaylistBean.setPlaylist_id(albumId + "");
                            favPlaylistBeanList.add(favPlaylistBean);
                        }
                    }

                }
                // fav_playlist is always set, to an empty list when no album is marked favorite,
                // unlike the two fields above.
                requestBody.setFav_playlist(favPlaylistBeanList);

                subscriber.onNext(requestBody);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Inserts with Abort, so a clash on a key gives a count that is not positive and ends in
     * onError; on success the whole FavChannel table is emitted unsorted.
     */
    @Override
    public Observable<List<FavChannel>> insertFavYtbChannel(final FavChannel playList) {
        return Observable.create(new Observable.OnSubscribe<List<FavChannel>>() {
            @Override
            public void call(final Subscriber<? super List<FavChannel>> subscriber) {

                long added = mLiteOrm.insert(playList, ConflictAlgorithm.Abort);
                if (added > 0) {
                    subscriber.onNext(mLiteOrm.query(FavChannel.class));
                } else {
                    subscriber.onError(new Exception("Favorite Youtube Channel failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes the given row and emits the remaining rows; a row that was not stored gives onError.
     */
    @Override
    public Observable<List<FavChannel>> deleteYtbChannel(final FavChannel playList) {
        return Observable.create(new Observable.OnSubscribe<List<FavChannel>>() {
            @Override
            public void call(final Subscriber<? super List<FavChannel>> subscriber) {

                int deleted = mLiteOrm.delete(playList);
                if (deleted > 0) {
                    subscriber.onNext(mLiteOrm.query(FavChannel.class));
                } else {
                    subscriber.onError(new Exception("Remove Favorite Youtube Channel failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Unlike clearSearchHistory, clearing an already empty table is an error here; on success the
     * emitted list is the now empty table.
     */
    @Override
    public Observable<List<FavChannel>> clearYtbChannel() {
        return Observable.create(new Observable.OnSubscribe<List<FavChannel>>() {
            @Override
            public void call(final Subscriber<? super List<FavChannel>> subscriber) {

                int deleted = mLiteOrm.deleteAll(FavChannel.class);
                if (deleted > 0) {
                    subscriber.onNext(mLiteOrm.query(FavChannel.class));
                } else {
                    subscriber.onError(new Exception("Clear Favorite Youtube Channel failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every FavChannel row sorted by id descending, in the same order as getSearchHistory.
     */
    @Override
    public Observable<List<FavChannel>> getYtbChannel() {
        return Observable.create(new Observable.OnSubscribe<List<FavChannel>>() {
            @Override
            public void call(final Subscriber<? super List<FavChannel>> subscriber) {
                ArrayList<FavChannel> localHistory = (ArrayList<FavChannel>) mLiteOrm.query(FavChannel.class);
                class IdDescComparator implements Comparator<FavChannel> {
                    @Override
                    public int compare(FavChannel c1, FavChannel c2) {
                        return Long.compare(c2.getId(), c1.getId());
                    }
                }
                Collections.sort(localHistory, new IdDescComparator());
                subscriber.onNext(localHistory);
                subscriber.onCompleted();
            }
        });
    }

    //playlist
    @Override
    public Observable<List<FavYtbPlaylist>> insertFavYtbPlayList(final FavYtbPlaylist playList) {
        // Same pattern as insertFavYtbChannel, an insert with Abort that emits the whole table,
        // for FavYtbPlaylist rows.
        return Observable.create(new Observable.OnSubscribe<List<FavYtbPlaylist>>() {
            @Override
            public void call(final Subscriber<? super List<FavYtbPlaylist>> subscriber) {

                long added = mLiteOrm.insert(playList, ConflictAlgorithm.Abort);
                if (added > 0) {
                    subscriber.onNext(mLiteOrm.query(FavYtbPlaylist.class));
                } else {
                    subscriber.onError(new Exception("Favorite Youtube ciepc failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes the given FavYtbPlaylist row and emits the remaining rows; zero deleted rows becomes
     * onError.
     */
    @Override
    public Observable<List<FavYtbPlaylist>> deleteYtbPlayList(final FavYtbPlaylist playList) {
        return Observable.create(new Observable.OnSubscribe<List<FavYtbPlaylist>>() {
            @Override
            public void call(final Subscriber<? super List<FavYtbPlaylist>> subscriber) {
                int deleted = mLiteOrm.delete(playList);
                if (deleted > 0) {
                    subscriber.onNext(mLiteOrm.query(FavYtbPlaylist.class));
                } else {
                    subscriber.onError(new Exception("Remove Favorite Youtube ciepc failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Finds the first stored row whose playlistId equals id by a linear scan and deletes it. When
     * no row matches, or id is null, the Observable completes with no item and no error.
     */
    @Override
    public Observable<List<FavYtbPlaylist>> deleteYtbPlayList(final String id) {
        return Observable.create(new Observable.OnSubscribe<List<FavYtbPlaylist>>() {
            @Override
            public void call(final Subscriber<? super List<FavYtbPlaylist>> subscriber) {
                ArrayList<FavYtbPlaylist> localHistory = (ArrayList<FavYtbPlaylist>) mLiteOrm.query(FavYtbPlaylist.class);
                FavYtbPlaylist requestLink = null;
                for (int i = 0; i < localHistory.size(); i++) {
                    if (localHistory.get(i).getPlaylistId() != null && id != null && localHistory.get(i).getPlaylistId().equals(id)) {
                        requestLink = localHistory.get(i);
                        break;
                    }
                }
                if (requestLink != null) {
                    int deleted = mLiteOrm.delete(requestLink);
                    if (deleted > 0) {
                        subscriber.onNext(mLiteOrm.query(FavYtbPlaylist.class));
                    } else {
                        subscriber.onError(new Exception("Remove Favorite Youtube ciepc failed!"));
                    }
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * An already empty table is reported as onError, as in clearYtbChannel.
     */
    @Override
    public Observable<List<FavYtbPlaylist>> clearYtbPlayList() {
        return Observable.create(new Observable.OnSubscribe<List<FavYtbPlaylist>>() {
            @Override
            public void call(final Subscriber<? super List<FavYtbPlaylist>> subscriber) {
                int deleted = mLiteOrm.deleteAll(FavYtbPlaylist.class);
                if (deleted > 0) {
                    subscriber.onNext(mLiteOrm.query(FavYtbPlaylist.class));
                } else {
                    subscriber.onError(new Exception("Clear Favorite Youtube ciepc failed!"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every FavYtbPlaylist row with the highest id first.
     */
    @Override
    public Observable<List<FavYtbPlaylist>> getYtbPlayList() {
        return Observable.create(new Observable.OnSubscribe<List<FavYtbPlaylist>>() {
            @Override
            public void call(final Subscriber<? super List<FavYtbPlaylist>> subscriber) {
                ArrayList<FavYtbPlaylist> localHistory = (ArrayList<FavYtbPlaylist>) mLiteOrm.query(FavYtbPlaylist.class);
                class IdDescComparator implements Comparator<FavYtbPlaylist> {
                    @Override
                    public int compare(FavYtbPlaylist c1, FavYtbPlaylist c2) {
                        return Long.compare(c2.getId(), c1.getId());
                    }
                }
                Collections.sort(localHistory, new IdDescComparator());

                subscriber.onNext(localHistory);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stamps lastModify with the current time in milliseconds and inserts with Abort, then reads
     * back the first LocalSongList with the same name and emits it, so the emitted object is the
     * stored row rather than the argument. If the read-back finds nothing, the Observable
     * completes with no item.
     */
    @Override
    public Observable<LocalSongList> createLocalSongNew(final LocalSongList requestUpload) {
        return Observable.create(new Observable.OnSubscribe<LocalSongList>() {
            @Override
            public void call(final Subscriber<? super LocalSongList> subscriber) {
                requestUpload.setLastModify(System.currentTimeMillis());
                long added = mLiteOrm.insert(requestUpload, ConflictAlgorithm.Abort);
                if (added > 0) {
                    // whereIn with a single name acts as an equality test; with duplicate names,
                    // the first row returned is emitted.
                    ArrayList<LocalSongList> localSongNews = LiteOrmHelper.getInstance()
                            .query(QueryBuilder.create(LocalSongList.class)
                                    .whereIn("name", requestUpload.getName()));
                    if (localSongNews != null && localSongNews.size() > 0) {
                        subscriber.onNext(localSongNews.get(0));
                    }
                } else {
                    subscriber.onError(new Exception("Create play list failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stamps lastModify and updates with Abort; the argument is emitted whether or not a row
     * changed.
     */
    @Override
    public Observable<LocalSongList> updateLocalSongNew(final LocalSongList requestUpload) {
        return Observable.create(new Observable.OnSubscribe<LocalSongList>() {
            @Override
            public void call(final Subscriber<? super LocalSongList> subscriber) {
                requestUpload.setLastModify(System.currentTimeMillis());
                int updated = mLiteOrm.update(requestUpload, ConflictAlgorithm.Abort);
                if (updated > 0) {
                    subscriber.onNext(requestUpload);
                } else {
                    subscriber.onNext(requestUpload);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes the list and then every LocalSongBean whose songId equals the list's id, so a list's
     * entries are removed with it, and emits the remaining lists. If the list itself was not
     * deleted, nothing else is removed and the Observable completes with no item.
     */
    @Override
    public Observable<List<LocalSongList>> deleteLocalSongNew(final LocalSongList requestUpload) {
        return Observable.create(new Observable.OnSubscribe<List<LocalSongList>>() {
            @Override
            public void call(final Subscriber<? super List<LocalSongList>> subscriber) {

                int updated = mLiteOrm.delete(requestUpload);
                if (updated > 0) {
                    ArrayList<LocalSongBean> localSongBeen = (ArrayList<LocalSongBean>) mLiteOrm.query(LocalSongBean.class);
                    if (localSongBeen != null && localSongBeen.size() > 0) {
                        for (int i = 0; i < localSongBeen.size(); i++) {
                            // An entry belongs to the list when its songId equals the list's id.
                            if (localSongBeen.get(i).getSongId() == requestUpload.getId()) {
                                int updated2 = mLiteOrm.delete(localSongBeen.get(i));
                                // Only a negative delete count reports an error; zero does not,
                                // and the loop carries on either way.
                                if (updated2 < 0) {
                                    subscriber.onError(new Exception("Delete play list failed"));
                                }
                            }
                        }
                    }
                    subscriber.onNext(mLiteOrm.query(LocalSongList.class));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every LocalSongList row in query order.
     */
    @Override
    public Observable<List<LocalSongList>> getLocalSongNewList() {
        return Observable.create(new Observable.OnSubscribe<List<LocalSongList>>() {
            @Override
            public void call(final Subscriber<? super List<LocalSongList>> subscriber) {
                subscriber.onNext(mLiteOrm.query(LocalSongList.class));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every LocalSongBean row in query order, across all lists.
     */
    @Override
    public Observable<List<LocalSongBean>> getLocalSongList() {
        return Observable.create(new Observable.OnSubscribe<List<LocalSongBean>>() {
            @Override
            public void call(final Subscriber<? super List<LocalSongBean>> subscriber) {
                subscriber.onNext(mLiteOrm.query(LocalSongBean.class));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Stamps lastModify, inserts with Abort and emits the same instance; a clash on a key ends in
     * onError.
     */
    @Override
    public Observable<LocalSongBean> createLocalSongList(final LocalSongBean requestUpload) {
        return Observable.create(new Observable.OnSubscribe<LocalSongBean>() {
            @Override
            public void call(final Subscriber<? super LocalSongBean> subscriber) {
                requestUpload.setLastModify(System.currentTimeMillis());
                long added = mLiteOrm.insert(requestUpload, ConflictAlgorithm.Abort);
                if (added > 0) {
                    subscriber.onNext(requestUpload);
                } else {
                    subscriber.onError(new Exception("Create play list failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Unlike updateLocalSongNew, zero updated rows here end in onError.
     */
    @Override
    public Observable<LocalSongBean> updateLocalSongList(final LocalSongBean requestUpload) {
        return Observable.create(new Observable.OnSubscribe<LocalSongBean>() {
            @Override
            public void call(final Subscriber<? super LocalSongBean> subscriber) {
                requestUpload.setLastModify(System.currentTimeMillis());
                int updated = mLiteOrm.update(requestUpload, ConflictAlgorithm.Abort);
                if (updated > 0) {
                    subscriber.onNext(requestUpload);
                } else {
                    subscriber.onError(new Exception("Create play list failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the entry only when a row was removed; otherwise it completes with no item and no
     * error.
     */
    @Override
    public Observable<LocalSongBean> deleteLocalSongList(final LocalSongBean requestUpload) {
        return Observable.create(new Observable.OnSubscribe<LocalSongBean>() {
            @Override
            public void call(final Subscriber<? super LocalSongBean> subscriber) {

                int updated = mLiteOrm.delete(requestUpload);
                if (updated > 0) {
                    subscriber.onNext(requestUpload);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Inserts the whole list in one LiteOrm call with its default conflict handling; a positive
     * result emits the same list.
     */
    @Override
    public Observable<List<LocalSongBean>> createLocalSongList(final List<LocalSongBean> localSongList) {
        return Observable.create(new Observable.OnSubscribe<List<LocalSongBean>>() {
            @Override
            public void call(final Subscriber<? super List<LocalSongBean>> subscriber) {

                long added = mLiteOrm.insert(localSongList);
                if (added > 0) {
                    subscriber.onNext(localSongList);
                } else {
                    subscriber.onError(new Exception("Create play list failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes one notice; zero deleted rows becomes onError.
     */
    @Override
    public Observable<MessageListResponse.DataBean> deleteNotice(final MessageListResponse.DataBean systemBean) {
        return Observable.create(new Observable.OnSubscribe<MessageListResponse.DataBean>() {
            @Override
            public void call(final Subscriber<? super MessageListResponse.DataBean> subscriber) {
                int added = mLiteOrm.delete(systemBean);
                if (added > 0) {
                    subscriber.onNext(systemBean);
                } else {
                    subscriber.onError(new Exception("Delete SystemBean  failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes each notice in turn and ignores each count. Subscribers get only onCompleted, never
     * an item.
     */
    @Override
    public Observable<List<MessageListResponse.DataBean>> deleteNotice(final List<MessageListResponse.DataBean> systemBean) {
        return Observable.create(new Observable.OnSubscribe<List<MessageListResponse.DataBean>>() {
            @Override
            public void call(final Subscriber<? super List<MessageListResponse.DataBean>> subscriber) {
                if (systemBean != null && systemBean.size() > 0) {
                    for (int i = 0; i < systemBean.size(); i++) {
                        mLiteOrm.delete(systemBean.get(i));
                    }
                }

                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits the notices with the newest push_time first, or a single null when the table is empty.
     */
    @Override
    public Observable<List<MessageListResponse.DataBean>> noticeList() {
        return Observable.create(new Observable.OnSubscribe<List<MessageListResponse.DataBean>>() {
            @Override
            public void call(final Subscriber<? super List<MessageListResponse.DataBean>> subscriber) {
                List<MessageListResponse.DataBean> dataBeen = mLiteOrm.query(MessageListResponse.DataBean.class);
                if (dataBeen.isEmpty()) {
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                    return;
                }
                class PushTimeDescComparator implements Comparator<MessageListResponse.DataBean> {
                    @Override
                    public int compare(MessageListResponse.DataBean bean1, MessageListResponse.DataBean bean2) {
                        // A higher push_time sorts first; equal times return 1, so two notices are
                        // never reported as equal.
                        return bean1.getPush_time() > bean2.getPush_time()
                                ? -1 : 1;
                    }
                }
                Collections.sort(dataBeen, new PushTimeDescComparator());
                subscriber.onNext(dataBeen);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Inserts each notice with Abort, so a notice that clashes on a key is skipped, then emits the
     * whole notice table unsorted. A table still empty after inserting becomes onError.
     */
    @Override
    public Observable<List<MessageListResponse.DataBean>> insertNotices(final List<MessageListResponse.DataBean> noticeList) {
        return Observable.create(new Observable.OnSubscribe<List<MessageListResponse.DataBean>>() {
            @Override
            public void call(final Subscriber<? super List<MessageListResponse.DataBean>> subscriber) {
                try {
                    for (MessageListResponse.DataBean noticeBean : noticeList) {
                        mLiteOrm.insert(noticeBean, ConflictAlgorithm.Abort);
                    }
                    List<MessageListResponse.DataBean> dataBeen = mLiteOrm.query(MessageListResponse.DataBean.class);
                    if (dataBeen != null && dataBeen.size() > 0) {
                        Log.d("onGetNoticeList>", "success2");
                        subscriber.onNext(dataBeen);
                    } else {
                        subscriber.onError(new Exception("insert notice failed"));
                        Log.d("onGetNoticeList>", "failed2");

                    }
                    subscriber.onCompleted();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Sets unread to 1 on the instance and updates its row; zero updated rows becomes onError.
     */
    @Override
    public Observable<MessageListResponse.DataBean> updateNotice(final MessageListResponse.DataBean systemBean) {
        return Observable.create(new Observable.OnSubscribe<MessageListResponse.DataBean>() {
            @Override
            public void call(final Subscriber<? super MessageListResponse.DataBean> subscriber) {
                systemBean.setUnread(1);
                int updated = mLiteOrm.update(systemBean);
                if (updated > 0) {
                    subscriber.onNext(systemBean);
                } else {
                    subscriber.onError(new Exception("Update SystemBean failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Sets unread to 1 on each given notice, writes it with Replace, then emits the whole table;
     * an empty table becomes onError.
     */
    @Override
    public Observable<List<MessageListResponse.DataBean>> updateNotices(final List<MessageListResponse.DataBean> systemBeanList) {
        return Observable.create(new Observable.OnSubscribe<List<MessageListResponse.DataBean>>() {
            @Override
            public void call(final Subscriber<? super List<MessageListResponse.DataBean>> subscriber) {
                for (MessageListResponse.DataBean systemBean : systemBeanList) {
                    systemBean.setUnread(1);
                    mLiteOrm.update(systemBean, ConflictAlgorithm.Replace);
                }
                List<MessageListResponse.DataBean> dataBeen = mLiteOrm.query(MessageListResponse.DataBean.class);
                if (dataBeen != null && dataBeen.size() > 0) {
                    subscriber.onNext(dataBeen);
                } else {
                    subscriber.onError(new Exception("update notices failed"));

                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Reads every stored notice, sets unread to 0, writes each one back, then emits the table
     * again; with no notices the result is onError.
     */
    @Override
    public Observable<List<MessageListResponse.DataBean>> clearNoticesUnread() {
        return Observable.create(new Observable.OnSubscribe<List<MessageListResponse.DataBean>>() {
            @Override
            public void call(final Subscriber<? super List<MessageListResponse.DataBean>> subscriber) {
                List<MessageListResponse.DataBean> systemBeanList = mLiteOrm.query(MessageListResponse.DataBean.class);
                for (MessageListResponse.DataBean systemBean : systemBeanList) {
                    systemBean.setUnread(0);
                    mLiteOrm.update(systemBean, ConflictAlgorithm.Replace);
                }
                List<MessageListResponse.DataBean> dataBeen = mLiteOrm.query(MessageListResponse.DataBean.class);
                if (dataBeen != null && dataBeen.size() > 0) {
                    subscriber.onNext(dataBeen);
                } else {
                    subscriber.onError(new Exception("update notices failed"));

                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Same pattern as create for playlists: both timestamps set to one instant, an insert with
     * Abort, and onError on a clash.
     */
    @Override
    public Observable<PodcastSubscription> createPodcastSub(final PodcastSubscription podcastSubList) {
        return Observable.create(new Observable.OnSubscribe<PodcastSubscription>() {
            @Override
            public void call(final Subscriber<? super PodcastSubscription> subscriber) {
                Date now = new Date();
                podcastSubList.createdAt = now;
                podcastSubList.updatedAt = now;
                long created = mLiteOrm.insert(podcastSubList, ConflictAlgorithm.Abort);
                if (created > 0) {
                    subscriber.onNext(podcastSubList);
                } else {
                    subscriber.onError(new Exception("Create play list failed"));
                }
                subscriber.onCompleted();

            }
        });
    }

    /**
     * Stamps updatedAt and updates with Abort; the argument is emitted in both outcomes.
     */
    @Override
    public Observable<PodcastSubscription> updatePodcastSub(final PodcastSubscription podcastSubList) {
        return Observable.create(new Observable.OnSubscribe<PodcastSubscription>() {
            @Override
            public void call(final Subscriber<? super PodcastSubscription> subscriber) {
                podcastSubList.updatedAt = new Date();

                int updated = mLiteOrm.update(podcastSubList, ConflictAlgorithm.Abort);
                if (updated > 0) {
                    subscriber.onNext(podcastSubList);
                } else {
                    subscriber.onNext(podcastSubList);
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Deletes by entity first. If nothing was removed and id is not empty, it deletes the first
     * stored subscription with the same id, as delete(Playlist) does with albumId, and completes
     * with no item when no id matches.
     */
    @Override
    public Observable<PodcastSubscription> deletePodcastSub(final PodcastSubscription podcastSubList) {
        return Observable.create(new Observable.OnSubscribe<PodcastSubscription>() {
            @Override
            public void call(final Subscriber<? super PodcastSubscription> subscriber) {

                int deleted = mLiteOrm.delete(podcastSubList);
                if (deleted > 0) {
                    subscriber.onNext(podcastSubList);
                } else if (podcastSubList.id != null && !TextUtils.isEmpty(podcastSubList.id)) {
                    List<PodcastSubscription> podcastSubscriptions = mLiteOrm.query(PodcastSubscription.class);
                    if (!podcastSubscriptions.isEmpty()) {
                        for (int i = 0; i < podcastSubscriptions.size(); i++) {
                            if (podcastSubscriptions.get(i).id != null && !TextUtils.isEmpty(podcastSubscriptions.get(i).id) && podcastSubscriptions.get(i).id.equals(podcastSubList.id)) {
                                int deletedAlbum = mLiteOrm.delete(podcastSubscriptions.get(i));
                                if (deletedAlbum > 0) {
                                    subscriber.onNext(podcastSubscriptions.get(i));
                                } else {
                                    subscriber.onError(new Exception("Delete play list failed"));

                                }
                                break;
                            }
                        }
                    }
                } else {
                    subscriber.onError(new Exception("Delete play list failed"));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Emits every stored podcast subscription in query order.
     */
    @Override
    public Observable<List<PodcastSubscription>> getPodcastSubList() {
        return Observable.create(new Observable.OnSubscribe<List<PodcastSubscription>>() {
            @Override
            public void call(final Subscriber<? super List<PodcastSubscription>> subscriber) {
                subscriber.onNext(mLiteOrm.query(PodcastSubscription.class));
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Adds or removes a favorite radio. When isFavorite is true, the stream list is serialised to
     * JSON and the radio is inserted with Replace; otherwise its row is deleted. A positive count
     * emits the radio; anything else ends in onError, which includes removing a radio that was
     * never stored.
     */
    public Observable<RadioFavorite> setRadioFavorite(final RadioFavorite radio, boolean isFavorite) {
        return Observable.create(new Observable.OnSubscribe<RadioFavorite>() {
            @Override
            public void call(final Subscriber<? super RadioFavorite> subscriber) {
                long created = 0;

                List<RadioFavorite> localRadio = mLiteOrm.query(RadioFavorite.class);
                if (localRadio.isEmpty()) {
                    new ArrayList<RadioFavorite>();
                }
                if (isFavorite) {

                    // The stream list is kept as JSON text in streams before the insert.
                    String s = JsonUtils.listToJson(radio.stream);
                    radio.streams = s;
                    created = mLiteOrm.insert(radio, ConflictAlgorithm.Replace);
                } else {
                    created = mLiteOrm.delete(radio);
                }

                if (created > 0) {
                    subscriber.onNext(radio);
                } else {
                    subscriber.onError(new Exception("Set radio as favorite failed"));
                }
                subscriber.onCompleted();
            }

        });
    }

    /**
     * Returns null rather than an Observable, as the YtbFavVideo methods after it do, so a caller
     * must check the result before subscribing.
     */
    @Override
    public Observable<List<YtbFavVideo>> clearFavYtbVideos() {
        return null;
    }

    @Override
    public Observable<List<YtbFavVideo>> deleteFavYtbVideos(long id) {
        return null;
    }

    @Override
    public Observable<YtbFavVideo> insertFavYtbVideos(FavVideoResponse.DataBean bean) {
        return null;
    }

    @Override
    public Observable<YtbFavVideo> insertFavYtbVideos(YtbVideoDetailResponse.DataBean bean) {
        return null;
    }

    @Override
    public Observable<YtbFavVideo> queueFavYtbVideo(String youtubeId) {
        return null;
    }

    @Override
    public Observable<List<YtbFavVideo>> queueFavYtbVideos() {
        return null;
    }
}
