package com.bytedance.sdk.openadsdk.utils;

import android.os.Build;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * Stand-in for Pangle's device helpers: the device's 16-character encryption key (from the build
 * fingerprint) and its region type (1 = China, 2 = elsewhere).
 */
public class DeviceUtils {

    public static String getEncryptKey() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(Build.FINGERPRINT).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static int getRegionType() {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry()) ? 1 : 2;
    }
}
