/*
 * Forwards display events for a loaded out-stream ad to the MoPub interaction listener of the
 * owning OutStreamVideoAdapter, reached through the chain loadListener → requestListener →
 * adapter. Clicks, impressions and show failures are forwarded only when the event's placement id
 * equals the adapter's placement id. Closing and completion always report a dismissal. On
 * completion the listener also detaches the MoPub banner view from the screen.
 */
package com.calsavex.ads.adapters.mopub;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.calsavex.ads.listeners.AdInteractionListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class AdEventListener implements AdInteractionListener {
    final AdLoadListener loadListener;

    AdEventListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(com.calsavex.ads.ads.Ad ad) {
        if (ad.getPlacementId().equals(loadListener.requestListener.adapter.placementId)) {
            loadListener.requestListener.adapter.mInteractionListener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed(com.calsavex.ads.ads.Ad ad) {
        loadListener.requestListener.adapter.mInteractionListener.onAdDismissed();
    }

    @Override
    public void onAdShown(com.calsavex.ads.ads.Ad ad) {
        if (ad.getPlacementId().equals(loadListener.requestListener.adapter.placementId)) {
            loadListener.requestListener.adapter.mInteractionListener.onAdImpression();
        }
    }

    @Override
    public void onAdCompleted(com.calsavex.ads.ads.Ad ad) {
        //Removes the first MoPubView child of the activity's content view after a short delay
        try {
            // The context stored in LoadRequestListener must be an Activity; otherwise the cast
            // throws, the catch below logs it, and the view stays attached.
            ViewGroup container = ((ViewGroup) ((Activity)this.loadListener.requestListener.context).findViewById(android.R.id.content));

            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof MoPubView) {
                    final int index = i;

                    // The break means only the first MoPubView child is scheduled for removal. It
                    // is removed on the container's handler 1000 ms later, looked up again by its
                    // index at that moment.
                    container.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            container.removeView(container.getChildAt(index));
                        }
                    }, 1000);

                    break;
                }
            }
        } catch (Exception e) {
            Log.e("dio.adapters.outstream", "Cannot detach MoPubView from main content view.");

            e.printStackTrace();
        }

        // Runs whether or not the view removal succeeded, so MoPub always learns of the dismissal.
        loadListener.requestListener.adapter.mInteractionListener.onAdDismissed();
    }

    @Override
    public void onAdFailedToShow(com.calsavex.ads.ads.Ad ad) {
        if (ad.getPlacementId().equals(loadListener.requestListener.adapter.placementId)) {
            loadListener.requestListener.adapter.mInteractionListener.onAdFailed(MoPubErrorCode.INLINE_SHOW_ERROR);
        }
    }
}
