/*
 * Represents one locally stored song as a row of the localsonglist table, mapped with LiteOrm
 * annotations. It holds the file address, title, artist, duration, size, ids and last-modified
 * time. getTitle is the only accessor with logic: it drops everything up to and including a "=ytb"
 * marker before returning the title.
 */
package com.sy.syfoo.data.bean;

import android.text.TextUtils;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("localsonglist")
public class LocalSongBean implements Serializable {

    /**
     * With AUTO_INCREMENT the ORM assigns the id when the row is saved, so new objects can leave
     * it unset.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    @Column("address")
    public String address;   //音频地址
    /**
     * Column names kept as constants so query conditions can refer to them by name.
     */
    public static final String COLUMN_ISREAD = "isRead";
    public static final String COLUMN_ADDRESS = "address";
    public static final String COLUMN_YOUTUBEID = "youtube_id";

    public String title;
    public String artistName;
    public int type;
    public long duration;
    public long filesize;
    public int songId;
    public String youtubeId;

    public long lastModify;

    public String getAddress() {
        return address;
    }

    public String getArtistName() {
        return artistName;
    }

    public long getDuration() {
        return duration;
    }

    public long getFilesize() {
        return filesize;
    }

    public long getLastModify() {
        return lastModify;
    }

    public int getSongId() {
        return songId;
    }

    public String getTitle() {
        // Null or empty titles come back as "", so callers never receive null from this getter.
        if(TextUtils.isEmpty(title)){
            return "";
        }
        else if(title.contains("=ytb") ){
            int index = title.indexOf("=ytb") + 4;
            // If the marker ends the title, as in "abc=ytb" (length 7, index 7), nothing follows
            // it, so the full title is returned unchanged.
            if(title.length() >index){
                return title.substring(index, title.length());
            }

        }
        return title;
    }

    public int getType() {
        return type;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilesize(long filesize) {
        this.filesize = filesize;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }
}
