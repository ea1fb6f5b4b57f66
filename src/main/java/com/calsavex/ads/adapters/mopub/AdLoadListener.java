/*
 * Receives the load result of a requested out-stream ad. It builds the view container that the
 * adapter hands to MoPub and reports success or failure to the adapter's MoPub load listener.
 */
package com.calsavex.ads.adapters.mopub;

import com.calsavex.ads.containers.OutStreamContainer;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.OutStreamVideoPlacement;
import com.mopub.mobileads.MoPubErrorCode;

class AdLoadListener implements com.calsavex.ads.listeners.AdLoadListener {
    final LoadRequestListener requestListener;

    AdLoadListener(LoadRequestListener requestListener) {
        this.requestListener = requestListener;
    }

    @Override
    public void onAdLoaded(com.calsavex.ads.ads.Ad ad) {
        // Ads of any other type are ignored, and no load callback reaches MoPub for them.
        if (!(ad instanceof com.calsavex.ads.ads.OutStreamVideoAd)) {
            return;
        }

        requestListener.adapter.ad = ad;
        // The ad and its container are stored before the placement check, so getAdView returns
        // this container even when the load is reported as failed.
        requestListener.adapter.adContainer = OutStreamContainer.createLayout(this.requestListener.context);

        if (requestListener.adapter.ad.getPlacementId().equals(requestListener.adapter.placementId)) {
            ((OutStreamVideoPlacement) requestListener.adManager).getOutStreamContainer(requestListener.context, requestListener.loader.getId()).show(requestListener.adapter.adContainer);
            requestListener.adapter.mLoadListener.onAdLoaded();
        } else {
            requestListener.adapter.mLoadListener.onAdLoadFailed(MoPubErrorCode.INLINE_LOAD_ERROR);
        }

        requestListener.adapter.ad.setEventListener(new AdEventListener(this));
    }


    @Override
    public void onAdError(DIOError dioError) {
        requestListener.adapter.mLoadListener.onAdLoadFailed(MoPubErrorCode.NETWORK_NO_FILL);
    }
}
