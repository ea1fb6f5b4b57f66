package com.sy.syfoo.share;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * 可分享到的社交应用的包名
 */
public class SocialApps {

    public static final String facebook = "com.facebook.katana";
    public static final String whatsApp = "com.whatsapp";
    public static final String instagram = "com.instagram.android";
    public static final String messenger = "com.facebook.orca";
    public static final String telegram = "org.telegram.messenger";
    public static final String discord = "com.discord";
    public static final String facebookLite = "com.facebook.mlite";
    public static final String reddit = "com.reddit.frontpage";
    public static final String snapchat = "com.snapchat.android";
    public static final String textNow = "com.enflick.android.TextNow";

    public static boolean isInstalled(Activity activity, String packageName) {
        if (activity == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
