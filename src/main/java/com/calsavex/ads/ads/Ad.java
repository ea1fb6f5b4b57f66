package com.calsavex.ads.ads;

import android.content.Context;

import com.calsavex.ads.listeners.AdInteractionListener;

/**
 * An ad the SDK loaded for a placement: its listeners and the calls a mediation adapter makes
 * (T = placement id, e0 = set event listener, h0 = show, u0 = close).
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

    public String T() {
        return getPlacementId();
    }

    public void e0(AdInteractionListener listener) {
        this.eventListener = listener;
    }

    public void h0(Context context) {
        showAd(context);
    }

    public void u0() {
        closeAd();
    }
}
