/*
 * Shows an interscroller ad as an item of a RecyclerView, sized to the screen width and the list's
 * height. show fetches the placement's ad, attaches its view to the wrapper and installs an
 * InterScrollListener. With sound on, a viewability listener waits until the ad is fully visible
 * or its bottom shows. It then scrolls to the item and pins the list there while an optional
 * countdown runs, with a progress bar and an impression fired partway through. The pin is lifted
 * and the ad is reset when the countdown ends or the ad renders.
 */
package com.calsavex.ads.containers;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calsavex.ads.AdManager;
import com.calsavex.ads.Controller;
import com.calsavex.ads.ScrollAdManager;
import com.calsavex.ads.ads.BaseAd2;
import com.calsavex.ads.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.ads.infeed.AdViewControls;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.exceptions.DioSdkInternalException;
import com.calsavex.ads.listeners.InterScrollListener;

public class InterscrollerContainer {

    private String adUnitId;
    private Context context;
    private AdViewControls ad;
    private View view;
    private AdManager adManager;
    /**
     * The touch listener reads this field at touch time, so setPosition also moves a pin that is
     * already active.
     */
    private Integer position;
    /**
     * 0 means the list's current height is used.
     */
    private int height;
    private boolean shown;
    /**
     * True from the moment the viewability listener is set until it fires, so a sound-off call
     * does not hide the controls during that wait.
     */
    private boolean viewabilityPending;
    public static final String TAG = "InterscrollerContainer";

    private CountDownTimer countDownTimer;
    private InterScrollListener scrollListener;

