/*
 * Defines string constants used as broadcast action names, so the code that sends a broadcast and
 * the receivers that filter for it share one key. Each value matches its constant name, except
 * CHECK_LOGIN_STATUS.
 */
package com.sy.syfoo.data.bean;

public class BroadcastActions {
    /**
     * 刷新视频主界面
     */
    public final static String REFRESH_VIDEO_HOME = "REFRESH_VIDEO_HOME";

    /**
     * 刷新我的本地界面
     */
    public final static String REFRESH_MYLOCAL = "REFRESH_MYLOCAL";
    /**
     * A separate action from REFRESH_SCAN_DATABASE below, so a filter that matches one of the two
     * strings does not match the other.
     */
    public final static String REFRESH_SCAN = "REFRESH_SCAN";

    /**
     * 刷新扫描数据库
     */
    public final static String REFRESH_SCAN_DATABASE = "REFRESH_SCAN_DATABASE";

    public final static String FINISH_DOWNLOAD = "FINISH_DOWNLOAD";//完成下载广播
    public final static String HAS_DOWNLOAD = "HAS_DOWNLOAD";//有下载任务广播
    /**
     * 首页红点更新
     */
    public final static String HOME_RED_POINT = "HOME_RED_POINT";

    /**
     * 红点更新
     */
    public final static String RX_RED_POINT = "RX_RED_POINT";

    /**
     * 首页上新显示
     */
    public final static String HOME_NEW_SHOW = "HOME_NEW_SHOW";

    /**
     * 首页精选显示
     */
    public final static String HOME_FEATURED_SHOW = "HOME_FEATURED_SHOW";

    /**
     * 首页排行榜显示
     */
    public final static String HOME_CHART_SHOW = "HOME_CHART_SHOW";
    /**
     * 收藏或取消收藏播放列表
     */
    public final static String FAV_OR_UNFAV_PLAYLIST = "FAV_OR_UNFAV_PLAYLIST";

    /**
     * 同步或登录成功
     */
    public final static String SYNC_OR_LOGIN_SUCCESS = "SYNC_OR_LOGIN_SUCCESS";

    /**
     * 切换到搜索界面
     */
    public final static String SWITCH_TO_SEARCH = "SWITCH_TO_SEARCH";

    /**
     * 停止播放服务
     */
    public final static String STOP_PLAY_LOCAL_SERVICE = "STOP_PLAY_LOCAL_SERVICE";

    /**
     * The value is "GUIDE_STATUS", not the constant name, so any code that uses the literal must
     * use "GUIDE_STATUS" to match this action.
     */
    public final static String CHECK_LOGIN_STATUS = "GUIDE_STATUS";

    /**
     * 定时关闭页面 广播计时开始
     */
    public static final String TIME_SLEEP_TIME_START = "TIME_SLEEP_TIME_START";

    /**
     * 定时关闭页面 广播计时结束
     */
    public static final String TIME_SLEEP_TIME_STOP = "TIME_SLEEP_TIME_STOP";
}
