/*
 * Gates calls into the SecSgManager singleton on the security-SDK setting. Each call is skipped,
 * or returns null, when the setting is off or the value it needs is empty.
 */
package com.bytedance.sdk.openadsdk.security;

import android.text.TextUtils;

/**
 * 投放安全封装对外使用
 */
public class AdSecurityHelper {
    //广告曝光完成
    public static void reportAdShow() {
        // The app id both guards the call and is passed to getInstance, but it only matters on the
        // first getInstance call, since later arguments are ignored once the singleton exists.
        if (SdkRuntime.getSettings().isSecSdkEnabled() && !TextUtils.isEmpty(AppIdUtils.getAppId(SdkRuntime.getContext()))) {
            // 上报广告展示事件
            SecSgManager.getInstance(AppIdUtils.getAppId(SdkRuntime.getContext())).reportNow("AdShow");
        }
    }

    //设置sdk相关参数
    public static void setSdkParams(String params) {
        // Here the params string, not the app id, goes to getInstance, so if this runs first it
        // becomes the manager's initial params.
        if (!TextUtils.isEmpty(params) && SdkRuntime.getSettings().isSecSdkEnabled()) {
            // 安全sdk参数
            SecSgManager.getInstance(params).setParams(params);
        }

    }

    public static String getSg(String params) {
        if (SdkRuntime.getSettings().isSecSdkEnabled() && !TextUtils.isEmpty(params)) {
            return SecSgManager.getInstance(params).pullSg();
        }
        return null;
    }

    /**
     * The params argument reaches only pullVer; the singleton is still looked up by app id.
     */
    public static String getVersion(String params) {
        if (SdkRuntime.getSettings().isSecSdkEnabled() && !TextUtils.isEmpty(AppIdUtils.getAppId(SdkRuntime.getContext()))) {
            return SecSgManager.getInstance(AppIdUtils.getAppId(SdkRuntime.getContext())).pullVer(params);
        }
        return null;
    }

}
