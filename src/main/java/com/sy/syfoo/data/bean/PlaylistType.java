/*
 * Three playlist kinds, each tied to a fixed integer code returned by getType: 3, 4 and 5 in
 * declaration order.
 */
package com.sy.syfoo.data.bean;

public enum PlaylistType {
    FAV_PLAYLISTS(3),
    CREATE_PLAYLISTS(4),
    FAV_SONGS(5);

    private int type;

    PlaylistType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
