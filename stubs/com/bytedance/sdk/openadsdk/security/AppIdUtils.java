package com.bytedance.sdk.openadsdk.security;

import android.content.Context;

/**
 * Stand-in for Pangle's app id lookup: the id registered in {@link SdkContext}.
 */
public class AppIdUtils {

    public static String getAppId(Context context) {
        return SdkContext.getInstance().getAppId();
    }
}
