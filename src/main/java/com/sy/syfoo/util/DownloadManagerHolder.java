/*
 * Turns a requested audio, video, podcast, movie or TV-episode download into a cleaned file name
 * and folder under app storage, a started download service, and a stored download record. Each
 * public download method follows the same order: strip characters that are not allowed in file
 * names, fill a record bean, create the target folder, and pass a FileInfo or FileMovieInfo to
 * DownloadFileService or DownloadMovieFileService. It then writes the record through LiteOrm, or
 * through AppRepository for podcasts, and posts REFRESH_MYLOCAL on RxBus. The holder is a
 * process-wide singleton from getInstance, which keeps the first Context it gets. Exceptions
 * inside a download method are caught and shown as a toast, and some methods also report them
 * through ReportHelper.
 */
package com.sy.syfoo.util;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.sy.syfoo.base.App;
import com.sy.syfoo.data.AppRepository;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.downservice.DownloadFileService;
import com.sy.syfoo.downservice.FileInfo;
import com.sy.syfoo.downservice.movieservice.DownloadMovieFileService;
import com.sy.syfoo.downservice.movieservice.FileMovieInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.VideoStream;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.sy.syfoo.json.LogUtils;

public class DownloadManagerHolder {
    /**
     * volatile makes the double-checked locking in getInstance work, so no thread can see a
     * half-built holder.
     */
    private static volatile DownloadManagerHolder INSTANCE = null;
    /**
     * The system DownloadManager service, fetched once in the constructor and used only to query
     * task progress.
     */
    DownloadManager downloadManager;
    /**
     * Context from the first getInstance call; later calls pass a new context that is never
     * stored.
     */
    private Context context;
    /**
     * Created lazily by showProgress and reused on later calls, so at most one dialog exists per
     * holder.
     */
    private ProgressDialog progressDialog;
    private DownloadManagerHolder(Context c){
        context = c;
        downloadManager = (DownloadManager)c.getSystemService(Context.DOWNLOAD_SERVICE);
    }


