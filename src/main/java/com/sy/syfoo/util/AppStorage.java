/*
 * Resolves and creates the app's storage folders for movies, TV series, music, subtitles and
 * language files, and holds static values shared across the whole process. Most getters follow one
 * pattern. They build a path under either the shared external storage root or the app's own
 * external files directory. They create the folder and an empty .nomedia marker if either is
 * absent, then return a path. When something fails inside the try, they return a string prepared
 * earlier. The getDownload*Dir methods return paths relative to the storage root, while the
 * getApp*Dir methods return absolute paths.
 */
package com.sy.syfoo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.sy.syfoo.R;
import com.sy.syfoo.data.bean.HomeResponse2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppStorage {

    public static boolean loaded=false;

    public static final String PACKAGE_NAME="com.sy.syfoo";
    public static final String TV_SERIES_DIR = "/MyTVSeries";
    public static final String MOVIE_DIR = "/MyMovies";
    public static final String MUSIC_DIR = "/MateMusic";

    public static String cachePath="";

    public static String filePath="";

    public static String rootPath="";

    /**
     * Static mutable list that every caller in the process reads and writes as the same instance.
     */
    public static List<HomeResponse2.DataBean2> dataList = new ArrayList<>();

    /**
     * Evaluated while the class initializes, so AppContextHolder must already hold a context
     * before any member of AppStorage is first touched, or class loading fails.
     */
    public static final int appId = AppContextHolder.getContext().getResources().getInteger(R.integer.APP_ID);

    public static final String CODE_3721 = "3721";

    public static String currentPath;

    public static String lastPath = "";

    public static final String SUBTITLE_DIR = "/MySubtitle";
    public static final String LANGUAGE_DIR = "/MyLanguageString";

    /**
     * Only MEDIA_MOUNTED counts, so a read-only mount or any other state gives false.
     */
    public static boolean isExternalStorageMounted() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }

        return false;
    }

    /**
     * Builds the absolute folder under the storage root's Downloads directory and also a
     * root-relative form of it. With DIRECTORY_DOWNLOADS being "Download", the method returns
     * "/Download/MyMovies". The folder and a .nomedia file, which tells media scanners to skip its
     * contents, are created when missing. The relative path is returned whether or not creation
     * succeeded.
     */
    public static String getDownloadMovieDir(Context context) {
        String basePath;
        String movieDir;
        String baseDir;
        basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        movieDir = basePath + "/" + Environment.DIRECTORY_DOWNLOADS
                +MOVIE_DIR ;
        baseDir =  "/" + Environment.DIRECTORY_DOWNLOADS
                +MOVIE_DIR ;
        File movieFile = new File(movieDir);
        File file = new File(basePath + "/" + Environment.DIRECTORY_DOWNLOADS
                +MOVIE_DIR +"/.nomedia");
        try {
            // mkdirs runs first because createNewFile cannot create the marker inside a folder
            // that does not exist yet.
            if (!movieFile.exists()) {
                movieFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return baseDir;

        } catch (Exception e) {
        }
        return baseDir;
    }
    /**
     * Same layout as getDownloadMovieDir, but inside the app-specific external files directory,
     * and the result is absolute. getExternalFilesDir is called before the try, so an exception
     * there reaches the caller rather than the fallback.
     */
    public static String getAppMovieDir(Context context) {
        String basePath;
        String moviePath;
        basePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        moviePath = basePath + "/MyMovies";
        File movieDir = new File(moviePath);
        File file = new File(basePath + "/MyMovies" + "/.nomedia");
        try {
            if (!movieDir.exists())
                movieDir.mkdirs();
            if (!file.exists()) {
                file.createNewFile();
            }
            return movieDir.getAbsolutePath();//返回文件夹的绝对路径
        } catch (Exception e) {
            // On an I/O or permission failure the computed string is returned unchecked, so the
            // folder may not exist.
            return moviePath;
        }
    }

    /**
     * Music counterpart of getDownloadMovieDir; it returns the root-relative "/Download/MateMusic"
     * in every case.
     */
    public static String getDownloadMusicDir(Context context) {
        String basePath;
        String music_Path;
        String musicDir;
        basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        musicDir = basePath + "/" + Environment.DIRECTORY_DOWNLOADS
                +MUSIC_DIR ;
        music_Path =  "/" + Environment.DIRECTORY_DOWNLOADS
                +MUSIC_DIR ;
        File musicFile = new File(musicDir);
        File file = new File(basePath + "/" + Environment.DIRECTORY_DOWNLOADS
                +MUSIC_DIR +"/.nomedia");
        try {
            if (!musicFile.exists()) {
                musicFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return music_Path;

        } catch (Exception e) {
        }
        return music_Path;
    }
    /**
     * Music counterpart of getAppMovieDir, giving an absolute path ending in "/MateMusic" under
     * the app's Downloads directory.
     */
    public static String getAppMusicDir(Context context) {
        String basePath;
        String musicPath;
        basePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        musicPath = basePath + "/MateMusic";
        File musicDir = new File(musicPath);
        File file = new File(basePath + "/MateMusic" + "/.nomedia");
        try {
            if (!musicDir.exists())
                musicDir.mkdirs();
            if (!file.exists()) {
                file.createNewFile();
            }
            return musicDir.getAbsolutePath();//返回文件夹的绝对路径
        } catch (Exception e) {
            return musicPath;
        }
    }
    /**
     * Uses the app-specific Downloads directory when external storage is mounted or built in, and
     * the external cache directory otherwise. If the chosen directory is null, exists() throws
     * inside the try, and the method returns the relative MUSIC_DIR constant instead of an
     * absolute path.
     */
    public static String getMusicDir(Context activity) {
        File basePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            basePath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }else {
            basePath = activity.getExternalCacheDir();
        }
        try {

            if (!basePath.exists()) {
                basePath.mkdirs();
            }
            if (null != basePath) {
                return  basePath.getAbsolutePath();

            }
        } catch (Exception e) {
        }

        return  MUSIC_DIR;
    }
    /**
     * Same selection and fallback as getMusicDir, but based on the app-specific Movies directory.
     */
    public static String getMovieDir(Context activity) {
        File basePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            basePath = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        }else {
            basePath = activity.getExternalCacheDir();
        }
        try {

            if (!basePath.exists()) {
                basePath.mkdirs();
            }
            if (null != basePath) {
                return  basePath.getAbsolutePath();

            }
        } catch (Exception e) {
        }

        return  MUSIC_DIR;
    }
    /**
     * Creates MateMusic directly under the storage root, not under Downloads, and always returns
     * the root-relative "/MateMusic" whether or not mkdirs succeeded.
     */
    public static String getExternalMusicDir(Context context) {
        String basePath;
        String musicPath;
        basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        musicPath = basePath + MUSIC_DIR;
        File musicDir = new File(musicPath);
        try {
            if (!musicDir.exists())
                musicDir.mkdirs();
            return MUSIC_DIR;
        } catch (Exception e) {
            return MUSIC_DIR;
        }
    }

    /**
     * Returns the app's external cache directory itself, with no music subfolder; a null directory
     * or a failure yields MUSIC_DIR.
     */
    public static String getCacheMusicDir(Context context) {
        File basePath;
        basePath = context.getExternalCacheDir();

        try {

            if (!basePath.exists()) {
                basePath.mkdirs();
            }
            if (null != basePath) {
                return  basePath.getAbsolutePath();

            }
        } catch (Exception e) {
        }
        return MUSIC_DIR;
    }

    /**
     * TV-series counterpart of getDownloadMovieDir; it always returns "/Download/MyTVSeries".
     */
    public static String getDownloadTvDir(Context context) {
        String basePath;
        String movieDir;
        String baseDir;

        basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        movieDir = basePath + "/" + Environment.DIRECTORY_DOWNLOADS
                +TV_SERIES_DIR;

        baseDir =  "/" + Environment.DIRECTORY_DOWNLOADS
                +TV_SERIES_DIR;

        File movieFile = new File(movieDir);
        File file = new File(basePath + "/" + Environment.DIRECTORY_DOWNLOADS
                +TV_SERIES_DIR +"/.nomedia");

        try {
            if (!movieFile.exists()) {
                movieFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            return baseDir;
        } catch (Exception e) {
        }
        return baseDir;
    }

    /**
     * 剧集下载根目录
     */
    public static String getDownloadPath(Context context) {
        // Resolves to the app-specific folder from getAppTvDir, not the shared one built by
        // getDownloadTvDir.
        return getAppTvDir(context);
    }

    public static String getAppTvDir(Context context) {
        String basePath;
        String movieDir;
        basePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        // TV_SERIES_DIR already starts with a slash, so it is appended with no separator, giving
        // ".../files/Download/MyTVSeries".
        movieDir = basePath + TV_SERIES_DIR;

        File dir = new File(movieDir);
        File file = new File(basePath + TV_SERIES_DIR + "/.nomedia");
        try {
            if (!dir.exists())
                dir.mkdirs();
            if (!file.exists()) {
                file.createNewFile();
            }
            return dir.getAbsolutePath();//返回文件夹的绝对路径
        } catch (Exception e) {
            return movieDir;
        }
    }

    /**
     * 获取本地各种语言的字符串配置文件保存路径
     */
    public static String getLanguageDir() {
        File filesDir;
        String languageDir;
        // If getExternalFilesDir returns null, exists() throws and the catch builds
        // ".../Download/MyLanguageString" under the shared storage root instead.
        filesDir = AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            if (null != filesDir) {
                // LANGUAGE_DIR begins with a slash and File.separator is added as well, so the
                // path holds two separators in a row, which the file system reads as one.
                languageDir = filesDir.getAbsolutePath() + File.separator + LANGUAGE_DIR;

            } else {
                languageDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/" + Environment.DIRECTORY_DOWNLOADS +
                        LANGUAGE_DIR;
            }
        } catch (Exception e) {
            languageDir = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/" + Environment.DIRECTORY_DOWNLOADS +
                    LANGUAGE_DIR;
        }
        return languageDir;
    }


    /**
     * 获取字幕文件保存路径
     */
    public static String getSubtitleDir() {
        String subtitleDir;
        File filesDir;
        // The normal result is the app's Downloads directory itself, without SUBTITLE_DIR; only
        // the fallback appends "/MySubtitle" under the shared root's Download folder.
        filesDir = AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        try {
            if (!filesDir.exists()) {
                filesDir.mkdirs();
            }
            if (null != filesDir) {
                subtitleDir = filesDir.getAbsolutePath();

            } else {
                subtitleDir = Environment.getExternalStorageDirectory().getAbsolutePath()  + "/" +
                        Environment.DIRECTORY_DOWNLOADS +
                        SUBTITLE_DIR;
            }
        } catch (Exception e) {
            subtitleDir = Environment.getExternalStorageDirectory().getAbsolutePath()  + "/" +
                    Environment.DIRECTORY_DOWNLOADS +
                    SUBTITLE_DIR;
        }
        return subtitleDir;
    }

    /**
     * Hands the parsed Uri to whichever app handles ACTION_VIEW for it; if none can, startActivity
     * throws ActivityNotFoundException.
     */
    public static void openUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(it);
    }

    public static String getTempPlayFileName() {
        // The leading dot keeps the file out of ordinary directory listings on Android's
        // Unix-style file system.
        return ".playTemp";
    }
}
