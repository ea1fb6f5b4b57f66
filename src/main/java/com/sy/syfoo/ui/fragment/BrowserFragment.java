/*
 * Shows a web page in a WebView with back, forward, home, refresh and retry controls, for use
 * inside an activity whose intent supplies the start URL. After the base class builds the view,
 * onCreateView binds the widgets and onActivityCreated runs init, which reads the intent,
 * configures the WebView, installs the two clients and loads the start URL. The chrome client
 * drives the progress bar and the header title, and moves the WebView out to a full-screen frame
 * when the page shows a custom view. The view client sets isError on a few network failures, and
 * onPageFinished reads it to show or hide the retry button. Every view field is null after
 * onDestroyView, so callbacks check for null or for isAdded() before touching views.
 */
package com.sy.syfoo.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseFragment;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.ui.activity.BrowserActivity;
import com.sy.syfoo.ui.widget.ClearEditText;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public class BrowserFragment extends BaseFragment {


    @BindView(R.id.browser_back)
    ImageView browserBack;
    @BindView(R.id.browser_forward)
    ImageView browserForward;
    @BindView(R.id.browser_home)
    ImageView browserHome;
    @BindView(R.id.browser_help)
    ImageView browserHelp;
    @BindView(R.id.btn_retry)
    Button btn_retry;
    @BindView(R.id.et_search)
    ClearEditText et_search;

    @BindView(R.id.browser_refresh)
    ImageView browserRefresh;
    @BindView(R.id.seek_bar)
    ProgressBar seek_bar;
    @BindView(R.id.txt_progress)
    LinearLayout ly_progress;
    @BindView(R.id.fl_full_video)
    FrameLayout fl_full_video;
    @BindView(R.id.fl_webview)
    RelativeLayout fl_webview;


    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ll_search2)
    LinearLayout ll_search2;
    @BindView(R.id.ly_botton_control_view)
    LinearLayout ly_botton_control_view;
    /**
     * Released in onDestroyView; after that every bound view field is null.
     */
    Unbinder unbinder;

    /**
     * Static, so one value is shared by every instance and outlives this fragment; init replaces
     * it only with an http or https URL, otherwise the previous value (first of all the empty
     * string) is loaded again and reused by the home button.
     */
    public static String mBaseurl = "";
    private List<String> urlList = new ArrayList<>();

    /**
     * Assigned only after init returns, which is why onReceivedTitle checks it for null.
     */
    private Activity mativity;
    /**
     * Set by either onReceivedError overload, cleared before every initial load or reload, and
     * read by onPageFinished to decide whether the retry button shows.
     */
    private boolean isError = false;
    /**
     * Read from the arguments in init and 0 when no arguments were set; value 1 makes
     * shouldOverrideUrlLoading cancel link navigation.
     */
    private int url_type; //0为可点击浏览器，1为不可点击
    private String mSource;
    private String mtitle;

    public static BrowserFragment newInstance() {
        return new BrowserFragment();
    }

    /**
     * Putting the mode in the arguments Bundle lets it survive fragment re-creation, because init
     * reads it back from getArguments() rather than from a field.
     */
    public static BrowserFragment newInstance(int url_type) {

        Bundle args = new Bundle();
        args.putInt("url_type", url_type);

        BrowserFragment fragment = new BrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before init, which runs later in onActivityCreated and uses the
        // bound views straight away.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because init needs both the hosting activity's intent and the views bound in
        // onCreateView.
        init();
        mativity = getActivity();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_browser;
    }

    @Override
    protected void setViewText() {
        et_search.setHint(LocaleTextManager.getInstance().getText(720));
    }


    private void init() {
        String baseurl = getActivity().getIntent().getStringExtra("baseUrl");
        mSource = getActivity().getIntent().getStringExtra("source");

        final String website = getActivity().getIntent().getStringExtra(Intent.EXTRA_TEXT);
        final String title = getActivity().getIntent().getStringExtra(Intent.EXTRA_TITLE);
        if ("text/plain".equals(getActivity().getIntent().getType())) {
            ArrayList<String> arrayList = StringFormatter.extractUrls(website);
            // A null or empty result leaves the "baseUrl" extra in place.
            if (arrayList != null && arrayList.size() > 0) {
                baseurl = arrayList.get(0);
            }
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, which selects the clickable mode.
            url_type = bundle.getInt("url_type");
        }


        if (baseurl != null && baseurl.length() > 0
                && (baseurl.regionMatches(true, 0, "https://", 0, 8)
                || baseurl.regionMatches(true, 0, "http://", 0, 7))) {
            mBaseurl = baseurl;
        }

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置为true,让WebView支持<meta>标签
        webSettings.setUseWideViewPort(true);
        //设置WebView是否使用预览模式加载界面。
        //使用这个属性,应用程序可以得到更好的缩小的支持,通过使用setInitialScale。默认false
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);

        // 关闭应用缓存
        webSettings.setAppCacheEnabled(false);
        //开启Dom存储
        webSettings.setDomStorageEnabled(true);

        webSettings.supportMultipleWindows();

        webSettings.setAllowContentAccess(true);

        //设置布局方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //保存密码方法已被弃用
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        // 让 js 可以开启 window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //SQLWebviews使用Html5的数据库。此设置表示Android启用或禁用WebView是否启用HTML 5除了数据库存储。如果此设置被禁用,则调用数据库为HTML 5 API的应用程序不正常。(true)
        webSettings.setDatabaseEnabled(true);

        webview.setWebChromeClient(new WebChromeClient() {
            // Non-null only while a page's custom view is shown full screen, so onHideCustomView
            // restores the layout once and ignores repeated calls.
            private View customView = null;

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView != null) {
                    fl_full_video.removeAllViews();
                    // The WebView was removed from its parent in onShowCustomView; adding it back
                    // to fl_webview puts it after any other children of that layout.
                    fl_webview.addView(webview);
                    fl_full_video.setVisibility(View.GONE);
                    customView = null;
                    quitFullScreen();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The title is refreshed on every progress tick, not just when onReceivedTitle
                // fires.
                mtitle = view.getTitle();
                Log.d("showtitle", mtitle + newProgress + "=====111111");

                // seek_bar is null once views are unbound, so progress after onDestroyView is
                // ignored.
                if (seek_bar != null) {
                    // 100 is the final progress value WebView reports for a finished load;
                    // anything lower keeps the bar visible.
                    if (newProgress == 100) {
                        seek_bar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        seek_bar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条

                    }
                    //设置进度值
                    seek_bar.setProgress(newProgress);
                    // Back and forward availability can change while a page loads, so the icons
                    // are refreshed on each tick.
                    setUI();
                }
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Both guards drop titles that arrive after the fragment is detached or the
                // activity is closing.
                if (!isAdded()) {
                    return;
                }
                if (mativity == null || mativity.isFinishing()) {
                    return;
                }
                if (ly_progress != null) {
                    ly_progress.setVisibility(View.GONE);

                    if (title.contains("- YouTube")) {
                        // For example "Song - YouTube" becomes "Song " with its trailing space
                        // kept.
                        title = title.replace("- YouTube", "");
                    }

                    mtitle = title;
                    Log.d("showtitle", mtitle + "2222222");
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BrowserActivity) {
                        BrowserActivity browserActivity = (BrowserActivity) activity;
                        // The activity header title changes only when the start URL contains
                        // "youtube"; for other start pages the title is stored in mtitle but not
                        // shown.
                        if (mBaseurl.contains("youtube")) {
                            browserActivity.tv_title.setText(mtitle);
                        }
                    }

                    if (!isAdded()) {
                        return;
                    }
                    super.onReceivedTitle(view, title);
                }

            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                ((ViewGroup) webview.getParent()).removeView(webview);
                fl_full_video.addView(view);
                fl_full_video.setVisibility(View.VISIBLE);
                customView = view;
                setFullScreen();

            }
        });
        webview.setWebViewClient(new BrowserWebViewClient());

        isError = false;
        webview.loadUrl(mBaseurl);
        urlList.add(0, mBaseurl);

        //手机返回键监听事件
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the press of the back key is handled; returning true consumes it while
                // history exists, and returning false lets the activity handle back and other
                // keys.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            if (webview.canGoBack()) {
                                //webview返回上一页面
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        webview.goBack();
                                    }
                                });
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        btn_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webview != null) {
                    // The button is hidden right away; if the reload fails with one of the tracked
                    // errors, onPageFinished shows it again.
                    isError = false;
                    webview.reload();
                    btn_retry.setVisibility(View.GONE);
                }
            }
        });

        ll_search2.setVisibility(View.GONE);

    }

    /**
     * Applies the url_type navigation rule, reports a few network errors through isError, and
     * updates the controls when a page finishes.
     */
    public class BrowserWebViewClient extends WebViewClient {
        @Override
        @RequiresApi(api = 21)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            LogUtils.log("WebViewClient..shouldOverrideUrlLoading..");

            // The test uses the URL of the page being left, not the requested one. While it
            // contains the fixed host string, default handling applies; otherwise returning true
            // cancels the load and the WebView steps back one history entry on the main thread.
            if (url_type == 1) {
                // 不可点击模式：仅 afdah.info 页面内允许跳转，其余跳转退回上一页
                if (webView.getUrl().contains("afdah.info")) {
                    return super.shouldOverrideUrlLoading(webView, request);
                }
                ThreadUtils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null && webView.canGoBack()) {
                            //webview返回上一页面
                            webView.goBack();
                        }
                    }
                });
                return true;
            } else {
                // Returning false lets the WebView load the requested URL itself, so every link
                // works in mode 0.
                return false;
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            LogUtils.log("WebViewClient..onLoadResource..");

            if (!isAdded()) {
                return;
            }

            super.onLoadResource(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.log("WebViewClient..onPageStarted..");
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.log("WebViewClient..onPageFinished..");
            LogUtils.log("[onPageFinished..url]:" + url);

            // Once the fragment is detached, the views below may already be null, so the rest is
            // skipped.
            if (!isAdded()) {
                return;
            }
            super.onPageFinished(view, url);


            if (isError) {
                btn_retry.setVisibility(View.VISIBLE);
            } else {
                btn_retry.setVisibility(View.GONE);
            }
            // A finished load changes history, so the back and forward icons are recalculated
            // here.
            setUI();
        }

        @Override
        @RequiresApi(api = 23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            String desc = error.getDescription().toString();
            if (desc.contains("net::ERR_CONNECTION_ABORTED") || desc.contains("net::ERR_ADDRESS_UNREACHABLE") || desc.contains("net::ERR_INTERNET_DISCONNECTED")) {
                isError = true;

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (description.contains("net::ERR_CONNECTION_ABORTED") || description.contains("net::ERR_ADDRESS_UNREACHABLE") || description.contains("net::ERR_INTERNET_DISCONNECTED")) {
                isError = true;

            }
        }

        @Override
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);

        }
    }

    /**
     * The icon state set by setUI is only visual; this handler checks canGoBack itself and does
     * nothing when there is no history.
     */
    @OnClick(R.id.browser_back)
    public void setClick_browser_back() {

        if (webview == null) {
            return;
        }
        if (webview.canGoBack()) {
            //webview返回上一页面
            webview.goBack();
        }

    }

    @OnClick(R.id.browser_forward)
    public void setClick_browser_forward() {
        if (webview == null) {
            return;
        }
        if (webview.canGoForward()) {
            //webview前进到下一页面
            webview.goForward();
        }
    }

    /**
     * Reloads the shared static start URL, which a later instance's init may have replaced.
     */
    @OnClick(R.id.browser_home)
    public void setClick_browser_home() {
        if (webview != null) {
            webview.loadUrl(mBaseurl);
        }

    }


    /**
     * Clears isError like the retry button does, but leaves that button as it is; onPageFinished
     * then shows or hides it.
     */
    @OnClick(R.id.browser_refresh)
    public void setClick_browser_refresh() {
        if (webview != null) {
            isError = false;
            webview.reload();
        }
    }

    /**
     * Meant as the activity's back action: steps back in WebView history if possible, otherwise
     * finishes the hosting activity.
     */
    public void getCanGoBack() {
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            getActivity().finish();
        }
    }

    public void setWebviewonResume() {
        if (webview == null) {
            return;
        }
        // The progress bar shows 100 only after a load has finished, so the WebView is resumed
        // only in that state.
        if (seek_bar != null && seek_bar.getProgress() == 100) {
            webview.onResume();
        }
    }

    /**
     * Forces landscape and hides the bottom controls, plus the activity header when the host is a
     * BrowserActivity; quitFullScreen reverses each step.
     */
    private void setFullScreen() {

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ly_botton_control_view.setVisibility(View.GONE);


        FragmentActivity activity = getActivity();
        if (activity instanceof BrowserActivity) {
            ((BrowserActivity) activity).ly_header_all.setVisibility(View.GONE);
        }
    }

    //退出全屏
    private void quitFullScreen() {
        // Always returns to portrait, whatever orientation was in effect before full screen.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ly_botton_control_view.setVisibility(View.VISIBLE);
        FragmentActivity activity = getActivity();
        if (activity instanceof BrowserActivity) {
            ((BrowserActivity) activity).ly_header_all.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field, which is why the click handlers and callbacks test for
        // null.
        unbinder.unbind();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Swaps the back and forward icons between enabled and disabled art according to the WebView
     * history; no-op once the WebView is unbound.
     */
    private void setUI() {

        if (webview == null) {
            return;
        }

        if (webview.canGoBack()) {
            browserBack.setImageResource(R.mipmap.ic_browser_back_enabled);
        } else {
            browserBack.setImageResource(R.mipmap.ic_browser_back_disabled);
        }
        if (webview.canGoForward()) {
            browserForward.setImageResource(R.mipmap.ic_browser_forward_enabled);
        } else {
            browserForward.setImageResource(R.mipmap.ic_browser_forward_disabled);
        }
    }

}
