/*
 * Produces three fixed strings, each by Base64-decoding a constant and dropping the first two
 * characters of the decoded text.
 */
package com.bytedance.sdk.openadsdk.security;

import android.util.Base64;

/**
 * Base64 解码后去掉前两个字符返回
 */
public final class ConfigKeys {

    public static String getFirstKey() {
        byte[] data = Base64.decode("YXFiMDQ1OGMyYjI2Mjk0OWI4", Base64.DEFAULT);
        // substring(2) keeps everything after the two leading characters; the same step is applied
        // in all three getters.
        return new String(data).substring(2);
    }

    public static String getSecondKey() {
        byte[] data = Base64.decode("eHhhMDQ5N2MyYjI2Mjk0MDQ4", Base64.DEFAULT);
        return new String(data).substring(2);
    }

    public static String getThirdKey() {
        byte[] data = Base64.decode("Z2hXYmVVVTlRalNMS01oWlFZ", Base64.DEFAULT);
        return new String(data).substring(2);
    }
}
