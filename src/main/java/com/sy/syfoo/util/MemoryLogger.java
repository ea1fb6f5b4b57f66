/*
 * Logs the system's available memory, in whole megabytes, at debug level.
 */
package com.sy.syfoo.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

public class MemoryLogger {
    public static final String appId = "YOUR_APP_ID";

    public static void logAvailableMemory(Context activityContext) {

        ActivityManager activityManager = (ActivityManager) activityContext.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        // Integer division truncates: 1,610,612,736 bytes logs as 1536.
        Log.d("dirty", "initActivity: " + (int) (mi.availMem / 1024 / 1024));
    }
}
