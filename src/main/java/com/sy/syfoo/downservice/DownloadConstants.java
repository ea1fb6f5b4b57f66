/*
 * Collects the download package's fixed values in one place: four string keys, connection and
 * thread settings, two unnamed buffer values, request and notification codes, task limits, and
 * database names and versions. Every member is a static final constant except lastUpdateTime,
 * which is the only value here that can change at runtime.
 */
package com.sy.syfoo.downservice;

public class DownloadConstants {


    public static final String DOWNLOAD_MODE = "DOWNLOAD_MODE";
    public static final String PRIORITY_SWITCH_STATUS = "PRIORITY_SWITCH_STATUS";
    public static final String YOUTOBE_GUIDE_FIRST = "YOUTOBE_GUIDE_FIRST";
    public static final String YOUTOBE_GUIDE_SEARCH_FIRST = "YOUTOBE_GUIDE_SEARCH_FIRST";

    public static final int CONNECT_TIMEOUT = 800;
    public static final int SOCKET_TIMEOUT = 700;

    public static final int THREAD_COUNT = 8;

    public static final int BUFFER_FLAG = 17;
    public static final int BUFFER_MASK = 8;

    public static final int REQUEST_CODE_A = 111;


    /**
     * The notification codes are 1 to 7, then 9, 16 and 18, so no two share a value and a receiver
     * can switch on them.
     */
    public static final int NOTIFY_START_CODE = 1;
    public static final int NOTIFY_PROGRESS_CODE = 2;
    public static final int NOTIFY_DONE_CODE = 3;

    /**
     * The three request codes (111, 769 and 1793) are distinct from each other, but 111 and 769
     * are declared between notification codes rather than grouped.
     */
    public static final int REQUEST_CODE_B = 769;
    public static final int NOTIFY_ERROR_CODE = 4;
    public static final int NOTIFY_RETRY_CODE = 5;
    public static final int NOTIFY_CANCELED_CODE = 6;
    public static final int NOTIFY_QUEUED_CODE = 7;



    public static final int REQUEST_CODE_C = 1793;
    public static final int NOTIFY_PAUSE_CODE = 9;
    public static final int NOTIFY_RESUME_CODE = 16;

    public static final int NOTIFY_CANCEL_CODE = 18;

    /**
     * 等待超时
     */
    public static final int WAIT_TIMEOUT = 500;
    /**
     * 重试等待时间
     */
    public static final int RETRY_DELAY = 300;
    /**
     * 最大空闲时间
     */
    public static final int MAX_IDLE_TIME = 900;
    /**
     * 拖动任务Buffer大小
     */
    public static final int TASK_BUFFER_SIZE = 16;
    /**
     * 拖动任务等级
     */
    public static final int TASK_MODE_TWO = 2;

    /**
     * 初始任务等级
     */
    public static final int TASK_MODE_ONE = 1;
    /**
     * 任务数据库
     */
    public static final String THREAD_INFO_TABLE = "threadInfo";
    /**
     * 数据库
     */
    public static final String DB_NAME = "info.db";
    /**
     * 数据库版本
     */
    public static final int DB_MODE_ONE = 1;


    /**
     * DB_VERSION (106) and DB_MODE_ONE (1) are separate constants, so check which one a database
     * helper reads before changing either.
     */
    public static final int DB_VERSION = 106;

    /**
     * This is public, static and non-final, starting at 0, so any class can read or overwrite it
     * without synchronization.
     */
    public static long lastUpdateTime =  0;
   
 
}
