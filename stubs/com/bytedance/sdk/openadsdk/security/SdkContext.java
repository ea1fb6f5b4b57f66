package com.bytedance.sdk.openadsdk.security;

import com.bytedance.sdk.openadsdk.TTSecAbs;

/**
 * Stand-in for Pangle's SDK context: the app id the host registered and the security hook it
 * handed in (none by default).
 */
public class SdkContext {

    private static final SdkContext instance = new SdkContext();

    private String appId;
    private TTSecAbs secAbs;

    public static SdkContext getInstance() {
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public TTSecAbs getTTSecAbs() {
        return secAbs;
    }

    public void setTTSecAbs(TTSecAbs secAbs) {
        this.secAbs = secAbs;
    }
}
