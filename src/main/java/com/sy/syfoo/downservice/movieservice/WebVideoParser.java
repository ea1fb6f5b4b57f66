/*
 * Singleton that turns a page URL into a stream link using a hidden WebView. startParse fetches
 * the page with Jsoup on a background thread, sends it to ApiClient, and loads the returned watch
 * link. Each loaded page's HTML is pushed through JavaScript into ScriptBridge.showSource, and
 * scheduleReload pushes it again every 5 seconds while reloadCountdown lasts. showSource works in
 * two phases: it first finds an embedded link with AdConfig tab9 patterns and loads it through
 * parseVideoSource, then extracts sources and tracks and reports them with postLink and postTrack.
 * The state fields are shared by the main thread, the JavaScript bridge thread and the background
 * fetch.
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
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.sy.syfoo.base.App;
import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.bean.ShareLinkResponse;
import com.sy.syfoo.data.bean.TabsConfig;
import com.sy.syfoo.data.bean.WatchLinkResponse;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.DownloadTaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebVideoParser {
    private Context context = AppContextHolder.getContext();
    private WebView webView;
    private int attempts = 0;
    private String titlePattern = "title=\"(.*?)\"";
    private String linkPattern = "href=\"(/watch-movie/.*?)\"";
    private String redirectPattern = "src=\"(https://redirector.googlevideo.com/.*?)\"";
    private String vidcloudPattern = "src=\"(https://vidcloud.pro/.*?)\"";
    /**
     * Fallback pattern for sources when tab9 gives none. Group 1 captures 50 to 1000 characters
     * after "sources =", all on one line, because "." does not match line terminators.
     */
    private String sourcesPattern = "sources\\s*=\\s*(.{50,1000})";
    /**
     * Same fallback for tracks, capturing 100 to 3000 characters.
     */
    private String tracksPattern = "tracks\\s*=\\s*(.{100,3000})";
    private String pageUrl;
    private String baseUrl = "";
    private String referer = "";
    private String serverName = "Vidcloud";
    /**
     * Allows one full reload when the countdown runs out; startParse turns it back on.
     */
    private boolean reloadAllowed = true;
    /**
     * Count of remaining 5-second polls: above 0 polls again, 0 triggers the single full reload,
     * and -1 means stopped, which also blocks parseVideoSource and reporting.
     */
    private int reloadCountdown = 30;
    private String movieName;
    /**
     * The first time the refresh text appears, the page is reloaded once and the countdown is set
     * to 10.
     */
    private boolean firstLoad = true;
    /**
     * Phase flag: false while looking for the embedded link, true once that link has been
     * extracted.
     */
    private boolean m3u8Found = false;
    /**
     * True while a delayed poll is pending, so onPageFinished does not start a second chain.
     */
    private boolean polling = false;
    /**
     * Text whose presence triggers the first reload; a non-empty tab9.mflx_refresh replaces it.
     */
    private String refreshText = "Follow us on Twitter or join our Facebook Group and stay updated with latest news";
    private String key;
    public interface VideoParseCallback {
        public void onResult(String url, int size);

        public void onProgress(int count);

        public void onFailed(String reason);
    }



    /**
     * Asks ApiClient for the page behind the extracted source and loads it in the same WebView.
     * That page's load leads to another showSource call with m3u8Found already true. A failure is
     * ignored.
     */
    private void parseVideoSource(String sourceUrl, int index) {

        ApiClient.linkMflxResourceContent(sourceUrl, index, new ResultCallback() {
            @Override
            public void onSuccess(int code, String result) {
                ShareLinkResponse res = JsonUtils.parseObject(result, ShareLinkResponse.class);
                final String weblink = res.data.link;
                Log.d("HTML_1", res.data.link + "-----weblink");

                webView.loadUrl(weblink);
                System.out.println();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                System.out.println();
            }
        });
    }


    /**
     * Sets up the WebView on the main thread: JavaScript on, images off, no file or content
     * access, ScriptBridge registered as "local_obj", and the chrome and page clients attached. It
     * returns early when there is no WebView yet.
     */
    private void setupWebView() {
        AdConfig.getInstance().getTab9();
        if (webView == null) {
            return;
        }
        try {
            ThreadUtils.runOnMain(new Runnable() {
                @Override
                @SuppressLint("JavascriptInterface")
                public void run() {
                    WebSettings settings = webView.getSettings();  //获取WebSettings
                    settings.setJavaScriptEnabled(true);
                    settings.setUseWideViewPort(true);  //将图片调整到适合webView的大小
                    settings.setAllowFileAccess(false);//不允许访问文件
                    settings.setDomStorageEnabled(true);//开启DOM
                    settings.setAllowContentAccess(false);
                    settings.setLoadsImagesAutomatically(false);//不自动加载图片
                    settings.setCacheMode(WebSettings.LOAD_DEFAULT);  //缓存处理
                    settings.setAppCacheEnabled(true);//开启应用缓存
                    settings.setAppCachePath(App.getAppContext().getCacheDir().getAbsolutePath() + File.separator + "ExoCache");   //缓存路径

                    settings.setDatabaseEnabled(true);
                    webView.addJavascriptInterface(new ScriptBridge(), "local_obj");            //与本地交互
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public void onProgressChanged(WebView view, int newProgress) {    //加载进度变化
                            // At 100% progress the page's HTML is handed to
                            // ScriptBridge.showSource, so showSource runs again for every page
                            // loaded.
                            if (newProgress == 100) {
                                //加载完成后，把页面源码传给 local_obj
                                webView.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                            }
                            super.onProgressChanged(view, newProgress);
                        }


                        @Override
                        public void onReceivedTitle(WebView view, String title) {    //页面请求title
                            super.onReceivedTitle(view, title);
                        }
                    });
                    webView.setWebViewClient(new ParsePageClient());                    //解析页面监听
                }
            });

        } catch (Exception e) {
            System.out.println();
        }

    }private void scheduleReload() {
        // Example: starting from 30, this polls through refreshPage every 5 seconds for about 150
        // seconds. At 0, with reload allowed, it reloads once and sets 15, and that reload's
        // onPageFinished starts 15 more polls. After that reloadAllowed is false, so the chain
        // ends at 0; -1 ends it without any reload.
        polling = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cleared before the work runs so the reload's onPageFinished can start the next
                // chain.
                polling = false;
                if (reloadCountdown > 0) {
                    reloadCountdown--;
                    refreshPage();
                    scheduleReload();
                } else if (reloadCountdown != -1&&reloadAllowed) {
                    reloadAllowed=false;
                    webView.reload();
                    reloadCountdown = 15; // 重置计数器
                    Log.d("HTML_1", "reload=2");
                }
            }
        }, 5000); // 5秒后执行
    }

    private void postLink(String number, String url) {
        //上报解析到的视频源
        ApiClient.shareTrackLink(number, url, 1, new ResultCallback() {
            @Override
            public void onSuccess(int code, String result) {
                System.out.println();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                System.out.println();
            }
        });
    }

    private void postTrack(String number, String url, String vipserver) {
        //上报字幕
        ApiClient.shareTrackVideo(number, url, vipserver, new ResultCallback() {
            @Override
            public void onSuccess(int code, String result) {
                System.out.println();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                System.out.println();
            }
        });
    }

    /**
     * Created lazily by getInstance, which checks twice around a lock.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "AddJavascriptInterface"})
    private static WebVideoParser instance;

    public static WebVideoParser getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new WebVideoParser();
                }
            }
        }
        return instance;
    }

    /**
     * Returns group 1 of every match in order, or an empty list when nothing matches. A null or
     * empty pattern gives null, which callers treat as no match. Example: the pattern
     * title="(.*?)" on <a title="x"> gives ["x"]. Each pattern needs at least one group.
     */
    private List<String> extractMatches(String pattern, String html) {
        if (pattern == null || pattern.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<>();
        final Matcher matcher = Pattern.compile(pattern).matcher(html);
        while (matcher.find()) {
            result.add(matcher.toMatchResult().group(1));
            System.out.println();
        }
        return result;
    }

    /**
     * Resets all per-parse state and swaps in a fresh WebView, so nothing from an earlier parse
     * carries over. It creates and destroys a WebView, so it must run on the main thread.
     */
    public void startParse(String name, final String url, final String key, String referer) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        reloadCountdown = 30;
        serverName = "Vidcloud";
        reloadAllowed = true;
        firstLoad = true;
        m3u8Found = false;
        movieName = name;
        pageUrl = url;
        this.referer = referer;
        this.key=key;
        if (webView != null) {
            webView.destroy();
        }
        webView = new WebView(context);

        // Keeps only the scheme and host, dropping the path and query.
        baseUrl = Uri.parse(url).getScheme() + "://" + Uri.parse(url).getHost();
        ThreadUtils.scheduleNow(new Runnable() {
            @Override
            public void run() {
                // Any method value other than "POST" selects GET in fetchHtml.
                String html = fetchHtml("get", url);
                AdConfig.getInstance().getTab9();
                if(!TextUtils.isEmpty(html)){
                    // A page containing both phrases is treated as unavailable, and the parse ends
                    // with no callback.
                    if(html.contains("We are updating this")&&html.contains("Sorry for this inconvenience")){
                        return; //以此判断网页被禁掉
                    }
                }
                Log.d("xxxutils",html+"11111");
                //判断是否挂掉
                if (TextUtils.isEmpty(html)){
                    System.out.println();
                    return;
                }else {
                    // The fetched HTML is sent to ApiClient with type 1 and key. The response's
                    // data.watch_link is then loaded with AdConfig extras as request headers.
                    ApiClient.getMflxSs3(html,1, key, new ResultCallback() {
                        @Override
                        public void onSuccess(int code, String result) {
                            Log.d("xxxutils",result+"000000");
                            WatchLinkResponse res = JsonUtils.parseObject(result, WatchLinkResponse.class);
                            // Configured before loadUrl so the bridge and clients are in place for
                            // the first page.
                            setupWebView();
                            HashMap<String, String> extra = AdConfig.getInstance().extras;
                            webView.loadUrl(res.data.watch_link,extra);
                        }

                        @Override
                        public void onFailure(int code, String errorMsg) {
                            Log.d("xxxutils",errorMsg+"99999");
                            System.out.println();
                        }
                    });
                }
            }
        });

    }

    public void stopParse(){
        // Setting -1 stops polling at the next tick without the final reload and makes showSource
        // skip further loading and reporting; a page already loading is not stopped.
        reloadCountdown=-1;
    }
    /**
     * Pauses and resumes the WebView, then injects the same script that posts the current HTML to
     * showSource, so content that appeared later is scanned again without a reload.
     */
    public void refreshPage(){
        if (webView==null){
            return;
        }
        webView.onPause();
        webView.onResume();
        webView.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

    }

    /**
     * Returns the HTML of the document Jsoup parsed, with no body size limit and a 10-second
     * timeout. Any exception gives "", which startParse treats as a failed fetch.
     */
    public String fetchHtml(String method, String postUrl) {
        try {
            return (method.equals("POST")
                    ? org.jsoup.Jsoup.connect(postUrl).header("Accept-Encoding", "gzip, deflate").ignoreContentType(true)
                    .userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0").maxBodySize(0).timeout(10000).post()
                    : org.jsoup.Jsoup.connect(postUrl).header("Accept-Encoding", "gzip, deflate").ignoreContentType(true)
                    .userAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:23.0) Gecko/20100101 Firefox/23.0").maxBodySize(0).timeout(10000).get())
                    .html();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Page JavaScript calls these methods on the WebView bridge thread, not the main thread, so
     * WebView calls inside them are posted through runOnMain.
     */
    final class ScriptBridge { //暴露接口给JS
        @JavascriptInterface    //修饰允许JS访问的api方法
        public void showSource(String html) {
            // The tab9 config is read again on every call.
            TabsConfig.DataBean.Tab9Bean tab9=AdConfig.getInstance().getTab9();
            if (tab9!=null&&!TextUtils.isEmpty(tab9.mflx_refresh)){
                refreshText=tab9.mflx_refresh;
            }

            if (html.contains(refreshText)) {
               // Only the first sighting reloads; firstLoad is cleared inside the runnable posted
               // to the main thread.
               if(firstLoad){
                   ThreadUtils.runOnMain(new Runnable() {
                       @Override
                       public void run() {
                           firstLoad = false;
                           reloadCountdown = 10;
                           webView.reload();
                           Log.d("HTML_1", "reload = 1");
                       }
                   });
               }

            }
            TabsConfig.DataBean.Tab9Bean Tab9Bean = AdConfig.getInstance().getTab9();
            // Phase one: only mflx_vid_link matches move on, while the mflx_v_link matches are
            // only counted in the log. This branch returns whether or not a match is found.
            if (!m3u8Found) {
                List<String> string = extractMatches(Tab9Bean == null ? null : Tab9Bean.mflx_v_link, html);
                List<String> string1 = extractMatches(Tab9Bean == null ? null : Tab9Bean.mflx_vid_link, html);
                Log.d("HTML_1", (string == null ? 0 : string.size()) + "----google");
                Log.d("HTML_1", (string1 == null ? 0 : string1.size()) + "-----m3u8");
                if (string1 != null && string1.size() > 0) {
                    m3u8Found = true;
                    if (reloadCountdown != -1) {
                        Log.d("HTML_1", "startNumb=-1");
                        Log.d("HTML_1", string1.get(0) + "-----m3u8");

                        // Skipped after stopParse, but m3u8Found is still set, so later calls go
                        // to phase two, which also checks -1.
                        parseVideoSource(string1.get(0), 1);
                    }

                    return;
                }else {
                    return;
                }
            }else { //已匹配m3u8
                // Phase two prefers the tab9 patterns and falls back to sourcesPattern and
                // tracksPattern when they are unset.
                if (reloadCountdown != -1) {
                    List<String> string;
                    if (Tab9Bean == null || TextUtils.isEmpty(Tab9Bean.mflx_vid_m3u8_link)) {
                        string = extractMatches(sourcesPattern, html);
                    } else {
                        string = extractMatches(Tab9Bean.mflx_vid_m3u8_link, html);
                    }
                    List<String> string1;
                    if (Tab9Bean == null || TextUtils.isEmpty(Tab9Bean.mflx_track)) {
                        string1 = extractMatches(tracksPattern, html);
                    } else {
                        string1 = extractMatches(Tab9Bean.mflx_track, html);
                    }

                    if (string != null && string.size() > 0) {
                        Log.d("HTML_1", string.get(0));
                    }
                    // No sources yet, so this returns and the next 5-second poll scans the page
                    // again.
                    if (string == null ||(string.size() <= 0)){
                        Log.d("HTML_1", "string1==0-----m3u8");
                        return; //说明m3u8还没加载好
                    }else {
                        // Set to -1 first so polling stops and later calls skip reporting. Only
                        // the first sources match is reported, and tracks only when movieName is
                        // non-empty.
                        reloadCountdown = -1;
                        postLink(movieName, string.get(0));
                        if (!TextUtils.isEmpty(movieName) && string1 != null && string1.size() > 0) {
                            postTrack(movieName, string1.get(0), "1");
                        }
                        Log.d("HTML_1", string.get(0) + "-----m3u8");
                    }


                }
            }
        }
    }

    /**
     * Each finished page starts a polling chain unless one is already pending. Returning false
     * from shouldOverrideUrlLoading keeps redirects inside this WebView, where the bridge stays
     * attached.
     */
    final class ParsePageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) { //页面加载完成
            Log.d("WebView", "onPageFinished ");
            if (!polling) {
                scheduleReload();
            }
            Log.d("HTML_1", "onPageFinished");
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d("WebView", "onPageStarted");
            super.onPageStarted(view, url, favicon);
        }

        @RequiresApi(api = Build.VERSION_CODES.M)//标注报错的版本
        @Override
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
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false; //false 则在当前webview中加载URL
        }


    }


}
