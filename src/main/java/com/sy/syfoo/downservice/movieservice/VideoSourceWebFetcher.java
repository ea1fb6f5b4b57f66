/*
 * Resolves a playable video link for a source page through a caller-supplied WebView and reports
 * it through VideoLinkCallback. startFetch resets state, downloads the page with Jsoup and
 * configured headers on a worker thread, sends the HTML to the API, then configures the WebView
 * and loads the returned watch link. Every page finish restarts a 3-second polling chain that
 * hands the DOM to SourceJsBridge.showSource. A direct-link match, or an m3u8 match on a second
 * API-resolved page, goes through fetchVideoLink to onVideoLink; timeouts, empty URLs, maintenance
 * pages and API failures go to onFailed.
 */
package com.sy.syfoo.downservice.movieservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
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
import com.sy.syfoo.base.App;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.data.bean.TabsConfig;
import com.sy.syfoo.data.bean.ShareLinkResponse;
import com.sy.syfoo.data.bean.WatchLinkResponse;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DownloadTaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 此类主要用来进行第九个tab的认证返回资源
 */
public class VideoSourceWebFetcher {
    private Context appContext = AppContextHolder.getContext();
    private static VideoSourceWebFetcher instance;
    private int requestCount = 0;
    private String httpMethod;
    private String sourceUrl;
    private String apiKey;

    private String baseUrl;
    /**
     * Sent as the third argument of getMflxSs3.
     */
    private String pageReferer;

    private String titlePattern = "title=\"(.*?)\"";
    private String watchPathPattern = "href=\"(/watch-movie/.*?)\"";
    private String googleVideoPattern = "src=\"(https://redirector.googlevideo.com/.*?)\"";
    private String vidcloudPattern = "src=\"(https://vidcloud.pro/.*?)\"";
    /**
     * Fallback m3u8 pattern: group 1 takes 50 to 1000 characters after "sources =" on the same
     * line, so a match needs at least 50 characters there.
     */
    private String sourcesPattern = "sources\\s*=\\s*(.{50,1000})";

    private WebView webView;
    /**
     * Receives every outcome of the current fetch and is replaced on each startFetch.
     */
    private VideoSourceWebFetcher.VideoLinkCallback callback;

    private String serverName = "Vidcloud";
    /**
     * Retries left for fetchVideoLink across the whole fetch; startFetch sets 5, replacing this
     * initial 2.
     */
    private int retriesLeft = 2;
    private boolean reloadAttempted = false;
    /**
     * Polls left; 35 polls at 3 seconds is 105 seconds, and -1 marks the fetch as resolved or
     * cancelled.
     */
    private int timeoutTicks = 35;

    /**
     * Stage flag: false while the watch page is scanned, true once a video-link match has loaded
     * the resolved page.
     */
    private boolean sourceFound = false;

    /**
     * Bound to the main looper, so polls run on the UI thread whatever thread starts them.
     */
    private final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    //定义接口回调,上级通过设值得到回调
    public interface VideoLinkCallback {
        /**
         * type is 1 for a link from the mflx_v_link match and 2 for one from the m3u8 stage.
         */
        void onVideoLink(String link, int type);

        /**
         * Gets "no url", "f_del", "time out" or the API's failure body.
         */
        void onFailed(String errorJson);
    }

    /**
     * Applies settings, bridge and clients on the main thread through ThreadUtils.runOnMain, since
     * WebView calls belong there; it does nothing when no WebView was given.
     */
    @SuppressLint("JavascriptInterface")
    private void setupWebView() {
        AdConfig.getInstance().getTab9();
        if (webView == null) return;
        try {
            ThreadUtils.runOnMain(new Runnable() {
                @SuppressLint("JavascriptInterface")
                @Override
                public void run() {
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setUseWideViewPort(true);  //设置Web 视图,可以使 HTML 的视口设置
                    settings.setAllowFileAccess(true);
                    settings.setDomStorageEnabled(true);
                    settings.setAllowContentAccess(true);
                    // 禁用图片加载
                    settings.setLoadsImagesAutomatically(false);
                    // 启用缓存
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
                    settings.setAppCacheEnabled(true);  //设置应用程序的缓存是否可用
                    // The cache path is the app cache directory plus an ExoCache subfolder.
                    String appCachePath = App.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "ExoCache";
                    settings.setAppCachePath(appCachePath);  //设置缓存的路径
                    settings.setDatabaseEnabled(true);

                    // The name local_obj must match window.local_obj in the injected scripts.
                    webView.addJavascriptInterface(new SourceJsBridge(), "local_obj");
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            // At 100 percent the DOM is pushed to showSource at once, before the
                            // first poll.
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

                    // PageWebViewClient restarts polling each time a page finishes.
                    webView.setWebViewClient(new PageWebViewClient());
                }
            });

        } catch (Exception e) {
            System.out.println();
        }

    }

