package com.calsavex.ads.ads;

import android.content.Context;

import com.calsavex.ads.listeners.AdInteractionListener;

/**
 * An ad the SDK loaded for a placement: its listeners and the calls a mediation adapter makes.
 */
public abstract class Ad {

    public ErrorListener adListener;
    protected AdInteractionListener eventListener;

    public abstract String getPlacementId();

    public abstract void showAd(Context context);

    public abstract void closeAd();

    public void setAdListener(ErrorListener listener) {
        this.adListener = listener;
    }

    public void setEventListener(AdInteractionListener listener) {
        this.eventListener = listener;
    }
}
