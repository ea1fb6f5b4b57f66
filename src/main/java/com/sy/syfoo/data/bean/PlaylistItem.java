/*
 * Playlist entry for a BaseRecyclerViewAdapterHelper multi-type adapter: descriptive strings, a
 * favorite flag and an itemType that selects the view type and can be set per item.
 */
package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class PlaylistItem implements MultiItemEntity, Serializable {
    public String cover;
    public String id;
    public String name ;
    public String create_time;
    public String desc;
    public String play_cnts;
    public boolean favorite;
    public String tag;
    public String tag_id;
    /**
     * Defaults to 0; setItemType changes it, so one adapter can show items of this class in
     * different layouts.
     */
    public int  itemType = 0;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Neither constructor sets every field: this one sets only name, the other only cover, id and
     * desc, and the rest stay null or false.
     */
    public PlaylistItem(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Prints only id and name, e.g. id "5" and name "Rock" give DATA[ id = 5 | name = Rock]; null
     * fields print as null.
     */
    @Override
    public String toString() {
        return "DATA[ id = "+id+" | name = "+name+"]";
    }

    public PlaylistItem( String cover, String id, String desc) {
        this.cover = cover;
        this.id = id;
        this.desc = desc;
    }
}
