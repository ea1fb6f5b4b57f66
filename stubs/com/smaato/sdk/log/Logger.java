package com.smaato.sdk.log;

import android.util.Log;

/**
 * Stand-in for Smaato's logger, to logcat under "SmaatoSDK".
 */
public class Logger {

    public static void w(String format, Object... args) {
        Log.w("SmaatoSDK", args.length == 0 ? format : String.format(format, args));
    }
}
