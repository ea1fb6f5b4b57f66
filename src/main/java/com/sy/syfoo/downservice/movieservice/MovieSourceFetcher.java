/*
 * Drives a hidden WebView through a two-stage scrape of a movie page and reports the stream it
 * finds to the backend. startFetch stores the page URL and keys, then setupWebView configures the
 * view and calls fetchWatchLink. fetchWatchLink downloads the page with Jsoup on a worker thread,
 * sends the HTML to the API and loads the returned watch link. After each finished page, a
 * 5-second polling chain re-injects script that hands the DOM to showSource. The first video-link
 * match loads a second API-resolved page; an m3u8 match there stops polling and is reported with
 * its subtitle tracks.
 */
package com.sy.syfoo.downservice.movieservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.bean.TabsConfig;
import com.sy.syfoo.data.bean.ShareLinkResponse;
import com.sy.syfoo.data.bean.WatchLinkResponse;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DownloadTaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

/**
 * 此类主要用来进入页面进行认证资源
 */
public class MovieSourceFetcher {
    private Context appContext = AppContextHolder.getContext();
    private static MovieSourceFetcher instance;
    private String titlePattern = "title=\"(.*?)\"";
    private String watchPathPattern = "href=\"(/watch-movie/.*?)\"";
    private String googleVideoPattern = "src=\"(https://redirector.googlevideo.com/.*?)\"";
    private String vidcloudPattern = "src=\"(https://vidcloud.pro/.*?)\"";

    /**
     * Fallback when the config gives no m3u8 pattern: group 1 takes everything after "sources" up
     * to the last "m3u8" on that line, plus up to 1000 more characters, because . does not cross
     * line breaks.
     */
    private String m3u8SourcesPattern = "sources(.*m3u8.{0,1000})";

    /**
     * Kept across fetches: startFetch reuses it, so the bridge and both clients are set again on
     * the same view for each fetch.
     */
    private WebView webView;
    private String extraKey;
    //定义接口回调,上级通过设值得到回调
    public interface FetchCallback {
        void onSuccess(String link);
        void onProgress(int percent);
        void onFailed(String error);
    }

    /**
     * Configures the view and installs the bridge under the name local_obj, which the injected
     * scripts call, then starts the network fetch; it returns at once when webView is null, and an
     * exception among the settings is swallowed before fetchWatchLink runs.
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        if (webView == null) return;
        try {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setUseWideViewPort(true);  //设置Web 视图,可以使 HTML 的视口设置
            settings.setLoadWithOverviewMode(true);
            settings.setAllowFileAccess(true);
            settings.setBuiltInZoomControls(true);
            settings.setAppCacheEnabled(true);  //设置应用程序的缓存是否可用
            settings.setDomStorageEnabled(true);
            settings.supportMultipleWindows();
            settings.setAllowContentAccess(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            settings.setSavePassword(true);
            settings.setSaveFormData(true);
            // 让 JavaScript 运行时能够打开新窗口
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            // 启用图片加载
            settings.setLoadsImagesAutomatically(true);
            // 启用 WebView 的缩放功能
            settings.setSupportZoom(true);
            // 不使用缓存
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            // 启用数据库存储
            settings.setDatabaseEnabled(true);

            // The name local_obj must match window.local_obj in the injected scripts here and in
            // triggerSourceScan.
            webView.addJavascriptInterface(new PlayerJsBridge(), "local_obj");
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // At 100 percent the page's innerHTML, wrapped in head tags, is passed to
                    // showSource, giving one scan as soon as loading completes in addition to the
                    // periodic ones.
                    if (newProgress == 100) {
                        String jsViewSource = "javascript:window.local_obj.showSource('<head>'+" +
                                "document.getElementsByTagName('html')[0].innerHTML+'</head>');";
                        webView.loadUrl(jsViewSource);
                    }
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }

            });

            // FetchWebViewClient starts the polling chain when a page finishes.
            webView.setWebViewClient(new FetchWebViewClient());
            // Called last so the bridge and clients are in place before the watch link is loaded
            // into the view.
            fetchWatchLink();
        } catch (Exception e) {
            System.out.println();
        }
    }

    private String pageUrl;
    private String apiToken;
    private String sourceKey;
    /**
     * Polls left in the current chain; startFetch sets 30, which at one poll per 5 seconds is 150
     * seconds, and -1 marks the scrape as finished or cancelled.
     */
    private int timeoutTicks = 30;
    /**
     * When true at the end of the chain, the page is reloaded once with 15 more polls; startFetch
     * clears it.
     */
    private boolean reloadAttempted = false;
    /**
     * Stage flag: false while the watch page is scanned for the video link, true once it is found
     * and the resolved page is scanned for m3u8 sources.
     */
    private boolean sourceFound = false;
    /**
     * True while a poll is posted and not yet run, so onPageFinished does not start a second
     * chain.
     */
    private boolean polling = false;

