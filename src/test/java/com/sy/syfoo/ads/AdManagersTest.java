package com.sy.syfoo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mopub.common.MoPub;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedAdListener;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;
import com.sy.syfoo.ui.activity.MainActivity;
import com.sy.syfoo.ui.RemoveAdsTest;
import com.sy.syfoo.ui.activity.MovieTvPlayerActivity;
import com.sy.syfoo.util.AppContextHolder;
import com.sy.syfoo.util.AppNavigator;
import com.sy.syfoo.util.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Banner, native and rewarded ads as the player and pages call the managers: shown when the
 * network fills, failed when it does not, none while the invite unlock holds.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AdManagersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Test
    public void bannerShowsWhenFilledAndReportsFailureOtherwise() throws Exception {
        BannerAdManager.getInstance().destroyHomeBanner();
        MoPub.setAdsFill(true);
        LinearLayout container = new LinearLayout(context);
        BannerAdManager.getInstance().showHomeBanner(container);
        idle();
        MoPubView banner = (MoPubView) container.getChildAt(0);
        assertEquals(1, banner.getChildCount());

        MoPub.setAdsFill(false);
        Field glow = BannerAdManager.class.getDeclaredField("glowBanner");
        glow.setAccessible(true);
        glow.set(BannerAdManager.getInstance(), null);
        BannerAdManager.getInstance().loadGlowBanner(bannerListener());
        BannerAdManager.getInstance().showGlowBanner(container);
        idle();
        assertEquals("failed NETWORK_NO_FILL", events.get(0));
        assertEquals(0, ((MoPubView) container.getChildAt(0)).getChildCount());

        // 任务横幅已建好时，再传入的监听照样收到结果
        BannerAdManager.getInstance().loadTaskBanner(null);
        BannerAdManager.getInstance().loadTaskBanner(bannerListener());
        idle();
        assertEquals("failed NETWORK_NO_FILL", events.get(1));
    }

    @Test
    public void nativeAdRendersWhenLoadedAndFailsWithoutFill() {
        final NativeAd[] loaded = new NativeAd[1];
        MoPubNative.MoPubNativeNetworkListener listener = new MoPubNative.MoPubNativeNetworkListener() {
            @Override
            public void onNativeLoad(NativeAd nativeAd) {
                loaded[0] = nativeAd;
            }

            @Override
            public void onNativeFail(NativeErrorCode errorCode) {
                events.add("failed " + errorCode.name());
            }
        };
        MoPub.setAdsFill(false);
        NativeAdManager.getInstance().requestNative(
                NativeAdManager.getInstance().createNativeLoaderSix(context, "YOUR_NATIVE_AD_UNIT_ID", listener));
        idle();
        assertNull(loaded[0]);
        assertEquals("failed NETWORK_NO_FILL", events.get(0));

        MoPub.setAdsFill(true);
        NativeAdManager.getInstance().requestNative(
                NativeAdManager.getInstance().createNativeLoaderSix(context, "YOUR_NATIVE_AD_UNIT_ID", listener));
        idle();
        FrameLayout container = new FrameLayout(context);
        NativeAdManager.getInstance().renderNativeAd(container, loaded[0], new AdapterHelper(context, 0, 3));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void rewardedShowsOnlyWhenLoadedAndNotUnlockedByInvites() {
        RewardedAdManager manager = RewardedAdManager.getInstance();
        manager.setRewardedListener(rewardedListener());
        MoPub.setAdsFill(false);
        manager.preloadRewarded();
        idle();
        assertEquals("load failed NETWORK_NO_FILL", events.get(0));
        assertFalse(manager.canShowRewarded());

        MoPub.setAdsFill(true);
        manager.preloadRewarded();
        idle();
        // 邀请好友已解锁：不播放
        PrefUtil.putBoolean(context, "INVITE_FRIEND_FULL_NEW", true);
        assertTrue(AppContextHolder.shouldSkipAd(context));
        manager.showRewarded();
        idle();
        assertFalse(RewardedAdManager.rewardShowing);

        PrefUtil.putBoolean(context, "INVITE_FRIEND_FULL_NEW", false);
        assertFalse(AppContextHolder.shouldSkipAd(context));
        manager.showRewarded();
        idle();
        assertTrue(RewardedAdManager.rewardShowing);
        assertEquals("started", events.get(events.size() - 1));
    }

    @Test
    public void interstitialBeforeAnEpisodeNeverHoldsThePlayerBack() throws Exception {
        InterstitialAdManager manager = InterstitialAdManager.getInstance();
        manager.destroyInterstitial();
        MoPub.setAdsFill(true);
        PrefUtil.putBoolean(context, "DOWNLOAD_MODE", true);
        // 主页打开时预加载全屏广告
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(manager.isInterstitialReady());

        AppNavigator.checkAdAndPlayVideo(activity, "Harbor", "E1", "", "", "2001", "200111", "20011", 1, null, "");
        idle();
        assertEquals(MovieTvPlayerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        long shownAt = manager.lastShowTime;
        assertTrue(shownAt > System.currentTimeMillis());

        // 间隔内不再弹广告，照样进入播放页
        assertFalse(manager.tryShowInterstitial(activity, null));
        AppNavigator.checkAdAndPlayVideo(activity, "Harbor", "E2", "", "", "2001", "200112", "20011", 1, null, "");
        idle();
        assertEquals(shownAt, manager.lastShowTime);
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // 订阅用户不弹
        manager.lastShowTime = 0;
        RemoveAdsTest.subscribe();
        assertFalse(manager.tryShowInterstitial(activity, null));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MoPubView.BannerAdListener bannerListener() {
        return new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                events.add("loaded");
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                events.add("failed " + errorCode.name());
            }

            @Override
            public void onBannerClicked(MoPubView banner) {
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
            }
        };
    }

    private MoPubRewardedAdListener rewardedListener() {
        return new MoPubRewardedAdListener() {
            @Override
            public void onRewardedAdLoadSuccess(String adUnitId) {
            }

            @Override
            public void onRewardedAdLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
                events.add("load failed " + errorCode.name());
            }

            @Override
            public void onRewardedAdStarted(String adUnitId) {
                events.add("started");
            }

            @Override
            public void onRewardedAdShowError(String adUnitId, MoPubErrorCode errorCode) {
            }

            @Override
            public void onRewardedAdClicked(String adUnitId) {
            }

            @Override
            public void onRewardedAdClosed(String adUnitId) {
                RewardedAdManager.rewardShowing = false;
            }

            @Override
            public void onRewardedAdCompleted(Set<String> adUnitIds, MoPubReward reward) {
            }
        };
    }
}
