/*
 * Stores a song's name, video id and length text. A second group of fields holds country, app and
 * channel ids, os, creator, timezone, name, resolution, sword, play count, tag, tag id and
 * language. All are handled by plain getters and setters with no logic linking the two groups.
 */
package com.sy.syfoo.data.bean;

public class SongInfoBean {
    private String song_name;
    private String youtube_id;
    /**
     * Starts as the text "0", so getSong_length returns "0" rather than null when never set.
     * Callers must parse it before doing arithmetic.
     */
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


    /**
     * The String fields in this group read null when unset.
     */
    private String country;
    private String app_id;
    private String channel;
    private int os;
    private String creator_id;
    /**
     * timezone, like os and play_cnt, is a primitive int and reads 0 when unset, so 0 cannot mean
     * "missing".
     */
    private int timezone;
    private String name;
    private String resolution;
    private String sword;
    private String yid;
    private int play_cnt;
    private String tag;
    private String lang;
    private String tag_id;

    public String getApp_id() {
        return app_id;
    }

    public String getChannel() {
        return channel;
    }

    public String getCountry() {
        return country;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getLang() {
        return lang;
    }

    public String getName() {
        return name;
    }

    public int getOs() {
        return os;
    }

    public int getPlay_cnt() {
        return play_cnt;
    }

    public String getResolution() {
        return resolution;
    }

    public String getSword() {
        return sword;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_id() {
        return tag_id;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setPlay_cnt(int play_cnt) {
        this.play_cnt = play_cnt;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSword(String sword) {
        this.sword = sword;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }
}