    public InterscrollerContainer(Context context, ScrollAdManager adManager, String adUnitId, Integer position) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adManager = adManager;
        this.position = position;
        this.shown = false;
    }

    /**
     * Runs when the countdown finishes or when there is none: it releases the ad and hides its
     * skip control and progress bar.
     */
    private void resetState() {
        ad.release();
        ad.setSkipVisible(false);
        ad.setProgressVisible( false);
    }

    private void startCountdown(int seconds) {
        // The impression delay is half the countdown in whole seconds, capped at 2: 5 gives 2, 3
        // gives 1, and 1 gives 0, which fires the impression at once.
        seconds = Math.min(seconds / 2, 2);

        if (seconds <= 0) {
            ((BaseAd2) this.ad).onImpression();
            return;
        }

        CountDownTimer timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                ((BaseAd2) InterscrollerContainer.this.ad).onImpression();
                InterscrollerContainer.this.ad.setProgressVisible( false);
                cancel();
            }
        };
        timer.start();
    }


    public static RelativeLayout createLayout(Context context) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        RelativeLayout res = new RelativeLayout(context);
        res.setLayoutParams(params);

        return res;
    }

    public void show(ViewGroup adWrapper, ViewGroup scrollable) {

        if (this.shown) {
            return;
        }

        try {
            BaseAd2 ad = adManager.getPlacement(this.adUnitId).getAdRequest().getAd();

            // The cast is outside the catch, so a fetched ad that is not AdViewControls throws
            // ClassCastException to the caller. A failed fetch keeps the earlier ad.
            this.ad = (AdViewControls) ad;

        } catch (DioSdkException e) {
            Log.i("com.calsavex.ads.ads", e.getLocalizedMessage());
        }

        if (this.ad == null) {
            return;
        }

        try {
            if (!this.ad.isSkippable()) {
                this.ad.initialize(this.context);
            }

            this.view = this.ad.getView();
        } catch (AdViewException e) {
            Log.e(InterscrollerContainer.class.getSimpleName(), "Player is not defined");
        } catch (DioSdkInternalException e) {
            e.printStackTrace();
        }

        if (this.view == null) {
            return;
        }

        int w = Controller.getInstance().deviceInfo.getScreenWidth();
        // A height from setHeight wins; otherwise the list's own height is used, which is 0 until
        // the list has been laid out.
        int h = this.height != 0
                ? this.height
                : scrollable.getHeight();

        RelativeLayout.LayoutParams playerParams = new RelativeLayout.LayoutParams(
                w,
                h
        );

        this.view.setLayoutParams(playerParams);

        ViewGroup parent = (ViewGroup) this.view.getParent();

        if (parent != null) {
            parent.removeView(this.view);
        }

        if (adWrapper.getChildCount() > 0) {
            adWrapper.removeAllViews();
        }

        adWrapper.addView(this.view, 0);

        // The previous listener is removed first so repeated show calls do not stack listeners.
        // scrollable must be a RecyclerView or these casts throw.
        if (scrollListener != null) {
            ((RecyclerView) scrollable).removeOnScrollListener(scrollListener);
        }

        scrollListener = new InterScrollListener(this.position, this.ad);

        ((RecyclerView) scrollable).addOnScrollListener(scrollListener);

        // With sound off, nothing is pinned and shown stays false, so each later show call
        // attaches the ad again.
        if(!this.ad.isSoundOn()) {
           if (!viewabilityPending) {
               this.ad.hideControls();
           }
            return;
        }

        this.viewabilityPending = true;

        final RecyclerView scrollableRv = (RecyclerView) scrollable;

        this.ad.getViewabilityMeasurer().setListener(new ViewabilityMeasurer.ViewabilityListener() {
            @Override
            public void onViewabilityChanged(int percent, ViewabilityMeasurer.POSISTION pos) {
                // Fires when the ad is fully in view or its bottom edge is visible, and only once
                // while viewabilityPending holds.
                boolean screenCheck = percent >= 100 || pos == ViewabilityMeasurer.POSISTION.BOTTOM_IS_VISIBLE;
                if(screenCheck && ad.isSoundOn() && viewabilityPending) {

                    // Keeps the list pinned on the ad while the countdown runs
                    final RecyclerView.SimpleOnItemTouchListener itemTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
                        @Override
                        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                            // Returning true consumes every touch, and the jump back keeps the
                            // list on the ad until this listener is removed.
                            recyclerView.scrollToPosition(position);
                            return true;
                        }
                    };

                    scrollableRv.smoothScrollToPosition(position);
                    scrollableRv.addOnItemTouchListener(itemTouchListener);

                    if(ad.getCountdownSeconds() > 0) {
                        startCountdown(InterscrollerContainer.this.ad.getCountdownSeconds());

                        ProgressBar bar = InterscrollerContainer.this.ad.getProgressBar();
                        bar.setVisibility(View.VISIBLE);
                        bar.setMax(InterscrollerContainer.this.ad.getCountdownSeconds() * 1000);

                        // Ticks every 10 ms so the bar moves smoothly. It runs beside the
                        // startCountdown timer, which only fires the impression.
                        countDownTimer = new CountDownTimer(InterscrollerContainer.this.ad.getCountdownSeconds() * 1000, 10) {
                            @Override
                            public void onTick(long l) {
                                // The bar shows elapsed milliseconds: with a 5 second countdown
                                // and 3200 ms left, it shows 1800 of 5000.
                                bar.setProgress((int) (InterscrollerContainer.this.ad.getCountdownSeconds() * 1000 - l));
                            }


                            @Override
                            public void onFinish() {
                                ((BaseAd2) ad).clearRenderListener();
                                // Removing the touch listener lets the user scroll past the ad
                                // again, before resetState releases it.
                                scrollableRv.removeOnItemTouchListener(itemTouchListener);
                                bar.setVisibility(View.GONE);

                                resetState();

                                cancel();
                            }
                        };

                        ((BaseAd2) InterscrollerContainer.this.ad).setRenderListener(new BaseAd2.RenderListener() {
                            @Override
                            public void onRender() {
                                 if(countDownTimer != null) {
                                     // Rendering ends the countdown early. onFinish is called
                                     // directly to unpin and reset, then the timer is cancelled so
                                     // it does not finish a second time.
                                     countDownTimer.onFinish();
                                     countDownTimer.cancel();
                                 }

                                ((BaseAd2) ad).clearRenderListener();
                                ad.setProgressVisible(false);
                                ad.setSkipVisible(false);
                            }
                        });
                        countDownTimer.start();
                    } else {
                        ((BaseAd2) ad).onImpression();

                        // Without a countdown, the impression fires at once and the pin is
                        // released right after it was set.
                        resetState();

                        scrollableRv.removeOnItemTouchListener(itemTouchListener);
                    }

                    // Clearing the flag stops later viewability changes from pinning again; on the
                    // sound-on path, shown is set only here.
                    viewabilityPending = false;
                    InterscrollerContainer.this.shown = true;
                }
            }
        });
    }

    public boolean isShown() {
        return this.shown;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * The scroll listener stays on the list until the next show replaces it.
     */
    public void hide(ViewGroup adWrapper) {

        if (adWrapper != null) {
            adWrapper.removeAllViews();
        }

        this.shown = false;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
