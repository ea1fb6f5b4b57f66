/*
 * Stores one favorited radio station in the LiteOrm table "radiofav", keyed by an id that the
 * caller assigns.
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

@Table("radiofav")
public class RadioFavorite implements Serializable ,MultiItemEntity{
    @PrimaryKey(AssignType.BY_MYSELF)
    @Unique
    public String id;
    public String radio_name;
    public String country;
    public String description;
    public String shortDescription;
    public String logo100x100;
    public String logo300x300;
    public String streams;

    @Ignore
    public List<String> stream;

    public Date playDate;

    public String genres;

    /**
     * Returns 0 for every station, giving all of them one adapter view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
