package com.sy.syfoo.util;

import java.util.Locale;

/**
 * 按扩展名区分音频、视频文件
 */
public class Utility {

    public enum FileType {
        MUSIC, VIDEO, OTHER
    }

    private static final String[] MUSIC_SUFFIXES = {"mp3", "m4a", "aac", "wav", "ogg", "flac", "opus"};
    private static final String[] VIDEO_SUFFIXES = {"mp4", "mkv", "webm", "3gp", "flv", "avi", "mov", "m3u8", "ts"};

    /**
     * @param name 文件名、路径或扩展名
     */
    public static FileType getFileType(String name) {
        if (name == null) {
            return FileType.OTHER;
        }
        String lower = name.toLowerCase(Locale.US);
        String suffix = lower.substring(lower.lastIndexOf('.') + 1);
        for (String s : VIDEO_SUFFIXES) {
            if (s.equals(suffix)) {
                return FileType.VIDEO;
            }
        }
        for (String s : MUSIC_SUFFIXES) {
            if (s.equals(suffix)) {
                return FileType.MUSIC;
            }
        }
        return FileType.OTHER;
    }
}
