package com.calsavex.ads.ads.components;

import android.app.Activity;
import android.view.ViewGroup;

import com.calsavex.ads.Controller;
import com.calsavex.ads.ads.BaseAd2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The html card a video ad shows after the video: loaded in the background shortly before the
 * video ends, then shown in the ad's activity.
 */
public class EndCard {

    public String requestId;
    private String placementId;
    private final String html;
    private final List<BaseAd2.PreloadListener> preloadListeners = new ArrayList<>();
    private AdWebView webView;
    private boolean loaded;

    public EndCard(String placementId, JSONObject adJson, JSONObject adPayload) {
        this.placementId = placementId;
        Object endCard = adJson.opt("endCard");
        if (endCard instanceof JSONObject) {
            html = ((JSONObject) endCard).optString("markup", "");
        } else if (endCard instanceof String) {
            html = (String) endCard;
        } else {
            html = "";
        }
    }

    public String getHtml() {
        return html;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void addPreloadListener(BaseAd2.PreloadListener listener) {
        preloadListeners.add(listener);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadInternal() {
        if (webView != null) {
            return;
        }
        try {
            webView = new AdWebView(Controller.getInstance().getContext().getApplicationContext());
            webView.setErrorListener(new AdWebView.ErrorListener() {
                @Override
                public void onError() {
                    for (BaseAd2.PreloadListener listener : new ArrayList<>(preloadListeners)) {
                        listener.onPreloadError();
                    }
                }
            });
            webView.setPageFinishedListener(new AdWebView.PageFinishedListener() {
                @Override
                public void onPageFinished() {
                    loaded = true;
                    for (BaseAd2.PreloadListener listener : new ArrayList<>(preloadListeners)) {
                        listener.onPreloadSuccess();
                    }
                }
            });
            webView.loadHtml(html);
        } catch (Exception e) {
            for (BaseAd2.PreloadListener listener : new ArrayList<>(preloadListeners)) {
                listener.onPreloadError();
            }
        }
    }

    public void show(Activity activity) {
        if (webView == null) {
            loadInternal();
        }
        if (webView == null) {
            return;
        }
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        activity.setContentView(webView);
    }
}
