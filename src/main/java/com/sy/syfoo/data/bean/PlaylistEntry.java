/*
 * Holds one playlist item as four private strings: id, img, new_img and playlist_id. Each is read
 * and written only through its getter and setter, and any field left unset stays null.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class PlaylistEntry implements Serializable{
    private String id;
    private String img;
    private String new_img;
    private String playlist_id;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getNew_img() {
        return new_img;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNew_img(String new_img) {
        this.new_img = new_img;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }
}
