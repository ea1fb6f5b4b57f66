/*
 * Four fixed playlist category constants. ordinal() follows declaration order, with RECENT_PLAYED
 * as 0.
 */
package com.sy.syfoo.data.bean;

public enum  PlaylistCategory {
    RECENT_PLAYED,
    FAVORITESONG,
    FAV_PLAYLIST,
    SELF_CREATED
}
