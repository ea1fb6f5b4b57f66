/*
 * Plain entity for one row of the ytbfavvideo table; YtbFavVideoDao builds it through the
 * eight-argument constructor and reads or fills it through the getters and setters.
 */
package com.sy.syfoo.data.dbtable;

import java.io.Serializable;

public class YtbFavVideo implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -233316923974658771L;
    /**
     * Null means no id has been assigned yet; the DAO's hasKey tests exactly this, and insert
     * fills it with the new row id.
     */
    private Long id;
    private String name;
    private String cover;
    private int browsercount;
    private int category;
    /**
     * Must be non-null before insert, since the column is NOT NULL UNIQUE and bindValues binds it
     * without a check.
     */
    private String youtubeid;
    private int videoId;
    private String defaultStr;
    /**
     * Leaves every field at its default, so youtubeid stays null until set.
     */
    public YtbFavVideo() {

    }

    /**
     * The argument order matches ordinals 0 to 7 that YtbFavVideoDao.readEntity reads from the
     * cursor.
     */
    public YtbFavVideo(Long id, String name, String cover, int browsercount,
                       int category, String youtubeid, int videoId, String defaultStr) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.browsercount = browsercount;
        this.category = category;
        this.youtubeid = youtubeid;
        this.videoId = videoId;
        this.defaultStr = defaultStr;
    }

    public int getBrowsercount() {
        return browsercount;
    }

    public int getCategory() {
        return category;
    }

    public String getCover() {
        return cover;
    }

    public String getDefaultStr() {
        return defaultStr;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getYoutubeid() {
        return youtubeid;
    }

    public void setBrowsercount(int browsercount) {
        this.browsercount = browsercount;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDefaultStr(String defaultStr) {
        this.defaultStr = defaultStr;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setYoutubeid(String youtubeid) {
        this.youtubeid = youtubeid;
    }
}
