/*
 * Describes one song both as a row of table songlist and as an item for a multi-type list adapter.
 * Its youtube_id is the table's unique primary key, assigned by the caller, while fields marked
 * Ignore, such as views, duration, type and the download values, live only in memory. equals and
 * hashCode use the same eight fields, so equal songs always hash alike.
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

@Table("songlist")
public class Song implements Serializable,MultiItemEntity {

    /**
     * Column name for the order field; ORDER is an SQL keyword, so the value is stored under
     * order_value instead.
     */
    public final static String COLUMN_ORDER = "order_value";

   /**
    * Not saved; defaults to 1 and is read through getType, while getItemType returns 0 regardless.
    */
   @Ignore
   public int type = 1;

    public Date updatedAt;
    public int id;
    public String song_name;

    /**
     * The key is assigned by the caller rather than generated; the four-argument constructor
     * leaves it null, so it has to be set through setYoutube_id before it can serve as the key.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String youtube_id;

    @Ignore
    public String views;

    public boolean favorite;
    /**
     * Left out of equals and hashCode, so changing it never affects equality.
     */
    public Date updatedfavouriteAt;

    @Ignore
    public String duration;

    @Column(COLUMN_ORDER)
    public String order;

    public String artist_name;
    public String album_name;


    /**
     * Download type, status, progress and total size exist only in memory; a song read back from
     * the table has the field defaults.
     */
    @Ignore
    private int downType;
    @Ignore
    private int downStatus;
    @Ignore
    private int progress = 0;
    @Ignore
    private long totalSize;

    public Song() {
    }

    public Song(String song_name, String album_name, String order, String artist_name, String youtube_id) {
        this.song_name = song_name;
        this.album_name = album_name;
        this.order = order;
        this.artist_name = artist_name;
        this.youtube_id = youtube_id;
    }

    /**
     * Same as the five-argument form but leaves youtube_id null.
     */
    public Song(String song_name, String album_name, String order, String artist_name) {
        this.song_name = song_name;
        this.album_name = album_name;
        this.order = order;
        this.artist_name = artist_name;
    }

    public String getAlbum_name() {
        return album_name;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public int getDownStatus() {
        return downStatus;
    }

    public int getDownType() {
        return downType;
    }

    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public String getOrder() {
        return order;
    }

    public int getProgress() {
        return progress;
    }

    public String getSong_name() {
        return song_name;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getType() {
        return type;
    }

    public String getViews() {
        return views;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    /**
     * Always 0, independent of the type field, so every Song reports one item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }


    /**
     * Requires the exact class Song, so subclasses never compare equal, then checks id, favorite,
     * song_name, album_name, order, artist_name, youtube_id and updatedAt, treating two nulls as
     * equal. Views, duration, type, updatedfavouriteAt and the download values are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj==null||Song.class!= obj.getClass()){
            return false;
        }
        Song other=(Song) obj;
        if (id != other.id)
            return false;
        if (favorite != other.favorite)
            return false;
        if (song_name != null ? !song_name.equals(other.song_name)
                : other.song_name != null)
            return false;
        if (album_name != null ? !album_name.equals(other.album_name)
                : other.album_name != null)
            return false;
        if (order != null ? !order.equals(other.order)
                : other.order != null)
            return false;
        if (artist_name != null ? !artist_name.equals(other.artist_name)
                : other.artist_name != null)
            return false;
        if (youtube_id != null ? !youtube_id.equals(other.youtube_id)
                : other.youtube_id != null)
            return false;
        return updatedAt != null ? updatedAt.equals(other.updatedAt)
                : other.updatedAt == null;
    }


    /**
     * Folds the same fields as equals with the factor 31, a null counting as 0. Example: id 0, all
     * strings and updatedAt null, favorite true: the result stays 0 up to the favorite step, which
     * gives 31*0+1 = 1, then updatedAt gives 31*1+0 = 31.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + (song_name != null ? song_name.hashCode() : 0);
        result = 31 * result + (album_name != null ? album_name.hashCode() : 0);
        result = 31 * result + (order != null ? order.hashCode() : 0);
        result = 31 * result + (artist_name != null ? artist_name.hashCode() : 0);
        result = 31 * result + (youtube_id != null ? youtube_id.hashCode() : 0);
        result = 31 * result + (favorite ? 1 : 0);
        result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
        return result;
    }



}
