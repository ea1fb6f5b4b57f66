/*
 * Describes one download as a LiteOrm row in table downvideobean1: the download URL, the stored
 * address and file name, byte counters, status, progress and several flags. Callers fill it
 * through setters, some of which are aliases for differently named fields. They read paths back
 * through getAddress and getAddress2, which turn a missing address into an empty string. Fields
 * marked @Ignore, address2 and speed, live only in memory and are not written to the table.
 */
package com.sy.syfoo.data.bean;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("downvideobean1")
public class DownloadVideo implements Serializable {

    /**
     * These are the column names used by the annotations below; queries on this table should use
     * these strings rather than the Java field names.
     */
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_ISREAD = "isRead";
    public static final String COLUMN_YOUTUBEID = "youtube_id";

    // 数据库id
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    public long downTagId;
    /**
     * Stored in column "address". When fileName is set, getAddress2 treats the text after the last
     * "/" as the file part.
     */
    @Column(COLUMN_ADDRESS)
    public String address;
    @Ignore
    public String address2;
    /**
     * totalSize is also read and written through getBytes_total and setBytes_total, and
     * loadingLength through getByte_downed and setByte_downed; toString prints them under those
     * alias names.
     */
    public long totalSize;// 字节
    public long loadingLength;// 已下载长度
    public String fileName;
    public String title;
    public String downUrl;// 下载链接
    public int downStatus;// 下载状态
    public int type;
    /**
     * Stored as given: nothing in this class computes it from loadingLength and totalSize, so it
     * changes only through setProgress.
     */
    private int progress = 0;  //进度
    public int videofrom = 0;
    private int isunlock = 0;
    private boolean hasRenamed = false;
    public boolean isAudio = false;
    // 是否免费的
    private boolean isfree = false;


    /**
     * Returns the stored address, or "" when it is null or empty, so callers get a string they can
     * compare or concatenate without a null check.
     */
    public String getAddress() {

        if (!TextUtils.isEmpty(address)){
            return address;
        }
        return "";
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Returns the directory part of address when a file name is known. For example, address
     * "/sdcard/Movies/clip.mp4" with fileName set is cut before the last "/" to give
     * "/sdcard/Movies". When fileName is null the whole address comes back, and a null or empty
     * address yields "".
     */
    public String getAddress2() {
        if (address != null && !TextUtils.isEmpty(address)) {
            String address2 = "";
            if (fileName != null) {
                address2 = address.substring(0, address.lastIndexOf("/"));
            } else {
                address2 = address;
            }
            return address2;
        }
        return "";
    }


    @Ignore/*此字段不会保存至数据库，是临时字段*/
    public long speed;

    // 错误信息
    public String error_Analytical_Info;
    // 默认false未读
    @Column(COLUMN_ISREAD)
    @Default("false")
    private boolean isRead;

    public String getBeifen() {
        return beifen;
    }

    public void setBeifen(String beifen) {
        this.beifen = beifen;
    }

    private String videoType;
    public String beifen;

    public int getVideoFormat() {
        return videoFormat;
    }

    /**
     * Persisted in column youtube_id; getYoutubeId maps null to "", so a missing id never reaches
     * callers as null.
     */
    @Column(COLUMN_YOUTUBEID)
    private String youtubeId;

    public String getYoutubeId() {
        if (youtubeId == null) {
            return "";
        } else {
            return youtubeId;
        }
    }

    public int videoFormat;


    public void setAudio(boolean audio) {
        isAudio = audio;
    }

    public boolean isAudio() {
        return isAudio;
    }

    public boolean isHasRenamed() {
        return hasRenamed;
    }

    public void setHasRenamed(boolean hasRenamed) {
        this.hasRenamed = hasRenamed;
    }

    public boolean isIsfree() {
        return isfree;
    }

    public void setIsfree(boolean isfree) {
        this.isfree = isfree;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    public int getIsunlock() {
        return isunlock;
    }

    public void setIsunlock(int isunlock) {
        this.isunlock = isunlock;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getDownTagId() {
        return downTagId;
    }

    public void setDownTagId(long downTagId) {
        this.downTagId = downTagId;
    }

    public long getBytes_total() {
        return totalSize;
    }

    public void setBytes_total(long bytes_total) {
        this.totalSize = bytes_total;
    }

    public long getByte_downed() {
        return loadingLength;
    }

    public void setByte_downed(long byte_downed) {
        this.loadingLength = byte_downed;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getError_Analytical_Info() {
        return error_Analytical_Info;
    }

    public void setError_Analytical_Info(String error_Analytical_Info) {
        this.error_Analytical_Info = error_Analytical_Info;
    }


    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setVideoFormat(int videoFormat) {
        this.videoFormat = videoFormat;
    }

    /**
     * Builds a one-line debug dump. It leaves out speed, address2, error_Analytical_Info, isRead
     * and videoFormat, and it prints loadingLength and totalSize as byte_downed and bytes_total.
     */
    @Override
    public String toString() {
        return "cecsx{" +
                "id=" + id +
                ", downTagId=" + downTagId +
                ", address='" + address + '\'' +
                ", byte_downed=" + loadingLength +
                ", bytes_total=" + totalSize +
                ", fileName='" + fileName + '\'' +
                ", title='" + title + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", downStatus=" + downStatus +
                ", type=" + type +
                ", progress=" + progress +
                ", videofrom=" + videofrom +
                ", isunlock=" + isunlock +
                ", hasRenamed=" + hasRenamed +
                ", isAudio=" + isAudio +
                ", isfree=" + isfree +
                ", videoType='" + videoType + '\'' +
                ", beifen='" + beifen + '\'' +
                ", youtubeId='" + youtubeId + '\'' +
                '}';
    }

}
