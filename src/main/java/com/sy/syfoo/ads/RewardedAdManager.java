package com.sy.syfoo.ads;

import android.util.Log;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedAdListener;
import com.mopub.mobileads.MoPubRewardedAds;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.MainHandler;
import com.sy.syfoo.util.PrefUtil;

import org.jetbrains.annotations.NotNull;

import java.util.Set;

public class RewardedAdManager {
    private String className = RewardedAdManager.class.getSimpleName();
    public static boolean rewardShowing = false;
    private static RewardedAdManager instance;

    private RewardedAdManager() {
    }

    public static RewardedAdManager getInstance() {
        if (instance == null) {
            synchronized (NativeAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager();
                }
            }
        }
        return instance;
    }

    public String getClassName() {
        return className;
    }

    public void setRewardedListener(MoPubRewardedAdListener moPubRewardedAdListener) {
        if (moPubRewardedAdListener == null) {
            MoPubRewardedAds.setRewardedAdListener(new MoPubRewardedAdListener() {
                @Override
                public void onRewardedAdLoadSuccess(@NotNull String adUnitId) {
                    Log.d("initListerAd", "onRewardedVideoLoadSuccess==" + adUnitId);
                }

                @Override
                public void onRewardedAdLoadFailure(@NotNull String adUnitId, @NotNull MoPubErrorCode errorCode) {
                    Log.d("initListerAd", "onRewardedAdLoadFailure==" + errorCode.toString());
                }

                @Override
                public void onRewardedAdShowError(@NotNull String adUnitId, @NotNull MoPubErrorCode errorCode) {
                    Log.d("initListerAd", "onRewardedAdShowError==" + errorCode.toString());
                }

                @Override
                public void onRewardedAdStarted(@NotNull String adUnitId) {
                    Log.d("initListerAd", "onRewardedAdStarted==" + adUnitId);
                }

                @Override
                public void onRewardedAdClosed(@NotNull String adUnitId) {
                    Log.d("initListerAd", "onRewardedAdClosed==" + adUnitId);
                }

                @Override
                public void onRewardedAdCompleted(@NotNull Set<String> adUnitIds, @NotNull MoPubReward reward) {
                    Log.d("initListerAd", "onRewardedAdCompleted");
                }

                @Override
                public void onRewardedAdClicked(@NotNull String adUnitId) {
                    Log.d("initListerAd", "onRewardedAdClicked==" + adUnitId);
                }
            });
        } else {
            MoPubRewardedAds.setRewardedAdListener(moPubRewardedAdListener);
        }
    }

    public boolean canShowRewarded() {
        boolean isSubscribed = AdConfig.getInstance().isSubscribed();
        boolean inviteFriendFull = PrefUtil.getBoolean(AppContextHolder.getContext(), "INVITE_FRIEND_FULL_NEW", false);
        if (!isSubscribed && !inviteFriendFull) {
            return MoPubRewardedAds.hasRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
        }
        return false;
    }

    public void preloadRewarded() {
        if (!MoPubRewardedAds.hasRewardedAd("YOUR_REWARDED_AD_UNIT_ID")) {
            MoPubRewardedAds.loadRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
        }
    }

    public void showRewarded() {
        boolean isSubscribed = AdConfig.getInstance().isSubscribed();
        boolean inviteFriendFull = PrefUtil.getBoolean(AppContextHolder.getContext(), "INVITE_FRIEND_FULL_NEW", false);
        if (!isSubscribed && !inviteFriendFull && canShowRewarded()) {
            rewardShowing = true;
            MainHandler.getHandler(AppContextHolder.getContext()).post(new Runnable() {
                @Override
                public void run() {
                    MoPubRewardedAds.showRewardedAd("YOUR_REWARDED_AD_UNIT_ID");
                }
            });
        }
    }
}
