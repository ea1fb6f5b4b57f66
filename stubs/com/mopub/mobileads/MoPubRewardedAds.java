package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for MoPub's rewarded ads, one per ad unit id. A load answers on the main looper: without
 * an ad server it fails with {@link MoPubErrorCode#NETWORK_NO_FILL}; when {@link MoPub#setAdsFill}
 * is on the ad unit has an ad. A shown ad starts, plays for {@link #AD_DURATION_MS} on the main
 * looper, then completes with its reward and closes.
 */
public class MoPubRewardedAds {

    public static final long AD_DURATION_MS = 15000;

    private static final Set<String> loadedAdUnitIds = new HashSet<>();
    private static MoPubRewardedAdListener rewardedAdListener;

    private MoPubRewardedAds() {
    }

    public static void setRewardedAdListener(MoPubRewardedAdListener listener) {
        rewardedAdListener = listener;
    }

    public static void loadRewardedAd(final String adUnitId) {
        post(new Runnable() {
            @Override
            public void run() {
                if (MoPub.isAdsFill()) {
                    loadedAdUnitIds.add(adUnitId);
                    if (rewardedAdListener != null) {
                        rewardedAdListener.onRewardedAdLoadSuccess(adUnitId);
                    }
                } else if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdLoadFailure(adUnitId, MoPubErrorCode.NETWORK_NO_FILL);
                }
            }
        }, 0);
    }

    public static boolean hasRewardedAd(String adUnitId) {
        return loadedAdUnitIds.contains(adUnitId);
    }

    public static void showRewardedAd(final String adUnitId) {
        if (!loadedAdUnitIds.remove(adUnitId)) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (rewardedAdListener != null) {
                        rewardedAdListener.onRewardedAdShowError(adUnitId, MoPubErrorCode.FULLSCREEN_SHOW_ERROR);
                    }
                }
            }, 0);
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdStarted(adUnitId);
                }
            }
        }, 0);
        post(new Runnable() {
            @Override
            public void run() {
                if (rewardedAdListener != null) {
                    rewardedAdListener.onRewardedAdCompleted(Collections.singleton(adUnitId), new MoPubReward("reward", 1));
                    rewardedAdListener.onRewardedAdClosed(adUnitId);
                }
            }
        }, AD_DURATION_MS);
    }

    private static void post(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }
}
