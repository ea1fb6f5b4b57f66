/*
 * Finds a playable video link for a movie by loading its watch page in a WebView and repeatedly
 * reading the rendered HTML with configurable regular expressions. start downloads the page with
 * Jsoup, sends that HTML to the backend for a watch link, configures the WebView and loads the
 * link. After each page finish, a 5-second polling chain reads the page source and passes it to
 * HtmlSourceBridge. The bridge works in two phases, switched by m3u8Found, and a matched link is
 * resolved through the backend and reported through ParseCallback. timeoutCountdown is shared by
 * the poller, the bridge and cancel: positive values count the polls left, 0 triggers a reload or
 * a timeout, and -1 stops further link handling.
 */
package com.sy.syfoo.downservice.movieservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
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
import com.sy.syfoo.data.bean.WatchLinkResponse;
import com.sy.syfoo.data.bean.ShareLinkResponse;
import com.sy.syfoo.data.bean.TabsConfig;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DownloadTaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.jsoup.Connection;
import org.jsoup.nodes.Document;

public class WebMovieParser {
    private Context context = AppContextHolder.getContext();
    private WebView webView;
    private ParseCallback callback;
    private int counter = 0;
    private String titlePattern = "title=\"(.*?)\"";
    private String watchPattern = "href=\"(/watch-movie/.*?)\"";
    private String googleVideoPattern = "src=\"(https://redirector.googlevideo.com/.*?)\"";
    private String vidcloudPattern = "src=\"(https://vidcloud.pro/.*?)\"";
    /**
     * Fallback for the second phase when the config gives no mflx_vid_m3u8_link. The greedy
     * .{50,1000} captures up to 1000 characters on the same line after "sources =", and at least
     * 50 are needed for a match.
     */
    private String sourcesPattern = "sources\\s*=\\s*(.{50,1000})";
    /**
     * Fallback for the track regex, capturing 100 to 3000 characters after "tracks =" on one line.
     */
    private String tracksPattern = "tracks\\s*=\\s*(.{100,3000})";
    private String baseUrl = "";
    private String serverName = "Vidcloud";
    /**
     * Retries left for fetchLinkWithRetry; resetState sets it to 5 for each run.
     */
    private int retriesLeft = 2;
    /**
     * Allows one reload when the countdown runs out; after that, the next timeout fails the run.
     */
    private boolean autoReload = true;
    /**
     * Number of 5-second polls left. -1 means a link was taken or the run was cancelled.
     */
    private int timeoutCountdown = 35;
    /**
     * Switches showSource from looking for first-stage links to reading sources from the page
     * those links lead to.
     */
    private boolean m3u8Found = false;
    /**
     * Allows a single marker-triggered reload per run.
     */
    private boolean reloadPending = true;
    /**
     * True while a delayed poll is pending, so onPageFinished does not start a second chain.
     */
    private boolean polling = false;
    /**
     * Default page text whose presence causes one reload; it can be replaced from the tab 9
     * config.
     */
    private String refreshMarker = "Follow us on Twitter or join our Facebook Group and stay updated with latest news";
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    private static WebMovieParser instance;
    private String httpMethod, pageUrl, apiUrl, movieId;
    /**
     * Wraps the document's inner HTML in head tags so the whole rendered page comes back as one
     * string.
     */
    private static final String SOURCE_SCRIPT = "'<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>'";

