/*
 * Represents one downloaded TV episode as a row of the downtvbean table, carrying its list and
 * episode ids, titles, file and poster locations, the remote URL, and progress figures such as
 * total size, bytes loaded and speed. Most fields are public and many also have getters and
 * setters. setData copies file-location fields from another instance and setDataProgress copies
 * the progress figures, so one record can be refreshed from another without touching its id,
 * titles or status.
 */
package com.sy.syfoo.data.bean;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("downtvbean")
public class DownTvBean implements Serializable {
    /**
     * The ORM assigns id when the row is inserted; a new instance that was never saved holds 0.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    /**
     * Stored under the column name held in COLUMN_LIST_ID rather than the field name; tvId
     * likewise maps to COLUMN_TV_ID.
     */
    public @Column(COLUMN_LIST_ID)
    String list_id;
    public @Column(COLUMN_TV_ID) String tvId;
    public String listTitle;
    public String title;
    public String fileName;
    public boolean isSelect;
    public String downPosterUrl;
    public String local_address;

    /**
     * 网络链接地址
     */
    public String downUrl;
    public static final String COLUMN_LIST_ID = "list_id";
    public static final String COLUMN_TV_ID = "tv_id";

    public String path;
    /**
     * Starts at 0 and changes only through setProgress or direct assignment; nothing here derives
     * it from loadingLength and totalSize.
     */
    public int progress = 0;
    public int type;
    public String videoType;
    public long totalSize;
    public long loadingLength;
    public int videoFormat;
    public long speed;
    /**
     * The column default is false, so a row written without this value reads back as unread.
     */
    @Default("false")
    public boolean isRead;
    public String error_Analytical_Info;

    public String local_poster_address;

    public int videofrom = 0;

    public int downStatus;


    public String isPlayv_1080p;
    public String isPlayv_myfilxer;
    public String isPlayv_360p;
    public String isPlayv_myfilxer_vid;
    public String isPlayv_720p;
    public int isPlayNowUrlType;
    public int playingType;

    /**
     * 用来保存的字段
     */
    public String stringSpare1;
    public String stringSpare2;
    public String stringSpare3;
    public String stringSpare4;
    public long Spare1;
    public long Spare2;
    public long Spare3;
    public long Spare4;

    public String getError_Analytical_Info() {
        return error_Analytical_Info;
    }

    public void setError_Analytical_Info(String error_Analytical_Info) {
        this.error_Analytical_Info = error_Analytical_Info;
    }


    /**
     * Getter and setter both act on the isRead field; the getter keeps the field's own name.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }



    public String getStringSpare1() {
        return stringSpare1;
    }

    public void setStringSpare1(String stringSpare1) {
        this.stringSpare1 = stringSpare1;
    }

    public String getStringSpare2() {
        return stringSpare2;
    }

    public void setStringSpare2(String stringSpare2) {
        this.stringSpare2 = stringSpare2;
    }

    public String getStringSpare3() {
        return stringSpare3;
    }

    public void setStringSpare3(String stringSpare3) {
        this.stringSpare3 = stringSpare3;
    }

    public String getStringSpare4() {
        return stringSpare4;
    }

    public void setStringSpare4(String stringSpare4) {
        this.stringSpare4 = stringSpare4;
    }

    public long getSpare1() {
        return Spare1;
    }

    public void setSpare1(long spare1) {
        Spare1 = spare1;
    }

    public long getSpare2() {
        return Spare2;
    }

    public void setSpare2(long spare2) {
        Spare2 = spare2;
    }

    public long getSpare3() {
        return Spare3;
    }

    public void setSpare3(long spare3) {
        Spare3 = spare3;
    }

    public long getSpare4() {
        return Spare4;
    }

    public void setSpare4(long spare4) {
        Spare4 = spare4;
    }

    /**
     * @param address 播地放址
     */
    public void setAddress(String address) {
        // Only local_address changes; path and fileName keep their values.
        this.local_address = address;
    }

    /**
     * Never returns null: a null or empty local_address yields the empty string, so callers can
     * test the result with isEmpty().
     */
    public String getAddress() {
        if (!TextUtils.isEmpty(local_address))
            return local_address;
        else
            return "";
    }

    /**
     * Copies local_address, path, fileName, type and videoFormat from data, leaving id, titles,
     * progress and downStatus as they are. data must be non-null, or the first read throws
     * NullPointerException.
     */
    public void setData(DownTvBean data) {
        this.local_address = data.local_address;
        this.path = data.path;
        this.fileName = data.fileName;
        this.type = data.type;
        this.videoFormat = data.videoFormat;
    }

    /**
     * Copies speed, totalSize, loadingLength and type only; progress, downStatus and id are left
     * unchanged, and a null data throws NullPointerException.
     */
    public void setDataProgress(DownTvBean data) {
        speed = data.speed;
        totalSize = data.getTotalSize();
        loadingLength = data.getLoadingLength();
        this.type = data.type;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }


    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getLoadingLength() {
        return loadingLength;
    }

    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }


    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }
}
