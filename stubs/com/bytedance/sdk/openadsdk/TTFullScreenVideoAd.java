package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's full-screen video ad (its interaction listener type).
 */
public interface TTFullScreenVideoAd {

    interface FullScreenVideoAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
