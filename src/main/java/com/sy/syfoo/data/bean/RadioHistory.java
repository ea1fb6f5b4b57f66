/*
 * Stores one entry as a LiteOrm row in table radiohistory, keyed by a caller-set id, and converts
 * to and from RadioFavorite. getDate builds a new RadioFavorite from all eleven fields, and
 * setDate overwrites all eleven from one, so the two classes need matching field sets.
 */
package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Table("radiohistory")
public class RadioHistory implements Serializable, MultiItemEntity {

    @Unique
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public String genres;
    public String description;
    /**
     * Kept out of the table, so only the streams string is stored; nothing here converts between
     * the list and the string.
     */
    @Ignore
    public List<String> stream;
    public String streams;
    public String country;
    public String logo300x300;
    public String radio_name;
    public String shortDescription;
    public String logo100x100;
    public Date playDate;

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Copies field by field; the stream list is shared by reference, so changing it through the
     * result also changes this entry.
     */
    public RadioFavorite getDate(){
        RadioFavorite radioFavorite = new RadioFavorite();
        radioFavorite.id  = id;
        radioFavorite.genres  = genres;
        radioFavorite.description  = description;
        radioFavorite.stream  = stream;
        radioFavorite.streams  = streams;
        radioFavorite.country  = country;
        radioFavorite.logo300x300  = logo300x300;
        radioFavorite.radio_name  = radio_name;
        radioFavorite.logo100x100  = logo100x100;
        radioFavorite.shortDescription  = shortDescription;
        radioFavorite.playDate  = playDate;
        return radioFavorite;
    }

    /**
     * Replaces every field, including the primary key id, so a later save writes under the
     * favorite's id; a null argument throws NullPointerException.
     */
    public void setDate(RadioFavorite radioFavorite){
        this.id =  radioFavorite.id;
        this.genres =  radioFavorite.genres;
        this.description =  radioFavorite.description;
        this.stream =  radioFavorite.stream;
        this.streams =  radioFavorite.streams;
        this.country =  radioFavorite.country;
        this.logo300x300 =  radioFavorite.logo300x300;
        this.radio_name =  radioFavorite.radio_name;
        this.logo100x100 =  radioFavorite.logo100x100;
        this.shortDescription =  radioFavorite.shortDescription;
        this.playDate =  radioFavorite.playDate;
    }
}
