/*
 * Holds five count-and-text pairs, each an int field beside a String field whose name ends in
 * _info, behind plain getters and setters that do no checking, copying or defaulting.
 */
package com.sy.syfoo.data.bean;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * at its default value.
 */
public class FavoriteCountBean {

    /**
     * Each int count starts at 0 and each String starts at null until its setter is called; the
     * getters return exactly that, so a bean that was never filled reads as all zeros and nulls.
     */
    private int fav_playlist;
    private String fav_playlist_info;
    private int fav_song_pl;
    private String fav_song_pl_info;
    private int fav_ytb_channel;
    private String fav_ytb_channel_info;
    private int fav_ytb_playlist;
    private String fav_ytb_playlist_info;
    private int own_create_pl;
    private String own_create_pl_info;

    public int getFav_playlist() {
        return fav_playlist;
    }

    public String getFav_playlist_info() {
        return fav_playlist_info;
    }

    public int getFav_song_pl() {
        return fav_song_pl;
    }

    public String getFav_song_pl_info() {
        return fav_song_pl_info;
    }

    public int getFav_ytb_channel() {
        return fav_ytb_channel;
    }

    public String getFav_ytb_channel_info() {
        return fav_ytb_channel_info;
    }

    public int getFav_ytb_playlist() {
        return fav_ytb_playlist;
    }

    public String getFav_ytb_playlist_info() {
        return fav_ytb_playlist_info;
    }

    public int getOwn_create_pl() {
        return own_create_pl;
    }

    public String getOwn_create_pl_info() {
        return own_create_pl_info;
    }

    /**
     * Setters store the value as given, so a negative count or a null String is kept and later
     * returned unchanged by the matching getter.
     */
    public void setFav_playlist(int fav_playlist) {
        this.fav_playlist = fav_playlist;
    }

    public void setFav_playlist_info(String fav_playlist_info) {
        this.fav_playlist_info = fav_playlist_info;
    }

    public void setFav_song_pl(int fav_song_pl) {
        this.fav_song_pl = fav_song_pl;
    }

    public void setFav_song_pl_info(String fav_song_pl_info) {
        this.fav_song_pl_info = fav_song_pl_info;
    }

    public void setFav_ytb_channel(int fav_ytb_channel) {
        this.fav_ytb_channel = fav_ytb_channel;
    }

    public void setFav_ytb_channel_info(String fav_ytb_channel_info) {
        this.fav_ytb_channel_info = fav_ytb_channel_info;
    }

    public void setFav_ytb_playlist(int fav_ytb_playlist) {
        this.fav_ytb_playlist = fav_ytb_playlist;
    }

    public void setFav_ytb_playlist_info(String fav_ytb_playlist_info) {
        this.fav_ytb_playlist_info = fav_ytb_playlist_info;
    }

    public void setOwn_create_pl(int own_create_pl) {
        this.own_create_pl = own_create_pl;
    }

    public void setOwn_create_pl_info(String own_create_pl_info) {
        this.own_create_pl_info = own_create_pl_info;
    }
}
