/*
 * Contract for an ad view that exposes playback controls: progress bar, timer text, controls and
 * overlay layouts, skip, sound and playing state, countdown seconds and a viewability measurer.
 * HtmlAd checks for it and places its logo 50dp from the top instead of 8dp for ads that implement
 * it.
 */
package com.calsavex.ads.ads.infeed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsavex.ads.ads.components.ViewabilityMeasurer;
import com.calsavex.ads.exceptions.AdViewException;
import com.calsavex.ads.exceptions.DioSdkInternalException;

public interface AdViewControls {
    View getView() throws AdViewException;
    void initialize(Context context) throws DioSdkInternalException;
    void hideControls();
    ProgressBar getProgressBar();
    TextView getTimerView();
    boolean isSkippable();
    boolean isSoundOn();
    int getCountdownSeconds();
    RelativeLayout getControlsLayout();
    RelativeLayout getOverlayLayout();
    void setProgressVisible(boolean b);
    void setSkipVisible(boolean b);
    boolean isCompleted();
    boolean isPlaying();
    ViewabilityMeasurer getViewabilityMeasurer();
    void release();
}
