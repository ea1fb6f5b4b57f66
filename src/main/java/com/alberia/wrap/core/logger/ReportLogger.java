package com.alberia.wrap.core.logger;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志组件：init 设定 TAG，之后的日志都带上它。
 */
public final class ReportLogger {

    private static String tag = "ReportLogger";

    public static void init(String tag) {
        if (TextUtils.isEmpty(tag)) {
            throw new IllegalArgumentException("tag is empty");
        }
        ReportLogger.tag = tag;
    }

    public static void log(String message, Object... args) {
        Log.i(tag, args == null || args.length == 0 ? message : String.format(message, args));
    }

    public static void logError(Throwable t, String message) {
        Log.e(tag, message, t);
    }
}
