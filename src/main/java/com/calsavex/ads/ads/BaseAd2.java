package com.calsavex.ads.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;

import com.calsavex.ads.AdScreenshot;
import com.calsavex.ads.Controller;
import com.calsavex.ads.DioActivity;
import com.calsavex.ads.DioGenericActivity;
import com.calsavex.ads.ads.components.AdStore;
import com.calsavex.ads.ads.components.AdWebView;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkInternalException;
import com.calsavex.ads.exceptions.ErrorLevel;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Base of every ad unit: the ad JSON it was built from, its preload, impression, click and close
 * life cycle, and the listeners that hear about it.
 */
public abstract class BaseAd2 extends Ad {

    public static final String TAG = "BaseAd2";

    protected String placementId;
    public String requestId;
    protected String placementType;
    protected JSONObject adJson;
    protected JSONObject adPayload;
    protected String markup;

    protected WeakReference<Context> contextRef;
    protected DioGenericActivity activity;

    protected boolean loaded;
    protected boolean shown;
    protected boolean skippable;
    protected boolean autoRefresh;
    protected boolean closed;
    private boolean fallback;

    protected final List<PreloadListener> preloadListeners = new ArrayList<>();
    protected AdWebView.ErrorListener errorListener;
    protected RenderListener renderListener;
    protected DismissListener dismissListener;
    private AdStore.Session adSession;

    public interface PreloadListener {

        void onPreloadSuccess();

        void onPreloadError();

        default void onPreloadComplete() {
        }
    }

    public interface ScreenshotCallback {

        void onCaptured(AdScreenshot screenshot);
    }

    public interface RenderListener {

        void onRender();
    }

    public interface DismissListener {

        void onDismiss();
    }

    public BaseAd2(String placementId, JSONObject adJson, JSONObject adPayload) {
        this.placementId = placementId;
        this.adJson = adJson;
        this.adPayload = adPayload;
    }

    /**
     * Builds the ad unit for an ad of the given placement type ("interscroller", "outstreamVideo",
     * "rewardedVideo", "infeed", anything else is an interstitial) and markup ("videoVast",
     * "html", "jsTag", "mraidTag"); null when the combination is unknown.
     */
    public static BaseAd2 create(String type, String subtype, String placementId, String requestId,
                                 JSONObject adJson, JSONObject payload) {
        BaseAd2 ad;
        switch (type) {
            case "interscroller":
                ad = InterscrollerFactory.createAd(subtype, placementId, adJson, payload);
                break;
            case "outstreamVideo":
                ad = "videoVast".equals(subtype) ? OutStreamVideoAd.createOutStreamAd(subtype, placementId, adJson, payload) : null;
                break;
            case "rewardedVideo":
                ad = RewardedVideoAd.createRewardedVideoAd(subtype, placementId, adJson, payload);
                break;
            case "infeed":
                ad = AdFactory.createAd(subtype, placementId, adJson, payload);
                break;
            case "banner":
                ad = isHtml(subtype) ? new Banner(placementId, adJson, payload) : null;
                break;
            case "mediumrectangle":
                ad = isHtml(subtype) ? new MediumRectangle(placementId, adJson, payload) : null;
                break;
            default:
                ad = AdUnitFactory.createAdUnit(subtype, placementId, adJson, payload);
                break;
        }
        if (ad != null) {
            if (ad.markup == null) {
                ad.setMarkup("html");
            }
            ad.requestId = requestId;
            ad.placementType = type;
        }
        return ad;
    }

    private static boolean isHtml(String subtype) {
        return "html".equals(subtype) || "jsTag".equals(subtype) || "mraidTag".equals(subtype);
    }

