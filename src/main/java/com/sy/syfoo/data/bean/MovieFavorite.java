/*
 * Stores one favorited video as a row of the LiteOrm table "moviefavorite", keyed by movieId in
 * column movie_id. The key uses AssignType.BY_MYSELF, so callers must set movieId before saving.
 * The @Ignore fields new_flag and ss_eps live only in memory and are not restored when rows are
 * loaded.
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

@Table("moviefavorite")
public class MovieFavorite implements Serializable ,MultiItemEntity {
    public long listId;//电影列表id

    /**
     * This is both the primary key and unique, so the table holds at most one row per movieId.
     */
    @Column(COLUMN_MOVIEID)
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String movieId;

    @Ignore
    private String new_flag;

    public String title;
    public String postUrl;
    public String path;
    public String eps_cnts;
    public Date savedate;
    @Ignore
    private String ss_eps;
    /**
     * Defaults to 0 when nothing sets it, like the videofrom field of DownMovieBean.
     */
    public int videofrom = 0;

    public long getListId() {
        return listId;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getNew_flag() {
        return new_flag;
    }

    public String getPath() {
        return path;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public Date getSavedate() {
        return savedate;
    }

    public String getSs_eps() {
        return ss_eps;
    }

    public String getTitle() {
        return title;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setNew_flag(String new_flag) {
        this.new_flag = new_flag;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }

    public void setSs_eps(String ss_eps) {
        this.ss_eps = ss_eps;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    public static final String COLUMN_MOVIEID = "movie_id";

    /**
     * Returns 0 for every favorite, so an adapter built on MultiItemEntity places all of them
     * under one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

}
