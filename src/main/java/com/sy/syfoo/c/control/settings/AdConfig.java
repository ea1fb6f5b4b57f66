/*
 * Process-wide holder for ad settings, counters and shown flags, which other ad code reads and
 * writes directly or through accessors. Most state lives only in memory, while the subscription,
 * MTT_TYPE, MOVIE_TYPE and DOWNLOAD_MODE values go through persistent settings on each access.
 * initAd starts the interstitial preload through InterstitialAdManager. The two enable*Mode
 * methods switch on their mode only when the configured ID pool still equals its default and the
 * placement matches. InterstitialAdManager reads isSubscribed, isBannerShown and showBrandAd when
 * deciding whether to show an ad.
 */
package com.sy.syfoo.c.control.settings;

import android.app.Activity;
import android.text.TextUtils;

import com.sy.syfoo.ads.InterstitialAdManager;
import com.sy.syfoo.base.App;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.data.bean.TabsConfig;
import com.sy.syfoo.data.bean.YoutubeRegexConfig;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.SettingsStore;

import java.util.HashMap;
import java.util.List;

public class AdConfig {

    private static AdConfig instance;
    public List<List<String>> groups;
    public List<String> playList;
    private String tag = AdConfig.class.getSimpleName();

    // 广告播放类型
    public String defaultType = "0";
    // 广告播放间隔，秒
    public long interstitialInterval = 15 * 60L;
    // 广告播放间隔，秒
    public long videoInterval = 3 * 60L;
    // 全屏广告计数
    public int interstitialCount = 0;
    // 视频广告计数
    public int videoCount = 0;
    // 全屏广告加载次数
    public int interstitialLimit = 10;
    // 视频广告加载次数
    public int videoLimit = 10;
    // 下载二级页广告刷新间隔
    public int refreshSeconds = 360;
    // 影片二级页广告播放模式
    public int playMode = 1;
    // 广告配置
    public YoutubeRegexConfig adSettings;
    public HashMap<String, String> extras;
    // 全屏广告加载时间
    private long interstitialLoadTime;
    // 视频广告加载时间
    private long videoLoadTime;
    // 下载二级页广告ID池
    public String downloadAdId;
    // 下载二级页广告配置组
    public String placementId;
    // 影片二级页广告ID池
    public String movieAdId;
    // 广告加载完成标记
    private boolean bannerShown = false;
    private boolean interstitialShown = false;
    /**
     * Besides setMovieShown, both enable*Mode methods set this to true when their check passes.
     */
    private boolean movieShown = false;
    private boolean videoShown = false;
    // 默认下载二级页广告ID
    public String downloadAdDefault = "25715*175";
    // 默认影片二级页广告ID
    public String movieAdDefault = "25717*177";
    public TabsConfig.DataBean.Tab9Bean tab9;
    // 禁用广告
    private boolean adFree = false;
    // 全屏广告重试计数
    private int interstitialRetry = 0;
    // 视频广告重试计数
    private int videoRetry = 0;
    public int showCount;


    /**
     * 构造函数
     */

