/*
 * Maps one movie download to a row of the LiteOrm table "downmoviebean". The row holds where the
 * file comes from and where it goes, its progress counters (totalSize, loadingLength, speed,
 * progress, downStatus) and spare fields. DownloadItem.setData(DownMovieBean) copies almost every
 * field into a list item and keeps a reference to this row. setData and setDataProgress refresh
 * only the transfer state from another instance and leave identity, paths and titles as they were.
 */
package com.sy.syfoo.data.bean;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * 下载项
 */
@Table("downmoviebean")
public class DownMovieBean implements Serializable {
    /**
     * Assigned by the database on insert through AUTO_INCREMENT; until the row is saved it holds
     * the Java default 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    public long listId;
    /** 本地视频地址 */
    public String local_address;
    /**
     * Defaults to 0. DownloadItem copies this value, and while it is 0 its id getters return
     * movie_id instead of tvId.
     */
    public int videofrom = 0;
    /** 本地图片地址 */
    public String local_poster_address;
    /** 错误解析信息 */
    public String error_Analytical_Info;
    public String path;
    public long totalSize;
    /**
     * Starts at 0. Neither setData nor setDataProgress touches it, so it changes only through
     * setProgress or a direct write.
     */
    public int progress = 0;
    public long loadingLength;
    public long speed;
    public String fileName;
    public String title;
    public String downUrl;
    public String downPosterUrl;
    public int downStatus;
    public int type;
    public int videoFormat;
    public String videoType;
    //  电影id
    @Column(COLUMN_MOVIEID)
    public String movie_id;
    public String isPlayv_myflxt;
    /** true：已阅读 */
    @Default("false")
    public boolean isRead;
    //本地视频播放列表类型
    public int playingType;
    public String isPlayv_720p;
    public String isPlayv_360p;
    public int isPlayNowUrlType;
    /** 备用：长整型，本地字段，无需传入 */
    public long Spare1;
    public long Spare2;
    public long Spare3;
    public long Spare4;
    /** 备用：字符串，本地字段，无需传入 */
    public String stringSpare1;
    public String stringSpare2;
    public String stringSpare3;
    public String stringSpare4;

    /**
     * Returns "" instead of null when local_address is null or empty, so callers can compare or
     * concatenate the result without a null check.
     */
    public String getAddress() {
        if (!TextUtils.isEmpty(local_address)) {
            return local_address;
        } else return "";
    }

    public int getDownStatus() {
        return this.downStatus;
    }

    public String getDownUrl() {
        return this.downUrl;
    }

    public String getError_Analytical_Info() {
        return this.error_Analytical_Info;
    }

    public String getFileName() {
        return this.fileName;
    }

    public long getLoadingLength() {
        return this.loadingLength;
    }

    public String getMovie_id() {
        return this.movie_id;
    }

    public int getProgress() {
        return this.progress;
    }

    public long getSpare1() {
        return this.Spare1;
    }

    public long getSpare2() {
        return this.Spare2;
    }

    public long getSpare3() {
        return this.Spare3;
    }

    public long getSpare4() {
        return Spare4;
    }

    public long getSpeed() {
        return this.speed;
    }

    public String getStringSpare1() {
        return this.stringSpare1;
    }

    public String getStringSpare2() {
        return this.stringSpare2;
    }

    public String getStringSpare3() {
        return this.stringSpare3;
    }

    public String getStringSpare4() {
        return this.stringSpare4;
    }

    public String getTitle() {
        return this.title;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public int getType() {
        return this.type;
    }

    public String getVideoType() {
        return this.videoType;
    }

    public boolean isRead() {
        return this.isRead;
    }

    public void setAddress(String local_address) {
        this.local_address = local_address;
    }

    /**
     * Copies five transfer fields from mBean: downStatus, speed, totalSize, loadingLength and
     * type. id, progress, paths and movie_id stay unchanged, so the row keeps its identity and
     * only its transfer state follows mBean.
     */
    public void setData(DownMovieBean mBean) {
        this.downStatus = mBean.getDownStatus();
        this.speed = mBean.speed;
        this.totalSize = mBean.getTotalSize();
        this.loadingLength = mBean.getLoadingLength();
        this.type = mBean.type;
    }

    /**
     * Performs the same five-field copy as setData. progress is not among the copied fields, so a
     * caller that needs it must call setProgress separately.
     */
    public void setDataProgress(DownMovieBean downMovieBean) {
        this.downStatus = downMovieBean.getDownStatus();
        this.speed = downMovieBean.speed;
        this.totalSize = downMovieBean.getTotalSize();
        this.loadingLength = downMovieBean.getLoadingLength();
        this.type = downMovieBean.type;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setError_Analytical_Info(String error_Analytical_Info) {
        this.error_Analytical_Info = error_Analytical_Info;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRead(boolean read) {
        this.isRead = read;
    }

    public void setSpare1(long spare1) {
        this.Spare1 = spare1;
    }

    public void setSpare2(long spare2) {
        this.Spare2 = spare2;
    }

    public void setSpare3(long spare3) {
        this.Spare3 = spare3;
    }

    public void setSpare4(long spare4) {
        Spare4 = spare4;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setStringSpare1(String stringSpare1) {
        this.stringSpare1 = stringSpare1;
    }

    public void setStringSpare2(String stringSpare2) {
        this.stringSpare2 = stringSpare2;
    }

    public void setStringSpare3(String stringSpare3) {
        this.stringSpare3 = stringSpare3;
    }

    public void setStringSpare4(String stringSpare4) {
        this.stringSpare4 = stringSpare4;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public static final String COLUMN_MOVIEID = "movie_id";
}
