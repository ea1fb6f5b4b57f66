/*
 * Defines the string keys the app uses to name events, such as list refreshes, sort changes,
 * account changes and database saves, along with a block of ID keys. Every field of an interface
 * is implicitly public, static and final. Each of these is a compile-time constant, so classes
 * that read one get a copy of its value when they are compiled. Change a value only while
 * rebuilding every class that uses it, or the two sides will hold different strings.
 */
package com.sy.syfoo.api;

public interface EventKeys {

    public static final String DOWNLOAD_MOVIES_REFRESH = "DownloadMovies_Refresh";
    public static final String DOWNLOAD_CLOUD_REFRESH = "DownloadCloud_Refresh";
    public static final String LOCAL_PAGE_SORT_DATE = "LocalPageFra_Sort_Date";
    public static final String LOCAL_PAGE_SORT_NAME = "LocalPageFra_Sort_Name";
    public static final String CLOUD_MUSIC_DOWNLOAD_ALL_VIDEO = "CloudMusic_DownloadAll_Video";
    /**
     * The video and audio pairs differ in case: the video values end in "Video" and the audio
     * values in lowercase "audio", so a case-sensitive comparison must use the values exactly as
     * written.
     */
    public static final String CLOUD_MUSIC_DOWNLOAD_ALL_AUDIO = "CloudMusic_DownloadAll_audio";
    public static final String CLOUD_MUSIC_BATCH_VIDEO = "CloudMusic_BatchOperation_Video";
    public static final String CLOUD_MUSIC_BATCH_AUDIO = "CloudMusic_BatchOperation_audio";

    /**
     * These values differ from the constant names, so anything that logs or stores the raw string
     * sees the value, not the name.
     */
    public static final String DOWNLOAD_SCAN_FINISH = "DOWNLOAD_SaoMiaoKU_Finish";
    public static final String DOWNLOAD_SCAN_SCANNING = "DOWNLOAD_SaoMiaoKU_Scaning";
    public static final String RX_REFRESH = "RxReflesh";

    public static final String USER_LOGIN_SUCCESS = "User_Login_Success";
    public static final String USER_SIGNUP_SUCCESS = "User_SignUp_Success";
    public static final String USER_SIGN_OUT = "User_SignOut";
    public static final String USER_HEAD_INFO="User_Head_info";

    /**
     * 保存播放信息
     */
    public static final String SAVE_RECENTLY_PLAYED = "SaveToDb_RecentlyPlayed";
    /**
     * Both save keys share the "SaveToDb_" prefix, so a prefix check on that text matches both.
     */
    public static final String SAVE_MY_DL = "SaveToDb_Mydl";

    /**
     * 保存收藏云端列表到数据库
     */
    public static final String SAVE_COLLECT_FAV = "SaveToDb_CollectFavorate";
    public static final String SAVE_COLLECT_ONLINE_FAV = "SaveToDb_CollectOnlineFavAndCreate";

    public static final String COLLECT_CREATE_PLAYLIST = "CollectCreatePlaylist";
    public static final String COLLECT_ONLINE_FAV_PLAYLIST = "CollectOnlineFavPlaylist";

    public static final String ADD_MU_DATA = "ADDMUDATA";
    public static final String REMOVE_MU_DATA = "REMOVEMUDATA";

    public static final String HOME_TOP_TRACKS="home_topTracks";
    public static final String HOME_ARTISTS="home_artists";
    public static final String HOME_NEW="home_new";

    public final static String ID_KEY_A = "API_KEY_PLACEHOLDER_1";
    public static final String HOME_CHARTS="home_charts";
    public final static String ID_KEY_B = "API_KEY_PLACEHOLDER_2";
    public static final String HOME_TRENDING="home_trending";
    public final static String ID_KEY_C = "API_KEY_PLACEHOLDER_3";
    public static final String HOME_COUNTRY="home_country";
    public final static String ID_KEY_D = "API_KEY_PLACEHOLDER_3";
    public final static String ID_KEY_E = "API_KEY_PLACEHOLDER_3";
    public final static String ID_KEY_F = "API_KEY_PLACEHOLDER_3";
    public final static String ID_KEY_G = "API_KEY_PLACEHOLDER_4";
    public final static String ID_KEY_H = "API_KEY_PLACEHOLDER_3";
    public final static String ID_KEY_I = "API_KEY_PLACEHOLDER_3";
    public final static String ID_KEY_J = "API_KEY_PLACEHOLDER_3";
    public final static String ID_KEY_K = "API_KEY_PLACEHOLDER_2";
    public final static String ID_KEY_L = "API_KEY_PLACEHOLDER_5";
    public final static String ID_KEY_M = "API_KEY_PLACEHOLDER_6";
    public final static String ID_KEY_N = "API_KEY_PLACEHOLDER_7";
    public final static String ID_KEY_O = "API_KEY_PLACEHOLDER_8";


    public static final String AD_MOPUB_INTERSTITIAL_LOAD_SUCCESS = "AD_Mopub_Interstitial_Load_Success";

    public static final String DOWNLOAD_PAGE_MAIN_TAB_CHANGE = "DownloadPageFra_MainTabChange";

    public static final String DOWNLOAD_PAGE_EDIT_MORE = "DownloadPageFra_EditMore";
    /**
     * These sort keys hold values distinct from the LOCAL_PAGE_SORT keys above, so the download
     * page and the local page each have their own sort events.
     */
    public static final String DOWNLOAD_PAGE_SORT_DATE = "DownloadPageFra_Sort_Date";
    public static final String DOWNLOAD_PAGE_SORT_NAME = "DownloadPageFra_Sort_Name";
    public static final String DOWNLOAD_PAGE_CHANGE_TASK_UI = "DownloadPageFra_ChangeTaskUI";
    public static final String DOWNLOAD_PAGE_PAUSE_ALL = "DownloadPageFra_PauseAllTask";
    public static final String DOWNLOAD_PAGE_START_ALL = "DownloadPageFra_StartAllTask";
    public static final String DOWNLOAD_PAGE_BATCH_OPERATION = "DownloadPageFra_BatchOperation";
    public static final String DOWNLOAD_PAGE_REFRESH = "DownloadPageFra_Refresh";

    /**
     * The value is not the constant name ("Refresh_Fliter"), so any raw-string match must copy the
     * value.
     */
    public static final String DOWNLOAD_PAGE_REFRESH_FILTER = "DownloadPageFra_Refresh_Fliter";


}
