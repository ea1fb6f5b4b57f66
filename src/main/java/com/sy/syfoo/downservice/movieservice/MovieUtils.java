/*
 * Runs movie downloads one at a time from a queue and, when a stored download URL no longer
 * answers, looks up a replacement URL before handing the task back to DownloadMovieFileService.
 * enqueue adds a bean and posts a message. The handler starts the head of pendingTasks only while
 * canStart is true, and startDownload clears canStart until stopAndNotify sets it again and posts
 * the next message. When a fetch fails, the partial file is deleted, a detail record is requested,
 * and resolvePlayUrl tries the record's links in a fixed order, with playingType recording which
 * source is being tried. The singleton's fields, detailResponse among them, are shared by every
 * task and rely on only one task running at a time.
 */
package com.sy.syfoo.downservice.movieservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.base.App;
import com.sy.syfoo.data.bean.DownMovieBean;
import com.sy.syfoo.data.bean.MovieDetailResponse;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DownloadTaskManager;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.MediaFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MovieUtils {

    private Context context = AppContextHolder.getContext();
    private static MovieUtils instance;
    private String[] extraUrls;
    private MovieDetailResponse detailResponse;
    /**
     * Each message with what 0 starts the head of the queue. A message that arrives while canStart
     * is false is dropped, and the next one is posted by stopAndNotify when the running task ends.
     * The no-argument Handler is bound to the looper of the thread that first builds the
     * singleton.
     */
    private Handler handler = new Handler() {
        // 子类可以重写此方法，用于处理消息
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 0) {
                if (canStart && pendingTasks != null && pendingTasks.size() > 0) {
                    DownMovieBean downMovieBean = pendingTasks.get(0);
                    pendingTasks.remove(0);
                    startDownload(downMovieBean);
                }
            }
        }
    };
    /**
     * FIFO queue of waiting tasks, consumed from index 0 by the handler.
     */
    private List<DownMovieBean> pendingTasks = new ArrayList<>();
    /**
     * Gate that lets one task run at a time: cleared by startDownload and set again only in
     * stopAndNotify.
     */
    private boolean canStart = true;

    /**
     * Lazily creates the one shared instance, locking on the DownloadTaskManager class object.
     */
    public static MovieUtils getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new MovieUtils();
                }
            }
        }
        return instance;
    }

    private void requestDetail(DownMovieBean bean, String timestamp, String sign) {

        Log.d("movie_date_detail_url", "MovieUtils");
        // Resets to 0 so that resolvePlayUrl starts again from the first source for this lookup.
        bean.playingType = 0;
        ApiClient.getMovieDetailPage(bean.getMovie_id(), "AnalysisUtils_release"
                , new ResultCallback() {
            @Override
            public void onSuccess(int code, String data) {
                // Kept in a field rather than passed along, because fetchFromWeb reads it again
                // later.
                detailResponse = JsonUtils.parseObject(data, MovieDetailResponse.class);
                resolvePlayUrl(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                onPlayFailed(bean, msg);
            }
        });
    }

    /**
     * Tries sources in order: mflx_vid as type 1 with cflink kept as backup, then cflink alone as
     * type 5, then the web fetch. For example, with an empty mflx_vid and a non-empty cflink, the
     * bean becomes type 5 and cflink is probed with no backup.
     */
    private void resolvePlayUrl(DownMovieBean bean) {
        if (detailResponse == null || detailResponse.data == null) {
            onPlayFailed(bean, "movieHomeBean=null");
            return;
        }
        String vUrl = detailResponse.data.mflx_vid;
        // Only a fresh lookup (type 0) is resolved here; any other value ends the task as failed.
        if (bean.playingType == 0) {
            if (!TextUtils.isEmpty(vUrl)) {
                bean.playingType = 1;
                bean.isPlayv_myflxt = vUrl;
                bean.isPlayNowUrlType = 1;
                playUrl(vUrl, bean, detailResponse.data.cflink);
            } else if (!TextUtils.isEmpty(detailResponse.data.cflink)) {
                bean.playingType = 5;
                playUrl(detailResponse.data.cflink, bean, "");
            } else {
                fetchFromWeb(bean, detailResponse.data.cflink);
            }
        } else {
            onPlayFailed(bean, "playingType=null");
        }
    }

    private void fetchFromWeb(DownMovieBean bean, String backup) {
        // Type 4 marks the web stage, so a failed probe in playUrl ends the task instead of
        // falling back again.
        bean.playingType = 4;
        // Without an mflx_url there is nothing to load in the WebView, so the backup link is the
        // last option.
        if (TextUtils.isEmpty(detailResponse.data.mflx_url)) {
            if (!TextUtils.isEmpty(backup)) {
                bean.playingType = 5;
                playUrl(backup, bean, "");
            } else {
                onPlayFailed(bean, "mUtils_no_url");
            }
            return;
        }
        // The WebView is built from the application context; any link it reports is probed by
        // playUrl with the same backup.
        WebView view = new WebView(context);
        VideoSourceWebFetcher.getInstance().startFetch(view, bean.getMovie_id(), detailResponse.data.mflx_rq
                , detailResponse.data.mflx_url, detailResponse.data.source
                , new VideoSourceWebFetcher.VideoLinkCallback() {
                    @Override
                    public void onVideoLink(String url, int ruleId) {
                        playUrl(url, bean, backup);
                    }

                    @Override
                    public void onFailed(String msg) {
                        onPlayFailed(bean, msg);
                    }
                });
    }

    /**
     * Ends a failed task the same way a successful one ends, through stopAndNotify, so the queue
     * keeps moving.
     */
    private void onPlayFailed(DownMovieBean bean, String msg) {
        stopAndNotify(bean);
    }

    private void stopAndNotify(DownMovieBean bean) {
        // Cleared before posting the message below; otherwise the handler would drop it and the
        // queue would stall.
        canStart = true;
        FileMovieInfo movie = toFileMovieInfo(bean);
        // Status 300 is forwarded to the service with the STOP_OR_START action, for successes and
        // failures alike.
        movie.status = 300;
        startDownloadService("STOP_OR_START", movie);

        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }

    /**
     * Copies the bean's download fields; the status copied here is overwritten by stopAndNotify.
     */
    private FileMovieInfo toFileMovieInfo(DownMovieBean entity) {
        FileMovieInfo item = new FileMovieInfo();
        item.status = entity.downStatus;
        item.name = entity.fileName;
        item.url = entity.downUrl;
        item.movieId = entity.getMovie_id();
        item.path = entity.path;
        return item;
    }

    private void startDownloadService(String action, FileMovieInfo info) {
        Intent intent = new Intent(context, DownloadMovieFileService.class);
        intent.putExtra("FileMovieInfo", info);
        intent.setAction(action);
        // From Android O on, a service started from the background must go through
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * Probes videoUrl. If it answers, it becomes the bean's downUrl and the task is handed back.
     * If it fails, the next source is chosen from playingType.
     */
    private void playUrl(String videoUrl, DownMovieBean bean, String backup) {
        ApiClient.fetchOnMainThread(videoUrl, new ResultCallback() {
            @Override
            public void onSuccess(int code, String body) {
                bean.playingType = 4;
                bean.downUrl = videoUrl;
                stopAndNotify(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Worked chain: mflx_vid fails as type 1 with cflink set, so cflink is tried as
                // type 5. If that fails too, the type 5 branch goes to fetchFromWeb with no
                // backup, and a failing link from there (type 4) ends the task.
                if (bean.playingType == 1 && !TextUtils.isEmpty(backup)) {
                    bean.playingType = 5;
                    playUrl(backup, bean, "");
                } else if (bean.playingType == 1 || bean.playingType == 5) {
                    fetchFromWeb(bean, "");
                } else {
                    onPlayFailed(bean, msg);
                }
            }
        });
    }

    /**
     * The sign comes from a JavaScript function run over the language code joined with the current
     * time in whole seconds.
     */
    private void signAndRequest(DownMovieBean bean) {
        String lang = LanguageUtils.getLanguage(App.getInstance());
        long timestamp = System.currentTimeMillis() / 1000;
        Object[] params = new Object[]{lang + timestamp};
        String sign = MediaFileUtils.callJavaScriptFunction(
                context, MediaFileUtils.mediaUrl, MediaFileUtils.mediaPath, params);
        requestDetail(bean, timestamp + "", sign);
    }

    public void enqueue(DownMovieBean bean) {
        // Duplicates, judged by the bean's equals, are skipped; the queue is still triggered
        // either way.
        if (pendingTasks != null && pendingTasks.size() > 0) {
            if (!pendingTasks.contains(bean)) {
                pendingTasks.add(bean);
            }
        } else {
            pendingTasks.add(bean);
        }
        triggerNext();
    }

    /**
     * Public, so it can bypass the queue; the canStart check still keeps a second task from
     * starting.
     */
    public void startDownload(DownMovieBean bean) {
        if (!canStart) {
            return;
        }
        canStart = false;

        ApiClient.fetchOnMainThread(bean.downUrl, new ResultCallback() {
            @Override
            public void onSuccess(int code, String body) {
                // The stored URL still answers, so the task is handed back with its existing
                // downUrl.
                stopAndNotify(bean);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The partial file is deleted on a background thread, and the detail lookup below
                // does not wait for it.
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        if (MediaFileUtils.fileExists(bean.path)) {
                            MediaFileUtils.deletePath(bean.path);
                        }
                    }
                });
                signAndRequest(bean);
            }
        });
    }


    /**
     * Each find overwrites the result, so this returns group 1 of the last match, or "" if there
     * is none or the regex is empty. The regex needs at least one capturing group.
     */
    public String extractFirstMatch(String regex, String input) {
        String share = "";
        if (regex == null || regex.isEmpty()) {
            return share;
        }

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);

        while (matcher.find()) {
            share = matcher.toMatchResult().group(1);
            System.out.println();
        }
        return share;
    }

    /**
     * Posts the same message as stopAndNotify; it does nothing while a task holds canStart.
     */
    public void triggerNext() {
        Message message = new Message();
        message.what = 0;
        handler.sendMessage(message);
    }
}