    /**
     * Clears any pending poll first, so each call replaces the chain rather than adding one; the
     * tick count is not reset, so a new page continues with the ticks left.
     */
    private void startTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // From 35 the scan repeats 35 times, one every 3 seconds, before the count
                        // reaches 0.
                        if (timeoutTicks > 0) {
                            timeoutTicks--;
                            triggerSourceScan();
                            startTimeout();
                        } else {
                            // -1 means the link was resolved or cancelTimeout ran, so the chain
                            // stops without a report.
                            if (timeoutTicks == -1) {

                            } else {
                                if (reloadAttempted) {
                                    reloadAttempted = false;
                                    webView.reload();
                                    // 15 polls at 3 seconds give the reloaded page another 45
                                    // seconds.
                                    timeoutTicks = 15;
                                    Log.d("HTML_1", "reload=2");
                                } else {
                                    // Only when the count runs out with no reload pending is the
                                    // caller told of the timeout.
                                    callback.onFailed("time out");
                                }
                            }
                        }
                    }
                },
                3000);
    }

    public void cancelTimeout() {
        // The next poll ends the chain without reporting failure, and stage two of showSource
        // stops.
        timeoutTicks = -1;
    }

    /**
     * Cycles the WebView through onPause and onResume before injecting the DOM-dump script; it
     * does nothing without a WebView.
     */
    public void triggerSourceScan() {
        if (webView == null) return;
        webView.onPause();
        webView.onResume();
        String js = "javascript:window.local_obj.showSource('<head>'+" +
                "document.getElementsByTagName('html')[0].innerHTML+'</head>');";
        webView.loadUrl(js);
    }

    /**
     * Double-checked creation of the single shared instance; each fetch overwrites its WebView,
     * callback and state.
     */
    public static VideoSourceWebFetcher getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new VideoSourceWebFetcher();
                }
            }
        }
        return instance;
    }

    /**
     * Blocking Jsoup request carrying gzip encoding, every header in AdConfig.extras and a fixed
     * desktop browser user agent; ignoreContentType lets non-HTML replies through, maxBodySize(0)
     * lifts the size limit and the timeout is 10 seconds. Only exactly POST posts, and any
     * exception gives an empty string.
     */
    public String fetchPageHtml(String httpMethod, String url) {
        Connection conn1;

        AdConfig adConfig = AdConfig.getInstance();
        HashMap<String, String> extras = adConfig.extras;
        String string = "";
        try {
            conn1 = Jsoup.connect(url);
            if (httpMethod.equals("POST")) {
                conn1.header("Accept-Encoding", "gzip, deflate");
                // With null or empty extras only the fixed headers are sent.
                if (extras != null && extras.size() > 0) {
                    Set<String> it1 = extras.keySet();
                    for (String rr : it1
                    ) {
                        conn1.header(rr, extras.get(rr));
                    }
                }
                conn1.ignoreContentType(true);
                conn1.userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0");
                conn1.maxBodySize(0);
                conn1.timeout(10000);

                Document doc1 = conn1.post();
                string = doc1.html();
            } else {
                conn1.header("Accept-Encoding", "gzip, deflate");
                if (extras != null && extras.size() > 0) {
                    Set<String> it1 = extras.keySet();
                    for (String rr : it1
                    ) {
                        conn1.header(rr, extras.get(rr));
                    }
                }
                conn1.ignoreContentType(true);
                conn1.userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0");
                conn1.maxBodySize(0);
                conn1.timeout(10000);

                Document doc1 = conn1.get();
                string = doc1.html();
            }
        } catch (Exception e1) {
            return "";
        }
        return string;
    }

    /**
     * Both httpMethod and sourceUrl must be non-null, as isEmpty is called on them.
     */
    public void startFetch(WebView wv, String apiKey, String httpMethod, String sourceUrl, String pageReferer, VideoSourceWebFetcher.VideoLinkCallback callback) {
        timeoutTicks = 35;
        sourceFound = false;
        retriesLeft = 5;
        serverName = "Vidcloud";
        reloadAttempted = false;
        this.apiKey = apiKey;
        this.httpMethod = httpMethod;
        this.sourceUrl = sourceUrl;
        // The WebView from the previous fetch is destroyed; this class only holds the caller's
        // view and never creates one.
        if (webView != null) {
            webView.destroy();
        }
        this.webView = wv;
        this.callback = callback;
        this.pageReferer = pageReferer;
        // An empty method or URL reports "no url" after state and WebView have already been
        // swapped.
        if (httpMethod.isEmpty() || sourceUrl.isEmpty()) {
            callback.onFailed("no url");
            return;
        }
        Uri sourceUri = Uri.parse(sourceUrl);
        baseUrl = sourceUri.getScheme() + "://" + sourceUri.getHost();

        // Worker thread because the page download blocks.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                String html = fetchPageHtml(httpMethod, sourceUrl);
                AdConfig adConfig = AdConfig.getInstance();
                TabsConfig.DataBean.Tab9Bean tab9Bean = adConfig.getTab9();
                if (!TextUtils.isEmpty(html)) {
                    // Both phrases must appear for the page to count as under maintenance; then
                    // "f_del" is reported and nothing is sent to the API.
                    if (html.contains("We are updating this") && html.contains("Sorry for this inconvenience")) {
                        callback.onFailed("f_del");
                        return;
                    }
                }

                // The HTML goes to the API with type 1 even when the download failed and html is
                // empty.
                ApiClient.getMflxSs3(html, 1, pageReferer, new ResultCallback() {
                    @Override
                    public void onSuccess(int code, String json) {
                        WatchLinkResponse entity = JsonUtils.parseObject(json, WatchLinkResponse.class);
                        // setupWebView runs only after the API replies, queueing settings and
                        // bridge on the main thread before the watch-link load.
                        setupWebView();
                        AdConfig adConfig = AdConfig.getInstance();
                        HashMap<String, String> extras = adConfig.extras;
                        wv.loadUrl(entity.data.watch_link, extras);
                    }

                    @Override
                    public void onFailure(int code, String json) {
                        // The API's failure body is forwarded as the error.
                        callback.onFailed(json);
                        System.out.println();
                    }
                });
            }
        });
    }

    /**
     * Called by injected script on the WebView's JavaScript thread; matches the DOM against tab-9
     * patterns and returns while that config is missing.
     */
    final class SourceJsBridge {
        @JavascriptInterface
        public void showSource(String html) {
            AdConfig adConfig = AdConfig.getInstance();
            TabsConfig.DataBean.Tab9Bean tab9Bean = adConfig.getTab9();
            if (tab9Bean == null) return;
            if (!sourceFound) {
                //录像资源参数key
                List<String> links1 = extractMatches(tab9Bean.mflx_v_link, html);
                List<String> links3 = extractMatches(tab9Bean.mflx_vid_link, html);
                Log.d("HTML_1", (links1 == null ? 0 : links1.size()) + "----google");
                Log.d("HTML_1", (links3 == null ? 0 : links3.size()) + "-----m3u8");
                // A direct-link match ends polling and is resolved as type 1; since timeoutTicks
                // is then -1, a video-link match in the same scan sets sourceFound but loads
                // nothing.
                if (links1 != null && links1.size() > 0) {
                    if (timeoutTicks != -1) {
                        timeoutTicks = -1;
                        Log.d("HTML_1", links1.get(0) + "----google");
                        fetchVideoLink(links1.get(0), 1);
                    }
                }
                if (links3 != null && links3.size() > 0) {
                    //直播URL key
                    sourceFound = true;
                    // Stage one loads the API-resolved page into the same WebView, and its finish
                    // restarts polling for stage two.
                    if (timeoutTicks != -1) {
                        Log.d("HTML_1", "startNumb=-1");
                        Log.d("HTML_1", links3.get(0) + "-----m3u8");
                        loadStreamLink(links3.get(0), 1);
                    }
                }
            } else {
                // Stage two stops once a link was resolved or the fetch was cancelled.
                if (timeoutTicks == -1) return;
                List<String> m3u8List;
                // A pattern from the config takes priority; sourcesPattern is used only when the
                // config value is empty.
                if (TextUtils.isEmpty(tab9Bean.mflx_vid_m3u8_link)) {
                    m3u8List = extractMatches(sourcesPattern, html);
                } else {
                    m3u8List = extractMatches(tab9Bean.mflx_vid_m3u8_link, html);
                }
                if (m3u8List != null && m3u8List.size() > 0) {
                    Log.d("HTML_1", m3u8List.get(0));
                }
                // The first m3u8 match ends polling and is resolved as type 2.
                if (m3u8List != null && m3u8List.size() > 0) {
                    timeoutTicks = -1;    //模拟解除
                    fetchVideoLink(m3u8List.get(0), 2);
                    Log.d("HTML_1", m3u8List.get(0) + "-----m3u8");
                } else {
                    Log.d("HTML_1", "string1==0-----m3u8");
                }
            }
        }
    }

    /**
     * Resolves a match to v_link and passes it to onVideoLink with the same type. On failure it
     * retries while retriesLeft is above 0 and decrements after each failure, so from 5 there are
     * five retries, six requests in all, before onFailed gets the last failure body.
     */
    private void fetchVideoLink(String link, int type) {
        ApiClient.linkMflxResource(apiKey, link, type, new ResultCallback() {
            @Override
            public void onSuccess(int code, String json) {
                ShareLinkResponse entity = JsonUtils.parseObject(json, ShareLinkResponse.class);
                Log.d("HTML_1", entity.data.v_link + "vvvvvvvv");
                callback.onVideoLink(entity.data.v_link, type);
            }

            @Override
            public void onFailure(int code, String json) {
                if (retriesLeft > 0) {
                    fetchVideoLink(link, type);
                } else {
                    callback.onFailed(json);
                }
                retriesLeft -= 1;
            }
        });
    }

    /**
     * Returns null for a null or empty pattern, otherwise group 1 of every match in order, or an
     * empty list; each pattern needs a capturing group since group(1) is read.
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

    final class PageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every navigation, redirects included, inside the caller's
            // WebView.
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
            // Each finished page, the stage-two page included, restarts the polling delay.
            startTimeout();
            Log.d("HTML_1", "onPageFinished");
            super.onPageFinished(view, url);
        }
    }

    /**
     * Resolves the stage-one match to a page URL and loads it into the caller's WebView; failures
     * are ignored, leaving the polling chain to time out.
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
}
