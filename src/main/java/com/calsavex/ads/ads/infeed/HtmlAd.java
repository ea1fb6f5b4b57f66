/*
 * Runs an HTML ad inside an AdWebView and answers the MRAID-style bridge calls that the ad's
 * script makes. loadInternal builds the web view, root layout and container, loads the markup, and
 * reports preload success in one of two ways: when the page finishes loading, or, if a load
 * timeout is set, when the script calls onAdLoaded before a countdown ends. setupWebView later
 * wires click handling and, once loaded, startDisplay attaches the view, shows the container,
 * turns JavaScript on, fires ready and schedules an optional auto close. Events go back to the
 * page as injected JavaScript through fireEvent, and geometry queries are answered as JSON in dp,
 * read from the container's layouts.
 */
package com.calsavex.ads.ads.infeed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calsavex.ads.AdScreenshot;
import com.calsavex.ads.Controller;
import com.calsavex.ads.R;
import com.calsavex.ads.ads.BaseAd2;
import com.calsavex.ads.ads.components.AdComponent;
import com.calsavex.ads.ads.components.AdWebView;
import com.calsavex.ads.ads.components.MraidBridge.AdEventListener;
import com.calsavex.ads.ads.components.VideoPlayer;
import com.calsavex.ads.ads.utils.RectUtils;
import com.calsavex.ads.exceptions.ErrorLevel;
import com.calsavex.ads.listeners.AdListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply setupLayout; everything else here shares the webView, adContainer and
 * rootLayout built by loadInternal, so most methods need loadInternal to have run first.
 */
public abstract class HtmlAd extends BaseAd2 implements AdEventListener {
    public static final String TAG = "HtmlAd";
    private ImageView logoView;

    /**
     * Read from adLoadTimeoutMS. Zero means success is reported when the page finishes loading; a
     * positive value makes loadInternal wait on a countdown for onAdLoaded instead.
     */
    private int loadTimeoutMs;
    /**
     * MRAID state string: loadInternal sets it to "loading" and showAd2 sets it to "default"
     * through setState, which also fires stateChange.
     */
    private String state;
    private long loadStartTime;
    /**
     * Keeps the load-latency beacon to one per load; loadInternal resets it.
     */
    private boolean latencyReported;
    /**
     * Set when showAd2 reloads the page to turn JavaScript on, so the page-finish that follows the
     * reload does not report preload success again.
     */
    protected boolean reloading;
    /**
     * Holds allowOrientationChange and forceOrientation as last set; setOrientationProperties
     * reads the stored allowOrientationChange when forceOrientation is neither portrait nor
     * landscape.
     */
    private JSONObject orientationProps;
    protected AdWebView webView;
    protected FrameLayout rootLayout;
    protected AdComponent adContainer;
    protected boolean visibleOnScreen;
    protected boolean viewable;
    protected boolean fallbackTriggered;
    protected boolean readyFired;
    /**
     * Created at the end of loadInternal, posted on the web view by showAd2, removed when a web
     * URL is clicked, and removed and nulled by close.
     */
    protected AutoCloseRunnable autoCloseTask;
    /**
     * Limits SSL reporting to the first error; loadInternal does not reset it, so it holds for the
     * life of this object.
     */
    private boolean sslErrorReported;

    /**
     * Posted with a delay on the web view so the ad closes itself; it only calls close.
     */
    private class AutoCloseRunnable implements Runnable {
        @Override
        public void run() {
            close();
        }
    }

    public HtmlAd(String placementType, JSONObject adJson, JSONObject adPayload) {
        super(placementType, adJson, adPayload);

        // A missing adLoadTimeoutMS key gives 0, which selects the page-finish path in
        // loadInternal.
        this.loadTimeoutMs = adJson.optInt("adLoadTimeoutMS", 0);
        if(this.loadTimeoutMs > 0) {
            Log.d(TAG, "adLoaded Timeout detected "+ this.loadTimeoutMs + " ms");
        }
    }

