/*
 * Groups playback options: a video id, a source, display flags, a sort status with two sort
 * constants, and view types.
 */
package com.sy.syfoo.data.bean;

public class PlayerConfig {
    public String youtubeId;
    public int source;
    public boolean isShowAllTask;
    public boolean isFromHome;

    public int sortStatus;
    public static final int SortType_Date = 101;
    public static final int SortType_Name = 102;
    public int showType = 0;
    public int type = -1;
}