    // 播放计时策略
    private void startTimeout() {
        // Posts one delayed task on the calling thread's looper that reschedules itself while
        // ticks remain; from 30 the scan runs 30 times over 150 seconds before the count reaches
        // 0.
        polling = true;
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first and set again by the recursive startTimeout when polling
                        // continues, so it stays false once the chain ends.
                        polling = false;
                        if (timeoutTicks > 0) {
                            timeoutTicks--;
                            triggerSourceScan();
                            startTimeout();
                        } else {
                            // -1 means a source was reported or cancelTimeout ran, so the chain
                            // simply stops.
                            if (timeoutTicks == -1) {

                            } else {
                                if (reloadAttempted) {
                                    reloadAttempted = false;
                                    webView.reload();
                                    // 15 polls at 5 seconds give the reloaded page another 75
                                    // seconds.
                                    timeoutTicks = 15;
                                    Log.d("HTML_1", "reload=2");
                                }
                            }
                        }
                    }
                },
                5000);
    }

    public void cancelTimeout() {
        // Setting -1 makes the next poll end the chain and makes stage two of showSource return
        // without reporting.
        timeoutTicks = -1;
    }

    /**
     * Injects the same script as the progress handler, pushing the current DOM to showSource; it
     * does nothing before startFetch has set a WebView.
     */
    public void triggerSourceScan() {
        if (webView == null) return;
        String js = "javascript:window.local_obj.showSource('<head>'+" +
                "document.getElementsByTagName('html')[0].innerHTML+'</head>');";
        webView.loadUrl(js);
    }

    /**
     * Double-checked creation of the single shared instance; every fetch shares its WebView and
     * state fields.
     */
    public static MovieSourceFetcher getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new MovieSourceFetcher();
                }
            }
        }
        return instance;
    }

    public void startFetch(String playUrl, String apiToken, String sourceKey, String extraKey) {
        // An empty URL returns before any state is reset, so the previous fetch's values remain.
        if (TextUtils.isEmpty(playUrl)) return;
        // The tick count must be positive again, or the polling chain and showSource would treat
        // the new scrape as already finished.
        timeoutTicks = 30;
        reloadAttempted = false;
        sourceFound = false;
        this.extraKey = extraKey;
        this.pageUrl = playUrl;
        this.sourceKey = sourceKey;

        WebView existing = webView;
        if (existing != null) {
            webView = existing;  // 复用已有 WebView，避免重复创建
        } else {
            webView = new WebView(appContext);  // 如果没有已有的 WebView，则创建新的
        }

        this.apiToken = apiToken;
        // setupWebView also launches the network fetch, so apiToken has to be stored before this
        // call.
        setupWebView();
    }

    /**
     * Receives page HTML from injected script, on the WebView's JavaScript thread, and matches it
     * against patterns from the tab-9 config; nothing happens while that config is absent.
     */
    final class PlayerJsBridge {
        @JavascriptInterface
        public void showSource(String html) {
            AdConfig adConfig = AdConfig.getInstance();
            TabsConfig.DataBean.Tab9Bean tab9Bean = adConfig.getTab9();
            if (tab9Bean == null) return;
            if (!sourceFound) {
                //录像资源参数key
                List<String> links1 = extractMatches(tab9Bean.mflx_v_link, html);
                List<String> links3 = extractMatches(tab9Bean.mflx_vid_link, html);
                // Only mflx_vid_link matches drive stage one here; the mflx_v_link count is just
                // logged.
                Log.d("HTML_1", (links1 == null ? 0 : links1.size()) + "----google");
                Log.d("HTML_1", (links3 == null ? 0 : links3.size()) + "-----m3u8");
                // The first match is sent to the API as type 2; sourceFound is set even if the
                // scrape was already cancelled, so later scans go to stage two and return early.
                if (links3 != null && links3.size() > 0) {
                    //直播URL key
                    sourceFound = true;
                    if (timeoutTicks != -1) {
                        Log.d("HTML_1", links3.get(0) + "-----m3u8");
                        //id转链接
                        loadStreamLink(links3.get(0), 2);
                    }
                }
            } else {
                // Stage two stops once a result was reported or the fetch was cancelled.
                if (timeoutTicks == -1) return;
                List<String> m3u8List, tracks;
                // A pattern from the config takes priority; the built-in one is used only when the
                // config value is empty.
                if (TextUtils.isEmpty(tab9Bean.mflx_vid_m3u8_link)) {
                    m3u8List = extractMatches(m3u8SourcesPattern, html);
                } else {
                    m3u8List = extractMatches(tab9Bean.mflx_vid_m3u8_link, html);
                }
                if (TextUtils.isEmpty(tab9Bean.mflx_track)) {
                    // The default track pattern captures 100 to 3000 characters after "tracks ="
                    // on the same line.
                    tracks = extractMatches("tracks\\s*=\\s*(.{100,3000})", html);
                } else {
                    tracks = extractMatches(tab9Bean.mflx_track, html);
                }
                // Only the first m3u8 and track matches are used; setting -1 first stops the
                // polling chain and blocks repeat reports from later scans.
                if (m3u8List != null && m3u8List.size() > 0) {
                    timeoutTicks = -1;    //模拟解除

                    reportPlayback(sourceKey, m3u8List.get(0));
                    // Subtitles are reported only with a non-empty sourceKey and at least one
                    // track match, tagged "2".
                    if (!TextUtils.isEmpty(sourceKey) && tracks != null && tracks.size() > 0) {

                        reportSubtitle(sourceKey, tracks.get(0), "2");
                    }
                    Log.d("HTML_1", m3u8List.get(0) + "-----m3u8");
                } else {
                    Log.d("HTML_1", "string1==null-----m3u8");
                }
            }
        }
    }


    /**
     * Returns null for a null or empty pattern, otherwise group 1 of every non-overlapping match
     * in order, or an empty list. Each pattern needs a capturing group since group(1) is read; for
     * example "title=\"(.*?)\"" over <a title="A"><b title="B"> gives [A, B].
     */
    private List<String> extractMatches(String pattern, String text) {
        if (pattern == null || pattern.isEmpty()) return null;
        List<String> matches = new ArrayList<>();
        Pattern rePattern = Pattern.compile(pattern);
        Matcher reMatcher = rePattern.matcher(text);

        while (reMatcher.find()) {
            String matched = reMatcher.toMatchResult().group(1);
            matches.add(matched);
            System.out.println();
        }
        return matches;
    }

    /**
     * Asks the API to turn the matched value into a page URL and loads it into the same WebView,
     * whose progress handler and polling then feed stage two. Failures are dropped, so polling
     * just continues until the ticks run out.
     */
    private void loadStreamLink(String link, int type) {
        ApiClient.linkMflxResourceContent(link, type, new ResultCallback() {
            @Override
            public void onSuccess(int code, String json) {
                ShareLinkResponse entity = JsonUtils.parseObject(json, ShareLinkResponse.class);
                Log.d("HTML_1", entity.data.link + "-----weblink");
                webView.loadUrl(entity.data.link);
                System.out.println();
            }

            @Override
            public void onFailure(int code, String json) {
                System.out.println();
            }
        });
    }

    /**
     * Blocking Jsoup request with no body-size limit and a 10-second timeout; only the exact
     * string POST posts, anything else GETs, and any exception yields an empty string, which
     * callers treat as failure.
     */
    public String fetchPageHtml(String httpMethod, String url) {
        Connection conn;
        String string = "";
        try {
            conn = Jsoup.connect(url);
            if (httpMethod.equals("POST")) {
                string = conn.maxBodySize(0).timeout(10000).post().html();
            } else {
                string = conn.maxBodySize(0).timeout(10000).get().html();
            }
        } catch (Exception e) {
            return "";
        }
        return string;
    }

    final class FetchWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView follow every navigation itself, so redirects stay
            // inside the hidden view.
            return false;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d("HTML_1", error.getDescription().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("HTML_1", description);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("WebView", "onPageStarted");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("WebView", "onPageFinished ");
            // Only one chain runs at a time; a page that finishes while a poll is pending
            // continues with the ticks already left.
            if (!polling) {
                startTimeout();
            }
            Log.d("HTML_1", "onPageFinished");
            super.onPageFinished(view, url);
        }
    }

    /**
     * Runs on a worker through ThreadUtils because fetchPageHtml blocks; an empty page ends the
     * fetch with no callback and no polling, since nothing gets loaded into the WebView.
     */
    private void fetchWatchLink() {
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                String html = fetchPageHtml("GET", pageUrl);
                if (TextUtils.isEmpty(html)) {
                    System.out.println();
                    return;
                }
                // 获取 watch_link
                ApiClient.getMflxSs3(html, 2, apiToken, new ResultCallback() {
                    // The page HTML went to the API with type 2 and the token, and the reply
                    // carries the watch link.
                    @Override
                    public void onSuccess(int code, String json) {
                        // 解析 JSON
                        WatchLinkResponse entity = JsonUtils.parseObject(json, WatchLinkResponse.class);
                        try {
                            // 触发二次加载（需要自定义 Headers 的 loadUrl）
                            AdConfig adConfig = AdConfig.getInstance();
                            // Headers from AdConfig.extras go with the watch-link load; a reply
                            // without data throws inside the try and is swallowed, leaving the
                            // fetch idle.
                            HashMap<String, String> extras = adConfig.extras;
                            webView.loadUrl(entity.data.watch_link, extras);
                        } catch (Exception e) {
                            System.out.println();
                        }
                    }

                    @Override
                    public void onFailure(int code, String json) {
                        System.out.println();
                    }
                });
            }

        });
    }

    /**
     * Sends the found m3u8 value to the API under sourceKey with type 2; the result is ignored
     * either way.
     */
    private void reportPlayback(String sourceKey, String link) {
        ApiClient.shareTrackLink(sourceKey, link, 2, new ResultCallback() {
            @Override
            public void onSuccess(int code, String json) {
                System.out.println();
            }

            @Override
            public void onFailure(int code, String msg) {
                System.out.println();
            }
        });
    }

    /**
     * Arguments pass straight through: showSource supplies sourceKey first, the track match second
     * and "2" third.
     */
    private void reportSubtitle(String type, String source, String d) {
        ApiClient.shareTrackVideo(type, source, d, new ResultCallback() {
            @Override
            public void onSuccess(int code, String json) {
                System.out.println();
            }

            @Override
            public void onFailure(int code, String json) {
                System.out.println();
            }
        });
    }
}
