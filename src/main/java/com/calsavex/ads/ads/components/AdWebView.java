package com.calsavex.ads.ads.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view an html ad's markup runs in: links the page follows go out as clicks, load
 * progress and errors reach their listeners, and the page talks to the ad through the MRAID
 * bridge.
 */
public class AdWebView extends WebView {

    public interface ErrorListener {

        void onError();
    }

    public interface ExternalUrlClickListener {

        void onExternalUrlClick(String url);
    }

    public interface PageStartedListener {

        void onPageStarted();
    }

    public interface PageFinishedListener {

        void onPageFinished();
    }

    private MraidBridge.AdEventListener adEventListener;
    private ErrorListener errorListener;
    private ExternalUrlClickListener externalUrlClickListener;
    private PageStartedListener pageStartedListener;
    private PageFinishedListener pageFinishedListener;
    private boolean pageLoaded;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new AdWebViewClient());
    }

    public void setAdEventListener(MraidBridge.AdEventListener listener) {
        this.adEventListener = listener;
        addJavascriptInterface(new MraidBridge(this, listener), "mraidBridge");
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setExternalUrlClickListener(ExternalUrlClickListener listener) {
        this.externalUrlClickListener = listener;
    }

    public void setPageStartedListener(PageStartedListener listener) {
        this.pageStartedListener = listener;
    }

    public void setPageFinishedListener(PageFinishedListener listener) {
        this.pageFinishedListener = listener;
    }

    public void loadHtml(String html) {
        pageLoaded = false;
        loadDataWithBaseURL("https://localhost/", html, "text/html", "utf-8", null);
    }

    public int getContentWidth() {
        return computeHorizontalScrollRange();
    }

    private class AdWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (pageStartedListener != null) {
                pageStartedListener.onPageStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (adEventListener != null && !pageLoaded) {
                pageLoaded = true;
                adEventListener.injectMraidEnv();
                adEventListener.onAdLoaded();
            }
            if (pageFinishedListener != null) {
                pageFinishedListener.onPageFinished();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (externalUrlClickListener != null) {
                externalUrlClickListener.onExternalUrlClick(url);
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame() && errorListener != null) {
                errorListener.onError();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (adEventListener != null) {
                adEventListener.onSslError(error.toString(), error.getUrl());
            }
            handler.cancel();
        }
    }
}
