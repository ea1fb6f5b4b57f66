/*
 * Holds process-wide settings as mutable static fields: a main-looper Handler, a shared atomic
 * counter, report and upload switches, identity strings that start empty, and two endpoint URLs
 * built from private base addresses.
 */
package com.alberia.wrap.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 应用配置常量与运行时状态。
 *
 * <h3>URL 构建模型</h3>
 * <p>把域名和路径拆开存储、拼接后暴露给其他类使用。</p>
 *
 * <pre>
 *   upgradeUrl = apiBaseUrl    + "/api/v1/upgrade/get";
 *   reportUrl  = loggerBaseUrl + "/android/wrap/report";
 * </pre>
 */
public final class AppConfig {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public static Handler        mainHandler   = new Handler(Looper.getMainLooper());
    public static AtomicInteger  requestCounter = new AtomicInteger(0);

    public static boolean        reportEnabled  = true;
    public static boolean        uploadEnabled  = true;

    public static String appVersion = "";
    public static String channel    = "";
    public static String deviceId   = "";
    public static String userToken  = "";

    // ===== 内部：只维护域名 =====
    private static String apiBaseUrl    = "https://api.service.example";
    /**
     * The URL fields below are concatenated once when the class loads, and nothing here reassigns
     * either base address.
     */
    private static String loggerBaseUrl = "https://logger.service.example";

    // ===== 对外暴露的最终 URL（域名 + 路径拼接） =====
    /** 升级接口 URL = apiBaseUrl + "/api/v1/upgrade/get" */
    public static String upgradeUrl = apiBaseUrl + "/api/v1/upgrade/get";
    /** 日志上报 URL = loggerBaseUrl + "/android/wrap/report" */
    public static String reportUrl  = loggerBaseUrl + "/android/wrap/report";
    public static String wrapId     = "";
}
