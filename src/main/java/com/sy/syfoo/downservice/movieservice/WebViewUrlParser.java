/*
 * Drives a hidden or caller-supplied WebView to dig a playable video link out of a page. A caller
 * starts a run with startParse or startParseWithView. Those methods reset the counters and
 * configure the view, then fetch the start page with Jsoup on a worker thread. That HTML goes to
 * ApiClient, which answers with a watch link, and the view loads it. After each page load, a
 * 5-second poll injects JavaScript that sends the live DOM to JsBridge.showSource, which runs
 * regexes from the tab9 config over it. A match is sent back to ApiClient, and the resulting link
 * or failure reaches Callback2. The pollLeft, m3u8Found and retryLeft fields are shared state
 * between the UI thread, the bridge thread and the callbacks.
 */
package com.sy.syfoo.downservice.movieservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.bean.ShareLinkResponse;
import com.sy.syfoo.data.bean.TabsConfig;
import com.sy.syfoo.data.bean.WatchLinkResponse;
import com.sy.syfoo.util.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class WebViewUrlParser {


    /**
     * Result sink for one parse run; onSuccess receives the v_link field of the final
     * ShareLinkResponse.
     */
    public interface Callback2 {
        void onSuccess(String jsoup);

        void onFailed(String gs);

        /**
         * Stages used here: 1 after each page finishes loading, 2 when the watch-link request
         * fails, 3 on time out or when the video-link request gives up.
         */
        void onStage(int stage);
    }


    private String apiUrl;
    private String trackApiUrl;
    private Callback2 callback;
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    private WebView webView;
    private Context context = AppContextHolder.getContext();
    private int counter = 0;

    private String referer;


    private String titleRegex = "title=\"(.*?)\"";
    private String watchLinkRegex = "href=\"(/watch-movie/.*?)\"";
    private String googleVideoRegex = "src=\"(https://redirector.googlevideo.com/.*?)\"";
    private String vidcloudRegex = "src=\"(https://vidcloud.pro/.*?)\"";


    private String requestMethod;
    private String pageUrl;

    /**
     * Fallback for the second-phase m3u8 search when tab9.mflx_vid_m3u8_link is empty; group 1
     * runs from just after "sources" to "m3u8" plus up to 1000 further characters, and since '.'
     * does not match line breaks the capture never crosses a newline.
     */
    private String m3u8SourcesRegex = "sources(.*m3u8.{0,1000})";


    private final class PageWebViewClient extends WebViewClient {


        /**
         * Fires for the watch page, for each embed page loaded by loadEmbedLink and for a reload,
         * so each of these can start a new poll chain.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            Log.d("WebView", "onPageFinished ");

            if (callback != null) {
                callback.onStage(1);
            }
            // While a chain is alive pollRunning is true, so a second onPageFinished does not
            // start a parallel chain that would drain pollLeft twice as fast.
            if (!pollRunning) {
                schedulePoll();
            }
            Log.d("HTML_1", "onPageFinished");
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("WebView", "onPageStarted");
            super.onPageStarted(view, url, favicon);
        }


        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.d("HTML_1", error.getDescription().toString());
        }

        /**
         * Calling super keeps the WebView default for certificate errors, which cancels that load.
         */
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("HTML_1", description);
        }


        /**
         * Returning false lets the WebView follow redirects and links itself, so the navigation
         * stays inside this view and its bridge.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }


    }


    final class JsBridge {
        @JavascriptInterface
        public void showSource(String htmlStr) {
            TabsConfig.DataBean.Tab9Bean tab9 = AdConfig.getInstance().getTab9();
            if (tab9 == null) {
                return;
            }
            // First phase, while m3u8Found is false, looks for either link on the watch page; once
            // an embed link has been seen, later snapshots go to the second phase.
            if (!m3u8Found) {
                // findAllGroups returns null when the configured pattern is null or empty, which
                // the size checks below treat as no match.
                List<String> linkList1 = findAllGroups(tab9.mflx_v_link, htmlStr);
                List<String> linkList2 = findAllGroups(tab9.mflx_vid_link, htmlStr);
                Log.d("HTML_1", (linkList1 == null ? 0 : linkList1.size()) + "----google");
                Log.d("HTML_1", (linkList2 == null ? 0 : linkList2.size()) + "-----m3u8");


                //获取到google的未处理地址
                if (linkList1 != null && linkList1.size() > 0 && pollLeft != -1) {
                    // Setting -1 ends polling at the next tick and blocks every later match from
                    // sending another request; as a result, if both lists match in one snapshot
                    // the embed link below is not loaded.
                    pollLeft = -1;
                    String string1 = linkList1.get(0);
                    Log.d("HTML_1", string1 + "----google");


                    fetchVideoLink(string1, 1);
                }

                if (linkList2 != null && linkList2.size() > 0) {
                    // Set even when polling is stopped, so every later snapshot skips straight to
                    // the second phase.
                    m3u8Found = true;
                    if (pollLeft != -1) {
                        String string2 = linkList2.get(0);
                        Log.d("HTML_1", string2 + "-----m3u8");

                        // The API turns the embed link into a page URL that the WebView then
                        // loads; that page's snapshots are searched by the else branch.
                        loadEmbedLink(string2, 2);
                    }
                }
            } else {
                if (pollLeft != -1) {

                    List<String> m3u8List;
                    // A configured pattern takes priority; the built-in fallback is used only when
                    // the config value is empty.
                    if (TextUtils.isEmpty(tab9.mflx_vid_m3u8_link)) {
                        m3u8List = findAllGroups(m3u8SourcesRegex, htmlStr);
                    } else {
                        m3u8List = findAllGroups(tab9.mflx_vid_m3u8_link, htmlStr);
                    }


                    List<String> trackList;
                    if (TextUtils.isEmpty(tab9.mflx_track)) {
                        // Fallback captures 100 to 3000 characters after "tracks =" on one line;
                        // shorter content yields no match.
                        trackList = findAllGroups("tracks\\s*=\\s*(.{100,3000})", htmlStr);
                    } else {
                        trackList = findAllGroups(tab9.mflx_track, htmlStr);
                    }
                    if (m3u8List != null && m3u8List.size() > 0) {
                        pollLeft = -1;
                        String string = m3u8List.get(0);
                        fetchVideoLink(string, 2);
                        // Track data is posted only in the second phase and only when
                        // startParseWithView supplied a track URL; startParse never sets
                        // trackApiUrl.
                        if (!TextUtils.isEmpty(trackApiUrl)) {
                            if (trackList != null && trackList.size() > 0) {
                                String trackStr = trackList.get(0);
                                postTrack(trackApiUrl, trackStr, "2");
                            }
                        }


                        Log.d("HTML_1", string + "-----m3u8");
                    } else {
                        Log.d("HTML_1", "string1==null-----m3u8");
                    }
                }
            }

        }
    }

    /**
     * Remaining poll ticks: positive means polls are left, 0 means exhausted, -1 means stopped
     * after a match or stop().
     */
    private int pollLeft = 50;
    private int retryLeft = 5;
    /**
     * Allows exactly one reload after the first batch of polls runs out; both start methods set it
     * to true.
     */
    private boolean reloadPending = false;
    private boolean m3u8Found = false;
    private boolean pollRunning = false;
    /**
     * Enables JavaScript and DOM storage, which the injected snapshot script needs, and attaches
     * the bridge and clients before the first load. It then starts loading; any exception here is
     * swallowed, so a configuration failure produces no callback.
     */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void setupWebView() {
        if (webView == null) {
            return;
        }
        try {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setAppCacheEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.supportMultipleWindows();
            webSettings.setAllowContentAccess(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webSettings.setSavePassword(true);
            webSettings.setSaveFormData(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setLoadsImagesAutomatically(true);
            webSettings.setSupportZoom(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            webSettings.setDatabaseEnabled(true);

            // The injected script calls window.local_obj.showSource, so this name must match the
            // JavaScript string.
            webView.addJavascriptInterface(new JsBridge(), "local_obj");

            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView webView, int progress) {
                    // Takes one snapshot as soon as a load reports full progress, without waiting
                    // for the first 5-second poll.
                    if (progress == 100) {
                        WebViewUrlParser.this.webView.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                    super.onProgressChanged(webView, progress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                }
            });
            webView.setWebViewClient(new PageWebViewClient());

            loadWatchLink();
        } catch (Exception ignore) {
            System.out.println();
        }
    }

    private void loadWatchLink() {
        // fetchDocument does blocking network I/O, so it runs on the ThreadUtils worker rather
        // than the calling thread.
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                String mHtml = fetchDocument(requestMethod, pageUrl);

                // The raw page HTML is posted with type 2 and the referer; an empty string reaches
                // the API when fetchDocument failed.
                ApiClient.getMflxSs3(mHtml, 2, referer, new ResultCallback() {
                    @Override
                    public void onFailure(int statusCode, String responseBody) {
                        callback.onStage(2);
                        callback.onFailed(responseBody);


                        System.out.println();
                    }

                    @Override
                    public void onSuccess(int statusCode, String responseString) {
                        WatchLinkResponse watchLinkResponse = JsonUtils.parseObject(responseString, WatchLinkResponse.class);


                        try {
                            HashMap<String, String> extras = AdConfig.getInstance().extras;
                            // The AdConfig extras go with the request as HTTP headers; a null data
                            // or watch_link ends in the catch, and no callback fires.
                            webView.loadUrl(watchLinkResponse.data.watch_link, extras);
                        } catch (Exception ignored) {
                            System.out.println();
                        }
                    }
                });


            }
        });
    }

    /**
     * The Handler binds to the calling thread's looper; both callers run on the UI thread
     * (onPageFinished and this runnable), so every tick runs there.
     */
    private void schedulePoll() {
        pollRunning = true;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pollRunning = false;
                // Worked example for startParse: 50 ticks at 5 s is 250 s. The reload then adds 15
                // ticks (75 s), so a run with no match reports a time out after about 325 s.
                if (pollLeft > 0) {
                    pollLeft--;
                    requestHtml();
                    schedulePoll();
                } else if (pollLeft != -1) {

                    // The reload branch does not reschedule itself; the chain restarts from
                    // onPageFinished after the reload, because pollRunning is already false.
                    if (reloadPending) {
                        reloadPending = false;
                        webView.reload();
                        pollLeft = 15;
                        Log.d("HTML_1", "reload=2");
                    } else {
                        // Reached only when pollLeft is 0 and the single reload has already been
                        // used; a stopped run (-1) ends silently.
                        callback.onStage(3);
                        callback.onFailed("time out");
                    }

                }

            }
        }, 5000);
    }

    /**
     * Sends captured track data with its type; both outcomes are ignored, so track failures never
     * affect the parse result.
     */
    private void postTrack(String trackApiUrl, String trackStr, String type) {
        ApiClient.shareTrackVideo(trackApiUrl, trackStr, type, new ResultCallback() {
            @Override
            public void onFailure(int statusCode, String responseBody) {
                System.out.println();
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {

                System.out.println();
            }
        });
    }

    /**
     * Asks the API to turn a captured link into a final video link; type 1 is the first-phase
     * link, type 2 the m3u8 capture.
     */
    private void fetchVideoLink(String url, int type) {

        ApiClient.linkMflxResource(apiUrl, url, type, new ResultCallback() {
            @Override
            public void onFailure(int statusCode, String responseBody) {


                // retryLeft is shared by all calls in a run. Starting from 5, a persistent failure
                // retries at 5, 4, 3, 2 and 1, so there are 6 attempts in all before onFailed. The
                // decrement runs after the retry has been issued.
                if (retryLeft > 0) {
                    fetchVideoLink(url, type);
                } else {
                    callback.onStage(3);
                    callback.onFailed(responseBody);
                }
                retryLeft--;
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                ShareLinkResponse shareLinkResponse = JsonUtils.parseObject(responseString, ShareLinkResponse.class);
                Log.d("HTML_1", shareLinkResponse.data.v_link + "vvvvvvvv");
                callback.onSuccess(shareLinkResponse.data.v_link);
            }
        });
    }

    /**
     * Returns group 1 of every match in order, an empty list when nothing matches, and null for a
     * null or empty pattern. A configured pattern must have at least one capturing group, or
     * group(1) throws.
     */
    private List<String> findAllGroups(String pattern, String input) {
        if (pattern != null) {
            if (!pattern.isEmpty()) {
                final List<String> collection = new ArrayList<>();
                final Pattern pattern2 = Pattern.compile(pattern);
                final Matcher matcher = pattern2.matcher(input);
                while (matcher.find()) {
                    collection.add(matcher.toMatchResult().group(1));
                    System.out.println();
                }
                return collection;
            }
        }
        return null;
    }

    /**
     * Both outcomes leave polling running; on success the returned page replaces the current one
     * in the view.
     */
    private void loadEmbedLink(String string1, int type) {

        ApiClient.linkMflxResourceContent(string1, type, new ResultCallback() {
            @Override
            public void onFailure(int statusCode, String responseBody) {
                System.out.println();
            }

            @Override
            public void onSuccess(int statusCode, String responseString) {
                ShareLinkResponse shareLinkResponse = JsonUtils.parseObject(responseString, ShareLinkResponse.class);
                Log.d("HTML_1", shareLinkResponse.data.link + "-----weblink");
                webView.loadUrl(shareLinkResponse.data.link);
                System.out.println();
            }
        });
    }


    /**
     * Resets per-run state so the object can be reused, allowing 50 poll ticks. requestMethod and
     * pageUrl must be non-null, because isEmpty is called on them; an empty value reports "no url"
     * after the new WebView has been created.
     */
    public void startParse(String apiUrl, String requestMethod, String pageUrl, String referer, Callback2 callback) {
        pollLeft = 50;
        retryLeft = 5;
        m3u8Found = false;
        this.apiUrl = apiUrl;
        this.reloadPending = true;

        this.requestMethod = requestMethod;
        this.pageUrl = pageUrl;
        this.webView = new WebView(context);
        this.callback = callback;
        this.referer = referer;
        if (requestMethod.isEmpty() || pageUrl.isEmpty()) {
            callback.onFailed("no url");
            return;
        }
        setupWebView();

    }

    /**
     * Same run as startParse but with a 10-tick first batch (50 s). It can reuse the caller's
     * WebView and enables track posting through trackApiUrl.
     */
    public void startParseWithView(String apiUrl, String requestMethod, String pageUrl, String referer, Callback2 callback, WebView _webView, String trackApiUrl) {
        pollLeft = 10;
        retryLeft = 5;
        m3u8Found = false;
        this.apiUrl = apiUrl;
        this.reloadPending = true;
        this.requestMethod = requestMethod;
        this.pageUrl = pageUrl;
        this.trackApiUrl = trackApiUrl;
        if (_webView != null) {
            this.webView = _webView;
        } else {
            this.webView = new WebView(context);
        }
        this.callback = callback;
        this.referer = referer;
        if (requestMethod.isEmpty() || pageUrl.isEmpty()) {
            callback.onFailed("no url");
            return;
        }
        setupWebView();

    }

    /**
     * Halts polling and makes showSource ignore further matches; API requests already sent still
     * complete and can call the callback.
     */
    public void stop() {
        pollLeft = -1;


    }


    /**
     * Injects the snapshot script into the current page; the bridge receives the html element's
     * inner HTML wrapped in head tags.
     */
    public void requestHtml() {
        if (webView == null) {
            return;
        }
        webView.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }


    /**
     * Returns the serialized page or an empty string on any exception, such as a timeout, an HTTP
     * error status or a bad URL. Only the exact string "POST" selects a POST; anything else,
     * including "post", is sent as GET. A null requestMethod falls into the catch and returns "".
     */
    public String fetchDocument(String requestMethod, String url) {

        HashMap<String, String> extras = AdConfig.getInstance().extras;
        Document document = null;
        try {
            Connection connect = Jsoup.connect(url);
            if (requestMethod.equals("POST")) {
                connect.header("Accept-Encoding", "gzip, deflate");
                if (extras != null && extras.size() > 0) {
                    // The extras headers are added after Accept-Encoding, so an extras entry with
                    // the same name replaces it.
                    for (String key : extras.keySet()) {
                        String value = extras.get(key);
                        connect.header(key, value);
                    }
                }
                connect.ignoreContentType(true);
                connect.userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0");
                // A body size of 0 removes Jsoup's size limit, and the 10000 ms timeout bounds the
                // connect and read; ignoreContentType lets non-HTML responses parse without an
                // exception.
                connect.maxBodySize(0);
                connect.timeout(10000);
                document = connect.post();
            } else {
                connect.header("Accept-Encoding", "gzip, deflate");
                if (extras != null && extras.size() > 0) {
                    for (String key : extras.keySet()) {
                        String value = extras.get(key);
                        connect.header(key, value);
                    }
                }
                connect.ignoreContentType(true);
                connect.userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0");
                connect.maxBodySize(0);
                connect.timeout(10000);

                document = connect.get();

            }
            return document.html();
        } catch (Exception e) {
            return "";
        }
    }

}
