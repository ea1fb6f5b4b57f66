/*
 * Owns one MoPub interstitial for the app and decides, on each navigation request, whether to
 * schedule an ad. loadInterstitial builds the interstitial once, with a listener that reloads
 * after dismissal and retries after failures. tryShowInterstitial first performs any navigation
 * carried by the event, then checks stored settings, subscription, a cool-down since lastShowTime
 * and whether a rewarded ad is showing. When the checks pass, it posts either AdConfig's brand ad
 * or the interstitial to the main thread and returns true; otherwise it starts a reload and
 * returns false.
 */
package com.sy.syfoo.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.sy.syfoo.c.control.BroadcastUtils;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.data.event.ShowAdEvent;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.MainHandler;
import com.sy.syfoo.util.PrefUtil;
import com.sy.syfoo.util.SettingsStore;

import java.util.Date;

public class InterstitialAdManager {

    private static InterstitialAdManager instance;
    private String tag = InterstitialAdManager.class.getSimpleName();
    private MoPubInterstitial interstitial;
    /**
     * Holds the activity passed to the latest loadInterstitial call until destroyInterstitial
     * clears it.
     */
    private Activity activity;
    private boolean flag;
    private boolean newPlayer;
    /**
     * Counts delayed reloads after failures; set back to 0 whenever a dismissal or
     * tryShowInterstitial starts a fresh load.
     */
    private int loadRetries = 0;
    public static boolean canShowAd = true;
    public static boolean interstitialDismissed;
    /**
     * Millisecond timestamp for the cool-down; it is stored 30000 ms in the future when an ad is
     * shown, and it starts at 0, so the first elapsed-time test passes.
     */
    public long lastShowTime;
    /**
     * Event passed to the last call that scheduled an ad; onAdDismissed clears it.
     */
    private ShowAdEvent pendingEvent;
    private boolean timeAllowed = true;
    /**
     * 构造函数
     */
    private InterstitialAdManager() {
    }
    /**
     * 提供一个全局的静态方法
     */
    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }
    /**
     * Allows ads again once the configured number of hours has passed since the stored
     * rewarded-video end time. With the default 4.0 hours the limit is 4 × 1000 × 60 × 60 =
     * 14,400,000 ms. An end time of 0 means none was recorded, and the method returns true at
     * once.
     */
    public static boolean isAdTimeExpired(Context context) {
        float AD_TIME_TIME = (float) SettingsStore.get(context, "ADTIME_TIME_NEW4", 4.0F);
        long AD_REWARDED_VIDEOS_END_TIME = (long) SettingsStore.get(context, "ADTIME_REWARDED_VIDEOS_END_TIME", 0L);
        if (AD_REWARDED_VIDEOS_END_TIME == 0) {
            return true;
        }
        return new Date().getTime() - AD_REWARDED_VIDEOS_END_TIME >= AD_TIME_TIME * 1000 * 60*60;
    }
    public void onAdDismissed() {
        // tryShowInterstitial sets this static flag back to false when it declines to show.
        interstitialDismissed = true;
        pendingEvent = null;
    }
    /**
     * 销毁广告
     */
    public void destroyInterstitial() {
        this.activity = null;
        // Destroying and nulling lets the next loadInterstitial create a new interstitial with a
        // new listener.
        if (interstitial != null) {
            interstitial.destroy();
            interstitial = null;
        }
    }
    /**
     * 加载广告
     */
    public void loadInterstitial(Activity context) {
        if (context == null) {
            return;
        }
        this.activity = context;
        // The interstitial and its listener are created only once; later calls just load again on
        // the existing object, even when a different activity is passed.
        if (interstitial == null) {
            interstitial = new MoPubInterstitial(context, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
            interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                @Override
                public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {
                    LogUtils.i2(tag, "onInterstitialClicked");
                }

                @Override
                public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {
                    LogUtils.i2(tag, "onInterstitialDismissed");
                    // Starts loading the next ad as soon as one closes, with the retry count
                    // restored.
                    if (interstitial != null) {
                        loadRetries = 0;
                        interstitial.load();
                    }
                    onAdDismissed();
                }

                @Override
                public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {
                    Log.i(tag, "onInterstitialFailed:" + moPubErrorCode.toString());
                    // 重新加载...
                    ThreadUtils.runOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (interstitial != null && loadRetries <= 5) {
                                loadRetries++;
                                interstitial.load();
                            }
                        }
                    }, 6000);
                }

                @Override
                public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
                    LogUtils.i2(tag, "onInterstitialLoaded");
                    // The local broadcast is sent only when isReady confirms the ad; a loaded but
                    // not-ready ad is only logged.
                    if (interstitial.isReady()) {
                        LogUtils.i2(tag, "isReady..");
                        BroadcastUtils.sendBroadcast("AD_Mopub_Interstitial_Load_Success");
                    } else {
                        LogUtils.i2(tag, "onInterstitialLoaded but not Ready..");
                    }
                }

                @Override
                public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {
                    LogUtils.i2(tag, "onInterstitialShown");
                }
            });
        }
        interstitial.load();
    }
    public boolean isInterstitialReady() {
        return interstitial != null && interstitial.isReady();
    }
    /**
     * 显示广告
     */
    public boolean tryShowInterstitial(Context context, final ShowAdEvent event) {
        newPlayer = PrefUtil.getBoolean(context, "IS_NEW_PLAYER_ON", false);
        boolean inviteFriendsFullNew = PrefUtil.getBoolean(context, "INVITE_FRIEND_FULL_NEW", false);
        int ADTIME_TIME_NEW3 = (int) SettingsStore.get(context, "ADTIME_TIME_NEW3", 0);
        float AD_TIME_TIME = (float) SettingsStore.get(context, "ADTIME_TIME_NEW4", 4.0F);
        long AD_REWARDED_VIDEOS_END_TIME = (long) SettingsStore.get(context, "ADTIME_REWARDED_VIDEOS_END_TIME", 0L);
        boolean isSubscribed = AdConfig.getInstance().isSubscribed();
        int interstitial_pause = 30000;
        boolean isNewAd = false;
        // A stored 0 means the 30-second default; any other value is seconds, so 45 becomes 45000
        // ms.
        if (ADTIME_TIME_NEW3 == 0) {
            interstitial_pause = 30000;
        } else {
            interstitial_pause = ADTIME_TIME_NEW3 * 1000;
        }

        // Same rule as isAdTimeExpired, kept in the timeAllowed field.
        if (AD_REWARDED_VIDEOS_END_TIME != 0) {
            timeAllowed = new Date().getTime() - AD_REWARDED_VIDEOS_END_TIME >= AD_TIME_TIME * 1000 * 60*60;
        } else {
            timeAllowed = true;
        }

        // 试看免广告
        boolean flag0 = PrefUtil.getBoolean(context, "DOWNLOAD_MODE", false);
        // 全局广告控制
        boolean flag1 = (boolean) SettingsStore.get(context, "PRIORITY_SWITCH_STATUS",false);
        // Both ad branches below require isNewAd, so no ad is shown unless the DOWNLOAD_MODE
        // preference or the PRIORITY_SWITCH_STATUS setting is true.
        if (flag0 || flag1) {
            isNewAd = true;
        }
        // With no event there is nothing to navigate to; the call returns false while a rewarded
        // ad is showing, and otherwise it restarts loading when the ad is not ready.
        if (event == null) {
            if (RewardedAdManager.rewardShowing) {
                return false;
            }
            if (interstitial != null && !isInterstitialReady()) {
                loadRetries = 0;
                interstitial.load();
            }
        } else {
            // Navigation runs before any ad check, so the target screen opens whether or not an ad
            // follows; show types other than 1, 9, 10, 12, 14, 15 and 16 open nothing.
            if (event.getShowType() == 1) {
                AppNavigator.noopPlaylist(event.getContext(),event.getPlayList(),
                        event.getSource(),event.isShuffed(),event.getType(),event.getSource1(),
                        event.getPage_type(),event.getPlaylist_id());
            }
            event.getShowType();
            if (event.getShowType() == 9) {
                AppNavigator.noopVideo(context,"",event.getSource1(),event.getPage_type());
            }
            if (event.getShowType() == 10) {
                AppNavigator.noopPlayVideo(event.getContext(),"",event.getType(),event.getSource(),event.getSource1(),event.getPage_type());
            }
            if (event.getShowType() == 12) {
                AppNavigator.startMoviePlayer(context, event.getMovieId(), event.gettitle(), event.getType(), event.getSource(), event.getName(),
                        event.getMlistId(), false, false);
            }
            if (event.getShowType() == 14) {
                AppNavigator.startVideoPlayer(context,event.getTVtitle(), event.gettitle(), event.getCover(), event.getPath(), event.getMovieId(),
                        event.getWatch_id(),event.getSeason_id(), event.getSource(),event.getBeanlist(), false,0,event.getTtsource());
            }
            if (event.getShowType() == 15) {
                AppNavigator.openListPageWithType(context, event.getPath(), event.gettitle(), "0");
            }
            if (event.getShowType() == 16) {
                AppNavigator.openCollectionPageDirect(context, event.getid(), event.gettitle(), event.getCover());
            }
        }
        if (AppContextHolder.shouldSkipAd(context) || RewardedAdManager.rewardShowing) {
            return false;
        }
        // This brand-ad branch is tried first; it needs AdConfig's banner flag but no ready
        // interstitial. With the default pause, if the posted task runs at time T, lastShowTime
        // becomes T + 30000, so the cool-down passes again only after T + 60000.
        if (isNewAd && timeAllowed && (System.currentTimeMillis() - lastShowTime > interstitial_pause && canShowAd && !inviteFriendsFullNew && !isSubscribed && AdConfig.getInstance().isBannerShown())) {
            MainHandler.get(context).post(new Runnable() {
                @Override
                public void run() {
                    AdConfig.getInstance().showBrandAd();
                    lastShowTime = System.currentTimeMillis() + 30000;
                }
            });
            pendingEvent = event;
            return true;
        }
        if (isNewAd && timeAllowed && System.currentTimeMillis() - lastShowTime > interstitial_pause  && isInterstitialReady() && canShowAd && !inviteFriendsFullNew && !isSubscribed) {
            MainHandler.get(context).post(new Runnable() {
                @Override
                public void run() {
                    // The null check covers destroyInterstitial running between the post and this
                    // task.
                    if (interstitial != null) {
                        interstitial.show();
                        lastShowTime = System.currentTimeMillis() + 30000;
                    }
                }
            });
            pendingEvent = event;
            return true;
        }
        // Declining to show resets the shared static flags and restarts loading, so a later call
        // can succeed.
        canShowAd = true;
        interstitialDismissed = false;
        if (interstitial != null && !isInterstitialReady()) {
            loadRetries = 0;
            interstitial.load();
        }
        return false;
    }
}
