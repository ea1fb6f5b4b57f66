/*
 * Keeps a persistent download queue of DownloadVideo rows in the LiteOrm database and feeds it,
 * one parse at a time, to the stream downloader. Adding a task writes a row with type 1, and
 * addTask and addDownloadTasks then send message 0 to the main-thread handler, which picks the
 * first type-1 row and hands it to processTask; that gate uses the shared readyToParse flag and
 * activeCount before marking the row type 2. Depending on AdConfig, a parse starts either with the
 * stream extractor or directly with page scraping; extractor failures fall through to a share-link
 * lookup and then to a two-pass scraping exchange with the app's API. A final failure marks the
 * row type 5 and asks the handler for the next task. Separate methods rebuild rows for media files
 * already on disk, and others sweep row states in bulk.
 */
package com.sy.syfoo.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;
import com.sy.syfoo.base.App;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.DetailedCallback;
import com.sy.syfoo.c.control.BroadcastUtils;
import com.sy.syfoo.ads.InterstitialAdManager;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.DataHolder;
import com.sy.syfoo.data.DataSource;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.bean.ParseResult;
import com.sy.syfoo.data.bean.ShareResponse;
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.data.event.ICallback;
import com.sy.syfoo.downservice.DownloadManager2;
import com.sy.syfoo.downservice.DownloadTask;
import com.sy.syfoo.downservice.movieservice.DataManager;
import com.sy.syfoo.newplayer.Downloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.schabi.newpipe.extractor.MediaFormat;
import org.schabi.newpipe.extractor.stream.StreamInfo;
import org.schabi.newpipe.extractor.stream.VideoStream;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import retrofit2.Call;
import retrofit2.Response;
import rx.subscriptions.CompositeSubscription;

/**
 * 全局下载队列
 */
public class DownloadTaskManager {

    /**
     * Single shared instance returned by getInstance; every caller works on the same flags,
     * counter and handler below.
     */
    private static DownloadTaskManager instance;
    /**
     * Taken from AppContextHolder at construction; the handler's message 1 branch returns early
     * while it is null.
     */
    private Context context;

    private DownloadTaskManager() {
        context = AppContextHolder.getContext();
    }

