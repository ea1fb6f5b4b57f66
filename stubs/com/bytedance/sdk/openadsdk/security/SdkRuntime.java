package com.bytedance.sdk.openadsdk.security;

import android.content.Context;

/**
 * Stand-in for Pangle's runtime holder: the application context the SDK was started with and
 * its settings (security SDK switch, region).
 */
public class SdkRuntime {

    private static Context context;
    private static final Settings settings = new Settings();

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Settings getSettings() {
        return settings;
    }

    public static class Settings {

        private boolean secSdkEnabled = true;
        private String region = "";

        public boolean isSecSdkEnabled() {
            return secSdkEnabled;
        }

        public void setSecSdkEnabled(boolean enabled) {
            this.secSdkEnabled = enabled;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }
    }
}