    private AdConfig() {
    }
    /**
     * 提供一个全局的静态方法
     */
    public static AdConfig getInstance() {
        if (instance == null) {
            synchronized (AdConfig.class) {
                if (instance == null) {
                    instance = new AdConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 预加载全屏广告
     */
    private void preloadInterstitialAd(Activity context) {
        if (context == null) {
            return;
        }
        LogUtils.i2(tag, "...preloadInterstitialAd...");
        // Records when the preload started, then hands the activity to InterstitialAdManager,
        // which builds the interstitial on first use and loads it.
        interstitialLoadTime = System.currentTimeMillis();
        InterstitialAdManager.getInstance().loadInterstitial(context);
    }

    /**
     * 预加载视频广告
     */
    private void preloadVideoAd(Activity context) {
        if (context == null) {
            return;
        }
        LogUtils.i2(tag, "...preloadVideoAd...");
        // Only records the time; no video ad is requested here.
        videoLoadTime = System.currentTimeMillis();
    }

    public boolean isMovieShown() {
        return movieShown;
    }

    public TabsConfig.DataBean.Tab9Bean getTab9() {
        return tab9;
    }

    public List<List<String>> getGroups() {
        return groups;
    }

    public void initAd(Activity context) {
        if(context == null) {
            return;
        }
        LogUtils.i2(tag, "BrandAD...initAd...");
        // 初始化全屏广告
        preloadInterstitialAd(context);
    }

    public boolean isVideoShown() {
        return videoShown;
    }

    public boolean isInterstitialShown() {
        return interstitialShown;
    }

    public boolean isMttType() {
        // Only a stored value of exactly 1 counts; the default 0 and any other value give false.
        int value = (Integer) SettingsStore.get(App.context, "MTT_TYPE", 0);
        if (value == 1) {
            return true;
        }
        return false;
    }

    /**
     * 判断试看
     */
    public boolean enableDownloadMode(String playmentid) {
        // Both conditions must hold; TextUtils.equals treats two nulls as equal, so a null
        // placementId matches a null argument. The DOWNLOAD_MODE preference written here is one of
        // the two switches InterstitialAdManager requires before showing any ad.
        if ((TextUtils.equals(downloadAdId, downloadAdDefault) && TextUtils.equals(placementId, playmentid))) {
            PrefUtil.putBoolean(AppContextHolder.getContext(), "DOWNLOAD_MODE", true);
            getInstance().setMovieShown(true);
            SettingsStore.put(AppContextHolder.getContext(), "MOVIE_TYPE", true);
            return true;
        }
        return false;
    }
    /**
     * 判断试看
     */
    public boolean enableMovieMode(String playMentid) {
        // Same check against the movie ID pool, but the DOWNLOAD_MODE preference is left
        // untouched.
        if ((TextUtils.equals(movieAdId, movieAdDefault) && TextUtils.equals(placementId, playMentid))) {
            getInstance().setMovieShown(true);
            SettingsStore.put(AppContextHolder.getContext(), "MOVIE_TYPE", true);
            return true;
        }
        return false;
    }

    /**
     * InterstitialAdManager requires this flag for its brand-ad branch; it changes only through
     * setBannerShown.
     */
    public boolean isBannerShown() {
        return bannerShown;
    }

    public boolean isSubscribed() {
        // Read from settings on every call, with false when nothing is stored, so a setSubscribed
        // write is seen by the next check.
        return (Boolean) SettingsStore.get(AppContextHolder.getContext(), "SUBSCRIBED_TYPE", false);
    }

    public void resetInterstitial(Activity context) {
        // The retry count is set back to 0 even when a null activity makes the preload return
        // early.
        interstitialRetry = 0;
        preloadInterstitialAd(context);
    }

    public void resetVideo(Activity context) {
        // As in resetInterstitial, the count is reset even when a null activity skips the preload.
        videoRetry = 0;
        preloadVideoAd(context);
    }

    public void setVideoShown(boolean videoShown) {
        this.videoShown = videoShown;
    }

    public void setInterstitialShown(boolean interstitialShown) {
        this.interstitialShown = interstitialShown;
    }

    public void setBannerShown(boolean bannerShown) {
        this.bannerShown = bannerShown;
    }

    public void setMovieShown(boolean movieShown) {
        this.movieShown = movieShown;
    }

    public void setAdFree(boolean adFree) {
        this.adFree = adFree;
    }

    public void setSubscribed(boolean subscribed) {
        // Written to settings rather than to a field, so isSubscribed picks it up on its next
        // read.
        SettingsStore.put(AppContextHolder.getContext(), "SUBSCRIBED_TYPE", subscribed);
    }
    public void setTab9(TabsConfig.DataBean.Tab9Bean tab9) {
        this.tab9 = tab9;
    }
    public void setGroups(List<List<String>> groups) {
        this.groups = groups;
    }

    // Always reports that no brand ad was shown
    public boolean showBrandAd() {
        return false;
    }
}
