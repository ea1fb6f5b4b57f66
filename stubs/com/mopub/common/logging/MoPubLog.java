package com.mopub.common.logging;

import android.util.Log;

/**
 * Stand-in for MoPub's logger: writes the event and its arguments to logcat under the tag "MoPub".
 */
public class MoPubLog {

    private static final String TAG = "MoPub";

    private MoPubLog() {
    }

    public static void log(AdapterLogEvent event, Object... args) {
        StringBuilder sb = new StringBuilder(event.message);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        Log.i(TAG, sb.toString());
    }

    public enum AdapterLogEvent {
        LOAD_ATTEMPTED("Adapter load attempted.");

        final String message;

        AdapterLogEvent(String message) {
            this.message = message;
        }
    }
}
