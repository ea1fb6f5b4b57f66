/*
 * Persistent record of a local file, mapped to the localsong table by LiteOrm annotations. Only
 * id, absPath and fileName are stored. id is generated by the database, and absPath is unique, so
 * one path maps to at most one row. nId and musicId are marked @Ignore and live only in memory.
 */
package com.sy.syfoo.data.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("localsong")
public class LocalSong implements Serializable {
    /**
     * Generated on insert, so an instance built in code holds 0 until the database assigns a
     * value.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    /**
     * Unique constraint: a second row with an existing path violates it instead of adding a
     * duplicate.
     */
    @Unique
    private String absPath;
    private String fileName;
    /**
     * Not persisted; after loading from the table, this and musicId hold defaults until set again.
     */
    @Ignore
    public int nId;
    @Ignore
    public String musicId;

    public String getAbsPath() {
        return absPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setAbsPath(String absPath) {
        this.absPath = absPath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getnId() {
        return nId;
    }

    public void setnId(int nId) {
        this.nId = nId;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }
}
