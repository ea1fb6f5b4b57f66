/*
 * Turns an ad unit name and its JSON into a full-screen ad object. It also holds the two unit
 * classes that the factory creates. HtmlAd moves its container layout into a DioGenericActivity
 * and sends size and exposure events after each orientation change. It styles and wires the close
 * and back controls, reports an impression once the ad is visible enough, and can run a
 * blank-screen check. VideoVastAd plays a video in a DioActivity with an optional HTML end card.
 * Its initialize must attach every player listener before startPlayback is called, and it decides
 * at completion whether to show the end card or finish the activity.
 */
package com.calsavex.ads.ads;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.calsavex.ads.Controller;
import com.calsavex.ads.DioActivity;
import com.calsavex.ads.DioGenericActivity;
import com.calsavex.ads.ads.components.AdComponent;
import com.calsavex.ads.ads.components.AdStore;
import com.calsavex.ads.ads.components.EndCard;
import com.calsavex.ads.ads.components.VideoPlayer;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.ads.infeed.BaseVideoAd;
import com.calsavex.ads.ads.infeed.HtmlAdMarker;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkInternalException;
import com.calsavex.ads.ads.ErrorListener;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdUnitFactory {

    /**
     * Returns null if the controller has no context, if the device lacks the WebView system
     * feature, or if the name matches no case. The names "html", "jsTag" and "mraidTag" all give
     * an HtmlAd marked "html". For example, "videoVast" gives a VideoVastAd marked "videoVast",
     * while an unlisted name such as "banner" leaves ret null.
     */
    static BaseAd2 createAdUnit(String adUnitName, String requestId, JSONObject adJson, JSONObject payloadJson) {
        Context ctx = Controller.getInstance().getContext();
        BaseAd2 ret = null;

        if (ctx != null && ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            switch (adUnitName) {
                case "videoVast":
                    ret = new VideoVastAd(requestId, adJson, payloadJson);
                    ret.setMarkup("videoVast");
                    break;
                case "html":
                case "jsTag":
                case "mraidTag":
                    ret = new HtmlAd(requestId, adJson, payloadJson);
                    ret.setMarkup("html");
                    break;
            }
        }
        return ret;
    }

    /**
     * Full-screen HTML ad built on the in-feed HtmlAd. It uses inherited state such as adJson,
     * webView, adContainer, activity and fallbackTriggered.
     */
    public static class HtmlAd extends com.calsavex.ads.ads.infeed.HtmlAd implements HtmlAdMarker {
        /**
         * Created only in the ready listener, and only while the ad is not yet shown. It feeds
         * exposure events and triggers the impression.
         */
        private ViewabilityMeasurer viewabilityMeasurer;

        public HtmlAd(String requestId, JSONObject adJson, JSONObject adPayload) {
            super(requestId, adJson, adPayload);
        }

        /**
         * Does nothing unless adJson has a blankScreenCheck object with check true. Otherwise,
         * after delay ms (default 0), it samples the web view at sampleCount points (default
         * 1000). It then fires a beacon that combines the fallback flag with the verdict: a
         * fallback plus an all-black capture gives "fallbackAndBlankScreen".
         */
        private void scheduleBlankScreenCheck() {
            JSONObject blankScreenCheck = adJson.optJSONObject("blankScreenCheck");

            if(blankScreenCheck == null) return;
            if (blankScreenCheck.optBoolean("check", false) == false) return;

            int delay = blankScreenCheck.optInt("delay", 0);
            int sampleCount =  blankScreenCheck.optInt("sampleCount", 1000);

            // The no-argument Handler binds to the calling thread's looper, so this must run on a
            // looper thread; initialize calls it from the activity.
            Handler handler = new Handler();
            handler.postDelayed( new Runnable () {
                @Override
                public void run () {
                    String verdict;
                    // fallbackTriggered is read when the runnable fires, not when the check is
                    // scheduled, so a fallback during the delay still shows in the verdict.
                    if(isBlankScreen(webView, sampleCount)) {
                        verdict = (fallbackTriggered ? "fallbackAndBlankScreen" : "blankScreen");
                    } else {
                        verdict = (fallbackTriggered ? "fallbackAndNonBlankScreen" : "nonBlankScreen");
                    }

                    fireMetricBeacon(verdict);
                }
            }, delay);
        }


        /**
         * Copies the view's drawing cache into a new bitmap so the cache can be destroyed and
         * recycled right away. If the cache could not be built, it turns caching back off and
         * returns null.
         */
        private static Bitmap captureBitmap(View v) {
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache();
            Bitmap cache = v.getDrawingCache();
            if (cache == null) {
                v.setDrawingCacheEnabled(false);
                return null;
            }
            // A separate copy is needed because the cache bitmap is recycled below and must not be
            // returned.
            Bitmap bitmap = Bitmap.createBitmap(
                    cache, 0, 0,
                    cache.getWidth(),
                    cache.getHeight()
            );
            v.destroyDrawingCache();
            v.setDrawingCacheEnabled(false);
            cache.recycle();
            return bitmap;
        }

        // Samples pixels at seeded random positions; the view counts as blank only if all of them are black.
        private boolean isBlankScreen(View v, int sampleCount) {

            // A failed capture counts as not blank, so the verdict then falls to the
            // "nonBlankScreen" variants.
            Bitmap bitmap = captureBitmap(v);

            if(bitmap == null) {
                return false;
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // The fixed seed makes every check probe the same sequence of positions. The first
            // generated value is thrown away before sampling starts.
            Random r = new Random(12345678);
            r.nextInt();

            // Stops at the first pixel that is not opaque black, so fully transparent pixels also
            // count as not blank. A sampleCount of zero or less skips the loop and reports blank.
            for (int i=0; i < sampleCount; i++) {
                int x = r.nextInt(width), y = r.nextInt(height);
                int pixel = bitmap.getPixel(x,y);

                if(pixel != Color.BLACK) {
                    return false;
                }
            }

            return true;
        }

        /**
         * Delays the superclass capture by 2000 ms on the calling thread's looper. The callback is
         * handed on unchanged.
         */
        @Override
        public void requestScreenshot(final BaseAd2.ScreenshotCallback callback) {
            // Wait for 2 seconds and capture screen
            Handler handler = new Handler();
            handler.postDelayed( new Runnable () {
                @Override
                public void run () {
                    HtmlAd.super.requestScreenshot(callback);
                }
            }, 2000);
        }

        /**
         * Keeps the context only weakly, then builds the web view. The ad counts as shown only if
         * both the container layout and the web view exist. Otherwise it logs, tells adListener,
         * and throws AdViewException.
         */
        @Override
        protected void show2(Context ctx) throws AdViewException {
            contextRef = new WeakReference<>(ctx);
            setupWebView(ctx);

            if (adContainer.getLayout() != null && webView != null) {
                return;
            }
            Controller.getInstance().logMessage("Mraid html ad failed to show " + placementId, 1, "HtmlAd");
            // adListener is copied to a local before the null check, so the check and the call see
            // the same reference.
            ErrorListener adListener = this.adListener;
            if (adListener != null) {
                adListener.onFailedToShow(this);
            }
            throw new AdViewException();
        }

        /**
         * Sets the fallback flag so the later blank-screen verdict carries the fallback prefix. It
         * fires a "fallback" beacon and reports preload completion to every preload listener.
         */
        @Override
        public void onFallback() {
            setFallbackTriggered(true);
            fireMetricBeacon("fallback");
            for (PreloadListener preloadListener : this.preloadListeners) {
                preloadListener.onPreloadComplete();
            }
        }

        @Override
        public String getPlacementType() {
            return this.placementType;
        }

        @Override
        public void closeAd() {
            super.closeAd();
        }

        /**
         * Forwards the pause to the container. It is a no-op when no container exists yet.
         */
        @Override
        public void onActivityPause() {
            if(adContainer == null) {
                return;
            }

            adContainer.pause();
        }

        /**
         * Mirrors onActivityPause: it forwards the resume to the container only when one exists.
         */
        @Override
        public void onActivityResume() {
            if(adContainer == null) {
                return;
            }

            adContainer.resume();
        }

        /**
         * ctx must be a DioGenericActivity, or the cast throws. If the ad is not loaded, it logs
         * "no fill" when the fallback fired and "not yet ready" otherwise, then finishes the
         * activity.
         */
        @Override
        public void initialize(Context ctx) throws DioSdkInternalException {
            activity = (DioGenericActivity) ctx;
            contextRef = new WeakReference<>(ctx);

            if (!loaded) {
                if (this.fallbackTriggered) {
                    Controller.getInstance().logMessage("Mraid html ad has no fill in placement " + this.placementId, 1, "HtmlAd");
                } else {
                    Controller.getInstance().logMessage("Mraid html ad is not yet ready in placement " + this.placementId, 1, "HtmlAd");
                }
                activity.finish();
                return;
            }

            RelativeLayout adLayout = adContainer.getLayout();

            // A view can have only one parent, so the layout is detached from any earlier parent
            // before setContentView adopts it.
            if(adLayout.getParent() != null) {
                ((ViewGroup) adLayout.getParent()).removeView(adLayout);
            }

            activity.setContentView(adLayout);

            // On each orientation change it waits for the next global layout, so the width, height
            // and position it reports come from the new layout.
            activity.setOrientationListener(
                    new DioGenericActivity.OrientationListener() {

                        @Override
                        public void onOrientationChanged(int currentOrientation) {
                            if (adContainer.getLayout() == null) {
                                return;
                            }

                            adContainer.getLayout().getViewTreeObserver().addOnGlobalLayoutListener(
                                    new ViewTreeObserver.OnGlobalLayoutListener() {
                                        @Override
                                        public void onGlobalLayout() {
                                            if(adContainer.getLayout() == null) {
                                                return;
                                            }

                                            // Removing the listener at once makes it run one time
                                            // per orientation change. Without this, every later
                                            // layout pass would fire events and the listeners
                                            // would pile up.
                                            adContainer.getLayout().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                                            // "sizeChange" gets a two-element array [widthDp,
                                            // heightDp], converted from the layout's pixel size.
                                            JSONArray dimensions = new JSONArray();
                                            int width = adContainer.pxToDp(adContainer.getLayout().getWidth());
                                            int height = adContainer.pxToDp(adContainer.getLayout().getHeight());
                                            dimensions.put(width);
                                            dimensions.put(height);

                                            fireMraidEvent("sizeChange", dimensions);

                                            // "exposureChange" gets [100, {x, y, width, height}],
                                            // always reporting 100 percent together with the
                                            // layout's offset and size in dp.
                                            JSONArray exposureArray = new JSONArray();
                                            // add percent
                                            exposureArray.put(100);

                                            try {
                                                JSONObject exposureObj = new JSONObject();
                                                int x = adContainer.pxToDp(adContainer.getLayout().getLeft());
                                                int y = adContainer.pxToDp(adContainer.getLayout().getTop());
                                                exposureObj.put("x", x);
                                                exposureObj.put("y", y);
                                                exposureObj.put("width", width);
                                                exposureObj.put("height", height);
                                                exposureArray.put(exposureObj);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            fireMraidEvent("exposureChange", exposureArray);
                                        }
                                    }
                            );
                        }
                    }
            );

            // Back is disabled here and turned back on only by the expand listener in setupLayout.
            activity.setBackEnabled(false);
            // Scheduled after the content view is set, so the check samples the web view as
            // attached to the activity.
            scheduleBlankScreenCheck();
        }


        @Override
        public void setupLayout() {

            // Sets the container's flags, timing params and listeners. The closeButton flag is
            // true, and the later styling works only when getCloseButton returns a view.
            adContainer.setFlag("closeButton", Boolean.TRUE);
            adContainer.setFlag("rotate", Boolean.FALSE);
            adContainer.setFlag("mraidAd", Boolean.TRUE);
            adContainer.setFlag("vastAd", Boolean.TRUE);
            // Converts 5 dp to pixels once. The same padding is used on all four sides of the
            // close button.
            final int padding = dpToPx(5);

            adContainer.setParam("paddingY", 0);
            adContainer.setParam("paddingX", 0);
            adContainer.setParam("closeButtonAppearanceDelay", 1500);
            // xButtonCountdown is in seconds (default 5) and is stored as milliseconds: the
            // default gives 5 × 1000 = 5000 ms.
            int xcountdown = adJson.optInt("xButtonCountdown", 5);
            adContainer.setParam("closeButtonDelay", xcountdown * 1000);

            // The close button hides the ad, sets the MRAID state to "hidden", then closes. The
            // back key runs the same sequence after the ad expands.
            adContainer.setCloseListener(
                    new AdComponent.CloseListener() {
                        @Override
                        public void onCloseClicked() {
                            HtmlAd.this.setAdVisible(false);
                            HtmlAd.this.setMraidState("hidden");
                            HtmlAd.this.closeAd();
                        }
                    }
            );

            adContainer.setReadyListener(
                    new AdComponent.ReadyListener() {
                        @Override
                        public void onReady() {
                            // On API 11 and up, the background fades over 500 ms from fully
                            // transparent white to dark grey at alpha 178 of 255, about 70%
                            // opaque. Older versions set the final color at once.
                            final int alphaTransparent = Color.argb(0, 255, 255, 255);
                            int resultColor = Color.argb(178, 25, 25, 25);

                            if (Build.VERSION.SDK_INT >= 11) {
                                ObjectAnimator.ofObject(
                                        adContainer.getLayout(), "backgroundColor", new ArgbEvaluator(),
                                        alphaTransparent, resultColor
                                ).setDuration(500L).start();
                            } else {
                                adContainer.getLayout().setBackgroundColor(resultColor);
                            }

                            // The fade runs on every ready event, but the session and measurer
                            // below are set up only while the ad has not been shown.
                            if (HtmlAd.this.shown) return;

                            // Opens an AdStore session for the web view, passing the close button
                            // container as an extra view in an array.
                            setAdSession(AdStore.getInstance().createSession(webView, new View[]{adContainer.getCloseButtonContainer()}));

                            if (errorListener != null) {
                                errorListener.onError();
                            }

                            // Each viewability change fires an exposure change. The impression is
                            // reported once the percentage reaches the controller's threshold, and
                            // only while the ad is not yet shown.
                            viewabilityMeasurer = new ViewabilityMeasurer(20);
                            viewabilityMeasurer.setListener(new ViewabilityMeasurer.ViewabilityListener() {
                                @Override
                                public void onViewabilityChanged(int percentage, ViewabilityMeasurer.POSISTION position) {
                                    fireExposureChange(percentage);
                                    if (percentage >= Controller.getInstance().getViewabilityThreshold()) {
                                        if (!shown) {
                                            reportImpression();
                                        }
                                    }
                                }
                            });

                            viewabilityMeasurer.startMeasuring(adContainer.getLayout());
                        }
                    }
            );

            // The padding is always applied. On API 16 and up, the button gets a rounded
            // background with radius 15 and a 3-pixel black stroke. The later
            // setColor(Color.WHITE) replaces the grey gradient with a solid white fill.
            View closeButton = adContainer.getCloseButton();
            if (closeButton != null) {
                closeButton.setPadding(padding, padding, padding, padding);
                if (Build.VERSION.SDK_INT >= 16) {
                    GradientDrawable closeBtnDrawable = new GradientDrawable(
                            GradientDrawable.Orientation.TL_BR,
                            new int[]{
                                    Color.parseColor("#AAAAAA"),
                                    Color.parseColor("#DDDDDD")
                            }
                    );
                    closeBtnDrawable.setCornerRadius(15);
                    closeBtnDrawable.setStroke(3, Color.parseColor("#000000"));
                    closeBtnDrawable.setColor(Color.WHITE);
                    closeButton.setBackground(closeBtnDrawable);
                }
            }

            // When the ad expands, back is re-enabled on the activity and a key listener goes on
            // the web view. Nothing happens if the activity is already null.
            adContainer.setExpandListener(
                    new AdComponent.ExpandListener() {
                        @Override
                        public void onExpanded() {
                            DioGenericActivity activity = HtmlAd.this.activity;
                            if (activity == null) return;

                            activity.setBackEnabled(true);
                            WebView webview = HtmlAd.this.getWebView();
                            if (webview != null) {
                                webview.setOnKeyListener(new View.OnKeyListener() {

                                                             @Override
                                                             public boolean onKey(View v, int keyCode, KeyEvent event) {
                                                                 // Only key code 4 on key-down is consumed: it closes
                                                                 // the ad like the close button. Every other key or
                                                                 // action returns false, so the web view handles it.
                                                                 if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                                                     switch (keyCode) {
                                                                         case 4:
                                                                             setAdVisible(false);
                                                                             setMraidState("hidden");
                                                                             closeAd();

                                                                             return true;
                                                                     }
                                                                 }
                                                                 return false;
                                                             }
                                                         }
                                );
                            }
                        }
                    }
            );
        }

        /**
         * The superclass close runs first, then the web view is destroyed if one exists.
         */
        @Override
        public void onClose() {
            super.onClose();

            if(webView != null) {
                webView.destroy();
            }
        }


        /**
         * When use is true the creative draws its own close control, so the built-in container is
         * set to GONE and takes no space. When false, it is shown again.
         */
        @Override
        public void useCustomClose(boolean use) {
            if (use) {
                adContainer.getCloseButtonContainer().setVisibility(View.GONE);
            } else {
                adContainer.getCloseButtonContainer().setVisibility(View.VISIBLE);
            }
        }

        /**
         * The web view is released only after an impression; in every case the superclass release
         * runs afterwards.
         */
        @Override
        public void releaseReferences() {
            if (hasImpressed()) {
                releaseWebView();
            }

            super.releaseReferences();
        }

        @Override
        public String getRenderMode() {
            return "translucent";
        }
    }

    /**
     * Full-screen video ad with an optional HTML end card that is shown after playback completes.
     */
    static class VideoVastAd extends BaseVideoAd implements HtmlAdMarker {
        /**
         * Stays null when the JSON has no end card or the card has no HTML. Later it is cleared on
         * a preload error or when the player closes.
         */
        protected EndCard endCard;

        public VideoVastAd(String requestId, JSONObject adJson, JSONObject adPayload) {
            super(requestId, adJson, adPayload);

            // optString returns "" for a missing key and "null" for a JSON null. All of these
            // cases mean there is no end card.
            if(adJson.optString("endCard") == null || adJson.optString("endCard").isEmpty() || adJson.optString("endCard").equals("null")) {
                return;
            }
            try {
                // The end card gets a fresh copy of adJson, parsed from its string form, so the
                // two ads do not share one JSONObject.
                endCard = new EndCard(requestId, new JSONObject(adJson.toString()), adPayload);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An end card whose HTML is null or empty is dropped, so completion finishes the
            // activity instead.
            if(endCard.getHtml() == null || endCard.getHtml().isEmpty()) {
                endCard = null;
            }
        }

        /**
         * Delays the superclass screenshot by 2000 ms, the same as HtmlAd.
         */
        @Override
        public void requestScreenshot(final BaseAd2.ScreenshotCallback callback) {
            // Wait for 2 seconds and capture screen
            Handler handler = new Handler();
            handler.postDelayed( new Runnable () {
                @Override
                public void run () {
                    VideoVastAd.super.requestScreenshot(callback);
                }
            }, 2000);
        }

        /**
         * Mute follows adJson's defaultMute (default false). Sound control, the timer and
         * continuous mode are always on.
         */
        @Override
        protected void configurePlayer() {
            videoPlayer.setFeature("defaultMute", adJson.optBoolean("defaultMute", false));
            videoPlayer.setFeature("soundControl", Boolean.TRUE);
            videoPlayer.setFeature("showTimer", Boolean.TRUE);
            videoPlayer.setFeature("continuous", Boolean.TRUE);
        }

        /**
         * Uses isScreenOn below API 20 and isInteractive from 20 on. Playback is paused only while
         * the screen is on. contextRef must already be set by initialize.
         */
        @Override
        public void onActivityPause() {
            boolean isScreenOn;
            PowerManager powerManager = (PowerManager) contextRef.get().getSystemService(Context.POWER_SERVICE);

            if (Build.VERSION.SDK_INT < 20) {
                isScreenOn = powerManager.isScreenOn();
            } else {
                isScreenOn = powerManager.isInteractive();
            }

            if(videoPlayer != null && isScreenOn) {
                videoPlayer.pausePlayback();
            }
        }

        /**
         * Resumes whenever a player exists, whatever its earlier state was.
         */
        @Override
        public void onActivityResume() {
            if(videoPlayer != null) {
                videoPlayer.resumePlayback();
            }
        }

        /**
         * If the controller is not initialized, it dismisses at once; dismissListener is called
         * here without a null check. ctx must be a DioActivity. The end card gets this ad's
         * placement and request IDs before the player is built.
         */
        @Override
        public void initialize(Context ctx) {
            if (!Controller.getInstance().isInitialized()) {
                dismissListener.onDismiss();
                return;
            }

            contextRef = new WeakReference<>(ctx);
            activity = (DioActivity) ctx;

            if (endCard != null) {
                endCard.setPlacementId(placementId);
                endCard.requestId = this.requestId;
            }

            // Order matters: the cover layout and player are built, all listeners are attached,
            // the content view is set, and startPlayback comes last.
            try {
                inflateCoverLayout();
                setupPlayer();
                activity.setBackEnabled(false);

                // On completion it first reports onAdCompleted. It then shows the end card if one
                // is still set, or finishes the activity after 1500 ms.
                videoPlayer.setCompleteListener(
                        new VideoPlayer.CompleteListener() {
                            @Override
                            public void onComplete() {
                                Ad ad = VideoVastAd.this;
                                ErrorListener listener = ad.adListener;
                                if (listener != null) {
                                    listener.onAdCompleted(ad);
                                }
                                Runnable finishRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        Activity currentActivity = VideoVastAd.this.activity;
                                        if (currentActivity != null) {
                                            currentActivity.finish();
                                        }
                                    }
                                };
                                // endCard may already be null here, for example after an end-card
                                // preload error or a player close.
                                if (VideoVastAd.this.endCard == null) {
                                    new Handler().postDelayed(finishRunnable, 1500L);
                                } else {
                                    VideoVastAd.this.endCard.show(activity);
                                }
                            }
                        }
                );

                // Closing the player drops the end card so it is not shown, then finishes the
                // activity.
                videoPlayer.setCloseListener(
                        new VideoPlayer.CloseListener() {
                            @Override
                            public void onPlayerClosed() {
                                Activity currentActivity = VideoVastAd.this.activity;
                                if (currentActivity != null) {
                                    endCard = null;
                                    currentActivity.finish();
                                }
                            }
                        }
                );

                View videoView = videoPlayer.getPlayerView();
                // The player view gets an opaque black background.
                final int color = Color.argb(255, 0, 0, 0);
                videoView.setBackgroundColor(color);

                activity.setContentView(videoView);
                videoPlayer.setSkipDelay(5);

                videoPlayer.setExitListener(
                        new VideoPlayer.ExitListener() {
                            @Override
                            public void onExit() {
                                Activity currentActivity = VideoVastAd.this.activity;
                                if (currentActivity != null) {
                                    currentActivity.finish();
                                }
                            }
                        }
                );

                // When the video ends, the impression is reported. If an end card exists, a
                // preload listener and a one-shot progress listener are added so the card starts
                // loading near the video's end.
                videoPlayer.setEndListener(
                        new VideoPlayer.EndListener() {
                            @Override
                            public void onEnd() {
                                reportImpression();

                                if (endCard != null) {
                                    endCard.addPreloadListener(
                                            new BaseAd2.PreloadListener() {
                                                @Override
                                                public void onPreloadError() {
                                                    // A failed end-card load clears the card, so
                                                    // completion then finishes the activity after the
                                                    // delay.
                                                    endCard = null;
                                                    Log.e("END_CARD", "Error loading EndCard");
                                                }

                                                @Override
                                                public void onPreloadSuccess() {
                                                    Log.d("END_CARD", "EndCard loaded successfully");
                                                }
                                            }
                                    );

                                    final VideoPlayer.ProgressTracker tracker = videoPlayer.getProgressTracker();
                                    tracker.addProgressListener(
                                            new VideoPlayer.ProgressListener() {

                                                @Override
                                                public void onProgressStopped() {
                                                }

                                                // Starts loading the end card three seconds before the video ends.
                                                @Override
                                                public void onProgress(int videoTime) {
                                                    // For example, a duration of 30 and a videoTime of
                                                    // 27 give diff 3. Loading then starts, and the
                                                    // listener removes itself so the load runs only
                                                    // once.
                                                    int diff = (int) videoPlayer.getDuration() - videoTime;
                                                    if (diff == 3) {
                                                        endCard.loadInternal();
                                                        tracker.removeProgressListener(this);
                                                    }
                                                }
                                            }
                                    );
                                }
                            }
                        }
                );

                // The back key goes to the player, which decides what happens.
                activity.setBackListener(
                        new DioGenericActivity.BackListener() {
                            @Override
                            public void onBackPressed() {
                                videoPlayer.handleBackPress();
                            }
                        }
                );

                // Playback starts only after every listener is attached, so no player event is
                // missed.
                startPlayback();
            } catch (DioSdkInternalException e) {
                e.printStackTrace();

                if (dismissListener != null) {
                    dismissListener.onDismiss();
                    return;
                }
            }
        }

    }
}
