package com.calsavex.ads.ads.components;

import android.content.Context;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.calsavex.ads.ads.BaseAd2;

import org.json.JSONArray;

/**
 * The MRAID bridge an html ad's page talks to (window.mraidBridge): its commands reach the ad,
 * the ad answers the page's questions about state, size and position.
 */
public class MraidBridge {

    public interface AdEventListener {

        AdWebView getWebView();

        Context getContext();

        String getCurrentAppOrientation();

        String getCurrentPosition();

        String getDefaultPosition();

        String getExpandProperties();

        String getMaxSize();

        String getOrientationProperties();

        String getPlacementType();

        String getScreenSize();

        String getState();

        boolean isFallbackTriggered();

        boolean isViewable();

        boolean isVisibleOnScreen();

        void close();

        void fireError(String code, String message);

        void fireEvent(String eventName, JSONArray parameters);

        void injectMraidEnv();

        void loadInternal();

        void onAdLoaded();

        void onSslError(String message, String url);

        void open(Uri uri);

        void playVideo(Uri uri);

        void requestScreenshot(BaseAd2.ScreenshotCallback callback);

        void setCloseVisibility(String hideShow);

        void setFallbackTriggered(boolean fallbackTriggered);

        void setOrientationProperties(String properties);

        void setState(String state);

        void setViewable(boolean viewable);

        void setVisibleOnScreen(boolean visible);

        void useCustomClose(boolean use);

        void applyFallback();
    }

    private final AdWebView webView;
    private final AdEventListener listener;

    MraidBridge(AdWebView webView, AdEventListener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    private void onMain(Runnable runnable) {
        webView.post(runnable);
    }

    @JavascriptInterface
    public void adLoaded() {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded();
            }
        });
    }

    @JavascriptInterface
    public void noFill() {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.applyFallback();
            }
        });
    }

    @JavascriptInterface
    public void open(final String url) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.open(Uri.parse(url));
            }
        });
    }

    @JavascriptInterface
    public void close() {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.close();
            }
        });
    }

    @JavascriptInterface
    public void playVideo(final String url) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.playVideo(Uri.parse(url));
            }
        });
    }

    @JavascriptInterface
    public void useCustomClose(final boolean use) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.useCustomClose(use);
            }
        });
    }

    @JavascriptInterface
    public void setOrientationProperties(final String properties) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.setOrientationProperties(properties);
            }
        });
    }

    @JavascriptInterface
    public String getState() {
        return listener.getState();
    }

    @JavascriptInterface
    public String getPlacementType() {
        return listener.getPlacementType();
    }

    @JavascriptInterface
    public boolean isViewable() {
        return listener.isViewable();
    }

    @JavascriptInterface
    public String getCurrentPosition() {
        return listener.getCurrentPosition();
    }

    @JavascriptInterface
    public String getDefaultPosition() {
        return listener.getDefaultPosition();
    }

    @JavascriptInterface
    public String getMaxSize() {
        return listener.getMaxSize();
    }

    @JavascriptInterface
    public String getScreenSize() {
        return listener.getScreenSize();
    }

    @JavascriptInterface
    public String getExpandProperties() {
        return listener.getExpandProperties();
    }

    @JavascriptInterface
    public String getOrientationProperties() {
        return listener.getOrientationProperties();
    }

    @JavascriptInterface
    public String getCurrentAppOrientation() {
        return listener.getCurrentAppOrientation();
    }
}
