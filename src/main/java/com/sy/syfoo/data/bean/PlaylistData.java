/*
 * Holds one playlist's cover, tag, description, creator, name, an integer favourite flag and its
 * list of songs, each with a getter and a setter; the constructor sets all seven values at once.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class PlaylistData implements Serializable {


    public String playlist_cover;
    public String playlist_tag;
    public String playlist_desc;
    public String playlist_creator;
    public String playlist_name;
    public int fav_flag;
    /**
     * The list handed in is stored as the same reference, so changes made through it show up here.
     */
    public List<Song> songs_info;

    /**
     * Takes songs_info before fav_flag, unlike the field order, so positional callers pass the
     * song list sixth and the flag last.
     */
    public PlaylistData(String playlist_cover, String playlist_tag, String playlist_desc, String playlist_creator, String playlist_name, List<Song> songs_info, int fav_flag) {
        this.playlist_cover = playlist_cover;
        this.playlist_tag = playlist_tag;
        this.playlist_desc = playlist_desc;
        this.playlist_creator = playlist_creator;
        this.playlist_name = playlist_name;
        this.fav_flag = fav_flag;
        this.songs_info = songs_info;
    }

    public int getFav_flag() {
        return fav_flag;
    }

    public String getPlaylist_cover() {
        return playlist_cover;
    }

    public String getPlaylist_creator() {
        return playlist_creator;
    }

    public String getPlaylist_desc() {
        return playlist_desc;
    }

    public String getPlaylist_name() {
        return playlist_name;
    }

    public String getPlaylist_tag() {
        return playlist_tag;
    }

    public List<Song> getSongs_info() {
        return songs_info;
    }

    public void setFav_flag(int fav_flag) {
        this.fav_flag = fav_flag;
    }

    public void setPlaylist_cover(String playlist_cover) {
        this.playlist_cover = playlist_cover;
    }

    public void setPlaylist_creator(String playlist_creator) {
        this.playlist_creator = playlist_creator;
    }

    public void setPlaylist_desc(String playlist_desc) {
        this.playlist_desc = playlist_desc;
    }

    public void setPlaylist_name(String playlist_name) {
        this.playlist_name = playlist_name;
    }

    public void setPlaylist_tag(String playlist_tag) {
        this.playlist_tag = playlist_tag;
    }

    /**
     * Replaces only the list reference; no other field is touched.
     */
    public void setSongs_info(List<Song> songs_info) {
        this.songs_info = songs_info;
    }


}