    /**
     * Second attempt for video tasks after the extractor fails. It asks the share service, through
     * DataSource.getYoutubeShare with the id stripped of its format tag, for a ready link. Only an
     * HTTP success whose body has status "200" and a first data entry with a link goes on to
     * playShareUrl, which starts the download. Every other outcome (transport failure, empty body,
     * other status, no data) drops to fallbackDownload, the scraping route. errorMsg is the
     * extractor's message, carried along so a later failure report can include it.
     */
    private void shareFetchMp4(final DownloadVideo downloadVideo, final String errorMsg) {
        DataSource.getYoutubeShare(stripMediaSuffix(downloadVideo.getYoutubeId()), new ICallback<ShareResponse>() {
            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                super.onFailure(call, t);
                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "共享链接失败：" + t.getMessage(), 2);
                fallbackDownload(downloadVideo);
            }

            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                super.onResponse(call, response);

                // A non-success HTTP reply or an empty body goes to the scraping fallback without
                // any report.
                if (response.isSuccessful() && response.body() != null) {
                    final ShareResponse shareResponse = response.body();
                    if (shareResponse.getStatus().equals("200")) {
                        // Only the first entry in data is used; a missing link on it counts the
                        // same as no result.
                        if (shareResponse.getData() != null && shareResponse.getData().size() > 0 && shareResponse.getData().get(0).getLink() != null) {
                            final String url = shareResponse.getData().get(0).getLink().getMp4();
                            // Reopens the parse gate that processTask closed, before playShareUrl
                            // queues message 0 for the next waiting task or reports the failure.
                            readyToParse = true;
                            // The groups value 2 selects which success label and which
                            // empty-address error text playShareUrl uses.
                            playShareUrl(url, downloadVideo, errorMsg, 2);
                        } else {
                            fallbackDownload(downloadVideo);
                        }
                    } else {
                        fallbackDownload(downloadVideo);
                        ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "共享链接失败：" + shareResponse.getStatus(), 2);
                    }
                } else {
                    fallbackDownload(downloadVideo);
                }
            }
        });
    }

    /**
     * Audio counterpart of shareFetchMp4, reached only when the extractor fails for formats 0 or
     * 4, which fetchStreamInfo has by then set to 4. The flow is the same: a usable first link in
     * a status "200" reply goes to playShareUrl, anything else goes to fallbackDownload; only the
     * report category and texts differ.
     */
    private void shareFetchMp3(final DownloadVideo downloadVideo, final String errorMsg) {

        DataSource.getYoutubeShare(stripMediaSuffix(downloadVideo.getYoutubeId()), new ICallback<ShareResponse>() {
            @Override
            public void onFailure(Call<ShareResponse> call, Throwable t) {
                super.onFailure(call, t);
                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP3", "2", "共享链接失败：请求失败" + t.getMessage(), 2);
                fallbackDownload(downloadVideo);
            }

            @Override
            public void onResponse(Call<ShareResponse> call, Response<ShareResponse> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null) {
                    final ShareResponse shareResponse = response.body();
                    if (shareResponse.getStatus().equals("200")) {
                        if (shareResponse.getData() != null && shareResponse.getData().size() > 0 && shareResponse.getData().get(0).getLink() != null) {
                            // The link's mp4 field is taken here as well; playShareUrl wraps it as
                            // an MPEG-4 stream and passes the task's own videoFormat to the
                            // downloader.
                            final String url = shareResponse.getData().get(0).getLink().getMp4();
                            readyToParse = true;
                            playShareUrl(url, downloadVideo, errorMsg, 2);
                        } else {
                            fallbackDownload(downloadVideo);
                        }
                    } else {
                        fallbackDownload(downloadVideo);
                        ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP3", "2", "共享链接失败：服务器信息" + shareResponse.getStatus(), 2);
                    }
                } else {
                    fallbackDownload(downloadVideo);
                }
            }
        });
    }

    /**
     * Creates the manager lazily on first call; the second null check, made while holding the
     * class lock, keeps two threads that both saw null from each building one.
     */
    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Posts the bare id string on the default EventBus, so any subscriber taking String events
     * learns that this task's row changed.
     */
    private void postUpdate(String youtubeId) {
        org.greenrobot.eventbus.EventBus.getDefault().post(youtubeId);
    }

    /**
     * Final failure path for a task. It reopens the parse gate, sends the error to the handler as
     * message 1, and reports it under a label chosen by videoFormat (0 as MP3, 1 as M4A, 3 and 4
     * as MP4, other values not reported). It then marks the first stored row with the same id as
     * type 5 with errorMsg saved in error_Analytical_Info, and lets the queue move on. The
     * scraping passes' failure branches and playShareUrl's empty-address branch end here.
     */
    final void reportAnalysisError(DownloadVideo downloadVideo, String errorMsg) {
        readyToParse = true;
        if (messageHandler != null) {
            Message message = new Message();
            message.what = 1;
            message.obj = errorMsg;
            messageHandler.sendMessage(message); //立即推送实际解析失败的信息
        }
        if (downloadVideo.videoFormat == 0) {
            ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP3", "1", "解析失败ytb-共享链接失败：" + errorMsg, 3);
        } else if (downloadVideo.videoFormat == 1) {
            ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "M4A", "1", "解析失败ytb-共享链接失败：" + errorMsg, 3);
        } else if (downloadVideo.videoFormat == 3) {
            ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "解析失败ytb-共享链接失败：" + errorMsg, 3);
        } else if (downloadVideo.videoFormat == 4) {
            ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "解析失败ytb-共享链接失败：" + errorMsg, 3);

        }
        // Matching is by the full stored id, tag included, so the row found is the one holding
        // this task; the loop stops at the first match.
        DataBase dataBase = LiteOrmHelper.getInstance();

        ArrayList<DownloadVideo> list = dataBase.query(DownloadVideo.class);

        for (int j = 0; j < list.size(); j++) {
            DownloadVideo item = list.get(j);
            if (item != null && item.getYoutubeId() != null && item.getYoutubeId().equals(downloadVideo.getYoutubeId())) {
                item.type = 5;
                item.error_Analytical_Info = errorMsg;
                dataBase.update(item, ConflictAlgorithm.Replace);
                break;
            }
        }
        // Recomputed here because the row has just left type 2, which may be what was holding
        // activeCount above 1.
        syncActiveCount();

        // 让等待中的任务变成下载中
        Message message = new Message();
        // Message 0 makes the handler try the first row still in type 1, so one failed task does
        // not stall the rest of the queue.
        message.what = 0;
        messageHandler.sendMessage(message);

        postUpdate(downloadVideo.getYoutubeId());
    }

    private final int maxConcurrent = 1;
    /**
     * Gate counter for processTask: it starts at 1, processTask only proceeds while it is at most
     * 1 and then raises it, and within this class only syncActiveCount lowers it back to 1.
     */
    public int activeCount = 1;

    /**
     * Bound to the main looper and overriding dispatchMessage, so every message sent here is
     * handled by the switch below on the main thread.
     */
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                // Message 0 starts the first row, in query order, whose type is 1; processTask may
                // still refuse it if the gate is closed, and a refused row is not retried until
                // another message 0 arrives.
                case 0:
                    ArrayList<DownloadVideo> list = LiteOrmHelper.getInstance().query(DownloadVideo.class);
                    for (int i = 0; i < list.size(); i++) {
                        DownloadVideo d = list.get(i);
                        if (d.type == 1) {
                            processTask(d);
                            break;
                        }
                    }
                    break;
                case 1:
                    if (context == null) {
                        return;
                    }
                    String errorMsg = (String) msg.obj;
                    break;
                // Message 2 carries a DownloadVideo and parses it at once through parseSingle,
                // with no gate check.
                case 2:
                    final DownloadVideo videoInfo = (DownloadVideo) msg.obj;
                    parseSingle(videoInfo);
                    break;
                // Message 3 re-parses every row already in type 2 through parseSingleFallback, one
                // extractor subscription per row.
                case 3:
                    ArrayList<DownloadVideo> typeThreeList = LiteOrmHelper.getInstance().query(DownloadVideo.class);
                    for (int i = 0; i < typeThreeList.size(); i++) {
                        DownloadVideo d = typeThreeList.get(i);
                        if (d.type == 2) {
                            parseSingleFallback(d);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set false by processTask when a parse starts and set true again by the success, share-link
     * and failure paths; while it is false, processTask returns without touching the row, so
     * processTask starts no second parse until it is reopened.
     */
    boolean readyToParse = true;

    /**
     * Falls back to the page-scraping route. The work is handed to ThreadUtils.scheduleNow instead
     * of running inline, since substituteFirstPass waits on a full page download before it
     * returns.
     */
    private void fallbackDownload(final DownloadVideo downloadVideo) {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                //降级为第一次
                if (downloadVideo.videoFormat == 0 || downloadVideo.videoFormat == 4) {
                    // Formats 0 and 4 both end as 4 here, so a task that started as 0 keeps 4 from
                    // now on; other formats are left unchanged.
                    downloadVideo.videoFormat = 4;
                }
                substituteFirstPass(downloadVideo);
            }
        });
    }

    /**
     * Holds only the most recent extractor subscription; each new parse in this class replaces it.
     */
    private Disposable parseDisposable;

    /**
     * Main parse route started by processTask. It loads StreamInfo for the watch URL of the
     * stripped id and handles the result on the main thread. Success hands the stream to
     * pushStream, reopens the gate, asks for the next waiting task and reports a success tagged
     * MP3 for formats 0 and 4, MP4 otherwise. Failure picks the next route by format, as the error
     * branches below show.
     */
    private void fetchStreamInfo(final DownloadVideo downloadVideo) {
        // The id is stripped first, for example "abc123mp4" becomes "abc123", so the URL carries
        // the bare id.
        String url = "https://www.youtube.com/watch?v=" + stripMediaSuffix(downloadVideo.getYoutubeId());
        // The load runs on the io scheduler and its result is delivered on the Android main
        // thread, the same thread the handler uses.
        parseDisposable = StreamInfoLoader.load(0, url, true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StreamInfo>() {
                    @Override
                    public void accept(@NonNull StreamInfo streamInfo) throws Exception {

                        try {
                            readyToParse = true;
                            pushStream(streamInfo, downloadVideo.videoFormat);
                            // 拿到下一个任务执行
                            Message message = new Message();
                            // Message 0 asks the handler for the next type-1 row; processTask
                            // still holds it back until syncActiveCount brings activeCount down to
                            // 1.
                            message.what = 0;
                            messageHandler.sendMessageAtTime(message, 2000);
                            if (downloadVideo.videoFormat == 0 || downloadVideo.videoFormat == 4) {
                                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP3", "1", "音频解析链接success", 1);
                            } else {
                                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "视频解析链接success", 1);
                            }
                        } catch (Exception e) {
                            // readyToParse is set before pushStream, so it is already reopened
                            // even if the push throws; in that case message 0 is not sent and only
                            // this report is made.
                            ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "解析失败ytb：analysis  异常" + e.getMessage(), 1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Log.d("ResetStartNum", "nownum=" + activeCount);
                        // Audio formats (0 or 4) are switched to 4 and retried through the share
                        // service; the report that follows is made right away, not after the share
                        // request ends.
                        if (downloadVideo.videoFormat == 0 || downloadVideo.videoFormat == 4) {
                            downloadVideo.videoFormat = 4;
                            shareFetchMp3(downloadVideo, throwable.getMessage());
                            // When the message carries the [onFetchPage==errorcode==] marker, only
                            // the part from the marker up to "pageContent==" is reported; the
                            // message must contain that second text after the marker for the
                            // substring bounds to be valid.
                            if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("[onFetchPage==errorcode==]")) {
                                int next = throwable.getMessage().indexOf("[onFetchPage==errorcode==]");
                                String con1 = throwable.getMessage().substring(0, next);
                                String con = throwable.getMessage().substring(next, throwable.getMessage().indexOf("pageContent=="));

                                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP3", "1", "解析失败ytb：analysis1" + con, 1);
                            } else {
                                // Without the marker, the whole message is reported followed by
                                // "###", or the word null when there is no message.
                                String getMessage = "";
                                String message = throwable.getMessage();
                                if (message != null && message.length() >= 1) {
                                    getMessage = getMessage + message + "###";
                                    ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP3", "1", "解析失败ytb：analysis2" + getMessage, 1);

                                } else {
                                    ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP3", "1", "解析失败ytb：analysis2 null", 1);

                                }
                            }
                        } else {
                            // For other formats an extractor message naming "Video unavailable"
                            // ends the task at once through reportAnalysisError; any other error
                            // tries the share service first.
                            if (throwable.getMessage() != null && throwable.getMessage().contains("Video unavailable")) {
                                reportAnalysisError(downloadVideo, throwable.getMessage());
                            } else {
                                shareFetchMp4(downloadVideo, throwable.getMessage());

                                // Same marker trimming as in the audio branch, reported under MP4.
                                if (throwable != null && throwable.getMessage() != null && throwable.getMessage().contains("[onFetchPage==errorcode==]")) {
                                    int next = throwable.getMessage().indexOf("[onFetchPage==errorcode==]");
                                    String con1 = throwable.getMessage().substring(0, next);
                                    String con = throwable.getMessage().substring(next, throwable.getMessage().indexOf("pageContent=="));

                                    ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "解析失败ytb：analysis1" + con, 1);
                                } else {
                                    String getMessage = "";
                                    String message = throwable.getMessage();
                                    if (message != null && message.length() >= 1) {
                                        getMessage = getMessage + message + "###";
                                        ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "解析失败ytb：analysis2" + getMessage, 1);
                                    } else {
                                        ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "解析失败ytb：analysis2 null", 1);
                                    }
                                }
                            }
                        }

                    }
                });
    }

    /**
     * First scraping pass, reached through fallbackDownload. It downloads the watch page, applies
     * the first pattern of each group from AdConfig to it, and submits the extracted strings to
     * the API with SubstituteCallback, which receives this manager and the task. A missing id, a
     * download or pattern exception, or an empty first extraction all end in reportAnalysisError
     * with a message naming the cause.
     */
    private void substituteFirstPass(final DownloadVideo downloadVideo) {
        if (downloadVideo != null && !TextUtils.isEmpty(downloadVideo.getYoutubeId())) {
            String extractUrl = "https://www.youtube.com/watch?v=" + stripMediaSuffix(downloadVideo.getYoutubeId());
            try {
                // Synchronous fetch of the page body; any exception from it or from the pattern
                // step lands in the catch below.
                String responseBody = Downloader.getInstance().get(extractUrl).responseBody();

                ArrayList<String> result2 = new ArrayList<>();
                // One result per group, in group order, using only entry 0 of each group; an
                // unmatched pattern adds an empty string, so positions stay aligned with the
                // groups.
                for (int i = 0; i < AdConfig.getInstance().getGroups().size(); i++) {
                    final String extracted_result = AdConfig.getInstance().getGroups().get(i).get(0);
                    final String extractMatches = extractMatches(extracted_result, responseBody);

                    result2.add(extractMatches);
                }
                // Only the first result is tested: with two groups where the first pattern found
                // nothing, the pass fails even if the second found text.
                if (result2.size() < 1 || TextUtils.isEmpty(result2.get(0))) {
                    reportAnalysisError(downloadVideo, "服务器解析_正则解析size=0");
                    return;
                }
                // SubstituteCallback is given this manager and the task, so its reply handling can
                // carry on with the same task.
                ApiClient.submitAdTimeDataByType(stripMediaSuffix(downloadVideo.getYoutubeId()), result2, 1, new SubstituteCallback(this, downloadVideo));
            } catch (Exception e) {
                reportAnalysisError(downloadVideo, "XCD网页下载失败==" + e.getMessage());
                Log.d("getSubstitution", "Exception===" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            reportAnalysisError(downloadVideo, "XCD第一次解析失败==no_id");
        }
    }

    /**
     * Second scraping pass, taking the ParseResult from the first exchange. It downloads
     * data.continue_link, applies entry 0 of each data.regular pattern list to that page and
     * submits the results with data.sparams. A reply whose data.type is 1 goes to playShareUrl
     * with group 3 and data.mp4 as the address; every other reply, each failure callback and any
     * exception goes to reportAnalysisError.
     */
    final void substituteSecondPass(final DownloadVideo downloadVideo,
                                    final ParseResult nextPassParams) {
        if (downloadVideo != null && !TextUtils.isEmpty(downloadVideo.getYoutubeId())) {
            final String extractUrl = "https://www.youtube.com/watch?v=" + stripMediaSuffix(downloadVideo.getYoutubeId());
            try {
                // Fetches the page named by the previous reply; a null data or continue_link
                // throws here and is caught below.
                String responseBody = Downloader.getInstance().get(nextPassParams.data.continue_link).responseBody();
                ArrayList<String> result2 = new ArrayList<>();
                // As in the first pass, entry 0 of each pattern list is used and an unmatched
                // pattern contributes an empty string.
                for (int i = 0; i < nextPassParams.data.regular.size(); i++) {
                    final String extracted_result = nextPassParams.data.regular.get(i).get(0);
                    final String extractMatches = extractMatches(extracted_result, responseBody);
                    result2.add(extractMatches);
                }

                // The id goes out without its format tag, with the extracted strings in pattern
                // order and the sparams from the first reply.
                ApiClient.submitAdTimeData(stripMediaSuffix(downloadVideo.getYoutubeId()), result2, nextPassParams.data.sparams, new DetailedCallback() {

                    @Override
                    public void onFailure(int status, String jsonResult) {
                        reportAnalysisError(downloadVideo, "XCD第二次解析失败==" + jsonResult);
                        Log.d("getSubstitution", "failResult222===" + jsonResult);
                    }

                    @Override
                    public void onSuccess(int status, String jsonResult) {
                        // A reply that does not parse into a ParseResult leaves the task untouched
                        // apart from the log line; resultItem.data must be present for the checks
                        // below.
                        ParseResult resultItem = JsonUtils.parseObject(jsonResult, ParseResult.class);
                        if (resultItem != null) {
                            if (resultItem.data.type == 1) {
                                // data.info travels as playShareUrl's errorMsg and is only used in
                                // the report if mp4 turns out empty.
                                playShareUrl(resultItem.data.mp4, downloadVideo, resultItem.data.info, 3);
                            } else {
                                reportAnalysisError(downloadVideo, "XCD第二次解析失败==" + resultItem.data.info);
                            }
                        }
                        Log.d("getSubstitution", "successResult222===" + jsonResult);
                    }

                    @Override
                    public void onDetailedFailure(int httpStatus, String errorType, String detailedErrorMessage) {
                        Log.d("getSubstitution", "onExpFailed222===status" + httpStatus + errorType + detailedErrorMessage);
                        reportAnalysisError(downloadVideo, "XCD第二次解析失败==" + errorType);

                    }
                });
            } catch (Exception e) {
                reportAnalysisError(downloadVideo, "XCD第二次网页下载失败==" + e.getMessage());
                Log.d("getSubstitution", "Exception===" + e.getMessage());
                e.printStackTrace();
            }
        } else {
            reportAnalysisError(downloadVideo, "XCD第二次解析失败==no_id");
        }
    }

    /**
     * Counts entries of DownloadManager2.runningTasks that are neither null nor cancelled and
     * reports whether there is at least one.
     */
    private boolean hasActiveDownloads() {
        int runningTaskCount = 0;
        for (DownloadTask info : DownloadManager2.runningTasks) {
            if (info == null || info.isCancelled()) {
                continue;
            }
            runningTaskCount++;
        }
        return runningTaskCount >= 1;
    }

    /**
     * Concatenates capture group 1 of every match of regex in the page, in page order; with no
     * match it returns an empty string. For example the pattern id=(\d+) over "id=1 id=2" gives
     * "12". A pattern without a first capturing group makes group(1) throw, which the scraping
     * passes catch and report.
     */
    private String extractMatches(String regex, String compareResultPage) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(compareResultPage);

        String matchContent = "";

        while (matcher.find()) {
            MatchResult mr = matcher.toMatchResult();
            matchContent += mr.group(1);
        }
        matcher.toString();
        return matchContent;
    }

    private CompositeSubscription subscriptions;

    /**
     * Rebuilds database rows for series files under the TV download directory: each subdirectory
     * is one list and its media files are its entries. File names are split by
     * DataManager.splitUrls and used only when they give four parts, which the setters below read
     * as index 0 for the list or movie id, 1 for the TV id, 2 for the list title and 3 for the
     * file name and title.
     */
    private void scanLocalFiles(Context context) {

        // The directory name from AppStorage is resolved against the public external storage root;
        // a missing directory makes listFiles return null and nothing is imported.
        File file = new File(Environment.getExternalStoragePublicDirectory(AppStorage.getDownloadTvDir(context)).getAbsolutePath());
        File files[] = file.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file2 = files[i];
                if (file2.isDirectory()) {
                    List<File> fileList = MediaFileUtils.listMediaFiles(file2.getPath());
                    if (fileList != null && fileList.size() > 0) {
                        synchronized (fileList) {
                            String posterUrl = "";
                            for (int j = 0; j < fileList.size(); j++) {
                                File file3 = fileList.get(j);
                                List<String> listInfo = DataManager.getInstance().splitUrls(file3.getName());
                                // Only the first file in a directory creates the list row, with
                                // the poster taken as hqdefault.jpg beside it; if that file does
                                // not split into four parts, no list row is written and posterUrl
                                // stays empty for the entries.
                                if (j == 0 && listInfo.size() == 4) {// 第一条记录为列表记录
                                    // Replacing the name inside the path turns, for example,
                                    // /x/show/ep1.mp4 into /x/show/hqdefault.jpg.
                                    posterUrl = file3.getPath().replace(file3.getName(), "hqdefault.jpg");
                                    DownMovieBean downMovieBean = new DownMovieBean();
                                    downMovieBean.setMovie_id(listInfo.get(0));
                                    downMovieBean.videofrom = 2;
                                    downMovieBean.downPosterUrl = posterUrl;
                                    downMovieBean.setFileName(listInfo.get(2));
                                    downMovieBean.setTitle(listInfo.get(2));
                                    downMovieBean.type = 6;
                                    downMovieBean.setDownStatus(8);
                                    downMovieBean.setAddress(file2.getPath());
                                    LiteOrmHelper.getInstance().insert(downMovieBean, ConflictAlgorithm.Replace); // 更新影片的列表记录
                                }

                                // Entry rows are written only for files over 100 * 1024 * 1024 =
                                // 104,857,600 bytes, so a 50 MB file with a valid name is skipped.
                                if (file3.length() > 100 * 1024 * 1024 && listInfo.size() == 4) {
                                    DownTvBean downTvBean = new DownTvBean();
                                    downTvBean.setList_id(listInfo.get(0));
                                    downTvBean.setTvId(listInfo.get(1));
                                    downTvBean.videofrom = 2;
                                    downTvBean.type = 6;

                                    downTvBean.downPosterUrl = posterUrl;

                                    downTvBean.local_address = file3.getPath();

                                    // Anything not ending in .ts is recorded as mp4.
                                    if (file3.getName().endsWith(".ts")) {
                                        downTvBean.setVideoType("ts");
                                    } else {
                                        downTvBean.setVideoType("mp4");
                                    }
                                    downTvBean.setFileName(listInfo.get(3));
                                    downTvBean.setTitle(listInfo.get(3));
                                    downTvBean.setDownStatus(8);
                                    downTvBean.listTitle = listInfo.get(2);
                                    LiteOrmHelper.getInstance().insert(downTvBean, ConflictAlgorithm.Replace); // 更新片段记录
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes every occurrence of the .mp3, .m4a, .mp4 and .playTemp texts from the id, for
     * example "abc.mp4" becomes "abc"; null or empty input gives an empty string. Unlike
     * stripMediaSuffix, which cuts a trailing tag without a dot, this works on dotted extensions.
     */
    public String stripExtension(String youtubeId) {
        if (youtubeId == null || TextUtils.isEmpty(youtubeId)) {
            return "";
        }
        if (youtubeId.contains(".mp3")) {
            youtubeId = youtubeId.replaceAll(".mp3", "");
        }
        if (youtubeId.contains(".m4a")) {
            youtubeId = youtubeId.replaceAll(".m4a", "");
        }
        if (youtubeId.contains(".mp4")) {
            youtubeId = youtubeId.replaceAll(".mp4", "");
        }
        if (youtubeId.contains(".playTemp")) {
            youtubeId = youtubeId.replaceAll(".playTemp", "");
        }
        return youtubeId;
    }

    /**
     * Reports whether any stored DownloadVideo row has type 3, the value updateAllStatus gives
     * rows outside the types it handles separately; an empty or null result gives false.
     */
    public boolean hasType3Items() {
        // 检查数据库是否有未下载或等待下载的任务
        ArrayList<DownloadVideo> list = LiteOrmHelper.getInstance()
                .query(DownloadVideo.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                int type = list.get(i).type;
                if (type == 3 && type != 6) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True as soon as any row has a type other than 6, the type the import methods give files
     * found on disk; false for an empty or null result.
     */
    public boolean hasNonLocalItems() {
        // 检查数据库是否有未下载或等待下载的任务
        ArrayList<DownloadVideo> list = LiteOrmHelper.getInstance()
                .query(DownloadVideo.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                int type = list.get(i).type;
                if (type != 6) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the same scan as hasNonLocalItems: true when any row's type differs from 6, false for
     * an empty or null result.
     */
    public boolean hasNonLocalRecords() {
        ArrayList<DownloadVideo> list = LiteOrmHelper.getInstance()
                .query(DownloadVideo.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                int type = list.get(i).type;
                if (type != 6) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Imports files from the app's movie directory whose names follow <id>_Movie_<name>, then
     * scans the TV directory and finally calls successCallback. For "42_Movie_Film.mp4" the row
     * gets movie id "42", file name "Film.mp4", a title of "Film.mp4" plus the temp play file
     * name, and video type "mp4" from the last three characters. Zero-length and unmarked files
     * are skipped, and rows go in with ConflictAlgorithm.Replace, so a row clashing on a unique
     * key is replaced.
     */
    public void importLocalMovies(Context context,
                                  final SuccessCallback successCallback) {
        // A null context falls back to the application instance for both the directory lookup and
        // the TV scan.
        if (context == null) {
            context = App.getInstance();
        }
        List<File> listInfo = MediaFileUtils.listMediaFiles(AppStorage.getAppMovieDir(context));
        if (listInfo != null) {
            synchronized (listInfo) {
                for (int i = 0; i < listInfo.size(); i++) {
                    if (listInfo.get(i) == null
                            || listInfo.get(i).length() == 0) {
                        continue;
                    }
                    String fileName = listInfo.get(i).getName();
                    int next = listInfo.get(i).getName().indexOf(
                            "_Movie_");
                    // next is where "_Movie_" starts; everything before it becomes the id and
                    // everything after the marker the file name.
                    if (next > -1) {
                        if (listInfo.get(i).getName().length() > next) {
                            String videoId = listInfo.get(i).getName()
                                    .substring(0, next);
                            final DownMovieBean downloadMovie = new DownMovieBean();
                            downloadMovie.setAddress(listInfo.get(i)
                                    .getPath());
                            downloadMovie.setMovie_id(videoId);
                            next = next + "_Movie_".length();
                            if (listInfo.get(i).getName().length() > next) {
                                String fileName1 = listInfo.get(i)
                                        .getName()
                                        .substring(
                                                next,
                                                listInfo.get(i)
                                                        .getName()
                                                        .length());
                                downloadMovie
                                        .setFileName(fileName1);
                                downloadMovie
                                        .setTitle(fileName1
                                                + AppStorage
                                                .getTempPlayFileName());
                            }
                            downloadMovie.setType(6);
                            downloadMovie.setVideoType(fileName
                                    .substring(fileName.length() - 3));
                            downloadMovie.setDownStatus(8);
                            downloadMovie.setProgress(100);
                            downloadMovie.setDownUrl(listInfo.get(i)
                                    .getPath());
                            downloadMovie.videoFormat = 1;
                            downloadMovie.videofrom = 0;
                            LiteOrmHelper.getInstance().insert(
                                    downloadMovie,
                                    ConflictAlgorithm.Replace);
                            // The LOCAL_OR_SQLITE preference is set to true only when the last
                            // file in the list carries the marker; a list whose last file lacks it
                            // leaves the flag as it was.
                            if (i == listInfo.size() - 1) {
                                PrefUtil
                                        .putBoolean(
                                                App.getInstance(),
                                                "LOCAL_OR_SQLITE",
                                                true);
                            }
                        }
                    }
                }
            }
        }
        // The TV directory scan and the callback run even when the movie directory listing was
        // null.
        scanLocalFiles(context);
        if (successCallback != null) {
            successCallback.onSuccess();
        }
    }

    /**
     * Imports every nonempty media file that MediaFileUtils.getAllMediaFiles returns as a finished
     * DownloadVideo row (type 6, downStatus 8, progress 100) written with Replace. Files named
     * <id>=ytb<name> get an id built from the prefix plus "mp3" or "mp4", so stripMediaSuffix can
     * later recover the prefix; other files keep their full path as id. successCallback runs only
     * when the listing is not null.
     */
    public void importLocalFiles(Context context,
                                 final SuccessCallback successCallback) {
        if (context == null) {
            context = App.getInstance();
        }
        List<File> listInfo = MediaFileUtils
                .getAllMediaFiles(context);
        synchronized (listInfo) {
            if (listInfo != null) {

                for (int i = 0; i < listInfo.size(); i++) {
                    if (listInfo.get(i) == null
                            || listInfo.get(i).length() == 0) {
                        continue;
                    }

                    ArrayList<DownloadVideo> downloadedList = LiteOrmHelper.getInstance().query(QueryBuilder.create(DownloadVideo.class).whereIn("address", listInfo.get(i).getPath()));
                    if (downloadedList != null) {
                        final DownloadVideo downloadMovie = new DownloadVideo();
                        downloadMovie.setAddress(listInfo.get(i).getPath());
                        // Only files that Utility classifies as VIDEO count as video; every other
                        // file type is treated as audio.
                        if (Utility.getFileType(listInfo.get(i).getAbsolutePath()) == Utility.FileType.VIDEO) {
                            downloadMovie.setAudio(false);
                        } else {
                            downloadMovie.setAudio(true);
                        }

                        // The path is the id for files without the =ytb marker, so each such file
                        // still gets its own id.
                        downloadMovie.setYoutubeId(listInfo.get(i).getPath());
                        downloadMovie.setFileName(listInfo.get(i).getName());
                        downloadMovie.setTitle(listInfo.get(i).getName() + AppStorage.getTempPlayFileName());
                        downloadMovie.setType(6);
                        String videoType = "";
                        // Example: "abc=ytbSong.mp3" classified as audio gives id "abcmp3", file
                        // name "Song.mp3" and a title with the temp play file name appended.
                        if (!TextUtils.isEmpty(listInfo.get(i).getName()) && listInfo.get(i).getName().contains("=ytb")) {
                            int next = listInfo.get(i).getName().indexOf("=ytb");
                            if (next > -1 && listInfo.get(i).getName().length() > next) {

                                String videoId = listInfo.get(i).getName().substring(0, next);

                                if (downloadMovie.isAudio()) {
                                    downloadMovie.setYoutubeId(videoId + "mp3");
                                } else {
                                    downloadMovie.setYoutubeId(videoId + "mp4");
                                }
                                next = next + "=ytb".length();
                                if (listInfo.get(i).getName().length() > next) {
                                    String fileName1 = listInfo.get(i).getName().substring(next,
                                            listInfo.get(i).getName().length());
                                    downloadMovie.setFileName(fileName1);
                                    downloadMovie.setTitle(fileName1
                                            + AppStorage.getTempPlayFileName());
                                }
                            }
                        }
                        // The video type is the last three characters of the name, such as "mp3"
                        // for Song.mp3; a name shorter than three characters makes substring
                        // throw.
                        videoType = listInfo.get(i).getName().substring(listInfo.get(i).getName().length() - 3, listInfo.get(i).getName().length());

                        downloadMovie.setVideoType(videoType);
                        downloadMovie.setDownStatus(8);
                        downloadMovie.setHasRenamed(true);
                        downloadMovie.setIsfree(false);
                        downloadMovie.setProgress(100);
                        downloadMovie.setDownUrl(listInfo.get(i).getPath());
                        // The list index becomes the tag id, so tags follow the listing order of
                        // this run.
                        downloadMovie.setDownTagId(i);
                        // Only mp3, m4a and mp4 map to a format (0, 1 and 3); other extensions
                        // leave videoFormat at the value a new DownloadVideo starts with.
                        if (videoType.equals("mp3")) {
                            downloadMovie.videoFormat = 0;
                        } else if (videoType.equals("m4a")) {
                            downloadMovie.videoFormat = 1;
                        } else if (videoType.equals("mp4")) {
                            downloadMovie.videoFormat = 3;
                        }
                        // The source comes from the folder in the path: _Podcast/ gives 2, _Audio/
                        // and _Video/ give 0, anything else leaves the default.
                        if (listInfo.get(i).getPath().contains("_Podcast/")) {
                            downloadMovie.setVideofrom(2);
                        } else if (listInfo.get(i).getPath().contains("_Audio/")) {
                            downloadMovie.setVideofrom(0);
                        } else if (listInfo.get(i).getPath().contains("_Video/")) {
                            downloadMovie.setVideofrom(0);
                        }
                        LiteOrmHelper.getInstance().insert(
                                downloadMovie,
                                ConflictAlgorithm.Replace);
                    }
                    if (i == listInfo.size() - 1) {
                        PrefUtil.putBoolean(App.getInstance(),
                                "LOCAL_OR_SQLITE", true);
                    }
                }
                if (successCallback != null) {
                    successCallback.onSuccess();
                }
            }
        }
    }

    /**
     * Lets syncActiveCount lower the counter when nothing is in progress, then sends message 0 so
     * the handler tries to start the first waiting row; addTask and addDownloadTasks start the
     * queue through here.
     */
    public void refreshState() {

        syncActiveCount();

        // 让等待中的任务变成下载中
        Message message = new Message();
        message.what = 0;
        messageHandler.sendMessage(message);

    }

    /**
     * Hands one resolved stream to StreamDownloader under the stream's name, with mode being the
     * task's videoFormat; synchronized on the manager, like processTask and the parse methods.
     */
    public synchronized void pushStream(StreamInfo streamInfo, int mode) {
        StreamDownloader.getInstance().startDownload(streamInfo, streamInfo.name, mode);
    }

    /**
     * Turns a single direct address into a one-stream StreamInfo (MPEG-4, id stripped of its tag,
     * name from the task, fromType 2) and starts it like an extractor result. groups picks the
     * report label: 1 for a video share link, 2 for an audio share link, any other value for the
     * scraping route. A null or empty url becomes reportAnalysisError, whose message names the
     * same route and appends errorMsg.
     */
    public void playShareUrl(String url, DownloadVideo clickToDownload, String errorMsg, int groups) {
        if (url != null && url.length() >= 1) {
            List<VideoStream> videoStreams = new ArrayList<>();
            videoStreams.add(new VideoStream(url, MediaFormat.MPEG_4, ""));
            final StreamInfo streamInfo = new StreamInfo();
            streamInfo.id = stripMediaSuffix(clickToDownload.getYoutubeId());
            streamInfo.name = clickToDownload.fileName;
            streamInfo.setVideoStreams(videoStreams);
            streamInfo.fromType = 2;

            pushStream(streamInfo, clickToDownload.videoFormat);
            // 拿到下一个任务执行
            Message message = new Message();
            // Message 0 after the push lets the next waiting task be tried, as on the extractor
            // success path.
            message.what = 0;
            messageHandler.sendMessageAtTime(message, 2000);
            if (groups == 1) {
                ReportHelper.reportFileName(stripMediaSuffix(clickToDownload.getYoutubeId()), clickToDownload.fileName, "MP4", "1", "视频共享链接success", 2);

            } else if (groups == 2) {
                ReportHelper.reportFileName(stripMediaSuffix(clickToDownload.getYoutubeId()), clickToDownload.fileName, "MP3", "1", "音频共享链接success", 2);

            } else {
                ReportHelper.reportFileName(stripMediaSuffix(clickToDownload.getYoutubeId()), clickToDownload.fileName, "MP4", "1", "XCDsuccess", 2);
            }
        } else {
            if (groups == 1) {
                reportAnalysisError(clickToDownload, "视频模式共享链接请求失败: 地址为空==" + errorMsg);
            } else if (groups == 2) {
                reportAnalysisError(clickToDownload, "音频模式共享链接请求失败: 地址为空==" + errorMsg);
            } else {
                reportAnalysisError(clickToDownload, "XCD请求失败: 地址为空==" + errorMsg);
            }
        }
    }

    public void requestScan(Context context) {
        Message message = new Message();
        message.what = 3;
        messageHandler.sendMessage(message);
    }

    /**
     * Puts the row back to type 1 and saves it, then sends message 2 so parseSingle starts it at
     * once, outside processTask's readyToParse and activeCount gate.
     */
    public void requeueTask(Context context, DownloadVideo downloadVideo) {
        downloadVideo.type = 1;
        LiteOrmHelper.getInstance().update(downloadVideo,
                ConflictAlgorithm.Replace);
        Message message = new Message();
        message.what = 2;
        message.obj = downloadVideo;
        messageHandler.sendMessage(message); //立即开始解析
    }

    /**
     * Sweeps every row that is not finished (downStatus 8), not local (type 6) and not in progress
     * (type 2). Rows in type 1 move to 7 when progress is 300, rows in type 7 move back to 1 for
     * any other progress, and rows in type 5 stay as they are. For example, progress 300 turns a
     * type-1 row into 7, and a later call with 0 turns it back into 1.
     */
    public void updateAllStatus(int progress) {
        // 检查数据库是否有未下载或等待下载的任务
        ArrayList<DownloadVideo> list = LiteOrmHelper.getInstance()
                .query(DownloadVideo.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DownloadVideo video = list.get(i);
                if (video.getDownStatus() == 8) {
                    continue;
                }
                if (video.type == 6 || video.type == 2) {
                    continue;
                }
                // Rows in types 1, 7 and 5 only switch between 1 and 7 here and are never moved to
                // type 3.
                if (video.type == 1 || video.type == 7 || video.type == 5) {
                    if (video.type == 1) {
                        if (300 == progress) {
                            video.type = 7;
                            LiteOrmHelper.getInstance().update(video, ConflictAlgorithm.Replace);
                        }
                    } else {
                        if (video.type == 7) {
                            if (300 != progress) {
                                video.type = 1;
                                LiteOrmHelper.getInstance().update(video, ConflictAlgorithm.Replace);
                            }
                        }

                    }
                } else {
                    // Every other remaining row becomes type 3 and takes progress as its
                    // downStatus, except that a row already at downStatus 2 keeps it unless
                    // progress is 300.
                    video.setType(3);
                    if (300 == progress) {
                        video.setDownStatus(progress);
                    } else {
                        if (video.getDownStatus() == 2) {
                        } else {
                            video.setDownStatus(progress);
                        }
                    }
                }
            }
            // One bulk update writes every row of the list, including the skipped ones, with their
            // in-memory values.
            LiteOrmHelper.getInstance().update(list);
        }
    }

    /**
     * Recomputes the gate counter from the database: activeCount returns to 1 only when no row is
     * in type 2 and no non-local row has downStatus 2, or when the query gives null. Otherwise it
     * is left as it is, so an earlier processTask increment keeps holding the gate.
     */
    public void syncActiveCount() {
        ArrayList<DownloadVideo> list = LiteOrmHelper.getInstance().query(DownloadVideo.class);

        if (list != null) {

            boolean hasType2 = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).type == 2) {
                    hasType2 = true;
                    break;
                }
            }

            boolean hasRunningMp3 = false;
            for (int i = 0; i < list.size(); i++) {
                DownloadVideo d = list.get(i);
                // A downStatus of 2 on any non-local row also holds the counter, even if that
                // row's type is no longer 2.
                if (d.downStatus == 2 && d.type != 6) {
                    hasRunningMp3 = true;
                    break;
                }
            }

            // 只有当没有 type=2 且没有下载中的非本地任务时，才重置为 1
            if (!hasType2 && !hasRunningMp3) {
                if (activeCount != 1) {
                    activeCount = 1;
                }
            }

        } else {
            activeCount = 1;
        }
    }

    /**
     * Moves every row left in type 2 back to 1, writes the whole list, then lets syncActiveCount
     * lower the counter, so processTask can pick those rows again on the next message 0.
     */
    public void resetStuckTasks() {
        DataBase dataBase = LiteOrmHelper.getInstance();

        ArrayList<DownloadVideo> list = dataBase.query(DownloadVideo.class);

        for (int j = 0; j < list.size(); j++) {
            DownloadVideo item = list.get(j);
            if (item.type == 2) {
                item.type = 1; //恢复等待中
            }
        }
        dataBase.update(list, ConflictAlgorithm.Replace);
        syncActiveCount();
    }

    /**
     * Starts one task from the queue when the gate allows it. A null task or id returns at once.
     * If readyToParse is false another parse is running and nothing happens; if activeCount is
     * above 1 the flag is restored and the task stays waiting. Otherwise activeCount goes up, the
     * task goes to fallbackDownload when AdConfig's showCount is 2 and to fetchStreamInfo
     * otherwise, and the row is saved as type 2 and announced. Example: with activeCount 1 and the
     * flag true, the task starts and leaves activeCount 2 and the flag false.
     */
    public synchronized void processTask(DownloadVideo downloadVideo) {

        if (downloadVideo == null || downloadVideo.getYoutubeId() == null) {
            return;
        }
        if (readyToParse) {
            readyToParse = false;
            if (activeCount > 1) {
                readyToParse = true;
                return;
            } else {
                activeCount++;

                // Both format branches choose the route the same way, by showCount alone.
                if (downloadVideo.videoFormat == 3) {
                    if (AdConfig.getInstance().showCount == 2) {
                        fallbackDownload(downloadVideo);
                    } else {
                        fetchStreamInfo(downloadVideo);
                    }
                } else {
                    if (AdConfig.getInstance().showCount == 2) {
                        fallbackDownload(downloadVideo);
                    } else {
                        fetchStreamInfo(downloadVideo);
                    }
                }

                // 更新任务状态为下载中
                downloadVideo.type = 2;
                // The row is saved as type 2 after the route is launched; syncActiveCount treats
                // any type-2 row as work in progress.
                LiteOrmHelper.getInstance().update(downloadVideo, ConflictAlgorithm.Replace);
                postUpdate(downloadVideo.getYoutubeId());
            }
        } else {
            return;
        }
    }

    /**
     * Parses one task straight away, bypassing the gate, for requeueTask's message 2. A missing or
     * empty id returns. With showCount 2 it goes to fallbackDownload; otherwise the extractor
     * result is pushed to the downloader. On extractor failure the error is sent to the handler as
     * message 1, reported by format (0, 1 or 3; other formats are not reported), and the first row
     * with the same id becomes type 5 with the message saved.
     */
    public synchronized void parseSingle(DownloadVideo downloadVideo) {

        if (downloadVideo == null || downloadVideo.getYoutubeId() == null || downloadVideo
                .getYoutubeId().length() < 1) {
            return;
        }
        // showCount 2 sends this single parse to the scraping fallback as well, skipping the
        // extractor.
        if (AdConfig.getInstance().showCount == 2) {
            fallbackDownload(downloadVideo);
        } else {

            String url = "https://www.youtube.com/watch?v=" + stripMediaSuffix(downloadVideo.getYoutubeId());
            parseDisposable = StreamInfoLoader.load(0, url, true)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StreamInfo>() {
                        @Override
                        public void accept(@NonNull StreamInfo streamInfo) throws Exception {
                            try {
                                pushStream(streamInfo, downloadVideo.videoFormat);
                            } catch (Exception e) {
                                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "单条数据2解析失败ytb：YouToBeParser2 异常" + e.getMessage(), 1);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            Log.d("downloadaccept", String.valueOf(throwable.getMessage()));
                            String errorMsg = throwable.getMessage();
                            if (messageHandler != null) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = errorMsg; //异常实体
                                messageHandler.sendMessageAtTime(message, 2000);
                            }

                            if (downloadVideo.videoFormat == 0) {
                                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP3", "1", "单条数据2解析失败ytb：" + errorMsg, 1);
                            } else if (downloadVideo.videoFormat == 1) {
                                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "M4A", "1", "单条数据2解析失败ytb：" + errorMsg, 1);
                            } else if (downloadVideo.videoFormat == 3) {
                                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "单条数据2解析失败ytb：" + errorMsg, 1);

                            }
                            // Unlike reportAnalysisError, this path neither reopens readyToParse
                            // nor resyncs activeCount nor asks for the next task; it only marks
                            // the row and posts the update.
                            DataBase dataBase = LiteOrmHelper.getInstance();

                            ArrayList<DownloadVideo> list = dataBase.query(DownloadVideo.class);

                            for (int j = 0; j < list.size(); j++) {
                                DownloadVideo item = list.get(j);
                                if (item != null && item.getYoutubeId() != null && item.getYoutubeId().equals(downloadVideo.getYoutubeId())) {
                                    item.type = 5;
                                    item.error_Analytical_Info = errorMsg;
                                    dataBase.update(item, ConflictAlgorithm.Replace);
                                    break;
                                }
                            }

                            postUpdate(downloadVideo.getYoutubeId());
                        }
                    });
        }
    }

    /**
     * Same flow as parseSingle, used by message 3 for rows already in type 2, but without the id
     * check at the start and with the MP4 failure reported under a different final report
     * argument.
     */
    public synchronized void parseSingleFallback(DownloadVideo downloadVideo) {
        if (AdConfig.getInstance().showCount == 2) {
            fallbackDownload(downloadVideo);
        } else {
            String url = "https://www.youtube.com/watch?v=" + stripMediaSuffix(downloadVideo.getYoutubeId());
            parseDisposable = StreamInfoLoader.load(0, url, true)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<StreamInfo>() {
                        @Override
                        public void accept(@NonNull StreamInfo streamInfo) throws Exception {
                            try {
                                pushStream(streamInfo, downloadVideo.videoFormat);
                            } catch (Exception e) {
                                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "单条数据3解析失败ytb：YouToBeParser3 异常" + e.getMessage(), 1);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            String errorMsg = throwable.getMessage();
                            if (messageHandler != null) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = errorMsg; //异常实体
                                messageHandler.sendMessageAtTime(message, 2000);
                            }

                            if (downloadVideo.videoFormat == 0) {
                                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP3", "1", " 单条数据3解析失败ytb：" + errorMsg, 1);
                            } else if (downloadVideo.videoFormat == 1) {
                                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "M4A", "1", "单条数据3解析失败ytb：" + errorMsg, 1);
                            } else if (downloadVideo.videoFormat == 3) {
                                ReportHelper.reportFileName(stripMediaSuffix(downloadVideo.getYoutubeId()), downloadVideo.fileName, "MP4", "1", "单条数据3解析失败ytb：" + errorMsg, 2);

                            }
                            DataBase dataBase = LiteOrmHelper.getInstance();

                            ArrayList<DownloadVideo> list = dataBase.query(DownloadVideo.class);

                            for (int j = 0; j < list.size(); j++) {
                                DownloadVideo item = list.get(j);
                                if (item != null && item.getYoutubeId() != null && item.getYoutubeId().equals(downloadVideo.getYoutubeId())) {
                                    item.type = 5;
                                    item.error_Analytical_Info = errorMsg;
                                    dataBase.update(item, ConflictAlgorithm.Replace);
                                    break;
                                }
                            }

                            postUpdate(downloadVideo.getYoutubeId());
                        }
                    });
        }
    }

    /**
     * Adds one task or revives it. If a row with the same id exists, a type-0 row goes back to 1
     * and the call returns true, while any other existing row only shows the text at string index
     * 116 and returns false. A new task may first trigger an interstitial, then is stored as type
     * 1, recorded in DataHolder's task map, announced on RxBus and by broadcast, and refreshState
     * starts the queue.
     */
    public boolean addTask(DownloadVideo downloadVideo, Context context) {
        if (downloadVideo == null || downloadVideo.getYoutubeId() == null
                || downloadVideo.getYoutubeId().length() < 1) {
            return false;
        }

        DataBase dataBase = LiteOrmHelper.getInstance();
        ArrayList<DownloadVideo> list = dataBase.query(DownloadVideo.class);

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DownloadVideo item = list.get(i);
                // Comparison uses the full id including any format tag, so "abcmp3" and "abcmp4"
                // count as different tasks.
                if (item != null && item.getYoutubeId() != null && item.getYoutubeId().equals(downloadVideo.getYoutubeId())) {
                    if (item.type == 0) { // 已取消的 再次执行
                        // A revived row is saved but refreshState is not called on this path, so
                        // it starts on the next message 0 sent by some other call.
                        item.type = 1;
                        dataBase.update(item, ConflictAlgorithm.Replace);
                        ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance()
                                .getStringByIndex(126));
                        RxBus.getInstance().post("DOWN_POINT");
                        return true;
                    } else {
                        ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance()
                                .getStringByIndex(116));
                        return false;
                    }
                }
            }
        }
        // The interstitial attempt happens before the insert; its result only decides whether the
        // ad showing is reported.
        if (InterstitialAdManager.getInstance().tryShowInterstitial(context, null)) {
            ReportHelper.reportAdShown(4);
        }
        // New rows enter as type 1, the value the handler's message 0 looks for.
        downloadVideo.type = 1;
        DataHolder.getInstance().addTaskDownMap(downloadVideo.getYoutubeId());
        dataBase.insert(downloadVideo, ConflictAlgorithm.Replace);

        ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance().getStringByIndex(126));
        RxBus.getInstance().post("DOWN_POINT");
        BroadcastUtils.sendBroadcast("ADDMUDATA");
        refreshState();
        return true;
    }

    /**
     * Adds a batch: ids already stored are never inserted again, type-0 matches are revived to
     * type 1, and all other videos are inserted as type 1. Inserts and revivals are each written
     * in a Runnable given to ThreadUtils.scheduleNow, which then posts DOWN_POINT and calls
     * refreshState. The summary toast is formatted from string index 323 with the inserted count
     * and the rest, e.g. a batch of 5 with 2 already stored gives 3 and 2; revived items count in
     * the second number.
     */
    public void addDownloadTasks(List<DownloadVideo> downloadVideos, Context context) {
        if (downloadVideos == null || downloadVideos.size() < 1) {
            return;
        }
        List<DownloadVideo> downloadVideosInsert = new ArrayList<>();
        List<DownloadVideo> downloadVideosUpdate = new ArrayList<>();

        final LiteOrm dataBase = LiteOrmHelper.getInstance();
        ArrayList<DownloadVideo> list = dataBase.query(DownloadVideo.class);
        // With an empty or null table every incoming video is inserted without comparison.
        if (list != null && list.size() > 0) {

            for (int i = 0; i < downloadVideos.size(); i++) {
                final DownloadVideo downloadVideo = downloadVideos.get(i);
                boolean shouldAdd = true;
                // The inner loop has no break, so every stored row with the id is checked; any
                // match keeps the video out of the insert list.
                for (int j = 0; j < list.size(); j++) {
                    DownloadVideo item = list.get(j);
                    if (downloadVideo != null && downloadVideo.getYoutubeId() != null && item != null && item.getYoutubeId() != null && item.getYoutubeId().equals(downloadVideo.getYoutubeId())) {
                        if (item.type == 0) {// 已取消的 再次执行
                            item.type = 1;
                            downloadVideosUpdate.add(item);
                        }
                        shouldAdd = false;
                    }
                }
                if (shouldAdd) {
                    downloadVideo.type = 1;
                    downloadVideosInsert.add(downloadVideo);
                }
            }
        } else {
            for (int i = 0; i < downloadVideos.size(); i++) {
                DownloadVideo video = downloadVideos.get(i);
                video.type = 1;
                downloadVideosInsert.add(video);
            }
        }

        int num = 0;
        num = downloadVideosInsert.size();
        if (downloadVideosInsert.size() > 0) {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    dataBase.insert(downloadVideosInsert);
                    RxBus.getInstance().post("DOWN_POINT");
                    refreshState();
                }
            });
        }
        if (downloadVideosUpdate.size() > 0) {
            ThreadUtils.scheduleNow(new Runnable() {
                @Override
                public void run() {
                    dataBase.update(downloadVideosUpdate);
                    RxBus.getInstance().post("DOWN_POINT");
                    refreshState();
                }
            });
        }

        final String message = StringFormatter.format(LocaleTextManager.getInstance().getStringByIndex(323), num, downloadVideos.size() - num);
        // The ad attempt and the toast are handed to ThreadUtils.runOnMain, while the broadcast
        // below is sent directly from the calling thread.
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (InterstitialAdManager.getInstance().tryShowInterstitial(AppContextHolder.getContext(), null)) {
                    ReportHelper.reportAdShown(4);
                }
                ToastUtils.showToast(AppContextHolder.getContext(), message);
            }
        });
        BroadcastUtils.sendBroadcast("ADDMUDATA");
    }

    /**
     * Quiet variant of addTask: no toast for an existing id, no DataHolder entry, no broadcast and
     * no refreshState, so a new row waits in type 1 until something else sends message 0. A stored
     * type-0 row is revived to 1 and gives true; any other stored match gives false.
     */
    public boolean addTaskSimple(DownloadVideo downloadVideo, Context context) {
        if (downloadVideo == null || downloadVideo.getYoutubeId() == null
                || downloadVideo.getYoutubeId().length() < 1) {
            return false;
        }

        DataBase dataBase = LiteOrmHelper.getInstance();
        ArrayList<DownloadVideo> list = dataBase.query(DownloadVideo.class);

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DownloadVideo item = list.get(i);
                if (item != null && item.getYoutubeId() != null && item.getYoutubeId().equals(downloadVideo.getYoutubeId())) {
                    if (item.type == 0) { // 已取消的 再次执行
                        item.type = 1;
                        dataBase.update(item, ConflictAlgorithm.Replace);
                        RxBus.getInstance().post("DOWN_POINT");
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        if (InterstitialAdManager.getInstance().tryShowInterstitial(context, null)) {
            ReportHelper.reportAdShown(4);
        }
        downloadVideo.type = 1;
        dataBase.insert(downloadVideo, ConflictAlgorithm.Replace);
        // 提示开始下载
        ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance()
                .getStringByIndex(126));
        RxBus.getInstance().post("DOWN_POINT");
        return true;
    }

    /**
     * Variant of addTask that shows string index 94 instead of 116 for an existing id and records
     * new ids in DataHolder like addTask, but sends no broadcast and does not call refreshState,
     * so the queue is not started from here.
     */
    public boolean addTaskChecked(DownloadVideo downloadVideo, Context context) {

        if (downloadVideo == null || downloadVideo.getYoutubeId() == null
                || downloadVideo.getYoutubeId().length() < 1) {
            return false;
        }

        DataBase dataBase = LiteOrmHelper.getInstance();
        ArrayList<DownloadVideo> list = dataBase.query(DownloadVideo.class);

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DownloadVideo item = list.get(i);
                if (item != null && item.getYoutubeId() != null && item.getYoutubeId().equals(downloadVideo.getYoutubeId())) {
                    if (item.type == 0) { // 已取消的 再次执行
                        item.type = 1;
                        dataBase.update(item, ConflictAlgorithm.Replace);
                        ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance()
                                .getStringByIndex(126));
                        RxBus.getInstance().post("DOWN_POINT");
                        return true;
                    } else {
                        ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance()
                                .getStringByIndex(94));
                        return false;
                    }
                }
            }
        }
        if (InterstitialAdManager.getInstance().tryShowInterstitial(context, null)) {
            ReportHelper.reportAdShown(4);
        }
        downloadVideo.type = 1;
        DataHolder.getInstance().addTaskDownMap(downloadVideo.getYoutubeId());
        dataBase.insert(downloadVideo, ConflictAlgorithm.Replace);
        // 提示开始下载
        ToastUtils.showToast(AppContextHolder.getContext(), LocaleTextManager.getInstance()
                .getStringByIndex(126));
        RxBus.getInstance().post("DOWN_POINT");

        return true;
    }

    /**
     * Callback the import methods invoke when their work is done.
     */
    public interface SuccessCallback {

        void onSuccess();
    }

    /**
     * Drops the last three characters when the id contains mp3, mp4 or m4a in any of the listed
     * capitalisations, e.g. "abc123mp4" becomes "abc123"; ids without them come back unchanged and
     * null or empty gives "". The tag is looked for anywhere but always cut from the end, so ids
     * are expected to carry it last, as importLocalFiles builds them.
     */
    public String stripMediaSuffix(String youtubeId) {
        if (TextUtils.isEmpty(youtubeId)) {
            return "";
        }

        if (youtubeId.contains("mp3")
                || youtubeId.contains("Mp3")
                || youtubeId.contains("MP3")
                || youtubeId.contains("mp4")
                || youtubeId.contains("Mp4")
                || youtubeId.contains("MP4")
                || youtubeId.contains("m4a")
                || youtubeId.contains("M4a")
                || youtubeId.contains("M4A")) {
            // Example: "abcMP3" becomes "abc", and "mp3" alone becomes the empty string.
            return youtubeId.substring(0, youtubeId.length() - 3);
        }
        return youtubeId;
    }
}
