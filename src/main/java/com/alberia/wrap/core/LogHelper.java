/*
 * Sends log output two ways: logInfo writes straight to Logcat under a fixed tag, while the other
 * methods go through ReportLogger, which printVersion initializes with that same tag.
 */
package com.alberia.wrap.core;

import android.text.TextUtils;
import android.util.Log;

import com.alberia.wrap.core.logger.ReportLogger;

/**
 * 简易日志包装类，自动携带统一 TAG。
 *
 * <pre>
 *   LogHelper.logInfo("...");
 * </pre>
 */
public final class LogHelper {

    /** 以版本标识初始化日志 */
    public static void printVersion() {
        try {
            ReportLogger.init("Wrap_4.3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 通过日志组件输出信息 */
    public static void logMessage(String message) {
        ReportLogger.log(message, new Object[0]);
    }

    /** 普通日志 */
    public static void logInfo(String message) {
        // Null or empty messages are dropped rather than logged.
        if (TextUtils.isEmpty(message)) return;
        Log.i("Wrap_4.3", message);
    }


    /** 异常堆栈 */
    public static void logException(Throwable t) {
        ReportLogger.logError(t, "");
    }
}
