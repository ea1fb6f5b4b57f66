/*
 * Persistent subscription record stored in the podcast_sub_list table by LiteOrm, keyed by a
 * caller-supplied id string. url and name each carry a unique constraint, so no two rows can share
 * either one. COLUMN_LIST_ID holds the key's column name for queries.
 */
package com.sy.syfoo.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;
import java.util.Date;

@Table("podcast_sub_list")
public class PodcastSubscription implements Serializable {
    @PrimaryKey(AssignType.BY_MYSELF)
    public String id;
    public String cover;
    /**
     * A duplicate url violates this constraint even when the id differs.
     */
    @Unique
    public String url;
    public int status;

    @Unique
    public String name;
    public String authorname;

    /**
     * Dates stay null unless the caller sets them before saving.
     */
    public Date createdAt;
    public Date updatedAt;

    public static final String COLUMN_LIST_ID = "id";

}
