/*
 * Resolves a video's streams and hands the chosen audio or video stream to the download manager,
 * after clearing any earlier file at the target path. loadAndDownload fetches a StreamInfo off the
 * main thread and passes it to startDownload. startDownload picks a stream by action code, sets
 * its format, calls deleteExisting, then queues the download and posts a DOWN_POINT event.
 * getExistingFilePath and deleteExistingFile compute the same folder and file name, so they must
 * change together.
 */
package com.sy.syfoo.util;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.sy.syfoo.base.App;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.newplayer.util.ListHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.AudioStream;
import org.schabi.newpipe.extractor.stream.Stream;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;
import com.sy.syfoo.json.LogUtils;

public class StreamDownloader {
    public static final String TAG = "DownStreamUtils";
    /**
     * volatile so that the double-checked lock in getInstance never lets another thread see a
     * half-built object.
     */
    private static volatile StreamDownloader instance;
    /**
     * Holds the pending stream-info load. Each loadAndDownload call disposes it before replacing
     * it, so only the latest request can start a download.
     */
    private io.reactivex.disposables.Disposable disposable;
    /**
     * Rebuilt by startDownload, downloadAudio and isAlreadySaved. startDownload only tests these
     * lists for emptiness, then asks ListHelper for the actual stream.
     */
    private ArrayList<AudioStream> audioStreams;
    private ArrayList<VideoStream> videoStreams;


