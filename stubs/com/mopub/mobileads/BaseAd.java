package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.mopub.common.LifecycleListener;

/**
 * Stand-in for MoPub's base class of network adapters (custom events). MoPub drives an adapter
 * through {@link #loadAd}, {@link #showAd} and {@link #invalidate}; the adapter reports back
 * through {@link #mLoadListener} and {@link #mInteractionListener}.
 */
public abstract class BaseAd {

    public AdLifecycleListener.LoadListener mLoadListener;
    public AdLifecycleListener.InteractionListener mInteractionListener;
    private boolean automaticImpressionAndClickTracking = true;

    protected abstract boolean checkAndInitializeSdk(Activity activity, AdData adData);

    protected abstract String getAdNetworkId();

    protected abstract LifecycleListener getLifecycleListener();

    protected abstract void load(Context context, AdData adData);

    protected abstract void onInvalidate();

    protected View getAdView() {
        return null;
    }

    protected void show() {
    }

    protected void setAutomaticImpressionAndClickTracking(boolean enable) {
        automaticImpressionAndClickTracking = enable;
    }

    public void loadAd(Context context, AdData adData, AdLifecycleListener.LoadListener loadListener) {
        mLoadListener = loadListener;
        if (context instanceof Activity) {
            checkAndInitializeSdk((Activity) context, adData);
        }
        load(context, adData);
    }

    public void showAd(AdLifecycleListener.InteractionListener interactionListener) {
        mInteractionListener = interactionListener;
        show();
        if (automaticImpressionAndClickTracking && interactionListener != null) {
            interactionListener.onAdImpression();
        }
    }

    public void invalidate() {
        onInvalidate();
        mLoadListener = null;
        mInteractionListener = null;
    }
}
