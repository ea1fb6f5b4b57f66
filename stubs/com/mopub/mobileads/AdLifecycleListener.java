package com.mopub.mobileads;

import com.mopub.common.MoPubReward;

/**
 * Stand-in for MoPub's listeners through which a network adapter ({@link BaseAd}) reports
 * its load and its interaction.
 */
public interface AdLifecycleListener {

    interface LoadListener {

        void onAdLoaded();

        void onAdLoadFailed(MoPubErrorCode errorCode);
    }

    interface InteractionListener {

        void onAdShown();

        void onAdImpression();

        void onAdClicked();

        void onAdDismissed();

        void onAdComplete(MoPubReward reward);

        void onAdFailed(MoPubErrorCode errorCode);
    }
}
