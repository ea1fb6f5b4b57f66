/*
 * Writes messages to Android's Log at debug, error, info, verbose or warn level, behind one global
 * on/off switch. Each level method first checks enabled, then handles an empty or null message,
 * and sends the text through printChunked. printChunked cuts the text into pieces of at most 4000
 * characters and gives each piece its own log call. Single-argument forms always use the shared
 * TAG. Two-argument forms fall back to TAG when the given tag is empty. The short-named methods d,
 * e, i, info and log only forward to d3, e3 and i3.
 */
package com.sy.syfoo.json;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {

    public static final String TAG = "LogShow";
    /**
     * This is public and mutable. Setting it to false makes every level method return before
     * logging. A direct call to printChunked still logs, because printChunked does not check this
     * flag.
     */
    public static boolean enabled = true;

    /**
     * Logged in place of a null or empty message, because TextUtils.isEmpty treats both the same.
     */
    private static final String NULL_MESSAGE = "Null_Default: Data is null!";

    /**
     * Throws so that the class is used only through its static methods, even if the constructor is
     * reached by reflection.
     */
    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void d3(String logMsg) {
        if (!enabled)
            return;
        // The single-argument forms log the placeholder with one direct Log call and return. The
        // result is the same single line printChunked would produce.
        if (TextUtils.isEmpty(logMsg)) {
            Log.d(TAG, NULL_MESSAGE);
            return;
        }
        printChunked(logMsg, "d", TAG);
    }

    public static void d2(String tag, String logMsg) {
        if (!enabled)
            return;
        // An empty tag falls back to TAG. Unlike d3, an empty message here is replaced by the
        // placeholder and still goes through printChunked.
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        if (TextUtils.isEmpty(logMsg)) {
            logMsg = NULL_MESSAGE;
        }
        printChunked(logMsg, "d", tag);
    }

    public static void e3(String logMsg) {
        if (!enabled)
            return;
        if (TextUtils.isEmpty(logMsg)) {
            Log.e(TAG, NULL_MESSAGE);
            return;
        }
        printChunked(logMsg, "e", TAG);
    }

    public static void e2(String tag, String logMsg) {
        if (!enabled)
            return;
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        if (TextUtils.isEmpty(logMsg)) {
            logMsg = NULL_MESSAGE;
        }
        printChunked(logMsg, "e", tag);
    }

    public static void i3(String logMsg) {
        if (!enabled)
            return;
        if (TextUtils.isEmpty(logMsg)) {
            Log.i(TAG, NULL_MESSAGE);
            return;
        }
        printChunked(logMsg, "i", TAG);
    }

    public static void i2(String tag, String logMsg) {
        if (!enabled)
            return;
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        if (TextUtils.isEmpty(logMsg)) {
            logMsg = NULL_MESSAGE;
        }
        printChunked(logMsg, "i", tag);
    }

    /**
     * Walks msg in steps of maxLength. For example, 9500 characters give the pieces 0–4000,
     * 4000–8000 and 8000–9500, so three log calls are made. An empty msg logs nothing and a null
     * msg throws. The level methods never pass either, because they replace or return on empty
     * input first.
     */
    public static void printChunked(String msg, String type, String tag) {
        int index = 0;
        int maxLength = 4000;// each log call prints at most this many characters
        String sub;
        while (index < msg.length()) {
            // The last piece takes the rest of the string, so substring never runs past the end.
            if (msg.length() <= index + maxLength) {
                sub = msg.substring(index);
            } else {
                sub = msg.substring(index, index + maxLength);
            }
            index += maxLength;

            // type picks the level. Any value other than i, d, e or w is logged at verbose level.
            if ("i".equals(type)) {
                Log.i(tag, sub);
            } else if ("d".equals(type)) {
                Log.d(tag, sub);
            } else if ("e".equals(type)) {
                Log.e(tag, sub);
            } else if ("w".equals(type)) {
                Log.w(tag, sub);
            } else {
                Log.v(tag, sub);
            }
        }
    }

    public static void v(String logMsg) {
        if (!enabled)
            return;
        if (TextUtils.isEmpty(logMsg)) {
            Log.v(TAG, NULL_MESSAGE);
            return;
        }
        printChunked(logMsg, "v", TAG);
    }

    public static void v(String tag, String logMsg) {
        if (!enabled)
            return;
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        if (TextUtils.isEmpty(logMsg)) {
            logMsg = NULL_MESSAGE;
        }
        printChunked(logMsg, "v", tag);
    }

    public static void w(String logMsg) {
        if (!enabled)
            return;
        if (TextUtils.isEmpty(logMsg)) {
            Log.w(TAG, NULL_MESSAGE);
            return;
        }
        printChunked(logMsg, "w", TAG);
    }

    public static void w(String tag, String logMsg) {
        if (!enabled)
            return;
        if (TextUtils.isEmpty(tag)) {
            tag = TAG;
        }
        if (TextUtils.isEmpty(logMsg)) {
            logMsg = NULL_MESSAGE;
        }
        printChunked(logMsg, "w", tag);
    }

    /**
     * d, e, i, info and log have no logic of their own and only forward to the numbered methods.
     */
    public static void d(String logMsg) {
        d3(logMsg);
    }

    public static void d(String tag, String logMsg) {
        d2(tag, logMsg);
    }

    public static void e(String logMsg) {
        e3(logMsg);
    }

    public static void e(String tag, String logMsg) {
        e2(tag, logMsg);
    }

    public static void i(String logMsg) {
        i3(logMsg);
    }

    public static void info(String logMsg) {
        i3(logMsg);
    }

    public static void log(String logMsg) {
        d3(logMsg);
    }
}