    /**
     * mkdirs failures are not checked here; each caller calls exists() afterwards and takes its
     * failure branch if the folder is still missing.
     */
    private void ensureDirectory(String downloadDir) {
        File file = new File(downloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Safe to call before showProgress has ever run, because the null check skips the dismiss.
     */
    private void dismissProgress(){
        if (progressDialog!=null) {
            progressDialog.dismiss();
        }
    }



    /**
     * Download mode is on if either the DOWNLOAD_MODE preference or the PRIORITY_SWITCH_STATUS
     * setting is true; the setting is read with a Boolean.FALSE default and cast to Boolean.
     */
    public static boolean isDownloadMode(Context context){
        return PrefUtil.getBoolean(context,"DOWNLOAD_MODE",false)||(Boolean)SettingsStore.get(context, "PRIORITY_SWITCH_STATUS", Boolean.FALSE);
    }



    /**
     * The first null check avoids locking once the instance exists, and the second, inside the
     * lock, stops two racing threads from each building one. The Context given on later calls is
     * ignored.
     */
    public static DownloadManagerHolder getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (DownloadManagerHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadManagerHolder(context);
                }
            }
        }
        return INSTANCE;
    }


    /**
     * Logs the source URI, local file name, total size and bytes done for one DownloadManager task
     * id, taken from the first cursor row.
     */
    private void logDownloadProgress(long downloadId) {
        DownloadManager.Query query = new DownloadManager.Query();
        //设置需要查看的任务ID
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        // An id the DownloadManager does not know gives an empty cursor, so moveToFirst is false
        // and nothing is logged.
        if (cursor != null && cursor.moveToFirst()) {
            // 文件在本地保存的路径
            int fileUriIdx = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
            int fileUri1Idx = cursor.getColumnIndex(DownloadManager.COLUMN_URI);
            // 文件的大小
            String fileUri = cursor.getString(fileUriIdx);
            String fileUri1 = cursor.getString(fileUri1Idx);
            int fileSizeIdx =
                    cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int bytesDLIdx =
                    cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

            // getInt reads the size columns as int, so sizes above about 2 GB would not fit in the
            // logged number.
            LogUtils.log("from " + fileUri1+" 下载到本地 "+fileUri +" 文件总大小:" + cursor.getInt(fileSizeIdx) +" 已经下载:" + cursor.getInt(bytesDLIdx));
            cursor.close();
        }
    }


    /**
     * The Intent carries the FileInfo under the key "fileInfo" with action ACTION_NEW_TASK.
     */
    private static void startDownloadService(Context context, FileInfo audioInfo) {
        Intent intent = new Intent(context, DownloadFileService.class);
        intent.putExtra("fileInfo", audioInfo);
        intent.setAction("ACTION_NEW_TASK");
        // On API 26 and above a background app must use startForegroundService, and the started
        // service then has to call startForeground shortly after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            //启动服务
            context.startService(intent);
        }
    }

    /**
     * Same launch pattern as startDownloadService, but it targets the movie service and puts the
     * FileMovieInfo under the key "FileMovieInfo".
     */
    private static void startMovieDownloadService(Context context, FileMovieInfo audioInfo) {
        Intent intent = new Intent(context, DownloadMovieFileService.class);
        intent.putExtra("FileMovieInfo", audioInfo);
        intent.setAction("ACTION_NEW_TASK");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            //启动服务
            context.startService(intent);
        }
    }


    /**
     * Writes the bean back with Replace, so the row with the same key is overwritten instead of
     * raising a conflict.
     */
    private void updateMovieRecord(final DownMovieBean downVideo){
        LiteOrmHelper.getInstance().update(downVideo,ConflictAlgorithm.Replace);
    }

    private void updateTvRecord(final DownTvBean downVideo){
        LiteOrmHelper.getInstance().update(downVideo,ConflictAlgorithm.Replace);
    }

    /**
     * Makes each YouTube id map to one stored row: if a stored record has the same youtubeId, its
     * id and error_Analytical_Info are copied in, so the Replace insert overwrites that row. A new
     * record whose youtubeId is null matches nothing and is inserted as a new row.
     */
    private void saveVideoRecord(final DownloadVideo downVideo){

        DataBase dataBase = LiteOrmHelper.getInstance();
        // Loads every DownloadVideo row and scans it in order; the first match wins, so a stored
        // duplicate after it is never seen.
        ArrayList<DownloadVideo> downvideos = dataBase.<DownloadVideo>query(DownloadVideo.class);
        for (int i=0;i<downvideos.size();i++) {
            DownloadVideo videolist = downvideos.get(i);

            if (videolist.getYoutubeId() != null && videolist.getYoutubeId().equals(downVideo.getYoutubeId())) {
                downVideo.id = videolist.id;
                downVideo.error_Analytical_Info = videolist.error_Analytical_Info;
                break;
            }
        }

        dataBase.insert(downVideo,ConflictAlgorithm.Replace);
    }

    /**
     * Entry point for paid audio downloads; it passes isfree as false to downloadAudio.
     */
    public void downloadAudioDefault(Context context, String name, String VideoId, AudioStream audioStrem, int postTime) {
        downloadAudio(context, name, VideoId, audioStrem, false, postTime);
    }

    public void downloadAudio(Context context, String name, String VideoId, AudioStream audioStrem, boolean isfree, int postTime) {
        try {
            String sShortName;
            // Titles over 70 characters are cut to their first 50: an 80-character title keeps 50,
            // a 70-character title stays whole.
            if (name.length() > 70) {
                sShortName = name.substring(0, 50);
            } else {
                sShortName = name;
            }
            String url = audioStrem.url;
            // The file name is built from the shortened title before cleaning, then cleaned as a
            // whole on the next lines.
            String fileName = sShortName + "." + MediaFormat.getSuffixById(audioStrem.mediaFormat.id);


            // Removes backslash, slash, colon, star, question mark, double quote, dollar, angle
            // brackets, pipe, hash and percent. For example, "a/b:c" with suffix m4a becomes
            // "abc.m4a".
            Pattern RE_FILE_NAME = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
            String fileName2 = RE_FILE_NAME.matcher(fileName).replaceAll("");
            sShortName = RE_FILE_NAME.matcher(sShortName).replaceAll("");
            // Stays "MP4" when the stream's media format has no suffix; otherwise it is that
            // suffix in upper case, such as "M4A".
            String suffixName = "MP4";
            if (MediaFormat.getSuffixById(audioStrem.mediaFormat.id) != null) {
                suffixName = MediaFormat.getSuffixById(audioStrem.mediaFormat.id).toUpperCase();
            }
            DownloadVideo downloadVideo = new DownloadVideo();

            if (VideoId != null) {
                // The id is the video id followed directly by the suffix, with no dot: "abc123"
                // and m4a give "abc123m4a". saveVideoRecord matches on this combined id, so the
                // same video in two formats keeps two records.
                downloadVideo.setYoutubeId(VideoId + MediaFormat.getSuffixById(audioStrem.mediaFormat.id));
                downloadVideo.setFileName(fileName2);


            } else {
                downloadVideo.setFileName(fileName2);

            }
            downloadVideo.setAudio(true);
            if (MediaFormat.getSuffixById(audioStrem.mediaFormat.id) != null) {
                downloadVideo.setVideoType(MediaFormat.getSuffixById(audioStrem.mediaFormat.id));
            }
            downloadVideo.setDownUrl(url + "");
            downloadVideo.setIsfree(isfree);
            downloadVideo.setVideofrom(0);
            // type 3 is also set on every other record and FileInfo built in this holder.
            downloadVideo.type = 3;


            // Folder name is title, upper-case suffix and a localized label, such as
            // "/abc_M4A_<label>/"; because isAudio was just set to true, index 461 is always used
            // here.
            String rPath = "/"
                    + sShortName + "_"
                    + suffixName + "_"
                    + (downloadVideo.isAudio() ? LocaleTextManager.getInstance().getStringByIndex(461) : LocaleTextManager.getInstance().getStringByIndex(138))
                    + "/";
            // If external storage is not mounted, no folder is made and no service starts, but the
            // record is still saved below with no address.
            if (AppStorage.isExternalStorageMounted()) {
                String downloadDir = AppStorage.getAppMusicDir(context) + rPath;
                // getAppMusicDir is joined to the external storage root here, not used as a full
                // path.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + downloadDir);
                ensureDirectory(file.getAbsolutePath());
                if (file.exists()) {
                    FileInfo info = new FileInfo();
                    info.url = url;
                    info.path = file.getAbsolutePath();
                    // The on-disk name puts the video id and "=ytb" in front of the cleaned file
                    // name, such as "abc123=ytbabc.m4a"; the stored address is built from this
                    // name.
                    info.name = VideoId + "=ytb" + fileName2;
                    info.youtubeId = downloadVideo.getYoutubeId();
                    info.isAudio = downloadVideo.isAudio();
                    info.videoType = downloadVideo.getVideoType();
                    startDownloadService(context, info);
                    downloadVideo.setAddress(info.path + "/" + info.name);
                } else {
                    // Reports the missing folder and returns, so no record is saved and TASK_POINT
                    // is not increased.
                    ReportHelper.reportShareFile(VideoId + "", "文件不存在，创建失败", MediaFileUtils.formatFileSize(App.getInstance(), 0L), 1, "", 0);
                    return;
                }
            }

            saveVideoRecord(downloadVideo);
            RxBus.getInstance().post("REFRESH_MYLOCAL");
            // TASK_POINT goes up by one for each record saved by this method; the read and write
            // are separate, so two concurrent calls can both read the same value.
            int point = PrefUtil.getInt(AppContextHolder.getContext(), "TASK_POINT", 0);
            point+=1;
            PrefUtil.putInt(AppContextHolder.getContext(),"TASK_POINT",point);
        }catch (Exception e){
            ReportHelper.reportShareFile(VideoId + "", "音频文件创建：" +e.getMessage(), MediaFileUtils.formatFileSize(App.getInstance(), 0L), 1, "", 0);
            ToastUtils.showToast(AppContextHolder.getContext(),e.getMessage());
        }
    }

    /**
     * Fills in an existing DownMovieBean row for the movie and starts its download; unlike the
     * audio path, it never creates the record.
     */
    public  void downloadMovie(Context context,String name ,String videoId ,String suffix,String url){

        try{
            String suffixName = "MP4";
            // The same character filter as the other methods, but the full name is used with no
            // 70/50-character cut.
            Pattern RE_FILE_NAME = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
            String fileName2 = RE_FILE_NAME.matcher(name).replaceAll("");
            String sShortName = RE_FILE_NAME.matcher(name).replaceAll("");
            String fileName = fileName2 + "." +suffix;
            String fileNameShow = fileName2 + "." +suffix;

            if (suffix != null) {
                suffixName = suffix.toUpperCase();
            }

            DataBase dataBase = LiteOrmHelper.getInstance();
            // Selects rows whose movie_id equals videoId; if none exist, get(0) throws
            // IndexOutOfBoundsException and the catch only shows a toast.
            ArrayList<DownMovieBean> downvideos = dataBase.<DownMovieBean>query(QueryBuilder.create(DownMovieBean.class).whereIn("movie_id",videoId));

            DownMovieBean videolist = downvideos.get(0);


            // The stored display name is the raw name, while the folder and file names use the
            // cleaned copy.
            videolist.setFileName(name);
            if (videoId != null) {

                videolist.setMovie_id(videoId);
            }

            if (suffix != null) {
                videolist.setVideoType(suffix);
            }
            videolist.setDownUrl(url + "");

            videolist.type = 3;
            // Sets videoFormat to 1, the video default the inline comment names; the TV path sets
            // the same value.
            videolist.videoFormat = 1;//默认为视频

            // Movie folders have no localized label: "Film: Part 1" with suffix mp4 becomes "/Film
            // Part 1_MP4/".
            String rPath = "/"
                    + sShortName + "_"
                    + suffixName
                    + "/";
            if (AppStorage.isExternalStorageMounted()) {
                String downloadDir = AppStorage.getAppMovieDir(context) + rPath;
                // Unlike the audio paths, the movie folder is not joined to the external storage
                // root; getAppMovieDir plus rPath is used as given.
                File file = new File(downloadDir);
                ensureDirectory(file.getAbsolutePath());
                if (file.exists()) {
                    FileMovieInfo info = new FileMovieInfo();
                    info.url = url;
                    info.path = file.getAbsolutePath();
                    // The file is named movie id, "_Movie_", then the cleaned name with suffix,
                    // such as "42_Movie_Film Part 1.mp4".
                    info.name = videolist.getMovie_id() + "_Movie_" +fileNameShow;
                    info.posterUrl = videolist.downPosterUrl;
                    info.movieId = videolist.getMovie_id();
                    info.isAudio = false;
                    info.videoType = videolist.getVideoType();
                    info.type = 3;
                    info.videoFrom = 0;
                    videolist.setAddress(info.path + "/" + info.name);
                    videolist.path = info.path;
                    // When the stored row has a nonzero videofrom, no service starts; the row is
                    // marked type 6 and downStatus 8 and is still saved below.
                    if(videolist.videofrom!=0){
                        videolist.type = 6;
                        videolist.setDownStatus(8);
                    }else{
                        startMovieDownloadService(context, info);
                    }
                } else {
                    // Returns without updating the row when the folder could not be created.
                    return;
                }
            }

            updateMovieRecord(videolist);
            RxBus.getInstance().post("REFRESH_MYLOCAL");
        }catch (Exception e){
        ToastUtils.showToast(AppContextHolder.getContext(),e.getMessage());
        }
    }

    /**
     * Podcast audio is stored through AppRepository instead of saveVideoRecord, so no match by id
     * is done before the insert.
     */
    public void downloadPodcast(Context context, String name ,String fileName,String videoId, AudioStream audioStrem) {
        try{
            String url = audioStrem.url;
            String fileNameShow = name + "." + MediaFormat.getSuffixById(audioStrem.mediaFormat.id);
            Pattern RE_FILE_NAME = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
            // Unlike downloadAudio, the podcast title is not shortened before cleaning.
            String fileName2 = RE_FILE_NAME.matcher(fileNameShow).replaceAll("");
            String sShortName = RE_FILE_NAME.matcher(name).replaceAll("");
            String suffixName = "MP4";
            if (MediaFormat.getSuffixById(audioStrem.mediaFormat.id) != null) {
                suffixName = MediaFormat.getSuffixById(audioStrem.mediaFormat.id).toUpperCase();
            }
            DownloadVideo downloadVideo = new DownloadVideo();



            downloadVideo.setFileName(fileName2);

            if (videoId != null) {
                // For podcasts the stored youtubeId is the cleaned file name with suffix, not
                // videoId; videoId only decides whether that id is set.
                downloadVideo.setYoutubeId(fileName2);
            }
            downloadVideo.setAudio(true);
            if (MediaFormat.getSuffixById(audioStrem.mediaFormat.id) != null) {
                downloadVideo.setVideoType(MediaFormat.getSuffixById(audioStrem.mediaFormat.id));
            }
            downloadVideo.setDownUrl(url + "");
            downloadVideo.setIsfree(true);
            downloadVideo.setVideofrom(2);
            // Podcasts are always marked free with videofrom 2, which sets them apart from the 0
            // and 1 used by the other record paths.
            downloadVideo.setType(3);

            // The folder label always comes from index 607, whatever the stream type.
            String rPath = "/"
                    + sShortName + "_"
                    + suffixName + "_"
                    + LocaleTextManager.getInstance().getStringByIndex(607) + "/";
            if (AppStorage.isExternalStorageMounted()) {
                String downloadDir = AppStorage.getAppMusicDir(context) + rPath;
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + downloadDir);
                ensureDirectory(file.getAbsolutePath());
                if (file.exists()) {
                    FileInfo info = new FileInfo();
                    info.url = url;
                    info.path = file.getAbsolutePath();
                    // The on-disk name is just the cleaned file name, with no id or "=ytb" in
                    // front.
                    info.name = fileName2;
                    info.youtubeId = downloadVideo.getYoutubeId();
                    info.isAudio = downloadVideo.isAudio();
                    info.videoType = downloadVideo.getVideoType();
                    startDownloadService(context, info);
                    downloadVideo.setAddress(info.path + "/" + info.name);
                } else {
                    // videoId is passed to the report without the + "" used elsewhere.
                    ReportHelper.reportShareFile(videoId, "播客文件不存在，创建失败", MediaFileUtils.formatFileSize(App.getInstance(), 0L), 1, "", 0);
                    return;
                }
            }

            // The insert runs on the io scheduler; the REFRESH_MYLOCAL event below is posted right
            // after subscribing, not after the insert finishes.
            AppRepository.getInstance().insertDownVideo(downloadVideo).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
            RxBus.getInstance().post("REFRESH_MYLOCAL");
            int point = PrefUtil.getInt(AppContextHolder.getContext(), "TASK_POINT", 0);
            point += 1;
            PrefUtil.putInt(AppContextHolder.getContext(), "TASK_POINT", point);
            ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance().getStringByIndex(126));
            // Podcasts also post DOWN_POINT after the TASK_POINT increase and the toast.
            RxBus.getInstance().post("DOWN_POINT");
        }catch (Exception e){
            ReportHelper.reportShareFile(videoId + "", "播客文件创建：" +e.getMessage(), MediaFileUtils.formatFileSize(App.getInstance(), 0L), 1, "", 0);
            ToastUtils.showToast(AppContextHolder.getContext(),e.getMessage());
        }
    }

    /**
     * Fills in the stored DownTvBean for one episode, keyed by tv_id, and starts its download
     * through the movie service.
     */
    public  void downloadTvEpisode(Context context,String name ,String videoId ,String suffix,String url){
        try{
            DataBase dataBase = LiteOrmHelper.getInstance();
            // Selects DownMovieBean rows for the same tv_id; the download below uses only the
            // DownTvBean rows.
            ArrayList<DownMovieBean> downvideos2 = dataBase.query(QueryBuilder.create(DownMovieBean.class).whereIn("tv_id",videoId));
            ArrayList<DownTvBean> downvideos = dataBase.query(QueryBuilder.create(DownTvBean.class).whereIn("tv_id",videoId));
            DownTvBean videolist = null;
            String suffixName = "MP4";
            // Uses the first matching episode row; with no row, get(0) throws and the catch only
            // shows a toast.
            videolist = downvideos.get(0);
            Pattern RE_FILE_NAME = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
            String fileName2 = RE_FILE_NAME.matcher(name).replaceAll("");
            // listTitle is cleaned in place on the bean, so the cleaned title is also what
            // updateTvRecord writes back.
            videolist.listTitle = RE_FILE_NAME.matcher(videolist.listTitle).replaceAll("");
            String Tvname = RE_FILE_NAME.matcher(name).replaceAll("");
            String fileName = fileName2 + "." +suffix;
            if (suffix != null) {
                suffixName = suffix.toUpperCase();
            }



            videolist.setFileName(name);
            if (videoId != null) {
                videolist.setTvId(videoId);
            }
            if (suffix != null) {
                videolist.setVideoType(suffix);
            }
            videolist.setDownUrl(url + "");
            videolist.type = 3;
            videolist.videoFormat = 1;//默认为视频

            String rPath = "/"
                    + Tvname + "_"
                    + suffixName
                    + "/";
            if (AppStorage.isExternalStorageMounted()) {
                // Episodes go under the series title and then an episode folder: "Show" and "Ep 1"
                // with mp4 give getAppTvDir + "/Show/Ep 1_MP4/".
                String downloadDir = AppStorage.getAppTvDir(context)+"/"+videolist.listTitle + rPath;
                File file = new File(downloadDir);
                ensureDirectory(file.getAbsolutePath());
                if (file.exists()) {
                    FileMovieInfo info = new FileMovieInfo();
                    info.url = url;
                    info.path = file.getAbsolutePath();
                    // The file name joins list id, tv id, series title and file name with "&&",
                    // such as "7&&15&&Show&&Ep 1.mp4".
                    info.name = videolist.getList_id() + "&&" +videolist.getTvId() + "&&" + videolist.listTitle + "&&"+fileName;
                    info.movieId = videolist.getTvId();
                    info.isAudio = false;
                    info.videoType = videolist.getVideoType();
                    info.type = 3;
                    // videoFrom 1 marks an episode, where the movie path sends 0; episodes always
                    // start the service, with no videofrom check.
                    info.videoFrom = 1;
                    info.posterUrl = videolist.downPosterUrl;
                    videolist.setAddress(info.path + "/" +info.name);
                    videolist.path = info.path;
                    startMovieDownloadService(context, info);
                } else {
                    return;
                }
            }

            updateTvRecord(videolist);
            RxBus.getInstance().post("REFRESH_MYLOCAL");
        }catch (Exception e){
            ToastUtils.showToast(AppContextHolder.getContext(),e.getMessage());
        }
    }

    /**
     * Entry point for paid video downloads; it passes isfree as false to downloadVideo.
     */
    public void downloadVideoDefault(Context context, String name, String VideoId, VideoStream videoStream, int videoFormat, int postTime) {
        downloadVideo(context, name, VideoId, videoStream, false, videoFormat, postTime);
    }

    public void downloadVideo(Context context, String name ,String VideoId ,VideoStream videoStream,boolean isfree,int videoFormat, int postTime) {
        try {
            String sShortName;
            // Same cut as downloadAudio: titles over 70 characters keep their first 50.
            if (name.length() > 70) {
                sShortName = name.substring(0, 50);
            } else {
                sShortName = name;
            }
            String url = videoStream.url;
            String suffixName = "MP4";
            Pattern RE_FILE_NAME = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
            String fileName2 = RE_FILE_NAME.matcher(sShortName).replaceAll("");
            String sShortName2 = RE_FILE_NAME.matcher(sShortName).replaceAll("");
            // fileName keeps the stream's own suffix and is used below as the on-disk name when
            // videoFormat is 4.
            String fileName = fileName2 + "." + MediaFormat.getSuffixById(videoStream.mediaFormat.id);
            // videoFormat 4 makes an audio download: the shown name and folder use MP3, for
            // example "abc.mp3" under "/abc_MP3_<label>/".
            if (videoFormat== 4){
                fileName2 = sShortName2 + "." + MediaFormat.getSuffixById(MediaFormat.MP3.id);
                suffixName =  MediaFormat.getSuffixById(MediaFormat.MP3.id).toUpperCase();
            }else{
                fileName2 = sShortName2 + "." +MediaFormat.getSuffixById(videoStream.mediaFormat.id);
                if (MediaFormat.getSuffixById(videoStream.mediaFormat.id) != null) {
                    suffixName = MediaFormat.getSuffixById(videoStream.mediaFormat.id).toUpperCase();
                }
            }



            DownloadVideo downloadVideo = new DownloadVideo();

            downloadVideo.setFileName(fileName2);
            if (videoFormat== 4){
                if (VideoId != null) {
                    // For format 4 the id ends in the MP3 suffix, so an MP3 record does not
                    // replace the same video's record in its stream format.
                    downloadVideo.setYoutubeId(VideoId + MediaFormat.getSuffixById(MediaFormat.MP3.id));
                }
            }else{
                if (VideoId != null) {
                    downloadVideo.setYoutubeId(VideoId + MediaFormat.getSuffixById(videoStream.mediaFormat.id));
                }
            }

            // isAudio follows videoFormat, and it picks the localized label at index 461 for audio
            // or 138 for video in rPath.
            downloadVideo.setAudio(videoFormat== 4);
            if (MediaFormat.getSuffixById(videoStream.mediaFormat.id) != null) {
                // videoType comes from the stream's own format even when videoFormat is 4 and the
                // shown name ends in MP3.
                downloadVideo.setVideoType(MediaFormat.getSuffixById(videoStream.mediaFormat.id));
            }
            downloadVideo.setDownUrl(url + "");
            downloadVideo.type = 3;
            downloadVideo.videoFormat = videoFormat;

            String rPath = "/"
                    + sShortName2 + "_"
                    + suffixName + "_"
                    + (downloadVideo.isAudio() ? LocaleTextManager.getInstance().getStringByIndex(461) : LocaleTextManager.getInstance().getStringByIndex(138))
                    + "/";
            if (AppStorage.isExternalStorageMounted()) {
                String downloadDir = AppStorage.getAppMusicDir(context) + rPath;

                File files = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + downloadDir);
                ensureDirectory(files.getAbsolutePath());
                if (files.exists()) {
                    FileInfo info = new FileInfo();
                    info.url = url;
                    info.path = files.getAbsolutePath();
                    // For format 4 the on-disk file keeps the stream suffix while the record's
                    // file name says MP3: "abc123=ytbabc.m4a" on disk, shown as "abc.mp3".
                    if (videoFormat== 4) {
                        info.name = VideoId + "=ytb" + fileName;
                    } else {
                        info.name = VideoId + "=ytb" + fileName2;
                    }

                    info.youtubeId = downloadVideo.getYoutubeId();
                    info.isAudio = downloadVideo.isAudio();

                    info.videoType = downloadVideo.getVideoType();
                    // The service receives videoFormat as the FileInfo type; the other FileInfo
                    // paths leave type unset.
                    info.type = videoFormat;
                    startDownloadService(context, info);
                    downloadVideo.setAddress(info.path + "/" + info.name);
                } else {
                    ReportHelper.reportShareFile(VideoId + "", "视频文件不存在，创建失败", MediaFileUtils.formatFileSize(App.getInstance(), 0L), 1, "", 0);
                    return;
                }
            }


            // isfree and videofrom are set after the storage branch, so they are missing only on
            // the failure path that returns before saving.
            downloadVideo.setIsfree(isfree);
            downloadVideo.setVideofrom(0);
            saveVideoRecord(downloadVideo);
            RxBus.getInstance().post("REFRESH_MYLOCAL");
            int point = PrefUtil.getInt(AppContextHolder.getContext(), "TASK_POINT", 0);
            point += 1;
            PrefUtil.putInt(AppContextHolder.getContext(), "TASK_POINT", point);
        }catch (Exception e){
            ReportHelper.reportShareFile(VideoId + "", "视频文件创建：" +e.getMessage(), MediaFileUtils.formatFileSize(App.getInstance(), 0L), 1, "", 0);
            ToastUtils.showToast(AppContextHolder.getContext(),e.getMessage());
        }
    }

    /**
     * Free YouTube video download with no name shortening and no audio option; it ends with a
     * toast from index 126.
     */
    public void downloadYoutubeVideo(Context context, String name ,String videoId ,VideoStream videoStrem ){
        try{

            String url = videoStrem.url;
            String fileNameShow = name + "." + MediaFormat.getSuffixById(videoStrem.mediaFormat.id);
            Pattern RE_FILE_NAME = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
            String fileName2 = RE_FILE_NAME.matcher(fileNameShow).replaceAll("");
            String sShortName = RE_FILE_NAME.matcher(name).replaceAll("");
            String suffixName = "MP4";
            if (MediaFormat.getSuffixById(videoStrem.mediaFormat.id) != null) {
                suffixName = MediaFormat.getSuffixById(videoStrem.mediaFormat.id).toUpperCase();
            }
            DownloadVideo downloadVideo = new DownloadVideo();
            downloadVideo.setFileName(fileName2);
            if (videoId != null) {
                // The stored id is the bare videoId with no suffix, so saveVideoRecord matches any
                // earlier record saved under the bare id.
                downloadVideo.setYoutubeId(videoId);
            }
            downloadVideo.setAudio(false);
            if (MediaFormat.getSuffixById(videoStrem.mediaFormat.id) != null) {
                downloadVideo.setVideoType(MediaFormat.getSuffixById(videoStrem.mediaFormat.id));
            }
            downloadVideo.setDownUrl(url + "");

            // isAudio is false here, so the folder label is always the one at index 138.
            String rPath = "/"
                    + sShortName + "_"
                    + suffixName + "_"
                    + (downloadVideo.isAudio() ? LocaleTextManager.getInstance().getStringByIndex(461) : LocaleTextManager.getInstance().getStringByIndex(138))
                    + "/";
            if (AppStorage.isExternalStorageMounted()) {
                String downloadDir = AppStorage.getAppMusicDir(context) + rPath;
                File videofile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + downloadDir);
                ensureDirectory(videofile.getAbsolutePath());
                if (videofile.exists()) {
                    FileInfo info = new FileInfo();
                    info.url = url;
                    info.path = videofile.getAbsolutePath();
                    info.name = videoId + "=ytb" + fileName2;
                    info.youtubeId = downloadVideo.getYoutubeId();
                    info.isAudio = downloadVideo.isAudio();
                    info.videoType = downloadVideo.getVideoType();
                    startDownloadService(context, info);
                    downloadVideo.setAddress(info.path + "/" + info.name);
                } else {
                    ReportHelper.reportShareFile(videoId + "", "视频文件不存在，创建失败", MediaFileUtils.formatFileSize(App.getInstance(), 0L), 1, "", 0);
                    return;
                }
            }

            downloadVideo.setIsfree(true);
            // videofrom 1 marks this free YouTube path, where downloadVideo uses 0.
            downloadVideo.setVideofrom(1);
            saveVideoRecord(downloadVideo);
            RxBus.getInstance().post("REFRESH_MYLOCAL");
            int point = PrefUtil.getInt(AppContextHolder.getContext(), "TASK_POINT", 0);
            point += 1;
            PrefUtil.putInt(AppContextHolder.getContext(), "TASK_POINT", point);
            ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance().getStringByIndex(126));
        }catch (Exception e){
            ReportHelper.reportShareFile(videoId + "", "视频文件创建：" +e.getMessage(), MediaFileUtils.formatFileSize(App.getInstance(), 0L), 1, "", 0);
            ToastUtils.showToast(AppContextHolder.getContext(),e.getMessage());
        }

    }

    /**
     * Creates a cancelable, indeterminate dialog on the first call and only re-shows it later, so
     * the first context passed stays its owner.
     */
    protected void showProgress(Context context) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(context, "Loading...",
                    "Please wait...", true, true);
            // Outside touches no longer dismiss it, but the back key still cancels it because
            // cancelable is true.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // nothing to do on cancel
                }
            });
        } else {
            progressDialog.show();
        }
    }

    /**
     * Returns a constant false, with no stored state or setting read.
     */
    public static boolean isLegacyMode() {
        return false;
    }
}
