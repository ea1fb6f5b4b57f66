/*
 * Defines a row of the LiteOrm table movietopic that also serves as an item for a
 * BaseRecyclerViewAdapterHelper multi-type adapter. It uses the same key scheme as
 * MovieSubscribeItem: movieId in column movie_id, assigned by the app and unique. Besides the
 * persisted public fields shared with that class, it adds info_type_2, desc, browser, data_type
 * and total. ss_eps and new_flag are @Ignore and live only in memory.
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

@Table("movietopic")
public class MovieTopicItem implements  Serializable, MultiItemEntity {
    /**
     * Same column name as in MovieSubscribeItem, but the two classes map to different tables, so
     * the same id can appear in both.
     */
    public static final String COLUMN_MOVIEID = "movie_id";

    @Column(COLUMN_MOVIEID)
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String movieId;
    public String title;
    public String path;
    public Date savedate;
    public long listId;
    public int videofrom = 0;
    public String postUrl;
    public long season_id;
    public String info_type_2;
    public String eps_cnts;
    public String desc;
    public String browser;
    public String data_type;
    /**
     * An int defaulting to 0, so a zero total cannot be told apart from an unset one.
     */
    public int total;
    @Ignore
    private String ss_eps;
    public String getSs_eps() {
        return ss_eps;
    }
    public void setSs_eps(String ss_eps) {
        this.ss_eps = ss_eps;
    }
    @Ignore
    private String new_flag;
    public String getNew_flag() {
        return new_flag;
    }
    public void setNew_flag(String new_flag) {
        this.new_flag = new_flag;
    }



    public long getListId() {
        return listId;
    }

    public String getMovieId() {
        return movieId;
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

    public void setPath(String path) {
        this.path = path;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }

    /**
     * Always 0, so every topic item uses one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
