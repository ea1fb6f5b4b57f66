/*
 * Keys and ids shared by the player and quick-search notifications and NotificationReceiver: the
 * broadcast action, the intent extra names, and the button ids that each PendingIntent carries in
 * EXTRA_BUTTON_ID.
 */
package com.sy.syfoo.ui.notifications;

/**
 * 通知栏常量
 */
public class NotificationConstants {
    public static final String ACTION_LOCAL_MUSIC = "com.sy.syfoo.localmusic";
    public static final String EXTRA_BUTTON_ID = "intent_buttonid_tag";
    public static final String EXTRA_PLAYING = "playing_tag";
    public static final String EXTRA_MUSIC_NAME = "PLAYING_MUSIC_NAME";
    public static final String EXTRA_MUSIC_ARTIST = "PLAYING_MUSIC_ARTIST";
    public static final String EXTRA_MUSIC_ICON = "PLAYING_MUSIC_ICON";
    public static final String EXTRA_QUICK_SEARCH = "NOTIFI_QUICK_SEARCH";

    //通知按钮id
    public static final int REQUEST_CODE_BASE = 100;
    /**
     * Ids 1 to 4 are matched by NotificationReceiver's switch. BUTTON_MOVIE is passed to the
     * search page instead.
     */
    public static final int BUTTON_PREVIOUS = 1;
    public static final int BUTTON_PLAY_PAUSE = 2;
    public static final int BUTTON_NEXT = 3;
    public static final int BUTTON_CANCEL = 4;
    public static final int BUTTON_MOVIE = 6;


    //音频播放器快速搜索
    public static final int BUTTON_QUICK_SEARCH_MOVIE=1001;
    /**
     * The quick-search ids 1001 and 1002 travel in EXTRA_BUTTON_ID to the receiver, which forwards
     * the same value in EXTRA_QUICK_SEARCH to MainActivity.
     */
    public static final int BUTTON_QUICK_SEARCH_MUSIC=1002;
}
