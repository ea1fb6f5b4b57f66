/*
 * Holds, in one process-wide instance, the listeners and data for a reward or full-screen video
 * ad, so the code that sets them up and the code that reacts to the ad can share them without
 * passing references. Callers fill it through the setters and read it through the getters. Calling
 * reset clears every reference and restores the flags before the next ad.
 */
package com.bytedance.sdk.openadsdk.security;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoController;
import com.bytedance.sdk.openadsdk.security.data.DataManager;

import host.ad.api.app.core.event.AdEventListener;

/**
 * 保存激励视频、全屏视频广告的监听器及相关数据
 */

public class AdInteractionHolder {

    /**
     * Created on the first getInstance call and kept for the life of the process; reset clears its
     * contents but keeps the instance.
     */
    private static AdInteractionHolder instance = null;

    private boolean active = true;
    private boolean paused = false;

    private NativeVideoController nativeVideo;

    private DataManager interaction;

    private TTRewardVideoAd.RewardAdInteractionListener rewardListener;

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenListener;

    private AdEventListener adEventListener;

    private AdInteractionHolder() {
    }

    /**
     * Lazy creation takes no lock, so the check-then-create depends on every caller being on the
     * main thread, as the annotation states.
     */
    @MainThread
    public static AdInteractionHolder getInstance() {
        if (instance == null) {
            instance = new AdInteractionHolder();
        }
        return instance;
    }

    public void setAdEventListener(AdEventListener listener) {
        this.adEventListener = listener;
    }

    public void setFullScreenListener(TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        this.fullScreenListener = listener;
    }

    public void setRewardListener(TTRewardVideoAd.RewardAdInteractionListener listener) {
        this.rewardListener = listener;
    }

    public void setInteraction(DataManager interaction) {
        this.interaction = interaction;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean getActive() {
        return active;
    }

    @NonNull
    public DataManager getInteraction() {
        // Returns whatever setInteraction last stored, which is null before the first call and
        // again after reset.
        return interaction;
    }

    public TTRewardVideoAd.RewardAdInteractionListener getRewardListener() {
        return rewardListener;
    }

    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getFullScreenListener() {
        return fullScreenListener;
    }

    public AdEventListener getAdEventListener() {
        return adEventListener;
    }

    /**
     * Returns the holder to its constructed state: every reference is null, paused is false and
     * active is true, so a later ad cannot reach the previous ad's listeners or data through this
     * holder.
     */
    public void reset(){
        nativeVideo = null;
        interaction = null;
        rewardListener = null;
        fullScreenListener = null;
        adEventListener = null;
        paused = false;
        active = true;
    }
}
