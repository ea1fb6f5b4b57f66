/*
 * Static helpers that derive display data for downloaded media from the file system: byte sizes,
 * modification time strings, display names, formats and a thumbnail path beside the file.
 * getFolderSize walks directories recursively and adds up getMediaLength for each plain file.
 * Display names drop the extension and, when the bean has no name, any prefix up to "=ytb". The
 * media type collapses every extension into mp4, mp3 or folder.
 */
package com.sy.syfoo.personal;

import android.text.TextUtils;

import com.sy.syfoo.base.App;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.util.LocaleTextManager;
import com.sy.syfoo.util.MediaFileUtils;
import com.sy.syfoo.util.TimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class LocalFiles {

    /**
     * Returns 0 when the file is missing or reading fails. A path containing ".mp4" anywhere uses
     * File.length; other files use FileInputStream.available, which returns an int and so cannot
     * report more than Integer.MAX_VALUE bytes.
     */
    public static long getMediaLength(File f) {
        long length = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            try {
                if (f.getAbsolutePath().contains(".mp4")) {
                    length = f.length();
                } else {
                    fis = new FileInputStream(f);
                    length = fis.available();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the stream opened for non-mp4 files even when
                // available throws.
                try {
                    if (fis != null) fis.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }
        return length;
    }

    public static long getFolderSize(File folder) {
        long size = 0;
        File[] fArray = folder.listFiles();
        // listFiles gives null for a path that is not a readable directory, so such a path counts
        // as 0.
        if (fArray == null) return 0;
        if (fArray != null)
            for (int i = 0; i < fArray.length; ++i)
                size += (fArray[i].isDirectory() ? getFolderSize(fArray[i]) : getMediaLength(fArray[i]));
        return size;
    }

    public static String getModifiedTime(File f) {
        return TimeUtils.formatDate(f.lastModified());
    }

    public static String getModifiedDate(File f) {
        return TimeUtils.formatTime(f.lastModified());
    }

    /**
     * 获取文件显示名称
     * @param vi
     * @param f
     * @return
     */
    public static String getDisplayName(DownloadVideo vi, File f) {
        String name = vi.getFileName();

        // The file name is used only when the bean's name is empty. Example: "abc=ytbSong.mp3"
        // finds "=ytb" at 3, so index is 7 and the name becomes "Song.mp3", then "Song". Without
        // "=ytb", indexOf gives -1 and the contains test skips the cut.
        if (TextUtils.isEmpty(vi.getFileName())) {
            name = f.getName();
            //过滤名称
            int index = name.indexOf("=ytb")+4;
            if (name.contains("=ytb") && name.length()>index) {
                name = name.substring(index, name.length());
            }
        }
        // Only the last dot is cut, so "a.b.mp3" becomes "a.b".
        int dot = name.lastIndexOf(".");
        if (dot != -1) {
            return name.substring(0, dot);
        } else {
            return name;
        }
    }

    /**
     * @Description 获取文件大小
     * @param file
     * @return
     */
    public static String getFormattedSize(File file) {
        // Reads File.length directly, without the mp4 distinction made in getMediaLength.
        long size = file.length();
        return MediaFileUtils.formatFileSize(App.getAppContext(), size);
    }

    public static String getThumbnailPath(File f) {
        // The thumbnail is expected as hqdefault.jpg in the same directory as the media file.
        return "" + f.getParent() + "/hqdefault.jpg";
    }

    public static String getFileFormat(File file) {
        // With no dot, lastIndexOf gives -1 and the whole name, uppercased, is taken as the
        // format.
        int dot = file.getName().lastIndexOf(".");
        String format = file.getName().substring(dot + 1, file.getName().length()).toUpperCase();
        // The uppercased extension is compared, ignoring case, with one localized string and
        // swapped for another when they match.
        return format.equalsIgnoreCase(LocaleTextManager.getInstance().getStringByIndex(640)) ? LocaleTextManager.getInstance().getStringByIndex(666) : format;
    }

    public static String getMediaType(File file) {
        int dot = file.getName().lastIndexOf(".");
        String format = file.getName().substring(dot + 1, file.getName().length()).toUpperCase();
        // Because the text was uppercased, a folder entry is returned as "FOLDER"; an mp4
        // extension becomes lowercase "mp4", and every other extension, or none, is reported as
        // "mp3".
        if ("folder".equalsIgnoreCase(format)){
            // 文件夹保持原样
        }else if ("mp4".equalsIgnoreCase(format)){
            format = "mp4";
        } else {
            //audio
            format = "mp3";
        }
        return format;
    }

    /**
     * 去掉 youtube id 末尾的三个字符
     * @param vi
     * @return
     */
    public static String getYoutubeIdBase(DownloadVideo vi) {
        // Drops the last three characters of the stored id, so "abcdefXYZ" becomes "abcdef"; a
        // null or empty id returns "".
        String uid = vi.getYoutubeId();
        if(!TextUtils.isEmpty(uid)) {
            uid = uid.substring(0,uid.length()-3);
        }else{
            return "";
        }

        return uid;
    }

}
