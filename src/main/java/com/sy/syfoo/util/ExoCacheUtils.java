/*
 * Keeps one shared ExoPlayer SimpleCache for playback and provides a way to wipe it.
 * getSimpleCache builds the cache on first use, in the folder chosen by getCacheDirectory and
 * capped by an LRU evictor, then keeps it in a static field. clearCache empties that folder under
 * both the external and internal cache roots and blanks the stored preference key.
 */
package com.sy.syfoo.util;

import android.os.Environment;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.sy.syfoo.base.App;
import com.sy.syfoo.json.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ExoCacheUtils {
 
    public static String TAG = "ExoCacheTool";
    /**
     * The product is computed in int: 500 * 1,048,576 = 524,288,000 bytes, which is below the int
     * limit, and is then widened to long. It is the byte budget given to the LRU evictor.
     */
    public static long MAX_CACHE_SIZE = 500 * (1 << 20); //500M
    public static String CACHE_SP_KEY = "CacheSpKey";
    private static SimpleCache cache = null;
    public static String CACHE_DIR_NAME = "ExoCache";
    private static Map<String, String> stringCache = new HashMap<>();
    private static Map<String, Integer> intCache = new HashMap<>();
 
    /***
     * 清空缓存
     */
    public static void clearCache() {
        LogUtils.d2(TAG, "清空数据和缓存记录开始!");
        // Both locations are wiped because getCacheDirectory picks one by the mount state at the
        // moment the cache is created, and that state may differ now.
        String cacheFile1 = App.getAppContext().getExternalCacheDir().getAbsolutePath() + File.separator + CACHE_DIR_NAME;
        String cacheFile2 = App.getAppContext().getCacheDir().getAbsolutePath() + File.separator + CACHE_DIR_NAME;
        deleteDirectory(cacheFile1);
        deleteDirectory(cacheFile2);
        PrefUtil.putString(App.getAppContext(), CACHE_SP_KEY, "");
        LogUtils.d2(TAG, "清空数据和缓存记录结束!");
    }
 
    /**
     * Empties dir recursively but never removes dir itself. Returns false only when dir does not
     * exist, and true otherwise, even if some deletions failed.
     */
    private static boolean deleteDirectory(String dir) {
        LogUtils.i2(TAG, "删除的目录：" + dir);
 
        File file = new File(dir);
        if (!file.exists()) {
            LogUtils.i2(TAG, "The dir are not exists!");
            return false;
        }
 
        String[] content = file.list();
        for (String name : content) {
 
            File temp = new File(dir, name);
            if (temp.isDirectory()) {
                deleteDirectory(temp.getAbsolutePath());
                // A subdirectory is emptied first because File.delete removes only empty
                // directories.
                temp.delete();
            } else {
                if (!temp.delete()) {
                    LogUtils.i2(TAG, "Failed to delete " + name);
                }
            }
        }
        return true;
    }
 
 
    private static File getCacheDirectory() {
        String state = Environment.getExternalStorageState();
        String cacheDir = "";
 
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = App.getAppContext().getExternalCacheDir().getAbsolutePath() + File.separator + CACHE_DIR_NAME;
        } else {
            cacheDir = App.getAppContext().getCacheDir().getAbsolutePath() + File.separator + CACHE_DIR_NAME;
        }
 
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
 
 
    public static SimpleCache getSimpleCache() {
 
        // A single static instance is kept because SimpleCache locks its folder and refuses a
        // second instance on the same folder. Later calls return the same object.
        if (cache == null) {
            File cacheFile = ExoCacheUtils.getCacheDirectory();
            LogUtils.i2(TAG, "[cacheFile path]:" + cacheFile.getAbsolutePath());
            cache = new SimpleCache(cacheFile, new LeastRecentlyUsedCacheEvictor(MAX_CACHE_SIZE));
        }
        return cache;
    }
 
}
