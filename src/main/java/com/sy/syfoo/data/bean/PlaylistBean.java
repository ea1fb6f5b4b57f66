/*
 * Holds a playlist's numeric id, cover and artist name, as public fields with matching getters and
 * setters.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class PlaylistBean implements Serializable {
    /**
     * The fields are public, so direct access and the accessors read and write the same values.
     */
    public int playlist_id;
    public String playlist_cover;
    public String artist_name;

    public String getArtist_name() {
        return artist_name;
    }

    public String getPlaylist_cover() {
        return playlist_cover;
    }

    public int getPlaylist_id() {
        return playlist_id;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public void setPlaylist_cover(String playlist_cover) {
        this.playlist_cover = playlist_cover;
    }

    public void setPlaylist_id(int playlist_id) {
        this.playlist_id = playlist_id;
    }
}