    /**
     * Lazily creates the one shared instance, locking on the DownloadTaskManager class object.
     */
    public static WebMovieParser getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new WebMovieParser();
                }
            }
        }
        return instance;
    }

    // ------------------------------ 主要功能逻辑 ------------------------------

    public void start(WebView webView, String movieId, String httpMethod, String pageUrl, String apiUrl, ParseCallback callback) {
        // The single instance is reused across movies, so the per-run flags are cleared before the
        // new arguments are stored.
        this.resetState();
        this.movieId = movieId;
        this.httpMethod = httpMethod;
        this.pageUrl = pageUrl;
        this.webView = webView;
        this.callback = callback;
        this.apiUrl = apiUrl;
        // Without a method and a page URL nothing can be fetched; the run fails at once with
        // status 2.
        if (TextUtils.isEmpty(httpMethod) || TextUtils.isEmpty(pageUrl)) {
            callback.onStatus(2);
            callback.onFailed("no_url");
            return;
        }
        baseUrl = Uri.parse(pageUrl).getScheme() + "://" + Uri.parse(pageUrl).getHost();

        // Jsoup performs blocking network I/O, so the fetch runs off the calling thread.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                String html = fetchHtml(httpMethod, pageUrl);
                AdConfig.getInstance().getTab9();
                // Both phrases must appear; the run is then reported as removed ("f_del") instead
                // of being parsed.
                if (!TextUtils.isEmpty(html) && html.contains("We are updating this")
                        && html.contains("Sorry for this inconvenience")) {
                    callback.onStatus(2);
                    callback.onFailed("f_del");
                } else {
                    Log.d("xxxutils", html + "11111");
                    // An empty result also covers any fetch exception, since fetchHtml returns ""
                    // then; that case is reported as "timeout".
                    if (!TextUtils.isEmpty(html)) {
                        ApiClient.getMflxSs3(html, 1, apiUrl, new ResultCallback() {
                            @Override
                            public void onFailure(int code, String msg) {
                                Log.d("xxxutils", msg + "99999");
                                callback.onStatus(2);
                                callback.onFailed(msg);
                                System.out.println();
                            }

                            @Override
                            public void onSuccess(int code, String data) {
                                Log.d("xxxutils", data + "000000");
                                WatchLinkResponse ashareLink = JsonUtils.parseObject(data, WatchLinkResponse.class);
                                configureWebView();
                                HashMap<String, String> extras = AdConfig.getInstance().extras;
                                // The watch link returned by the backend is loaded with the
                                // config's extra headers.
                                webView.loadUrl(ashareLink.data.watch_link, extras);
                            }
                        });
                    } else {
                        callback.onStatus(2);
                        callback.onFailed("timeout");
                        System.out.println();
                    }
                }
            }
        });


    }

    public void cancel() {
        // Sets -1, which ends the poll chain at its next tick and makes showSource skip link
        // handling; a page load or request already started is left to finish.
        timeoutCountdown = -1;
    }

    // ------------------------------ WebView 相关逻辑 ------------------------------

    private void configureWebView() {
        // WebView settings must be applied on the main thread, so all setup is posted there.
        // Images are not loaded, because only the page text is read.
        AdConfig.getInstance().getTab9();
        if (webView == null) return;

        try {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                @SuppressLint({"JavascriptInterface"})
                public void run() {
                    WebSettings settings = webView.getSettings();
                    settings.setJavaScriptEnabled(true);
                    settings.setUseWideViewPort(true);
                    settings.setAllowFileAccess(false);
                    settings.setDomStorageEnabled(true);
                    settings.setAllowContentAccess(true);
                    settings.setLoadsImagesAutomatically(false);
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 正常使用缓存
                    settings.setAppCacheEnabled(true);

                    String path = App.getAppContext().getCacheDir().getAbsolutePath()
                            + File.separator + "ExoCache";
                    settings.setAppCachePath(path);
                    settings.setDatabaseEnabled(true);

                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {
                            // A full load reads the source at once instead of waiting for the
                            // first 5-second tick.
                            if (newProgress == 100) {
                                readPageSource();
                            }
                            super.onProgressChanged(view, newProgress);
                        }

                        @Override
                        public void onReceivedTitle(WebView view, String title) {
                            super.onReceivedTitle(view, title);
                        }
                    });

                    webView.setWebViewClient(new ParserWebViewClient());
                }
            });

        } catch (Exception e) {
            System.out.println();
        }
    }

    final class ParserWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every redirect inside this WebView, so the polled page follows
            // the navigation.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d("WebView", "onPageFinished ");
            if (callback != null) {
                callback.onStatus(1);
            }
            // Each page finish would otherwise start another chain, and several chains would
            // decrement the countdown faster.
            if (!polling) {
                scheduleTimeoutCheck();
            }
            Log.d("HTML_1", "onPageFinished");

            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("WebView", "onPageStarted");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Load errors are only logged; failure is decided by the poll countdown running out.
            super.onReceivedError(view, request, error);
            Log.d("HTML_1", error.getDescription().toString());

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("HTML_1", description);

        }
    }

    /**
     * 每5秒请求一次网页源码，计数用尽后重新加载一次，仍无结果则回调失败
     */
    private void scheduleTimeoutCheck() {
        // Example: from the initial 35, the chain polls 35 times, and the 36th tick (about 180 s
        // after the page finished) finds 0 and reloads with 15. The reload's page finish starts a
        // new chain, which polls 15 more times and fails with status 3 at its 16th tick.
        polling = true;
        // Runs on the looper of the calling thread, which for onPageFinished is the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                polling = false;
                if (timeoutCountdown > 0) {
                    timeoutCountdown--;
                    requestSource();
                    scheduleTimeoutCheck();
                } else if (timeoutCountdown != -1) {
                    if (autoReload) {
                        autoReload = false;
                        webView.reload();
                        timeoutCountdown = 15;
                        Log.d("HTML_1", "reload=2");
                    } else {
                        callback.onStatus(3);
                        callback.onFailed("time out");
                    }
                }
            }
        }, 5000);
    }

    // ------------------------------ JavaScript 接口 ------------------------------

    final class HtmlSourceBridge {
        /**
         * Called from readPageSource on a background thread with the decoded page HTML.
         */
        @JavascriptInterface
        public void showSource(String html) {
            //刷新網頁
            TabsConfig.DataBean.Tab9Bean tab = AdConfig.getInstance().getTab9();
            if (tab != null && !TextUtils.isEmpty(tab.mflx_refresh)){
                refreshMarker = tab.mflx_refresh;
            }
            // Reloads only once per run. The countdown is set to 10 so that the reloaded page gets
            // a fresh budget of polls.
            if (html.contains(refreshMarker) && reloadPending) {
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        reloadPending = false;
                        timeoutCountdown = 10; // 次数
                        webView.reload();
                        Log.d("HTML_1", "reload = 1");
                    }
                });
            }
            // Without the tab 9 config there are no first-phase regexes, so nothing more is done.
            TabsConfig.DataBean.Tab9Bean tab9 = AdConfig.getInstance().getTab9();
            if (tab9 == null) {
                return;
            }

            //********************* __ v_link m3u8
            if (!m3u8Found) {
                // First phase: the config regexes look for a direct link (mflx_v_link) and for a
                // player page (mflx_vid_link). A null regex gives null and counts as no match.
                List<String> string = findAllMatches(tab9.mflx_v_link, html);
                List<String> string1 = findAllMatches(tab9.mflx_vid_link, html);
                Log.d("HTML_1", (string == null ? 0 : string.size()) + "----google");
                Log.d("HTML_1", (string1 == null ? 0 : string1.size()) + "-----m3u8");
                // If both regexes match on the same poll, this branch sets -1 first. The player
                // page is then marked as found but never loaded, and the direct link is used.
                if (string != null && string.size() > 0 && timeoutCountdown != -1) {
                    timeoutCountdown = -1;
                    Log.d("HTML_1", string.get(0) + "----google");
                    fetchLinkWithRetry(string.get(0), 1);
                }
                if (string1 != null && string1.size() > 0) {
                    // Set even when the page is not loaded, so later polls switch to the second
                    // phase.
                    m3u8Found = true;
                    if (timeoutCountdown != -1) {
                        Log.d("HTML_1", "startNumb=-1");
                        Log.d("HTML_1", string1.get(0) + "-----m3u8");
                        loadLinkInWebView(string1.get(0), 1);
                    }
                }
            } else {
                //********************* __ vid_m3u8_link
                if (timeoutCountdown != -1) {
                    // Second phase: reads the sources of the loaded player page, with the config
                    // regex taking precedence over sourcesPattern.
                    List<String> string;
                    if (TextUtils.isEmpty(tab9.mflx_vid_m3u8_link)) {
                        string = findAllMatches(sourcesPattern, html);
                    } else {
                        string = findAllMatches(tab9.mflx_vid_m3u8_link, html);
                    }
                    List<String> string1 = null;
                    if (TextUtils.isEmpty(tab9.mflx_track)) {
                        string1 = findAllMatches(tracksPattern, html);
                    } else {
                        string1 = findAllMatches(tab9.mflx_track, html);
                    }
                    if (string != null && string.size() > 0) {
                        Log.d("HTML_1", string.get(0));
                        timeoutCountdown = -1;
                        // Server type 2 tells the callback that the link came from the page's
                        // sources rather than from a direct first-phase match.
                        fetchLinkWithRetry(string.get(0), 2);
                        if (!TextUtils.isEmpty(movieId) && string1 != null && string1.size() > 0) {
                            // A track is uploaded only together with a found source, and only when
                            // a movie id is known; the language value is fixed at "1".
                            uploadTrack(movieId, string1.get(0), "1");
                        }
                        Log.d("HTML_1", string.get(0) + "-----m3u8");
                    } else {
                        Log.d("HTML_1", "string1==0" + "-----m3u8");
                    }
                }
            }
        }
    }

    private void uploadTrack(String movieId, String track, String lang) {
        // The upload result is ignored, so the link search continues either way.
        ApiClient.shareTrackVideo(movieId, track, lang, new ResultCallback() {
            @Override
            public void onSuccess(int code, String data) {
                System.out.println();
            }

            @Override
            public void onFailure(int code, String msg) {
                System.out.println();
            }
        });
    }

    // ------------------------------ 网络与链接处理 ------------------------------
    private void loadLinkInWebView(String sure, int serverId) {
        // Resolves the matched player link through the backend and loads the result into the same
        // WebView. Later polls then read that page in the second phase. On failure nothing
        // happens, and polling runs on until the timeout.
        ApiClient.linkMflxResourceContent(sure, serverId, new ResultCallback() {
            @Override
            public void onSuccess(int code, String data) {
                ShareLinkResponse backshareLink = JsonUtils.parseObject(data, ShareLinkResponse.class);
                Log.d("HTML_1", backshareLink.data.link + "-----weblink");
                webView.loadUrl(backshareLink.data.link);
                System.out.println();
            }

            @Override
            public void onFailure(int code, String msg) {
                System.out.println();
            }
        });
    }

    private void fetchLinkWithRetry(String sure, int onServer) {
        // onServer is passed through unchanged to onLinkFound: 1 from the first phase, 2 from the
        // second.
        ApiClient.linkMflxResource(movieId, sure, onServer, new ResultCallback() {
            @Override
            public void onSuccess(int code, String data) {
                ShareLinkResponse shareLink = JsonUtils.parseObject(data, ShareLinkResponse.class);
                Log.d("HTML_1", shareLink.data.v_link + "vvvvvvvv");
                callback.onLinkFound(shareLink.data.v_link, onServer);
            }

            @Override
            public void onFailure(int code, String msg) {
                // retriesLeft is lowered only after the retry has been issued, so the count relies
                // on the retry's result coming back after this callback returns. With the 5 set by
                // resetState, that gives six attempts before status 3.
                if (retriesLeft > 0) {
                    fetchLinkWithRetry(sure, onServer);
                } else {
                    callback.onStatus(3);
                    callback.onFailed(msg);
                }
                retriesLeft--;
            }
        });
    }

    /**
     * Returns the page HTML, or "" on any exception, including a null method or URL. Both request
     * types send the config's extra headers and a desktop browser user agent.
     */
    public String fetchHtml(String method, String url) {
        HashMap<String, String> extras = AdConfig.getInstance().extras;
        try {
            Connection connection = org.jsoup.Jsoup.connect(url);
            Document doc;
            // Only the exact string "POST" posts; any other method value is sent as GET.
            if (method.equals("POST")) {
                connection.header("Accept-Encoding", "gzip, deflate");
                if (extras != null && extras.size() > 0) {
                    for (String key : extras.keySet()) {
                        connection.header(key, extras.get(key));
                    }
                }
                // maxBodySize(0) removes Jsoup's body size limit, and the timeout is 10 s.
                connection.ignoreContentType(true)
                        .userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0")
                        .maxBodySize(0).timeout(10000);
                doc = connection.post();
            } else {
                connection.header("Accept-Encoding", "gzip, deflate");
                if (extras != null && extras.size() > 0) {
                    for (String key : extras.keySet()) {
                        connection.header(key, extras.get(key));
                    }
                }
                connection.ignoreContentType(true)
                        .userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0")
                        .maxBodySize(0).timeout(10000);
                doc = connection.get();
            }
            return doc.html();
        } catch (Exception e) {
            return "";
        }
    }

    // ------------------------------ 工具方法 ------------------------------

    /**
     * 提取所有匹配内容
     */
    private List<String> findAllMatches(String regex, String input) {
        // A null result means there is no regex to apply, while an empty list means it matched
        // nothing; callers check for both. Each match adds its group 1, in page order.
        if (regex == null || regex.isEmpty()) {
            return null;
        }

        List<String> groupList = new ArrayList<>();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);

        while (matcher.find()) {
            String group = matcher.toMatchResult().group(1);
            groupList.add(group);
            System.out.println();
        }
        return groupList;
    }

    private void resetState() {
        timeoutCountdown = 35;
        // Replaces the field's initial value of 2, so every run gets five retries.
        retriesLeft = 5;
        serverName = "Vidcloud";
        autoReload = true;
        reloadPending = true;
        m3u8Found = false;
    }

    /**
     * 请求网页源码
     */
    public void requestSource() {
        // The WebView is paused and resumed right before its source is read.
        if (webView == null) return;
        webView.onPause();
        webView.onResume();
        readPageSource();
    }

    private void readPageSource() {
        // evaluateJavascript returns the script result as a JSON value, so a string arrives quoted
        // and escaped.
        webView.evaluateJavascript(SOURCE_SCRIPT, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // The literal "null" means the script produced no value, for example before a
                // document exists.
                if (value == null || "null".equals(value)) return;
                final String html;
                try {
                    // Wrapping the value in brackets and reading element 0 turns the JSON string
                    // literal back into raw HTML. A value that cannot be parsed is skipped until
                    // the next poll.
                    html = new JSONArray("[" + value + "]").getString(0);
                } catch (JSONException e) {
                    return;
                }
                // Regex matching over the whole page runs off the thread that delivered the
                // result.
                ThreadUtils.scheduleNow(new Runnable() {
                    @Override
                    public void run() {
                        new HtmlSourceBridge().showSource(html);
                    }
                });
            }
        });
    }

    // ------------------------------ 回调接口 ------------------------------

    public interface ParseCallback {
        /**
         * Steps reported: 1 on each page finish, 2 for failures before the WebView loads (no URL,
         * maintenance page, empty fetch, backend error), and 3 for a timeout or a failed link
         * lookup.
         */
        void onStatus(int step);

        void onLinkFound(String url, int serverType);

        void onFailed(String reason);
    }
}
