package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's rewarded video ad (its interaction listener type).
 */
public interface TTRewardVideoAd {

    interface RewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean verify, int amount, String name);
    }
}
