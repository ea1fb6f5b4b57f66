package com.mopub.common;

/**
 * Stand-in for MoPub's SDK entry point ({@code com.mopub.common.MoPub}).
 * No ad server stands behind it: every ad request fails with NETWORK_NO_FILL,
 * unless a test calls {@link #setAdsFill(boolean)} with true; then requests fill.
 */
public class MoPub {

    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();
    private static volatile boolean adsFill;

    private MoPub() {
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    public static void setAdsFill(boolean fill) {
        adsFill = fill;
    }

    public static boolean isAdsFill() {
        return adsFill;
    }
}