    /**
     * Hands the web view's holder to the container. A parentless web view is wrapped in a new
     * FrameLayout sized getWidth by getHeight. Otherwise its current parent is reused, which after
     * loadInternal is rootLayout, a FrameLayout, so the cast holds.
     */
    private void attachToContainer() {
        if (webView.getParent() == null) {
            FrameLayout tempView = new FrameLayout(this.contextRef.get().getApplicationContext());
            tempView.addView(webView);
            tempView.setLayoutParams(new FrameLayout.LayoutParams(getWidth(), getHeight()));
            this.adContainer.attachContent(tempView);

        } else {
            this.adContainer.attachContent((FrameLayout) webView.getParent());
        }
    }

    /**
     * Pings every URL in impExtra. If the array is missing, the exception is only logged. An entry
     * that is not a String throws ClassCastException inside the loop, so entries before it are
     * already pinged and those after it are skipped.
     */
    private void fireExtraImpressions() {
        try {
            final JSONArray impExtraJson = this.adJson.getJSONArray("impExtra");
            if (impExtraJson.length() > 0) {
                for (int i = 0; i < impExtraJson.length(); i++) {
                    Object impressionUrl = impExtraJson.get(i);
                    String impressionUrlStr = (String) impressionUrl;

                    BaseAd2.sendUrlPing(impressionUrlStr);
                    Log.d(TAG, "Calling Extra impression beacon: " + impressionUrlStr);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to get extra impression beacons  " + e);
        }
    }

    /**
     * Adds a 19dp logo with 1dp padding at the start edge. Margins are 8dp on the left and top, or
     * 8dp left and right with 50dp top for AdViewControls ads.
     */
    private void addLogo() {
        int pix8dp = BaseAd2.dpToPx(8);
        int vPadding = BaseAd2.dpToPx(1);
        int hPadding = BaseAd2.dpToPx(1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(BaseAd2.dpToPx(19), BaseAd2.dpToPx(19));
        params.gravity = Gravity.START;
        if(this instanceof AdViewControls)
            params.setMargins(pix8dp, BaseAd2.dpToPx(50), pix8dp, 0);
        else
            params.setMargins(pix8dp, pix8dp, 0, 0);
        this.logoView = new ImageView(this.contextRef.get().getApplicationContext());
        this.logoView.setImageResource(R.drawable.dio_logo_png);
        this.logoView.setBackgroundColor(0x00000000);
        this.logoView.setAlpha(130);
        this.logoView.setLayoutParams(params);
        this.logoView.setPadding(hPadding, vPadding, hPadding, vPadding);

        // Index 1 places the logo right after the first child of rootLayout, which loadInternal
        // makes the web view, so the logo draws above the ad.
        this.rootLayout.addView(this.logoView, 1);
    }

    /**
     * Ordering matters: layout, then show, then make sure JavaScript runs, then viewable, state
     * and ready events so the page gets them, then the auto-close schedule.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void showAd2() {
        this.setupLayout();
        this.webView.setBackgroundColor(Color.BLACK);
        this.adContainer.show();

        // releaseWebView turns JavaScript off, so a later display lands here. The page is reloaded
        // with JavaScript on, and reloading stops that reload's page-finish from reporting preload
        // success.
        if (!this.webView.getSettings().getJavaScriptEnabled()) {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.reloading = true;
            this.webView.reload();
        }
        this.setViewable(true);
        this.setState("default");
        // readyFired keeps ready to one firing even if the ad is displayed again.
        if (!this.readyFired) {
            this.fireEvent("ready", new JSONArray());
            this.readyFired = true;
        }

        // Both values are in seconds and become milliseconds. For example, xButtonAfter 2 with the
        // default countdown 5 gives 7000 ms.
        int secondsSkip = (this.adJson.optInt("xButtonAfter", 0)
                * 1000 + this.adJson.optInt("xButtonCountdown", 5)
                * 1000);
        // With autoClose 5 and the 7000 ms example above, 5000 ms is not past the skip time, so
        // the task is posted at 8000 ms. A missing autoClose or a value of 0 posts nothing.
        int autoClose = this.adJson.optInt("autoClose", 0) * 1000;

        if (autoClose > 0) {
            // never auto-close before the close button could have appeared
            if (autoClose <= secondsSkip) {
                autoClose = secondsSkip + 1000;
            }
            this.webView.postDelayed(this.autoCloseTask, autoClose);
        }
    }

    /**
     * If there is no container, as after releaseWebView, this builds one, attaches and shows.
     * Otherwise it re-attaches only when the container has no layout, shows, and adds the logo
     * when autoRefresh is set.
     */
    private void startDisplay() {
        if (this.adContainer == null) {
            this.adContainer = new AdComponent(this.contextRef.get());
            this.attachToContainer();
            this.showAd2();

        } else {
            if (this.adContainer.getContainerLayout() == null) {
                this.attachToContainer();
            }
            this.showAd2();
            if (autoRefresh)
                this.addLogo();
        }
    }

    /**
     * Called first in showAd2, before the container is shown, to arrange the subclass's layout.
     */
    public abstract void setupLayout();

    /**
     * Draws the web view into a bitmap of its current size, then reports it together with the ad
     * layout, web view and content sizes and the ad layout's global visible area.
     * Bitmap.createBitmap rejects a zero width or height, so the web view must already be laid
     * out.
     */
    @Override
    public void requestScreenshot(BaseAd2.ScreenshotCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(this.webView.getWidth(), this.webView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        this.webView.draw(canvas);

        Point offset = new Point();
        Rect areaGlobal = new Rect();

        this.adContainer.getAdLayout().getGlobalVisibleRect(areaGlobal, offset);

        AdScreenshot result =
                new AdScreenshot(
                        bitmap,
                        this.adContainer.getAdLayout().getWidth(),
                        this.adContainer.getAdLayout().getHeight(),
                        this.webView.getWidth(),
                        this.webView.getHeight(),
                        this.webView.getContentWidth(),
                        this.webView.getContentHeight(),
                        RectUtils.offsetRect(areaGlobal, offset)
                );
        callback.onCaptured(result);
    }

    @Override
    public boolean isVisibleOnScreen() {
        return visibleOnScreen;
    }

    @Override
    public Context getContext() {
        return this.contextRef.get();
    }

    /**
     * Parses a JSON string from the page. Each key is stored and applied only when an activity is
     * present. allowOrientationChange false locks the current orientation with NOSENSOR; true
     * unlocks it. forceOrientation portrait or landscape requests the sensor variant of that side.
     * Any other value unlocks only if the stored allowOrientationChange is true. So
     * {"allowOrientationChange":false,"forceOrientation":"none"} leaves NOSENSOR in place.
     * Malformed JSON is only printed.
     */
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void setOrientationProperties(String properties) {
        try {
            JSONObject propertiesJson = new JSONObject(properties);
            if (propertiesJson.has("allowOrientationChange")) {
                if (this.activity != null) {
                    boolean allowOrientationChange = propertiesJson.getBoolean("allowOrientationChange");
                    try {
                        this.orientationProps.put("allowOrientationChange", allowOrientationChange);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (allowOrientationChange == false) {
                        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                    } else {
                        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            }
            if (propertiesJson.has("forceOrientation")) {
                if (this.activity != null) {
                    String forceOrientation = propertiesJson.getString("forceOrientation");
                    try {
                        this.orientationProps.put("forceOrientation", forceOrientation);
                        switch (forceOrientation) {
                            case "portrait":
                                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                                break;
                            case "landscape":
                                this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                                break;
                            default:
                                if (this.orientationProps.optBoolean("allowOrientationChange", true)) {
                                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                }
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-null activity. locked is true unless the requested orientation is UNSPECIFIED or
     * SENSOR. An orientation other than portrait or landscape puts null, which org.json treats as
     * removing the key, so the result then has only "locked".
     */
    @Override
    public String getCurrentAppOrientation() {
        JSONObject orientationObject = new JSONObject();

        String currentOrientation = "";
        switch (this.activity.getCurrentOrientation()) {
            case Configuration.ORIENTATION_PORTRAIT:
                currentOrientation = "portrait";
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                currentOrientation = "landscape";
                break;
            default:
                currentOrientation = null;
                break;
        }

        boolean lockedOrientation = false;
        if (this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED && this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            lockedOrientation = true;
        }

        try {
            orientationObject.put("orientation", currentOrientation);
            orientationObject.put("locked", lockedOrientation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orientationObject.toString();
    }

    @Override
    public String getState() {
        return state;
    }

    /**
     * Every state change is pushed to the page, for example setState("default") fires stateChange
     * with ["default"].
     */
    @Override
    public void setState(String s) {
        state = s;
        this.fireEvent("stateChange", new JSONArray()
                .put(this.state));
    }

    /**
     * Builds a guarded JavaScript call with the parameters as one array argument. For example,
     * fireEvent("viewableChange", [true]) runs if(mraidController)
     * mraidController.triggerEvent("viewableChange",[true]);
     */
    @Override
    public void fireEvent(final String eventName, final JSONArray parameters) {
        String command = "if(mraidController) mraidController.triggerEvent(\""
                + eventName
                + "\","
                + parameters.toString()
                + ");";

        // evaluateJavascript exists from KitKat on; older versions run the same code through a
        // javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.webView.evaluateJavascript(command, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        } else {
            this.webView.loadUrl("javascript:" + command);
        }
    }

    /**
     * Notifies the listener and fires click tracking before launching, so both happen even if no
     * activity can handle the URI. The launch uses the controller's context, and starting an
     * activity outside an activity context needs FLAG_ACTIVITY_NEW_TASK. A failed launch is
     * logged, not thrown.
     */
    @Override
    public void open(Uri uri) {
        AdListener listener = this.adListener;
        if (listener != null) {
            listener.onAdClicked(this);
        }
        fireClickTracking();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Controller.getInstance().getContext().startActivity(intent);
        } catch (Exception e) {
            Controller.getInstance().logError("Cannot start activity with action ACTION_VIEW", ErrorLevel.ErrorLevelError);
            e.printStackTrace();
        }
    }

    @Override
    public AdWebView getWebView() {
        return this.webView;
    }

    @Override
    public String getPlacementType() {
        return placementType;
    }

    @Override
    public boolean isViewable() {
        return this.viewable;
    }

    /**
     * Does nothing without an activity. Otherwise the pending auto-close is cancelled first, so it
     * cannot fire close again, then the container is dismissed and the activity finished.
     */
    @Override
    public void close() {
        if (this.activity != null) {
            if (this.webView != null && this.autoCloseTask != null) {
                this.webView.removeCallbacks(this.autoCloseTask);
                this.autoCloseTask = null;
            }

            if (this.adContainer != null) {
                this.adContainer.dismiss();
            }

            this.activity.finish();
        }
    }

    /**
     * Position and size of the ad layout, converted from px to dp. If there is no container or ad
     * layout, the result is "{}".
     */
    @Override
    public String getDefaultPosition() {
        int x = 0;
        int y = 0;
        JSONObject position = new JSONObject();
        try {
            if (this.adContainer != null && this.adContainer.getAdLayout() != null) {
                x = this.adContainer.pxToDp(this.adContainer.getAdLayout().getLeft());
                y = this.adContainer.pxToDp(this.adContainer.getAdLayout().getTop());

                position.put("x", x);
                position.put("y", y);
                int width = this.adContainer.pxToDp(this.adContainer.getAdLayout().getWidth());
                int height = this.adContainer.pxToDp(this.adContainer.getAdLayout().getHeight());
                position.put("width", width);
                position.put("height", height);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return position.toString();
    }

    /**
     * Same as getDefaultPosition but measured on the container layout, so it can differ from the
     * ad layout's default position; "{}" when that layout is absent.
     */
    @Override
    public String getCurrentPosition() {
        JSONObject position = new JSONObject();
        try {
            if (this.adContainer != null && this.adContainer.getContainerLayout() != null) {
                int x = this.adContainer.pxToDp(this.adContainer.getContainerLayout().getLeft());
                int y = this.adContainer.pxToDp(this.adContainer.getContainerLayout().getTop());
                position.put("x", x);
                position.put("y", y);
                int width = this.adContainer.pxToDp(this.adContainer.getContainerLayout().getWidth());
                int height = this.adContainer.pxToDp(this.adContainer.getContainerLayout().getHeight());
                position.put("width", width);
                position.put("height", height);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return position.toString();
    }

    /**
     * The ad layout's size in dp is used as the maximum; "{}" without a layout.
     */
    @Override
    public String getMaxSize() {
        JSONObject size = new JSONObject();
        try {
            if (this.adContainer != null && this.adContainer.getAdLayout() != null) {
                int width = this.adContainer.pxToDp(this.adContainer.getAdLayout().getWidth());
                int height = this.adContainer.pxToDp(this.adContainer.getAdLayout().getHeight());
                size.put("width", width);
                size.put("height", height);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return size.toString();
    }

    /**
     * Publishes window.MRAID_ENV to the page with the MRAID version, SDK name and SDK version,
     * using the same KitKat split as fireEvent.
     */
    @Override
    public void injectMraidEnv() {
        JSONObject mraidJson = new JSONObject();
        try {
            mraidJson.put("version", "3.0");
            mraidJson.put("sdk", "com.calsavex SDK");
            mraidJson.put("sdkVersion", "4.4.8");
            String command = "window.MRAID_ENV = " + mraidJson.toString() + ";";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.webView.evaluateJavascript(command, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            } else {
                this.webView.loadUrl("javascript:" + command);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports the ad layout's dp size with fixed useCustomClose false and isModal true; "{}"
     * without a layout.
     */
    @Override
    public String getExpandProperties() {
        JSONObject maxSize = new JSONObject();
        try {
            if (this.adContainer != null && this.adContainer.getAdLayout() != null) {
                int width = this.adContainer.pxToDp(this.adContainer.getAdLayout().getWidth());
                int height = this.adContainer.pxToDp(this.adContainer.getAdLayout().getHeight());
                maxSize.put("width", width);
                maxSize.put("height", height);
                maxSize.put("useCustomClose", false);
                maxSize.put("isModal", true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return maxSize.toString();
    }

    /**
     * Device screen size in dp, converted through the container; an empty object when there is no
     * container.
     */
    @Override
    public String getScreenSize() {
        JSONObject screenSize = new JSONObject();
        if (this.adContainer != null) {
            int width = this.adContainer.pxToDp(Controller.getInstance().deviceInfo.getScreenWidth());
            int height = this.adContainer.pxToDp(Controller.getInstance().deviceInfo.getScreenHeight());
            try {
                screenSize.put("width", width);
                screenSize.put("height", height);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return screenSize.toString();
    }

    @Override
    public String getOrientationProperties() {
        // Null until loadInternal creates the properties, so the page receives null before the
        // first load.
        JSONObject properties = this.orientationProps;
        return properties != null ? properties.toString() : null;
    }

    /**
     * Pings the main imp URL, logging a tracking error if it is empty, and then always pings the
     * impExtra URLs.
     */
    @Override
    protected void onShown() {
        String impressionUrl = this.adJson.optString("imp");
        if (impressionUrl.length() > 0) {
            BaseAd2.sendUrlPing(impressionUrl);
            Log.d(TAG, "calling impression beacon: " + impressionUrl);
        } else {
            Log.e(TAG, "Failed to get impression beacon");
            Controller.getInstance().logError("Cannot get impression beacon url.", ErrorLevel.ErrorLevelTrackingError);
        }
        this.fireExtraImpressions();
    }

    @Override
    public boolean isFallbackTriggered() {
        return this.fallbackTriggered;
    }

    /**
     * The message is logged on every call, including when the flag is cleared.
     */
    @Override
    public void setFallbackTriggered(boolean fallbackTriggered) {
        this.fallbackTriggered = fallbackTriggered;
        Controller.getInstance().logMessage("Fallback triggered", 3, "HtmlAd");
    }

    /**
     * Repeats the text settings from loadInternal and installs the click handler. Display starts
     * here only if the ad has already loaded.
     */
    public void setupWebView(Context context) {
        this.webView.getSettings().setDefaultTextEncodingName("utf-8");
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.setExternalUrlClickListener(new AdWebView.ExternalUrlClickListener() {
            @Override
            public void onExternalUrlClick(String url) {
                // Only a URL matching Patterns.WEB_URL cancels the pending auto-close, so leaving
                // the app for a web page does not close the ad behind it.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    HtmlAd.this.webView.removeCallbacks(HtmlAd.this.autoCloseTask);
                }
                // A click before the ad was marked shown counts the impression first, so tracking
                // never records a click without an impression.
                if (!shown) {
                    onImpression();
                }
                fireClickTracking();
                openClickUrl(url);
            }
        });
        if (loaded)
            startDisplay();
    }

    /**
     * Ignored once fallback has triggered. In timeout mode, the countdown in loadInternal polls
     * loaded to report success.
     */
    @Override
    public void onAdLoaded() {
        if (!this.fallbackTriggered) {
            Log.d(TAG, "Mraid Ad call method adLoaded ");
            this.loaded = true;
        }
    }

    @Override
    public void setVisibleOnScreen(boolean visible) {
        visibleOnScreen = visible;
    }

    /**
     * The page is told about every change, for example setViewable(true) fires viewableChange with
     * [true].
     */
    @Override
    public void setViewable(boolean viewable) {
        this.viewable = viewable;
        fireEvent("viewableChange", new JSONArray()
                .put(viewable));

    }

    /**
     * Logs a warning with the URL, placement and payload, once per object.
     */
    @Override
    public void onSslError(String message, String url) {
        if (sslErrorReported) {
            return;
        }

        JSONObject data = new JSONObject();
        try {
            data.put("url", url);
            data.put("placementId", this.placementId);
            data.put("adId", this.adPayload);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "SslError: " + message);
        Controller.getInstance().logErrorWithData("SslError: " + message, "", data, ErrorLevel.ErrorLevelWarning);
        sslErrorReported = true;
    }

    /**
     * Pings clickTracking, or logs a tracking error if it is missing or empty.
     */
    protected void fireClickTracking(){
        String clickTrackingUrl = adJson.optString("clickTracking");
        if(clickTrackingUrl.length() > 0) {
            sendUrlPing(clickTrackingUrl);
        } else {
            Controller.getInstance().logError("Cannot find clickTracking url", ErrorLevel.ErrorLevelTrackingError);
        }
    }

    /**
     * Appends the metric to the imp URL, which is expected to already carry a query string. For
     * example, "adLoad" gives imp + "&metric=adLoad", and the latency metric carries its own
     * "&adLoadLatencyVal=" pair in the same string.
     */
    protected void fireMetricBeacon(String metric) {
        String baseImpUrl = adJson.optString("imp");
        if (baseImpUrl.length() > 0) {
            String impUrl = baseImpUrl + "&metric=" + metric;
            Log.d(TAG, "calling " + metric + " metric beacon on " + impUrl);
            BaseAd2.sendUrlPing(impUrl);
        } else {
            Controller.getInstance().logError("Cannot build url to track metric: " + metric + ". "
                            + "Parameter 'imp' is empty. ",
                    ErrorLevel.ErrorLevelTrackingError);
        }
    }

    /**
     * Resets the load flags and builds a fresh container, web view and root layout on the
     * application context. Any exception is logged with its stack trace instead of being thrown,
     * which can leave the object partly built.
     */
    @Override
    public void loadInternal() {
        this.loaded = false;
        fallbackTriggered = false;
        visibleOnScreen = false;
        latencyReported = false;
        Context mainContext = Controller.getInstance().getContext().getApplicationContext();
        this.adContainer = new AdComponent(mainContext);

        try {
            this.webView = new AdWebView(mainContext);
            this.webView.setVerticalScrollBarEnabled(false);
            this.webView.setHorizontalScrollBarEnabled(false);
            this.webView.setPadding(0, 0, 0, 0);

            this.rootLayout = new FrameLayout(mainContext);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                layoutParams.setMargins(0, 0, 0, 0);
            }

            this.webView.setLayoutParams(layoutParams);
            this.rootLayout.addView(this.webView);

            // The root layout takes the ad's own width and height; the web view inside it fills
            // it.
            FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(this.getWidth(), this.getHeight());
            this.rootLayout.setLayoutParams(rootLayoutParams);
            this.adContainer.attachContent(this.rootLayout);

            // A web view error tears the ad down and reports a preload error, in that order.
            this.webView.setErrorListener(new AdWebView.ErrorListener() {
                @Override
                public void onError() {
                    webView.destroy();
                    onClose();
                    notifyPreloadError();
                }
            });

            // In page-finish mode the latency beacon is sent and success is reported on page
            // finish. In timeout mode neither page listener is set, so no latency beacon is sent.
            if(this.loadTimeoutMs == 0) {
                this.webView.setPageStartedListener(new AdWebView.PageStartedListener() {
                    @Override
                    public void onPageStarted() {
                        HtmlAd.this.loadStartTime = System.currentTimeMillis();
                    }
                });

                this.webView.setPageFinishedListener(new AdWebView.PageFinishedListener() {
                    @Override
                    public void onPageFinished() {
                        // Milliseconds become seconds and are formatted to one decimal: 1234 ms
                        // gives 1.234, which becomes "1.2". Locale.US keeps the decimal point a
                        // dot in the URL.
                        double loadLatency = (double)(System.currentTimeMillis() - HtmlAd.this.loadStartTime) / 1000.0;
                        if (!latencyReported) {
                            HtmlAd.this.fireMetricBeacon(
                                    String.format(Locale.US, "adLoadLatency&adLoadLatencyVal=%.1f", loadLatency));
                            latencyReported = true;
                        }

                        if (!fallbackTriggered && !reloading) {
                            HtmlAd.this.notifyPreloadSuccess();
                        }
                        if (reloading) {
                            reloading = false;
                        }

                    }
                });
            } else {
                Log.d(TAG,"Waiting for ad response... Start countdown timer " + this.loadTimeoutMs + " ms.");
                // Checks every 100 ms. Success is reported as soon as loaded is set. When the
                // timeout runs out, a loaded ad still reports success; otherwise fallback is
                // applied unless it already was.
                new CountDownTimer(this.loadTimeoutMs, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (fallbackTriggered) { cancel(); }

                        if (loaded) {
                            notifyPreloadSuccess();
                            cancel();
                        }
                    }
                    @Override
                    public void onFinish() {
                        if (loaded) {
                            notifyPreloadSuccess();
                        } else {
                            Log.d(TAG, "Ad failed to load by timeout. Fallback metric applied.");
                            if (!fallbackTriggered) {
                                applyFallback();
                            }
                        }
                    }
                }.start();
            }

            // A missing markup key loads an empty "<html/>" document.
            String htmlString = this.adJson.optString("markup", "<html/>");

            this.webView.getSettings().setDefaultTextEncodingName("utf-8");
            this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            this.webView.getSettings().setLoadWithOverviewMode(true);

            // Set directly, not through setState, so no stateChange is sent while the page is
            // still loading.
            this.state = "loading";
            this.orientationProps = new JSONObject();

            try {
                // Defaults match an unlocked ad that forces nothing, so getOrientationProperties
                // has both keys from the start.
                this.orientationProps.put("allowOrientationChange", true);
                this.orientationProps.put("forceOrientation", "none");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The listener is installed before loadHtml so bridge calls made during the page load
            // reach this object.
            this.webView.setAdEventListener(this);
            this.webView.loadHtml(htmlString);

            this.fireMetricBeacon("adLoad");

            // Only reached if every step above succeeded; otherwise autoCloseTask keeps its
            // earlier value.
            this.autoCloseTask = new AutoCloseRunnable();
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            Controller.getInstance().logErrorWithDetails("preload ad error", sw.toString(), ErrorLevel.ErrorLevelError);
            e.printStackTrace();
        }
    }

    /**
     * Sends [percents, {x, y, width, height}], where the rectangle is the ad layout's globally
     * visible area in dp. If building the object fails, only the percentage is sent.
     */
    public void fireExposureChange(int percents) {
        JSONArray params = new JSONArray();
        params.put(percents);

        try {
            JSONObject exposureObject = new JSONObject();
            Rect exposedArea = new Rect();
            this.adContainer.getAdLayout().getGlobalVisibleRect(exposedArea);

            int x = this.adContainer.pxToDp(exposedArea.left);
            int y = this.adContainer.pxToDp(exposedArea.top);
            int width = this.adContainer.pxToDp(exposedArea.width());
            int height = this.adContainer.pxToDp(exposedArea.height());

            exposureObject.put("x", x);
            exposureObject.put("y", y);
            exposureObject.put("width", width);
            exposureObject.put("height", height);
            params.put(exposureObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.fireEvent("exposureChange", params);
    }

    /**
     * Plays a video over the ad. Any earlier player view tagged videoPlayer is removed first, so
     * at most one is present. Closing is disabled once the player is shown. Start, error and
     * completion each re-enable closing, make the container and overlay visible and hide the
     * player view; only completion also releases the player.
     */
    @Override
    public void playVideo(Uri videoUrl) {
        if (this.adContainer.getAdLayout().findViewWithTag("videoPlayer") != null) {
            this.adContainer.getAdLayout().removeView(this.adContainer.getAdLayout().findViewWithTag("videoPlayer"));
        }

        final VideoPlayer player = new VideoPlayer();
        player.setShownListener(new VideoPlayer.ShownListener() {
            @Override
            public void onShown() {
                activity.setCloseEnabled(false);
            }
        });

        player.setStartListener(new VideoPlayer.PlayerStartListener() {
            @Override
            public void onStart() {
                activity.setCloseEnabled(true);
                HtmlAd.this.adContainer.getContainerLayout().setVisibility(View.VISIBLE);
                if (HtmlAd.this.adContainer.getOverlayView() != null) {
                    HtmlAd.this.adContainer.getOverlayView().setVisibility(View.VISIBLE);
                }
                player.getView().setVisibility(View.GONE);
            }


        });

        player.setErrorListener(new VideoPlayer.ErrorListener() {
            @Override
            public void onError(int what, int extra, String description) {
                activity.setCloseEnabled(true);
                HtmlAd.this.adContainer.getContainerLayout().setVisibility(View.VISIBLE);
                if (HtmlAd.this.adContainer.getOverlayView() != null) {
                    HtmlAd.this.adContainer.getOverlayView().setVisibility(View.VISIBLE);
                }

                player.getView().setVisibility(View.GONE);
            }
        });

        player.setCompletionListener(new VideoPlayer.CompletionListener() {
            @Override
            public void onComplete() {
                activity.setCloseEnabled(true);
                HtmlAd.this.adContainer.getContainerLayout().setVisibility(View.VISIBLE);
                if (HtmlAd.this.adContainer.getOverlayView() != null) {
                    HtmlAd.this.adContainer.getOverlayView().setVisibility(View.VISIBLE);
                }
                player.release();

                player.getView().setVisibility(View.GONE);
            }
        });

        player.setBooleanOption("showTimer", true);
        player.setBooleanOption("skippable", true);
        player.setIntOption("skipAfter", 1);
        player.setBooleanOption("soundControl", true);
        player.setBooleanOption("continuous", true);

        player.initialize(this.contextRef.get());
        player.getView().setTag("videoPlayer");
        player.getView().setBackgroundColor(Color.BLACK);
        player.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        player.play(videoUrl, 0.0);
        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.adContainer.getAdLayout().addView(player.getView(), videoParams);
        // INVISIBLE rather than GONE keeps the container's space in the layout while the video
        // covers it.
        adContainer.getContainerLayout().setVisibility(View.INVISIBLE);
        if (this.adContainer.getOverlayView() != null) {
            this.adContainer.getOverlayView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setCloseVisibility(String hideShow){
    }

    /**
     * Posted through the web view so the error event is evaluated on the view's UI thread,
     * whatever thread calls this.
     */
    @Override
    public void fireError(final String code, final String message) {
        this.webView.post(new Runnable() {
            @Override
            public void run() {
                JSONArray eventParams = new JSONArray();
                eventParams.put(code);
                eventParams.put(message);
                fireEvent("error", eventParams);
            }
        });
    }

    /**
     * Turns JavaScript off, so a later showAd2 turns it back on and reloads. The container is
     * destroyed only if it has a container layout, but the reference is always cleared, so the
     * next startDisplay builds a new one.
     */
    public void releaseWebView() {
        if (this.webView != null) {
            this.webView.getSettings().setJavaScriptEnabled(false);
        }

        if (this.adContainer != null && this.adContainer.getContainerLayout() != null) {
            this.adContainer.destroy();
        }
        this.adContainer = null;
    }
}
