/*
 * Stores descriptive fields for one item: names, country, language, resolution, tag and creator
 * ids, an os code, a play count and a video id. Each field has a getter and a setter.
 */
package com.sy.syfoo.data.bean;

public class ItemInfoBean {
    private String apk_name;
    private String artist_name;
    private String country;
    private String creator_id;
    private String lang;
    private String name;
    /**
     * os and play_cnt are primitive ints, so they read 0 rather than null when never set. A zero
     * cannot be told apart from a missing value.
     */
    private int os;
    private int play_cnt;
    private String resolution;
    private String tag_id;
    /**
     * Exposed as getYoutube_id and setYoutube_id rather than by its own name. Name-based bean
     * mapping therefore sees a property youtube_id, not yid.
     */
    private String yid;

    public String getApk_name() {
        return apk_name;
    }

    public String getArtist_name() {
        return artist_name;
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

    public String getTag_id() {
        return tag_id;
    }

    public String getYoutube_id() {
        return yid;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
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

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public void setYoutube_id(String yid) {
        this.yid = yid;
    }
}
