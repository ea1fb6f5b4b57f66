package com.sy.syfoo.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler 单例
 */
public class MainHandler {

    private static volatile Handler handler;

    public static Handler getInstance(Context context) {
        if (handler == null) {
            synchronized (MainHandler.class) {
                if (handler == null) {
                    handler = new Handler(context != null ? context.getMainLooper() : Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    public static Handler get(Context context) {
        return getInstance(context);
    }

    public static Handler getHandler(Context context) {
        return getInstance(context);
    }
}
