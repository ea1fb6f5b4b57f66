/*
 * Runs download-link resolution for DownTvBean items one at a time. addTask queues an item and
 * posts message 0 to the Handler, which takes the head of the queue only while ready is true.
 * startDownload clears ready and probes the item's current downUrl: a response finishes the item,
 * otherwise a fallback chain runs through a signed request (signAndFetch, fetchPlayDetail), direct
 * checks of returned links (verifyStreamUrl) and a WebView page parse (resolveSource,
 * loadStreamUrl). Every path ends in finishTask, which sets ready again, sends a STOP_OR_START
 * intent with status 300 to DownloadMovieFileService and posts message 0 for the next item.
 * mflxUrl and source are shared by all items and outlive each task.
 */
package com.sy.syfoo.downservice.movieservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sy.syfoo.base.App;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.bean.DownTvBean;
import com.sy.syfoo.data.bean.MovieDetailResponse2;
import com.sy.syfoo.data.bean.VideoSourceResponse;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DownloadTaskManager;
import com.sy.syfoo.util.LanguageUtils;
import com.sy.syfoo.util.MediaFileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MovieDownloadQueue {

    private static MovieDownloadQueue instance;
    private String source;
    private Context context = AppContextHolder.getContext();

    /**
     * Bound to the looper of the thread that creates the singleton. Message 0 pulls the next item,
     * but only while no item is in progress, so at most one resolution chain runs at a time.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            int i = msg.what;
            if (i == 0) {
                if (ready && queue != null && queue.size() > 0) {
                    DownTvBean downloadItemModel = queue.get(0);
                    // The item leaves the queue before its chain starts, so addTask's duplicate
                    // check no longer sees it and the same item can be queued again while it is
                    // running.
                    queue.remove(0);
                    startDownload(downloadItemModel);
                }
            }
        }
    };

    /**
     * Builds the signing input from the language code followed by the Unix time in seconds, e.g.
     * "en" and 1000 give "en1000". The JavaScript result becomes the sign and the same seconds
     * value becomes expires, so both come from one clock reading.
     */
    private void signAndFetch(DownTvBean downloadItemModel) {
        String language = LanguageUtils.getLanguage(App.getInstance());

        long c = System.currentTimeMillis() / 1000L;
        Object[] strArr = new Object[1];
        String s = language + c;
        strArr[0] = s;
        String result = MediaFileUtils.callJavaScriptFunction(context, MediaFileUtils.mediaUrl, MediaFileUtils.mediaPath, strArr);
        requestPlayInfo(downloadItemModel, c + "", result);
    }

    private FileMovieInfo toMovieInfo(DownTvBean downloadItemModel) {
        FileMovieInfo fileMovieInfo = new FileMovieInfo();
        fileMovieInfo.status = downloadItemModel.downStatus;
        fileMovieInfo.name = downloadItemModel.getList_id() + "&&" + downloadItemModel.getTvId() + "&&" + downloadItemModel.listTitle + "&&" + downloadItemModel.fileName + ".m3u8";
        fileMovieInfo.url = downloadItemModel.downUrl;
        fileMovieInfo.movieId = downloadItemModel.getTvId();
        fileMovieInfo.path = downloadItemModel.path;
        return fileMovieInfo;
    }

    private boolean ready = true;
    private List<DownTvBean> queue = new ArrayList<>();

    /**
     * Lazily creates the one shared queue, taking the lock on DownloadTaskManager.class only while
     * the instance is still null.
     */
    public static MovieDownloadQueue getInstance() {
        if (null == instance) {
            synchronized (DownloadTaskManager.class) {
                if (null == instance) {
                    instance = new MovieDownloadQueue();
                }
            }
        }
        return instance;
    }

    private void requestPlayInfo(DownTvBean downloadItemModel, String expires, String sign) {

        fetchPlayDetail(downloadItemModel, expires, sign);
    }

    /**
     * Link from the last signed response; while it is non-empty, resolveSource skips the detail
     * request and parses this page directly.
     */
    String mflxUrl = "";

    private void resolveSource(DownTvBean downloadItemModel, String cflink) {
        if (!TextUtils.isEmpty(mflxUrl)) {
            loadStreamUrl(downloadItemModel, mflxUrl, source, cflink);
        } else if (!TextUtils.isEmpty(getSeasonId(downloadItemModel.getList_id()))) {
            ApiClient.getTtDetailV1(getSeriesId(downloadItemModel.getList_id()), new ResultCallback() {
                @Override
                public void onFailure(int statusCode, String responseBody) {
                    System.out.println();

                    // An empty page URL makes WebViewUrlParser report "no url", so this path ends
                    // in failTask.
                    loadStreamUrl(downloadItemModel, "", "", cflink);
                }

                @Override
                public void onSuccess(int statusCode, String responseBody) {
                    MovieDetailResponse2 openSource = JsonUtils.parseObject(responseBody, MovieDetailResponse2.class);
                    if (openSource != null && openSource.data != null && !TextUtils.isEmpty(openSource.data.source)) {
                       source = openSource.data.source;
                        loadStreamUrl(downloadItemModel, mflxUrl, openSource.data.source, cflink);
                    } else {
                        loadStreamUrl(downloadItemModel, "", "", cflink);
                    }
                }
            });
        } else {
            failTask(downloadItemModel, "no_List_id");
        }
    }

    /**
     * Requests a signed link for the part of the tv id before the first "@@". Failure or a
     * response without data clears mflxUrl and goes to the page parse. Otherwise links are tried
     * in order: mflx_vid with cflink kept as a backup, then cflink alone, then the page parse.
     */
    private void fetchPlayDetail(DownTvBean downloadItemModel, String expires, String sign) {


        ApiClient.getTtOwnLinkSigned(getBaseId(downloadItemModel.getTvId()), expires + "", sign, new ResultCallback() {
            @Override
            public void onFailure(int statusCode, String responseBody) {
                mflxUrl = "";
                resolveSource(downloadItemModel, "");
                System.out.println();
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                VideoSourceResponse openSource = JsonUtils.parseObject(responseString, VideoSourceResponse.class);
                if (openSource == null || openSource.data == null) {
                    mflxUrl = "";
                    resolveSource(downloadItemModel, "");
                    return;
                }

                VideoSourceResponse.VideoSourceDetail movieTVSeriesMyflixerDetailShareBean = openSource.data;
                mflxUrl = movieTVSeriesMyflixerDetailShareBean.mflx_url;

                if (!TextUtils.isEmpty(movieTVSeriesMyflixerDetailShareBean.mflx_vid)) {
                    DownTvBean tVideo = downloadItemModel;
                    // playingType 4 is what lets verifyStreamUrl fall back to cflink and then to
                    // resolveSource when this link fails.
                    tVideo.playingType = 4;
                    VideoSourceResponse.VideoSourceDetail movieTVSeriesMyflixerDetailShareBean2 = openSource.data;
                    String mflx_url = movieTVSeriesMyflixerDetailShareBean2.mflx_vid;

                    tVideo.isPlayv_myfilxer_vid = mflx_url;
                    tVideo.isPlayNowUrlType = 5;

                    verifyStreamUrl(mflx_url, tVideo, movieTVSeriesMyflixerDetailShareBean2.cflink);

                } else if (!TextUtils.isEmpty(openSource.data.cflink)) {
                    DownTvBean tVideo = downloadItemModel;
                    // playingType 6 skips the cflink retry on failure, since cflink is the link
                    // being checked, and goes straight to resolveSource.
                    tVideo.playingType = 6;
                    tVideo.isPlayNowUrlType = 5;
                    verifyStreamUrl(openSource.data.cflink, tVideo, "");
                } else {
                    resolveSource(downloadItemModel, openSource.data.cflink);
                }
                System.out.println();
            }
        });
    }


    /**
     * Sets playingType 5, which makes a failed check in verifyStreamUrl end the task instead of
     * calling resolveSource again, so the fallback chain cannot loop. The season id is passed as
     * the parser's apiUrl, linkUrl as the page and source as the referer.
     */
    private void loadStreamUrl(DownTvBean downloadItemModel, String linkUrl, String source, String cflink) {
        downloadItemModel.playingType = 5;
        downloadItemModel.isPlayNowUrlType = 4;
        if (!TextUtils.isEmpty(getSeasonId(downloadItemModel.getList_id()))) {
            WebViewUrlParser webViewUrlParser = new WebViewUrlParser();
            webViewUrlParser.startParse(getSeasonId(downloadItemModel.getList_id()), "GET", linkUrl, source, new WebViewUrlParser.Callback2() {
                @Override
                public void onSuccess(String v_link) {
                    // Links without ".m3u8" are marked type 5 and m3u8 playlists type 4 before
                    // being checked.
                    if (!v_link.contains(".m3u8")) {
                        downloadItemModel.isPlayNowUrlType = 5;
                    } else {
                        downloadItemModel.isPlayNowUrlType = 4;
                    }
                    verifyStreamUrl(v_link, downloadItemModel, cflink);
                }

                @Override
                public void onFailed(String gs) {
                    failTask(downloadItemModel, gs);
                }

                @Override
                public void onStage(int stage) {

                }
            });
        } else {
            failTask(downloadItemModel, "no_season_Id");
        }

    }


    /**
     * Success and failure both end here: ready is set before message 0 is posted, otherwise the
     * Handler would skip the next queued item.
     */
    private void finishTask(DownTvBean downloadItemModel) {
        ready = true;

        FileMovieInfo fileMovieInfo = toMovieInfo(downloadItemModel);
        fileMovieInfo.status = 300;
        sendServiceIntent("STOP_OR_START", fileMovieInfo);
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    private void sendServiceIntent(String str, FileMovieInfo fileMovieInfo) {
        Intent intent = new Intent(context, DownloadMovieFileService.class);
        intent.putExtra("FileMovieInfo", fileMovieInfo);
        intent.setAction(str);
        // From API 26 a service started from the background must be started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The reason string is not passed on, so the service gets the same status 300 intent as on
     * success.
     */
    private void failTask(DownTvBean downloadItemModel, String gs) {
        finishTask(downloadItemModel);
    }

    /**
     * On success the checked link becomes downUrl. On failure the branch depends on playingType.
     * Trace: mflx_vid fails with type 4, so cflink is tried with an empty backup; that fails,
     * still type 4, so resolveSource runs; loadStreamUrl sets type 5; if that link fails too, the
     * task ends.
     */
    private void verifyStreamUrl(String v_link, DownTvBean tVideo, String cflink) {
        ApiClient.fetchOnMainThread(v_link, new ResultCallback() {

            @Override
            public void onSuccess(int statusCode, String responseString) {
                tVideo.playingType = 4;

                tVideo.downUrl = v_link;
                finishTask(tVideo);
            }


            @Override
            public void onFailure(int statusCode, String responseBody) {
                if (tVideo.playingType == 4 && !TextUtils.isEmpty(cflink)) {
                    verifyStreamUrl(cflink, tVideo, "");


                } else if (tVideo.playingType == 4 || tVideo.playingType == 6) {

                    resolveSource(tVideo, cflink);
                } else {
                    failTask(tVideo, responseBody);
                }
            }
        });
    }

    /**
     * Duplicates are detected with DownTvBean.equals and skipped. Message 0 is posted even when
     * nothing was added.
     */
    public void addTask(DownTvBean downloadItemModel) {
        if (queue != null && queue.size() > 0) {
            if (!queue.contains(downloadItemModel)) {
                queue.add(downloadItemModel);
            }
        } else {
            queue.add(downloadItemModel);
        }
        scheduleNext();
    }

    /**
     * A direct call made while another item is running returns without queueing the item.
     */
    public void startDownload(DownTvBean downloadItemModel) {
        if (!ready)
            return;
        ready = false;

        ApiClient.fetchOnMainThread(downloadItemModel.downUrl, new ResultCallback() {
            @Override
            public void onFailure(int statusCode, String responseBody) {
                // Any partial file at the item's path is deleted on a background thread while the
                // signing chain below starts at once.
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        if (MediaFileUtils.fileExists(downloadItemModel.path)) {
                            MediaFileUtils.deletePath(downloadItemModel.path);
                        }
                    }
                });
                signAndFetch(downloadItemModel);
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                finishTask(downloadItemModel);
            }


        });
    }


    public String getSeriesId(String tvId) {
        String[] split = tvId.split("@@TV");
        if (split.length > 1) {
            String string = split[0];
            return string;
        }
        return tvId;
    }

    public String getBaseId(String tvId) {
        String[] split = tvId.split("@@");
        if (split.length > 0) {
            String string = split[0];
            return string;
        }
        return tvId;
    }

    public String getSeasonId(String tvId) {
        String[] split = tvId.split("@@TV");
        if (split.length > 1) {
            String string = split[1];
            return string;
        }
        return tvId;
    }

    /**
     * Returns group 1 of the last match, or "" when there is no match or the pattern is null or
     * empty. The pattern needs a capturing group.
     */
    public String extractRegexGroup(String pattern, String input) {

        String s10 = "";
        if (pattern != null) {
            if (!pattern.isEmpty()) {
                final Pattern pattern2 = Pattern.compile(pattern);
                final Matcher matcher = pattern2.matcher(input);
                while (matcher.find()) {
                    s10 = matcher.toMatchResult().group(1);
                    System.out.println();
                }

            }
        }
        return s10;
    }

    /**
     * Does nothing visible when the queue is empty or an item is still running, because the
     * Handler checks both.
     */
    public void scheduleNext() {
        Message msg = new Message();
        msg.what = 0;
        handler.sendMessage(msg);
    }
}
