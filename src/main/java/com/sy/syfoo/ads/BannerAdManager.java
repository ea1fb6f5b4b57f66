/*
 * Keeps one shared set of MoPub banner views (home, task and glow) and moves them between screens.
 * Each load method inflates its banner once with the application context, sets its ad unit and
 * listener, and asks it to load. The view is then kept in a field and reused. The show methods do
 * nothing for subscribed users, create and load the banner on demand, detach it from any earlier
 * parent and make it the only child of the given container. Callers go through getInstance, so
 * every screen shares the same banner views.
 */
package com.sy.syfoo.ads;

import android.view.View;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.sy.syfoo.R;
import com.sy.syfoo.base.App;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.util.AppContextHolder;

public class BannerAdManager {

    /**
     * Created lazily in getInstance and shared by every caller, so the banner fields below are
     * shared too.
     */
    private static BannerAdManager instance;
    private String tag = BannerAdManager.class.getSimpleName();
    /**
     * Each banner field stays null until its load or show method inflates it; destroyHomeBanner is
     * the only place that sets homeBanner back to null.
     */
    private MoPubView homeBanner;
    private MoPubView taskBanner;
    private MoPubView glowBanner;
    private int failCount = 0;
    /**
     * Only logs each event under tag. loadGlowBanner() without arguments also attaches this
     * listener to the glow banner.
     */
    private MoPubView.BannerAdListener homeBannerListener = new MoPubView.BannerAdListener() {
        @Override
        public void onBannerClicked(MoPubView moPubView) {
            LogUtils.i2(tag, "onBannerClicked");
        }
        @Override
        public void onBannerCollapsed(MoPubView moPubView) {
            LogUtils.i2(tag, "onBannerCollapsed");
        }
        @Override
        public void onBannerExpanded(MoPubView moPubView) {
            LogUtils.i2(tag, "onBannerExpanded");
        }
        @Override
        public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
            LogUtils.i2(tag, "onBannerFailed:" + moPubErrorCode.toString());
        }
        @Override
        public void onBannerLoaded(MoPubView moPubView) {
            LogUtils.i2(tag, "onBannerLoaded");
        }
    };
    /**
     * Only logs. It is attached only when the no-argument loadTaskBanner creates the view, and a
     * later listener passed in by a caller replaces it.
     */
    private MoPubView.BannerAdListener taskBannerListener = new MoPubView.BannerAdListener() {
        @Override
        public void onBannerClicked(MoPubView moPubView) {
            LogUtils.i2(tag, "onBannerClicked");
        }
        @Override
        public void onBannerCollapsed(MoPubView moPubView) {
            LogUtils.i2(tag, "onBannerCollapsed");
        }
        @Override
        public void onBannerExpanded(MoPubView moPubView) {
            LogUtils.i2(tag, "onBannerExpanded");
        }
        @Override
        public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
            LogUtils.i2(tag, "onBannerFailed:" + moPubErrorCode.toString());
        }
        @Override
        public void onBannerLoaded(MoPubView moPubView) {
            LogUtils.i2(tag, "onBannerLoaded");
        }
    };
    /**
     * 构造函数
     */
    private BannerAdManager() {
    }
    /**
     * 提供一个全局的静态方法
     */
    public static BannerAdManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (BannerAdManager.class) {
                if (instance == null) {
                    instance = new BannerAdManager();
                }
            }
        }
        return instance;
    }
    /**
     * 加载横幅广告
     */
    private void loadTaskBanner() {
        if (taskBanner == null) {
            // Inflates the same layout as the home banner, but keeps a separate view, so both
            // banners can sit in different containers at once.
            taskBanner = (MoPubView) View.inflate(App.getAppContext(), R.layout.f8honore_task, null);
            taskBanner.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
            taskBanner.setBannerAdListener(taskBannerListener);
        }
        // loadAd is called every time, including on an existing view, so a repeated call requests
        // a new ad into the same view.
        taskBanner.loadAd();
    }
    /**
     * 销毁横幅广告
     */
    public void destroyHomeBanner() {
        if (homeBanner != null) {
            // Detaches the view before destroying it, so no container keeps a destroyed view on
            // screen.
            if (homeBanner.getParent() != null) {
                ((ViewGroup) homeBanner.getParent()).removeView(homeBanner);
            }
            homeBanner.destroy();
            // Clearing the field makes the next loadHomeBanner or showHomeBanner inflate a new
            // view instead of reusing the destroyed one.
            homeBanner = null;
        }
    }
    public boolean hasAdAppId() {
        boolean hasId = false;
        String[] array = AppContextHolder.getContext().getResources().getStringArray(R.array.AD_APPIDS);
        // Has no early exit, so it checks every entry and returns true if any entry matches. For
        // example, an APP_ID of 42 becomes "42" and is compared to each string. An empty array
        // returns false.
        for (String id : array) {
            if (id.equals("" + AppContextHolder.getInteger(R.integer.APP_ID))) {
                hasId = true;
            }
        }
        return hasId;
    }
    /**
     * 加载横幅广告
     */
    public void loadHomeBanner() {
        if (homeBanner == null) {
            homeBanner = (MoPubView) View.inflate(App.getAppContext(), R.layout.f8honore_task, null);
            homeBanner.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
            homeBanner.setBannerAdListener(homeBannerListener);
        }
        homeBanner.loadAd();
    }
    public void loadTaskBanner(MoPubView.BannerAdListener listener) {
        if (taskBanner == null) {
            taskBanner = (MoPubView) View.inflate(App.getAppContext(), R.layout.f8honore_task, null);
            taskBanner.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
        }
        // Runs on every call, so the newest listener replaces the previous one, even on an
        // existing view.
        taskBanner.setBannerAdListener(listener);
        taskBanner.loadAd();
    }
    public void loadGlowBanner() {
        if (glowBanner == null) {
            glowBanner = (MoPubView) View.inflate(App.getAppContext(), R.layout.y13foresee_glowered, null);
            glowBanner.setAdUnitId("YOUR_MOPUB_SECOND_BANNER_AD_UNIT_ID");
            glowBanner.setBannerAdListener(homeBannerListener);
        }
        glowBanner.loadAd();
    }
    public void loadGlowBanner(MoPubView.BannerAdListener listener) {
        if (glowBanner== null) {
            glowBanner = (MoPubView) View.inflate(App.getAppContext(), R.layout.y13foresee_glowered, null);
            glowBanner.setAdUnitId("YOUR_MOPUB_SECOND_BANNER_AD_UNIT_ID");
        }
        glowBanner.setBannerAdListener(listener);
        glowBanner.loadAd();
    }
    public void showHomeBanner(ViewGroup adContainer) {
        // Subscribed users get no banner, and the container is left exactly as it was.
        if (AdConfig.getInstance().isSubscribed()) {
            return;
        }
        if (adContainer == null) {
            LogUtils.e2(tag, "show()广告方法 moPubView的父容器adContainer为null");
            return;
        }
        if (homeBanner == null) {
            loadHomeBanner();
            // loadHomeBanner has just set homeBanner, so this second call takes the else branch
            // and attaches the view while its ad loads.
            showHomeBanner(adContainer);
        } else {
            // Android's addView throws if the child already has a parent, so the banner is first
            // removed from the screen that showed it last.
            if (homeBanner.getParent() != null) {
                ((ViewGroup) homeBanner.getParent()).removeView(homeBanner);
            }
            // Clears the container so the banner ends up as its only child.
            adContainer.removeAllViews();
            adContainer.addView(homeBanner);
            adContainer.setVisibility(View.VISIBLE);
        }
    }
    public void showTaskBanner(ViewGroup adContainer) {
        if (AdConfig.getInstance().isSubscribed()) {
            return;
        }
        if (adContainer == null) {
            LogUtils.e2(tag, "show()广告方法 moPubView的父容器adContainer为null");
            return;
        }
        if (taskBanner == null) {
            loadTaskBanner();
            showTaskBanner(adContainer);
        } else {
            if (taskBanner.getParent() != null) {
                ((ViewGroup) taskBanner.getParent()).removeView(taskBanner);
            }
            adContainer.removeAllViews();
            adContainer.addView(taskBanner);
            adContainer.setVisibility(View.VISIBLE);
        }
    }
    public void showTaskBanner(ViewGroup adContainer, MoPubView.BannerAdListener listener) {
        if (AdConfig.getInstance().isSubscribed()) {
            return;
        }
        if (adContainer == null) {
            LogUtils.e2(tag, "show()广告方法 moPubView的父容器adContainer为null");
            return;
        }
        if (taskBanner == null) {
            // Creates the task banner with the caller's listener. The one-argument showTaskBanner
            // then attaches it and keeps that listener, because it does not set one.
            loadTaskBanner(listener);
            showTaskBanner(adContainer);
        } else {
            if (taskBanner.getParent() != null) {
                ((ViewGroup) taskBanner.getParent()).removeView(taskBanner);
            }
            // Replaces the listener on the existing view. Unlike the creation path, this branch
            // does not call setVisibility.
            taskBanner.setBannerAdListener(listener);
            adContainer.removeAllViews();
            adContainer.addView(taskBanner);
        }
    }

    public void showGlowBanner(ViewGroup adContainer) {
        if (AdConfig.getInstance().isSubscribed()) {
            return;
        }
        if (adContainer == null) {
            LogUtils.e2(tag, "show()广告方法 moPubView的父容器adContainer为null");
            return;
        }
        if (glowBanner == null) {
            loadGlowBanner();
            // loadGlowBanner has set glowBanner, so this call attaches it in the else branch.
            showGlowBanner(adContainer);
        } else {
            if (glowBanner.getParent() != null) {
                ((ViewGroup) glowBanner.getParent()).removeView(glowBanner);
            }
            adContainer.removeAllViews();
            adContainer.addView(glowBanner);
            adContainer.setVisibility(View.VISIBLE);
        }
    }
}
