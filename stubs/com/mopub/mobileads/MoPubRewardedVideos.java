package com.mopub.mobileads;

/**
 * Stand-in for MoPub's older name of the rewarded ads API; answers from {@link MoPubRewardedAds}.
 */
public class MoPubRewardedVideos {

    private MoPubRewardedVideos() {
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return MoPubRewardedAds.hasRewardedAd(adUnitId);
    }
}
