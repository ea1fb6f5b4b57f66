/*
 * Pairs a playlist_id, given to the only constructor, with an img string that stays null until
 * setImg is called; both can be replaced later.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class PlaylistImage implements Serializable {

    private String img;
    private String playlist_id;

    public PlaylistImage(String id) {
        playlist_id=id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }
}
