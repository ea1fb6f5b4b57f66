/*
 * Stores one flag row in table redpointbean: an auto-assigned id, a playlistId unique across rows,
 * a pointName in column pointname and a hasPoint flag in column haspoint, plus extras and isNet.
 * The string constants supply column names and fixed point names for lookups.
 */
package com.sy.syfoo.data.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("redpointbean")
public class RedPoint implements Serializable {

    public static final String COLUMN_LIST_NAME = "pointname";
    public static final String COLUMN_POINT = "haspoint";
    public static final String COLUMN_PLAY_LIST_ID = "playlistid";
    public static final String DOWNLOAD_NAME = "download";
    public static final String FAVORITE_NAME = "favorite";
    public static final String COLUMN_FAV_VIDEO = "column_fav_video";

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public boolean isHasPoint() {
        return hasPoint;
    }

    public void setHasPoint(boolean hasPoint) {
        this.hasPoint = hasPoint;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    /**
     * Assigned by LiteOrm on insert; it stays 0 on an object that was never saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;

    @Unique
    private String playlistId;

    @Column(COLUMN_LIST_NAME)
    private String pointName;

    @Column(COLUMN_POINT)
    private boolean hasPoint = false;

    // 扩展字段
    private String extras;

    // 是从网络加载的吗
    private boolean isNet = false;

    public boolean isNet() {
        return isNet;
    }

    public void setNet(boolean net) {
        isNet = net;
    }
}
