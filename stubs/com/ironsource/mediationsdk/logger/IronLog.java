package com.ironsource.mediationsdk.logger;

import android.util.Log;

/**
 * Stand-in for ironSource's logger: one constant per log category, each writing to logcat under
 * the tag "IronSource".
 */
public enum IronLog {
    API;

    private static final String TAG = "IronSource";

    public void error(String message) {
        Log.e(TAG, name() + ": " + message);
    }
}
