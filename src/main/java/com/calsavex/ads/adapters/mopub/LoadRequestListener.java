/*
 * First stage of the out-stream load chain. It carries the adapter, context, placement and request
 * that AdLoadListener and AdEventListener later reach through it. It also turns the request
 * outcome into MoPub load callbacks.
 */
package com.calsavex.ads.adapters.mopub;

import android.content.Context;

import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.listeners.AdRequestListener;
import com.calsavex.ads.Placement;
import com.mopub.mobileads.MoPubErrorCode;

class LoadRequestListener implements AdRequestListener {
    final OutStreamVideoAdapter adapter;
    final Context context;
    final Placement adManager;
    final com.calsavex.ads.AdRequest loader;

    LoadRequestListener(OutStreamVideoAdapter adapter, Context context, Placement adManager, com.calsavex.ads.AdRequest loader) {
        this.adapter = adapter;
        this.context = context;
        this.adManager = adManager;
        this.loader = loader;
    }

    @Override
    public void onNoAds(DIOError dioError) {
        this.adapter.mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
    }

    @Override
    public void onAdReceived(com.calsavex.ads.AdProvider initialAd) {
        // The load listener is attached before loadAd so that its callbacks are in place when
        // loading finishes. An SDK exception here is reported as ADAPTER_CONFIGURATION_ERROR.
        initialAd.setAdLoadListener(new AdLoadListener(this));

        try {
            initialAd.loadAd();
        } catch (DioSdkException e) {
            this.adapter.mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }
}