    public static int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Calls a tracking url in the background; the answer is not read.
     */
    public static void sendUrlPing(final String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception e) {
                    Log.e(TAG, "Failed to call beacon " + url);
                }
            }
        }).start();
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public String getPlacementType() {
        return placementType;
    }

    public int getWidth() {
        return adJson.optInt("w", adJson.optInt("width", 300));
    }

    public int getHeight() {
        return adJson.optInt("h", adJson.optInt("height", 250));
    }

    public boolean isSkippable() {
        return skippable;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean hasImpressed() {
        return shown;
    }

    public void addPreloadListener(PreloadListener listener) {
        preloadListeners.add(listener);
    }

    public void setRenderListener(RenderListener listener) {
        this.renderListener = listener;
    }

    public void clearRenderListener() {
        this.renderListener = null;
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setAdSession(AdStore.Session session) {
        this.adSession = session;
        if (session != null) {
            session.start();
        }
    }

    public AdStore.Session getAdSession() {
        return adSession;
    }

    /**
     * Starts loading the ad's creative; preload listeners hear the result.
     */
    public void load() {
        loadInternal();
    }

    protected abstract void loadInternal();

    protected void notifyPreloadSuccess() {
        loaded = true;
        for (PreloadListener listener : new ArrayList<>(preloadListeners)) {
            listener.onPreloadSuccess();
        }
    }

    protected void notifyPreloadError() {
        for (PreloadListener listener : new ArrayList<>(preloadListeners)) {
            listener.onPreloadError();
        }
    }

    public void initialize(Context context) throws DioSdkInternalException {
        attachContext(context);
    }

    public void attachContext(Context context) throws DioSdkInternalException {
        contextRef = new WeakReference<>(context);
    }

    protected void show2(Context context) throws AdViewException {
    }

    /**
     * Shows a full-screen ad: it becomes the active ad and {@link DioActivity} hosts it.
     */
    @Override
    public void showAd(Context context) {
        try {
            show2(context);
        } catch (AdViewException e) {
            return;
        }
        Controller.getInstance().setActiveAd(this);
        Intent intent = new Intent(context, DioActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void onImpression() {
        reportImpression();
    }

    public void reportImpression() {
        if (shown) {
            return;
        }
        shown = true;
        onShown();
        if (adListener != null) {
            adListener.onAdStarted(this);
        }
        if (eventListener != null) {
            eventListener.onAdShown(this);
        }
    }

    protected void onShown() {
    }

    public void openClickUrl(String url) {
        if (adListener != null) {
            adListener.onAdClicked(this);
        }
        if (eventListener != null) {
            eventListener.onAdClicked(this);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Controller.getInstance().getContext().startActivity(intent);
        } catch (Exception e) {
            Controller.getInstance().logError("Cannot open click url " + url, ErrorLevel.ErrorLevelError);
        }
    }

    protected void notifyCompleted() {
        if (adListener != null) {
            adListener.onAdCompleted(this);
        }
        if (eventListener != null) {
            eventListener.onAdCompleted(this);
        }
    }

    protected void notifyFailedToShow() {
        if (adListener != null) {
            adListener.onFailedToShow(this);
        }
        if (eventListener != null) {
            eventListener.onAdFailedToShow(this);
        }
    }

    @Override
    public void closeAd() {
        if (activity != null) {
            activity.finish();
        }
        onClose();
    }

    public void onClose() {
        if (closed) {
            return;
        }
        closed = true;
        if (adSession != null) {
            adSession.finish();
        }
        if (adListener != null) {
            adListener.onAdClosed(this);
        }
        if (eventListener != null) {
            eventListener.onAdClosed(this);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void releaseReferences() {
        contextRef = null;
        activity = null;
    }

    public void collapse() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onActivityPause() {
        onPause();
    }

    public void onActivityResume() {
        onResume();
    }

    public String getRenderMode() {
        return "opaque";
    }

    public abstract void requestScreenshot(ScreenshotCallback callback);

    public void onLoaded(Uri uri) {
        loaded = true;
    }

    /**
     * The creative gave no ad: the ad falls back and its preload ends without a fill.
     */
    public void applyFallback() {
        onFallback();
    }

    public void onFallback() {
        fallback();
    }

    public void fallback() {
        setFallbackTriggered(true);
        for (PreloadListener listener : new ArrayList<>(preloadListeners)) {
            listener.onPreloadComplete();
        }
    }

    public void setFallback(boolean value) {
        setFallbackTriggered(value);
    }

    public void setFallbackFlag(boolean value) {
        setFallbackTriggered(value);
    }

    public void setFallbackTriggered(boolean value) {
        this.fallback = value;
    }

    public boolean isFallbackTriggered() {
        return fallback;
    }

    public void setState(String state) {
    }

    public void setViewable(boolean viewable) {
    }

    public void fireEvent(String eventName, org.json.JSONArray parameters) {
    }

    public void setMraidState(String state) {
        setState(state);
    }

    public void setAdVisible(boolean visible) {
        setViewable(visible);
    }

    public void fireMraidEvent(String eventName, org.json.JSONArray parameters) {
        fireEvent(eventName, parameters);
    }

    public void useCustomClose(boolean use) {
    }
}
