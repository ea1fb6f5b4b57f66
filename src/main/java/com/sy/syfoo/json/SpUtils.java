/*
 * Reads and writes single boolean, int, long and String values in one private SharedPreferences
 * file named by PREFS_NAME. Every method reaches the file through the application context from
 * App. Each getter returns the given fallback when the key is absent. Each setter opens a new
 * editor, stores one value, commits it at once and returns whether the write succeeded.
 */
package com.sy.syfoo.json;

import android.content.Context;

import com.sy.syfoo.base.App;

public class SpUtils {

    public static final String PREFS_NAME = "SPConfig_Home";

    /**
     * If the key was stored under a different type, the platform getter throws ClassCastException
     * instead of returning the fallback.
     */
    public static boolean getBoolean2(String key, boolean freeValue) {
        return App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean(key, freeValue);
    }

    public static int getInt2(String key, int freeValue) {
        return App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getInt(key, freeValue);
    }

    public static long getLong2(String key, long freeValue) {
        return App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getLong(key, freeValue);
    }

    public static String getString2(String key, String freeValue) {
        return App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(key, freeValue);
    }

    /**
     * commit writes synchronously and blocks the calling thread until the write finishes. It
     * returns false if the write fails. Calling it from the main thread waits on storage I/O.
     */
    public static boolean putBoolean2(String key, boolean value) {
        return App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value)
                .commit();
    }

    public static boolean putInt2(String key, int value) {
        return App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putInt(key, value)
                .commit();
    }

    public static boolean putLong2(String key, long value) {
        return App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(key, value)
                .commit();
    }

    public static boolean putString2(String key, String value) {
        return App.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value)
                .commit();
    }
}
