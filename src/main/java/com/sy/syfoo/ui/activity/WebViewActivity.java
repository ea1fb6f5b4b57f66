/*
 * Shows one web page in a WebView. onCreate reads a URL and a title from the launching intent
 * under the WEB_URL and WEB_TITLE keys, configures the WebView, sets the toolbar title, and loads
 * the URL when one is given. The back key walks the WebView's history before leaving the screen.
 */
package com.sy.syfoo.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.sy.syfoo.R;
import com.sy.syfoo.base.BaseActivity;
import com.sy.syfoo.util.AppContextHolder;

public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys; callers must use these exact strings for onCreate to find the values.
     */
    public static final String WEB_URL = "WEB_URL";
    public static final String WEB_TITLE = "WEB_TITLE";
    @BindView(R.id.dgcD)
    WebView webView;

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r22logging_scoundrel;
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(WEB_URL);
        String title = getIntent().getStringExtra(WEB_TITLE);
        {
            webView.requestFocus();
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.requestFocusFromTouch();
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed-content mode exists only from Lollipop on, hence the version check.
                // Compatibility mode lets a secure page load some insecure content.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
            webSettings.setBuiltInZoomControls(true);// 设置显示缩放按钮
            webSettings.setSupportZoom(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
            webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放。
            webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
            webSettings.setSavePassword(false);
            webSettings.setSaveFormData(true);// 保存表单数据
            // This second layout algorithm call replaces the NARROW_COLUMNS setting above, so
            // SINGLE_COLUMN is the one in effect.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // 自动加载图片
            webSettings.setLoadsImagesAutomatically(true);
        }
        // A null or empty title falls back to the app name string.
        if (!TextUtils.isEmpty(title)) {
            initToolBar(title);
        } else {
            initToolBar(AppContextHolder.getString(R.string.app_name));
        }
        // With no URL, the WebView is configured but left blank.
        if (!TextUtils.isEmpty(url)) webView.loadUrl(url);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {  //表示按返回键
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
