/*
 * Pairs a display name with two int resource ids set by the constructor; getItemType returns 0, so
 * adapters treat every item as one view type.
 */
package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MusicItem implements Serializable, MultiItemEntity {
    public MusicItem(String name, int iconRes, int musicResId) {
        this.name = name;
        this.iconRes = iconRes;
        this.musicResId = musicResId;
    }


    public String name;
    public int iconRes;
    public int musicResId;

    @Override
    public int getItemType() {
        return 0;
    }
}
