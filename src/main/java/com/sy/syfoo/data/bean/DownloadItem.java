/*
 * Represents one entry of a download list in memory. The entry is filled from either a movie row
 * (DownMovieBean) or a TV row (DownTvBean) through the matching setData overload, which copies the
 * row's fields and keeps a reference to the row in mBean or ttBean. The videofrom field steers the
 * id accessors: at 0 they read and write movie_id, otherwise tvId. Because setData overwrites
 * videofrom, setData should run before those setters. Unlike DownMovieBean, this class has no ORM
 * annotations.
 */
package com.sy.syfoo.data.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.io.File;

/**
 * 下载项
 */
public class DownloadItem implements Serializable {
    public String isPlayv_myflxt;
    /**
     * 备用：长整型，本地字段，无需传入
     */
    public long Spare1;
    public long Spare2;
    public long Spare3;
    public long Spare4;
    /**
     * 备用：字符串，本地字段，无需传入
     */
    public String stringSpare1;
    public String stringSpare2;
    public String stringSpare3;
    public String stringSpare4;
    /**
     * true：已阅读
     */
    public boolean isRead;
    /**
     * 本地视频播放列表类型
     */
    public int playingType;
    public long listId;
    public String list_id;
    public String listTitle;
    /**
     * 本地视频地址
     */
    public String local_address;
    /**
     * Routing switch for the id accessors. For example, with videofrom 1, setMovie_id("a") stores
     * "a" in tvId, and both getMovie_id and getTvId return "a"; with 0, the same call stores it in
     * movie_id. Both row overloads of setData overwrite this field.
     */
    public int videofrom = 0;
    /**
     * 本地图片地址
     */
    public String local_poster_address;
    /**
     * false:未选中
     */
    public boolean isSelect;
    public String isPlayv_720p;
    public String isPlayv_360p;
    /**
     * 错误解析信息
     */
    public String error_Analytical_Info;
    public String path;
    public long totalSize;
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
    public String movie_id;
    public String tvId;
    public int id;
    public int isPlayNowUrlType;
    /**
     * mBean is set only by setData(DownMovieBean), and ttBean only by setData(DownTvBean). Neither
     * overload clears the other reference, so an item refilled from a different kind of row holds
     * both.
     */
    public DownMovieBean mBean;
    public DownTvBean ttBean;
    /**
     * Returns "" instead of null when local_address is null or empty.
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
    public String getList_id() {
        return this.list_id;
    }

    public long getLoadingLength() {
        return this.loadingLength;
    }

    public String getMovie_id() {
        // Gives the same result as getTvId: movie_id while videofrom is 0, tvId otherwise. After
        // setData(DownTvBean) with videofrom 0, this returns the row's list_id.
        return videofrom==0?this.movie_id:tvId;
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
        return this.Spare4;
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

    /**
     * Mirror of getMovie_id; despite its name, it does not return only TV ids.
     */
    public String getTvId() {
        return videofrom==0?this.movie_id:tvId;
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

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public void setLoadingLength(long loadingLength) {
        this.loadingLength = loadingLength;
    }

    /**
     * Writes into the field chosen by the current videofrom. If videofrom changes afterwards, the
     * getters read the other field and miss this value.
     */
    public void setMovie_id(String movie_id) {
        if (videofrom == 0){
            this.movie_id = movie_id;
        }else {
            this.tvId = movie_id;
        }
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

    /**
     * Routes exactly like setMovie_id, so for a given videofrom either setter writes the same
     * field.
     */
    public void setTvId(String tvId) {
        if (videofrom == 0){
            this.movie_id = tvId;
        }else {
            this.tvId = tvId;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * Copies only where the file lives and what kind it is: local_address, path, fileName, type
     * and videoFormat. Ids, progress, status and both bean references are left as they were.
     */
    public void setData(DownloadItem downMovieBean) {
        this.local_address = downMovieBean.local_address;
        this.path = downMovieBean.path;
        this.fileName = downMovieBean.fileName;
        this.type = downMovieBean.type;
        this.videoFormat = downMovieBean.videoFormat;
    }

    /**
     * Copies nearly every field of the movie row, including id and videofrom, and keeps the row in
     * mBean. tvId, list_id and listTitle are not written, so they keep any values from an earlier
     * fill.
     */
    public void setData(DownMovieBean mBean) {
        this.mBean = mBean;
        this.id = mBean.id;
        this.local_address = mBean.local_address;
        this.path = mBean.path;
        this.local_poster_address = mBean.local_poster_address;
        this.error_Analytical_Info = mBean.error_Analytical_Info;
        this.totalSize = mBean.totalSize;
        this.progress = mBean.progress;
        this.loadingLength = mBean.loadingLength;
        this.speed = mBean.speed;
        this.fileName = mBean.fileName;
        this.title = mBean.title;
        this.downUrl = mBean.downUrl;
        this.downPosterUrl = mBean.downPosterUrl;
        this.downStatus = mBean.downStatus;
        this.type = mBean.type;
        this.videoFormat = mBean.videoFormat;
        this.videofrom = mBean.videofrom;
        this.videoType = mBean.videoType;
        this.movie_id = mBean.movie_id;
        this.isPlayv_myflxt = mBean.isPlayv_myflxt;
        this.isRead = mBean.isRead;
        this.playingType = mBean.playingType;
        this.isPlayv_720p = mBean.isPlayv_720p;
        this.isPlayv_360p = mBean.isPlayv_360p;
        this.isPlayNowUrlType = mBean.isPlayNowUrlType;
        this.Spare1 = mBean.Spare1;
        this.Spare2 = mBean.Spare2;
        this.Spare3 = mBean.Spare3;
        this.Spare4 = mBean.Spare4;
        this.stringSpare1 = mBean.stringSpare1;
        this.stringSpare2 = mBean.stringSpare2;
        this.stringSpare3 = mBean.stringSpare3;
        this.stringSpare4 = mBean.stringSpare4;
    }

    /**
     * Fills the item from a TV row. tvId takes the row's tvId, while movie_id and list_id both
     * take the row's list_id. So with videofrom 0 the id getters return the list id, and otherwise
     * they return the row's tvId. listTitle is copied here, unlike in the movie overload.
     */
    public void setData(DownTvBean ttBean) {
        this.ttBean = ttBean;
        this.id = ttBean.id;
        this.local_address = ttBean.local_address;
        this.path = ttBean.path;
        this.local_poster_address = ttBean.local_poster_address;
        this.error_Analytical_Info = ttBean.error_Analytical_Info;
        this.totalSize = ttBean.totalSize;
        this.progress = ttBean.progress;
        this.loadingLength = ttBean.loadingLength;
        this.speed = ttBean.speed;
        this.fileName = ttBean.fileName;
        this.title = ttBean.title;
        this.downUrl = ttBean.downUrl;
        this.downPosterUrl = ttBean.downPosterUrl;
        this.downStatus = ttBean.downStatus;
        this.type = ttBean.type;
        this.videoFormat = ttBean.videoFormat;
        this.videofrom = ttBean.videofrom;
        this.videoType = ttBean.videoType;
        this.tvId = ttBean.tvId;
        this.movie_id = ttBean.list_id;
        this.list_id = ttBean.list_id;
        this.isPlayv_myflxt = ttBean.isPlayv_360p;
        this.isRead = ttBean.isRead;
        this.playingType = ttBean.playingType;
        this.isPlayv_720p = ttBean.isPlayv_720p;
        this.isPlayv_360p = ttBean.isPlayv_360p;
        this.isPlayNowUrlType = ttBean.isPlayNowUrlType;
        this.listTitle = ttBean.listTitle;
        this.Spare1 = ttBean.Spare1;
        this.Spare2 = ttBean.Spare2;
        this.Spare3 = ttBean.Spare3;
        this.Spare4 = ttBean.Spare4;
        this.stringSpare1 = ttBean.stringSpare1;
        this.stringSpare2 = ttBean.stringSpare2;
        this.stringSpare3 = ttBean.stringSpare3;
        this.stringSpare4 = ttBean.stringSpare4;
    }


    /**
     * No method in this class reads or writes the fields from here down, and no setData overload
     * copies them, so they survive a refill unchanged.
     */
    public String youtube_id;
    public String address;
    public String poster;
    /**
     * java.io.File is Serializable, so this field does not stop the item from being serialized.
     */
    public File poster_file;
    public String songName;
    public String artist_name;
    public DownloadVideo downVideoBean;
}
