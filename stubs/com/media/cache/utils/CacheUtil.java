// Stand-in for the video cache's helpers (com.media.cache.utils.CacheUtil, not served by any
// registry): the folder where finished media is saved.
package com.media.cache.utils;

public class CacheUtil {
    private static String savePath;

    public static void setSavePath(String path) {
        savePath = path;
    }
}
