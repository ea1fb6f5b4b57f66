package com.smaato.sdk.nativead;

import com.smaato.sdk.util.Disposable;

/**
 * Stand-in for Smaato's native ad renderer handed to the app with a loaded ad; disposed with
 * the ad's presenter.
 */
public abstract class AdRenderer implements Disposable {

    NativeAd nativeAd;
    private boolean disposed;

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public void dispose() {
        disposed = true;
        nativeAd = null;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
