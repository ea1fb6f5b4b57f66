package com.bytedance.sdk.openadsdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Pangle's name encoder: Base64 of the name's UTF-8 bytes, one line, no padding.
 */
public class EncodeUtils {

    public static String encode(String name) {
        if (name == null) {
            return null;
        }
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
