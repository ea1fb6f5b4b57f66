/*
 * Builds in-feed ads from a markup string and defines two sizeable ad kinds: an HTML ad shown in a
 * web view and a VAST video ad. createAd maps the markup to a class and stores a shorter markup
 * label, returning null for any other markup. Once given a context, each ad starts a
 * ViewabilityMeasurer whose callback calls onImpression when the visible percent reaches the
 * controller's impression threshold and the ad is not yet shown. The video ad also plays or pauses
 * its player as it enters or leaves view. collapse stops measuring; the video ad also shrinks its
 * height over an animation and releases the player.
 */
package com.calsavex.ads.ads;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calsavex.ads.AdConfig;
import com.calsavex.ads.Controller;
import com.calsavex.ads.ads.components.AdComponent;
import com.calsavex.ads.ads.components.AdStore;
import com.calsavex.ads.ads.components.VideoPlayer;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.ads.infeed.AdSizeable;
import com.calsavex.ads.ads.infeed.BaseVideoAd;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AdFactory {

    /**
     * Creates an ad for the given markup type, or returns null for an unknown markup.
     */
    @Nullable
    static BaseAd2 createAd(@NonNull String markup, @NonNull String placementId, @NonNull JSONObject payload,
                            @NonNull JSONObject options) {
        BaseAd2 ad = null;

        // The three HTML-style markups share one class and are all labelled "html", and
        // "videoVast" is labelled "video". There is no default branch, so any other string,
        // including an empty one, leaves ad null.
        switch (markup) {
            case "html":
            case "jsTag":
            case "mraidTag":
                ad = new InfeedHtmlAd(placementId, payload, options);
                ad.setMarkup("html");
                break;
            case "videoVast":
                ad = new VideoAd(placementId, payload, options);
                ad.setMarkup("video");
                break;
        }

        return ad;
    }

    /**
     * HTML ad whose root layout fills its parent and whose viewability measuring starts only after
     * its container reports ready.
     */
    static class InfeedHtmlAd extends com.calsavex.ads.ads.infeed.HtmlAd implements AdSizeable {

        ViewabilityMeasurer viewabilityMeasurer;

        public InfeedHtmlAd(String placementId, JSONObject payload, JSONObject options) {
            super(placementId, payload, options);
        }

        @Override
        public void fallback() {
            // Marks the ad as fallen back and sends a "fallback" metric beacon, then calls
            // onPreloadComplete on each registered preload listener.
            setFallbackFlag(true);

            fireMetricBeacon("fallback");
            for (BaseAd2.PreloadListener preloadListener : this.preloadListeners) {
                preloadListener.onPreloadComplete();
            }
        }

        @Override
        public String getPlacementType() {
            return this.placementType;
        }

        @Override
        public View getView() {
            return this.adContainer.getView();
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void attachContext(@NonNull Context context) {
            // Holding the context weakly keeps the ad from keeping the Activity alive.
            contextRef = new WeakReference<>(context);
            setupWebView(context);
            adContainer.setReadyListener(new AdComponent.ReadyListener() {
                @Override
                public void onReady() {
                    // Work in the ready callback is skipped if the ad is already shown. Otherwise
                    // it fetches the ad session for the web view, calls the error listener if one
                    // is set, and starts measuring the ad view.
                    if (!shown) {
                        setAdSession(AdStore.getInstance().getSession(webView, null));
                        if (errorListener != null) {
                            errorListener.onError();
                        }
                        viewabilityMeasurer = new ViewabilityMeasurer(20);
                        viewabilityMeasurer.addListener(new ViewabilityMeasurer.ViewabilityListener() {
                            @Override
                            public void onViewability(int percent, ViewabilityMeasurer.POSISTION position) {
                                // Every report is forwarded as an exposure change, but the
                                // impression needs both the threshold and the unshown state. With
                                // a threshold of 50, reports of 30 and then 60 send exposures of
                                // 30 and 60, and onImpression runs only on 60.
                                fireExposureChange(percent);
                                if (percent >= Controller.getInstance().getImpressionThreshold()) {
                                    if (!shown) {
                                        onImpression();
                                    }
                                }
                            }
                        });
                        viewabilityMeasurer.startMeasuring(getView());
                    }
                }
            });
            webView.setBackgroundColor(0x00000000);
            // Consume move events so the web view content does not scroll
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Returning true consumes only ACTION_MOVE. Taps and other actions return
                    // false and still reach the web view.
                    return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
                }
            });

            // The cast requires rootLayout's params to be RelativeLayout.LayoutParams. The root is
            // then made to fill its parent with no margins.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(0, 0, 0, 0);
        }

        @Override
        public void collapse() {
            super.collapse();
            // Height drops to 0 at once, with no animation, and only when layout params exist. The
            // measurer is stopped only in that case and only if the ready callback created it.
            if (getView().getLayoutParams() != null) {
                getView().getLayoutParams().height = 0;
                getView().requestLayout();
                if (viewabilityMeasurer != null) {
                    viewabilityMeasurer.stopMeasuring();
                }
            }
        }

        /**
         * No-op; layout is set in attachContext.
         */
        @Override
        public void setupLayout() {
        }

        @Override
        public void useCustomClose(boolean flag) {
        }

    }

    /**
     * Video ad whose player auto-plays and pauses as its container's visibility crosses 50
     * percent.
     */
    public static class VideoAd extends BaseVideoAd implements AdSizeable {

        ViewabilityMeasurer viewabilityMeasurer;

        public VideoAd(@NonNull String placementId, @NonNull JSONObject payload,
                       @NonNull JSONObject options) {
            super(placementId, payload, options);
        }

        @Nullable
        public ViewabilityMeasurer getViewabilityMeasurer() {
            return viewabilityMeasurer;
        }

        @Override
        protected void configure() {
            // The player starts muted, with sound control, a timer, continuous playback and
            // viewability-change handling enabled.
            this.player.setOption("defaultMute", true);
            this.player.setOption("soundControl", true);
            this.player.setOption("showTimer", true);
            this.player.setOption("continuous", true);
            this.player.setOption("viewabilityChange", true);
            player.setPlayerStartListener(new VideoPlayer.PlayerStartListener() {
                @Override
                public void onPlayerStart() {
                    // On start, the media player begins, the player view is removed from the
                    // container, and the state is set to Playing.
                    player.getMediaPlayer().start();
                    player.getContainer().removeView(player.getPlayerView());
                    player.state = VideoPlayer.PlayerState.Playing;
                }
            });
        }

        @Override
        public void attachContext(@NonNull Context context) throws DioSdkInternalException {
            this.contextRef = new WeakReference<>(context);
            this.setupPlayer();

            // Mute-on-start is read from this placement's config. If getConfig throws, the error
            // is printed and the flag stays false, so this step does not mute. The player still
            // starts muted through defaultMute.
            boolean siteMuteOnInterest = false;
            try {
                siteMuteOnInterest = ((AdConfig) Controller.getInstance().getConfig(this.getPlacementId())).isMuteOnStart();
            } catch (DioSdkException e) {
                e.printStackTrace();
            }
            if (siteMuteOnInterest) this.player.mute();

            this.skippable = true;

            // setupPlayer must run first, because this listener and startMeasuring use player and
            // its container.
            this.viewabilityMeasurer = new ViewabilityMeasurer(50);
            this.viewabilityMeasurer.addListener(new ViewabilityMeasurer.ViewabilityListener() {
                @Override
                public void onViewability(int percent, ViewabilityMeasurer.POSISTION position) {
                    // On screen needs strictly more than 50 percent and a visible container. At 50
                    // the ad counts as off screen and a playing player pauses. At 51 with a
                    // visible container, an impression fires if 51 meets the threshold and the ad
                    // is unshown, and playback starts if the measurer's current percent also
                    // exceeds 50.
                    boolean onScreen = percent > 50 && ViewabilityMeasurer.isVisible(player.getContainer());
                    player.setInView(onScreen);
                    if (onScreen) {
                        if (!shown) {
                            if (percent >= Controller.getInstance().getImpressionThreshold()) {
                                onImpression();
                            }
                        }
                        if (!player.isPlaying() && viewabilityMeasurer.getViewabilityPercent() > 50) {
                            player.play();
                        }
                    } else {
                        if (player.isPlaying()) player.pause();
                    }
                }
            });
            this.viewabilityMeasurer.startMeasuring(this.player.getContainer());
            showAd();
        }

        /**
         * Collapse an ad view depending on its type
         */
        @Override
        public void collapse() {
            super.collapse();
            try {
                final View view = getView();
                int oldHeight = view.getLayoutParams().height;
                // An already collapsed view returns early, which also skips stopping the measurer
                // and releasing the player.
                if (oldHeight == 0) {
                    return;
                }
                ValueAnimator anim = ValueAnimator.ofInt(oldHeight, 0);
                final ViewGroup.LayoutParams params = this.getView().getLayoutParams();
                // Over 400 ms each frame writes the animated height into the shared params and
                // requests layout, shrinking the view from its old height to 0.
                anim.setDuration(400).addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        params.height = (Integer) animation.getAnimatedValue();
                        view.requestLayout();
                    }
                });

                anim.start();

                // Measuring stops and the player is released right after the animation starts, not
                // when it ends.
                viewabilityMeasurer.stopMeasuring();
                player.release();
            } catch (AdViewException e) {
                // An AdViewException from getView is only logged.
                Log.e("com.calsavex.ads.ads", "Player is not defined.");
            }

        }

    }
}
