package com.sy.syfoo.data.bean;

public class SongInfoBean {
    private String song_name;
    private String youtube_id;
    private String song_length = "0";

    public String getSong_length() {
        return song_length;
    }

    public String getSong_name() {
        return song_name;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setSong_length(String song_length) {
        this.song_length = song_length;
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }
}
