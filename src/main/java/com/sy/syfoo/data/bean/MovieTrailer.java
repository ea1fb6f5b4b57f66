/*
 * Persistent list entry stored in the movietrailer table by LiteOrm, and also a MultiItemEntity
 * for a multi-type list adapter. movieId is both the caller-assigned primary key and a unique
 * column named movie_id, the same string as COLUMN_MOVIEID for queries. Fields without @Ignore are
 * stored, including the four spare string and four spare long columns. new_flag and ss_eps are
 * @Ignore and exist only in memory.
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

@Table("movietrailer")
public class MovieTrailer implements Serializable, MultiItemEntity {
    /**
     * The column name here and COLUMN_MOVIEID must stay equal, because queries use the constant
     * while this annotation names the real column.
     */
    @Column("movie_id")
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String movieId;
    public long listId;
    public String postUrl;
    public String eps_cnts;
    /**
     * A java.util.Date column, null until the caller sets it before saving.
     */
    public Date savedate;

    /**
     * Ignored by the ORM, so the value is lost when the entry is reloaded and must be filled again
     * from fresh data.
     */
    @Ignore
    private String new_flag;
    public String title;
    private String stringSpare1;
    private String stringSpare2;
    private String stringSpare3;
    private String stringSpare4;
    /**
     * Spare1 to Spare4 start with a capital letter, so their setters can assign them without this
     * even though the parameters are lowercase; the names differ only in case.
     */
    private long Spare1;
    private long Spare2;
    private long Spare3;
    private long Spare4;
    public String path;
    /**
     * Instances built in code start at 0; a loaded row's stored value replaces it.
     */
    public int videofrom = 0;


    public static final String COLUMN_MOVIEID = "movie_id";

    @Ignore
    private String ss_eps;

    @Override
    public int getItemType() {
        // Returns 0 for every instance, so an adapter that branches on item type always picks the
        // view registered for type 0.
        return 0;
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

    public long getListId() {
        return listId;
    }

    public void setListId(long listId) {
        this.listId = listId;
    }

    public String getSs_eps() {
        return ss_eps;
    }

    public void setSs_eps(String ss_eps) {
        this.ss_eps = ss_eps;
    }

    public String getNew_flag() {
        return new_flag;
    }

    public void setNew_flag(String new_flag) {
        this.new_flag = new_flag;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getSavedate() {
        return savedate;
    }

    public void setSavedate(Date savedate) {
        this.savedate = savedate;
    }


    public String getMovieId() {
        return movieId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getVideofrom() {
        return videofrom;
    }

    public void setVideofrom(int videofrom) {
        this.videofrom = videofrom;
    }
}