    private StreamDownloader() {

    }


    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * saw null from making two instances. The monitor is DownloadManagerHolder.class, which any
     * code locking on that class also uses.
     */
    public static StreamDownloader getInstance() {
        if (instance == null) {
            synchronized (DownloadManagerHolder.class) {
                if (instance == null) {
                    instance = new StreamDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * 查找视频是否存在
     */
    public boolean isAlreadySaved(String mVideoUrl, String video_name, final String video_id) {
        audioStreams = new ArrayList<>();
        List list = new ArrayList<>();
        Stream stream = new AudioStream(mVideoUrl, MediaFormat.MP3, 0);
        stream.format = 3;
        list.add(stream);
        audioStreams.addAll(list);
        for (int i = 0; i < audioStreams.size(); i++) {
            // Removing at i and stepping i back keeps the next element from being skipped. The
            // lone entry has format 3, so it stays.
            if (audioStreams.get(i).format != 3) {
                audioStreams.remove(i);
                i--;
            }
        }

        ArrayList<DownloadVideo> lis = LiteOrmHelper.getInstance().query(DownloadVideo.class);
        for (int i = 0; i < lis.size(); i++) {
            if (lis.get(i).getYoutubeId() != null && lis.get(i).getYoutubeId().equals(mVideoUrl)) {
                return true;
            }

        }
        return false;
    }

    /**
     * audio 为 true 时按音频格式检查，否则按视频格式检查
     */
    private boolean deleteExisting(Context context, boolean audio, AudioStream audioStream, VideoStream videoStream, String video_name, String video_id) {
        // The file suffix comes from the chosen stream's mediaFormat id, so callers set
        // mediaFormat before calling. A null stream for the chosen kind returns false without
        // touching disk.
        if (audio) {
            if (audioStream != null) {
                return deleteExistingFile(context, "" + video_name, video_id, MediaFormat.getSuffixById(audioStream.mediaFormat.id), true);
            }
        } else {
            if (videoStream != null) {
                return deleteExistingFile(context, "" + video_name, video_id, MediaFormat.getSuffixById(videoStream.mediaFormat.id), false);
            }
        }
        return false;
    }

    /**
     * Builds the path public storage / app music dir / name_FORMAT_label / name.suffix. When any
     * of the three candidates exists, it deletes the final file and the temp file. next is false
     * in both branches, so callers always go on to download.
     */
    private boolean deleteExistingFile(Context context, String video_name, String video_id, String id, boolean audio) {
        String filenameTmp = video_name + "." + id;
        // Strips \ / : * ? " $ < > | # and % from names. For example, "a/b:c" with suffix "mp3"
        // becomes "abc.mp3". The folder uses the cleaned name without the suffix.
        Pattern p = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
        String filename = p.matcher(filenameTmp).replaceAll("");
        String filenamea = p.matcher(video_name).replaceAll("");
        // The upper-cased suffix labels the folder: "mp3" gives "_MP3_". A null suffix falls back
        // to "MP4" for the folder, while the file name keeps ".null".
        String format = id != null ? id.toUpperCase() : "MP4";
        String extdir;
        // A null or "0" video_id selects the locale string at index 607 for the folder label; any
        // other id selects the one at index 461.
        if (video_id == null || video_id.equals("0"))
            extdir = ("/" + filenamea + "_" + format + "_" + LocaleTextManager.getInstance().getStringByIndex(607) + "/");
        else extdir = ("/" + filenamea + "_" + format + "_" + LocaleTextManager.getInstance().getStringByIndex(461) + "/");
        // The relative path is resolved under the external storage root, not inside the app's
        // private storage.
        File target = Environment.getExternalStoragePublicDirectory(AppStorage.getAppMusicDir(context) + extdir);

        File targetFile = new File(target, filename);
        //存在临时文件 存在下载文件  那么就请求删除文件
        File targetTempFile = new File(target, filename + AppStorage.getTempPlayFileName());
        File targetTempFileO = new File(target, filename + AppStorage.getTempPlayFileName() + ".oppodownload");

        boolean targetFileisExist = targetFile.exists();
        boolean ta = targetTempFile.exists();
        boolean next;
        if (targetFile.exists() || targetTempFile.exists()
                || targetTempFileO.exists()) {
            //存在你就删除
            targetFile.delete();
            targetTempFile.delete();

            next = false;
        } else {
            next = false;
        }
        return next;
    }

    /**
     * 获取已下载的文件
     */
    public String getExistingFilePath(Context context, String video_name, String video_id, String id) {
        // Returns the final file's absolute path whenever the final file or either temp file
        // exists, so a partial download also yields a path whose file may not exist yet. Returns
        // null when none exist. id is the file suffix, as in deleteExistingFile.
        String filenameTmp = video_name + "." + id;
        Pattern p = Pattern.compile("[\\\\/:\\*\\?\\\"\\$<>\\|\\#\\%]");
        String filename = p.matcher(filenameTmp).replaceAll("");
        String filenamea = p.matcher(video_name).replaceAll("");
        String format = id != null ? id.toUpperCase() : "MP4";
        String extdir;
        if (video_id == null || video_id.equals("0"))
            extdir = ("/" + filenamea + "_" + format + "_" + LocaleTextManager.getInstance().getStringByIndex(607) + "/");
        else extdir = ("/" + filenamea + "_" + format + "_" + LocaleTextManager.getInstance().getStringByIndex(461) + "/");
        File target = Environment.getExternalStoragePublicDirectory(AppStorage.getAppMusicDir(context) + extdir);

        File targetFile = new File(target, filename);
        File targetTempFile = new File(target, filename + AppStorage.getTempPlayFileName());
        File targetTempFileO = new File(target, filename + AppStorage.getTempPlayFileName() + ".oppodownload");

        boolean targetFileisExist = targetFile.exists();
        boolean ta = targetTempFile.exists();
        if (targetFile.exists() || targetTempFile.exists()
                || targetTempFileO.exists()) {
            return targetFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * Stops a pending stream-info load so that its result never reaches startDownload.
     */
    public void cancelLoading() {
        if (disposable != null)
            disposable.dispose();
    }

    /**
     * @param action 0 mp3;1 m4a;2、3、4 mp4
     */
    public void startDownload(StreamInfo streamInfo, String video_name, int action) {
        // A single video stream is taken as it is; otherwise ListHelper merges and sorts the
        // regular and video-only streams. Either way the list is copied, so the removals below
        // leave streamInfo's lists unchanged.
        if (streamInfo.getVideoStreams() != null && streamInfo.getVideoStreams().size() == 1) {
            this.videoStreams = new ArrayList<>(streamInfo.getVideoStreams());
        } else {
            List<VideoStream> list = ListHelper.getSortedStreamVideosList(App.getInstance().getApplicationContext(), streamInfo.getVideoStreams(),
                    streamInfo.getVideoOnlyStreams(), false);
            this.videoStreams = new ArrayList<>(list);
        }

        audioStreams = new ArrayList<>();
        if (streamInfo.getAudioStreams() != null)
            audioStreams.addAll(streamInfo.getAudioStreams());

        if (videoStreams != null) {
            // Drops video-only entries. Stepping i back after a removal keeps the next entry from
            // being skipped.
            for (int i = 0; i < videoStreams.size(); i++) {
                if (videoStreams.get(i).isVideoOnly) {
                    videoStreams.remove(i);
                    i--;
                }
            }
        }
        int from;
        // from is 2 only when fromType is 2 and 1 otherwise; it is passed through to the download
        // manager.
        if (streamInfo.fromType == 2) {
            from = 2;
        } else {
            from = 1;
        }
        // Action 0 wants MP3: it tags the chosen audio stream with format 5 and mediaFormat MP3,
        // so the existing-file check looks for a .mp3 file. With no audio streams, it falls back
        // to an MP4 video download with quality code 4.
        if (action == 0) {

            if (audioStreams != null && audioStreams.size() > 0) {
                AudioStream audioStream = ListHelper.getAudioStream(streamInfo);
                if (audioStream != null) {
                    audioStream.format = 5;
                    audioStream.mediaFormat = MediaFormat.MP3;
                    if (!deleteExisting(AppContextHolder.getContext(), true, audioStream, null, video_name, streamInfo.id)) {
                        DownloadManagerHolder.getInstance(AppContextHolder.getContext()).downloadAudioDefault(AppContextHolder.getContext(), "" + video_name,
                                streamInfo.id,
                                audioStream, from);

                        RxBus.getDefault().post("DOWN_POINT");
                    }
                    return;
                }

            } else {
                if (videoStreams != null && videoStreams.size() > 0) {
                    VideoStream stream = ListHelper.getVideoStream(streamInfo);
                    if (stream != null) {
                        stream.mediaFormat = MediaFormat.MPEG_4;

                        if (!deleteExisting(AppContextHolder.getContext(), false, null, stream, video_name, streamInfo.id)) {
                            DownloadManagerHolder.getInstance(AppContextHolder.getContext()).downloadVideoDefault(AppContextHolder.getContext(), "" + video_name,
                                    streamInfo.id,
                                    ListHelper.getVideoStream(streamInfo), 4, from);
                            RxBus.getDefault().post("DOWN_POINT");
                        }
                        return;
                    }
                }
                // Reached when there are no audio streams and either no video streams or no stream
                // from ListHelper. The report is tagged MP3, and the toast shows locale string 39.
                ReportHelper.reportFileName(streamInfo.id, video_name, "MP3", "1", "-----sortedStreamAudioList==null", 4);
                ToastUtils.showToast(AppContextHolder.getContext(),LocaleTextManager.getInstance().getStringByIndex(39));
            }
        } else if (action == 1) {
            if (audioStreams != null && audioStreams.size() > 0) {
                AudioStream audioStream = ListHelper.getAudioStream(streamInfo);
                if (audioStream != null) {
                    audioStream.format = 3;
                    audioStream.mediaFormat = MediaFormat.M4A;
                    if (!deleteExisting(AppContextHolder.getContext(), true, audioStream, null, video_name, streamInfo.id)) {
                        DownloadManagerHolder.getInstance(AppContextHolder.getContext()).downloadAudioDefault(AppContextHolder.getContext(), "" + video_name,
                                streamInfo.id,
                                audioStream, from);

                        RxBus.getDefault().post("DOWN_POINT");
                    }
                }
                return;
            } else {
                ToastUtils.showToast(AppContextHolder.getContext(),LocaleTextManager.getInstance().getStringByIndex(39));
                ReportHelper.reportFileName(streamInfo.id, video_name, "M4A", "1", "-----sortedStreamAudioList==null", 4);
            }
        } else if (action == 2) {
            // Action 2 keeps the stream's own mediaFormat for the existing-file check and passes 2
            // as the quality code. An empty list only shows a toast and sends no report.
            if (videoStreams != null && videoStreams.size() > 0) {
                VideoStream stream = ListHelper.getVideoStream(streamInfo);
                if (stream != null && !deleteExisting(AppContextHolder.getContext(), false, null, stream, video_name, streamInfo.id)) {
                    DownloadManagerHolder.getInstance(AppContextHolder.getContext()).downloadVideoDefault(AppContextHolder.getContext(), "" + video_name,
                            streamInfo.id,
                            ListHelper.getVideoStream(streamInfo), action, from);
                    RxBus.getDefault().post("DOWN_POINT");
                }
            } else {
                ToastUtils.showToast(AppContextHolder.getContext(),LocaleTextManager.getInstance().getStringByIndex(39));
            }
        } else if (action == 3 || action == 4) {
            // Actions 3 and 4 force MPEG-4 and pass the action through. With more than one video
            // stream, the prepared stream object is queued; with exactly one, a fresh
            // ListHelper.getVideoStream result is queued.
            if (videoStreams != null && videoStreams.size() > 1) {
                VideoStream stream = ListHelper.getVideoStream(streamInfo);
                if (stream != null) {
                    stream.mediaFormat = MediaFormat.MPEG_4;
                    if (!deleteExisting(AppContextHolder.getContext(), false, null, stream, video_name, streamInfo.id)) {
                        DownloadManagerHolder.getInstance(AppContextHolder.getContext()).downloadVideoDefault(AppContextHolder.getContext(), "" + video_name,
                                streamInfo.id,
                                stream, action, from);
                        RxBus.getDefault().post("DOWN_POINT");
                    }
                    return;
                }
            } else if (videoStreams != null && videoStreams.size() > 0) {
                VideoStream stream = ListHelper.getVideoStream(streamInfo);
                if (stream != null) {
                    stream.mediaFormat = MediaFormat.MPEG_4;
                    if (!deleteExisting(AppContextHolder.getContext(), false, null, stream, video_name, streamInfo.id)) {
                        DownloadManagerHolder.getInstance(AppContextHolder.getContext()).downloadVideoDefault(AppContextHolder.getContext(), "" + video_name,
                                streamInfo.id,
                                ListHelper.getVideoStream(streamInfo), action, from);

                        RxBus.getDefault().post("DOWN_POINT");
                    }
                }
            } else {
                // Shows a toast and sends a report tagged MP4 when no non-video-only stream
                // remains.
                ToastUtils.showToast(AppContextHolder.getContext(),LocaleTextManager.getInstance().getStringByIndex(39));
                ReportHelper.reportFileName(streamInfo.id, video_name, "MP4", "1", "-----sortedStreamAudioList==null", 4);
            }
        }
    }

    /**
     * Wraps id, used as the stream URL, in one MP3 AudioStream with format 3. It queues that
     * stream through downloadPodcast with the uploader name. As in deleteExistingFile, video_id
     * picks the folder label for the existing-file check.
     */
    public void downloadAudio(final String id, final String video_name, final String uploader, String video_id) {
        audioStreams = new ArrayList<>();
        List list = new ArrayList<>();
        Stream stream = new AudioStream(id, MediaFormat.MP3, 0);
        stream.format = 3;
        list.add(stream);
        audioStreams.addAll(list);
        for (int i = 0; i < audioStreams.size(); i++) {
            if (audioStreams.get(i).format != 3) {
                audioStreams.remove(i);
                i--;
            }
        }


        if (audioStreams != null && audioStreams.size() > 0) {
            AudioStream audioStream = audioStreams.get(0);
            audioStream.format = 3;

            if (!deleteExisting(AppContextHolder.getContext(), true, audioStream, null, video_name, video_id)) {
                DownloadManagerHolder.getInstance(AppContextHolder.getContext()).downloadPodcast(AppContextHolder.getContext(), "" + video_name,
                        uploader,
                        audioStream.url,
                        audioStream);

                RxBus.getDefault().post("DOWN_POINT");
            }

        } else {
            ToastUtils.showToast(AppContextHolder.getContext(),LocaleTextManager.getInstance().getStringByIndex(39));
        }
    }


    /**
     * 加载并下载
     *
     * @param id         视频 id
     * @param video_name 视频名称
     */
    public void loadAndDownload(String id, final String video_name, final int type) {
        // Disposing the previous load first keeps an older request from also calling
        // startDownload.
        if (disposable != null)
            disposable.dispose();
        // The id is placed into a watch-page URL. Loading runs on the io scheduler and
        // startDownload runs on the main thread, where its toasts are shown. type is passed on as
        // the action code.
        disposable = StreamInfoLoader.load(0, "https://www.youtube.com/watch?v=" + id, true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<StreamInfo>() {
                    @Override
                    public void accept(@NonNull StreamInfo streamInfo) throws Exception {
                        startDownload(streamInfo, video_name, type);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors are logged and their message is shown as a toast. The + "" turns
                        // a null message into the text "null".
                        LogUtils.e("dlj=", throwable.getMessage());
                        ToastUtils.showToast(AppContextHolder.getContext(), throwable.getMessage() + "");

                    }
                });


    }

}
