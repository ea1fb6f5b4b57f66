/*
 * Stores one named list as a LiteOrm row in table localsongnew, with an auto-assigned id, a unique
 * name, a stored count, a lastModify value and a cover.
 */
package com.sy.syfoo.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("localsongnew")
public class LocalSongList implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;

    //列表名称
    @Unique
    public String name;

    //歌曲数量
    public int songNumber;

    public long lastModify;
    //封面
    public String cover;

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public long getLastModify() {
        return lastModify;
    }

    public String getName() {
        return name;
    }

    public int getSongNumber() {
        return songNumber;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLastModify(long lastModify) {
        this.lastModify = lastModify;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSongNumber(int songNumber) {
        this.songNumber = songNumber;
    }
}
