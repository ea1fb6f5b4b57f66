/*
 * Stores one entry as a LiteOrm row in table moviehistory, keyed by a caller-supplied movieId.
 * Each row also holds the title, a numeric list id, save date, path, postUrl, videofrom, rate and
 * playback position. It also serves as a single-type adapter item through MultiItemEntity. The
 * @Ignore fields isSelect, sName and eName exist only in memory and come back at their defaults
 * after a reload.
 */
package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

@Table("moviehistory")
public class MovieHistory implements Serializable, MultiItemEntity {
    public static final String COLUMN_MOVIEID = "movie_id";

    @Column(COLUMN_MOVIEID)
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String movieId;

    public String title;

    public long listId;

    public Date savedate;

    public String path;

    public String postUrl;

    public int videofrom = 0;

    //当前电影播放到第几秒状态
    public int playProgress;
    //当前电影播放到总长度为多少
    public long totalPlayProgress;

    @Ignore
    public boolean isSelect;

    @Ignore
    public String sName;//series Name

    @Ignore
    public String eName;//episode Name

    public String rate;



    /**
     * Always 0, so adapters built on MultiItemEntity treat every entry as one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public Date getSavedate() {
        return savedate;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }


}
