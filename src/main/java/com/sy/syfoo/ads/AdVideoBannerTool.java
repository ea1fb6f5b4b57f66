package com.sy.syfoo.ads;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.sy.syfoo.base.App;
import com.sy.syfoo.c.control.settings.AdConfig;
import com.sy.syfoo.json.LogUtils;

/**
 * 播放页视频横幅广告：播放中提前加载，横屏时再展示
 */
public class AdVideoBannerTool {

    private static AdVideoBannerTool instance;
    private String tag = AdVideoBannerTool.class.getSimpleName();
    private MoPubView videoBanner;
    private boolean loading;
    private boolean loaded;

    private MoPubView.BannerAdListener videoBannerListener = new MoPubView.BannerAdListener() {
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
            loading = false;
            LogUtils.i2(tag, "onBannerFailed:" + moPubErrorCode.toString());
        }
        @Override
        public void onBannerLoaded(MoPubView moPubView) {
            loading = false;
            loaded = true;
            LogUtils.i2(tag, "onBannerLoaded");
        }
    };

    /**
     * 构造函数
     */
    private AdVideoBannerTool() {
    }

    /**
     * 提供一个全局的静态方法
     */
    public static AdVideoBannerTool getInstance() {
        if (instance == null) {
            synchronized (AdVideoBannerTool.class) {
                if (instance == null) {
                    instance = new AdVideoBannerTool();
                }
            }
        }
        return instance;
    }

    /**
     * 预加载视频横幅广告，已订阅去广告、正在加载或已加载好时不再请求
     */
    public void preload() {
        if (AdConfig.getInstance().isSubscribed() || loading || loaded) {
            return;
        }
        if (videoBanner == null) {
            videoBanner = new MoPubView(App.getAppContext());
            videoBanner.setAdUnitId("YOUR_MOPUB_VIDEO_BANNER_AD_UNIT_ID");
            videoBanner.setBannerAdListener(videoBannerListener);
        }
        loading = true;
        videoBanner.loadAd();
    }
}
