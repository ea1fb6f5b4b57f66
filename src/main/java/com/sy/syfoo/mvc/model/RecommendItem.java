/*
 * Mutable record for one recommended item, with text fields, int ordering and ids, and four
 * private download-tracking fields. Each public field can be read or written directly or through
 * its matching getter and setter, which touch the same field with no checks or conversion. The
 * download fields are private, so outside code reaches them only through their accessors.
 */
package com.sy.syfoo.mvc.model;

/**
 * BaseBean adds no members, so extending it only lets this be passed where a BaseBean is expected.
 */
public class RecommendItem extends BaseBean {
    public String create_time;
    public String id;
    public String yid;
    /**
     * The play count is kept as text, so any arithmetic on it needs the caller to parse it.
     */
    public String play_cnts;
    public String name;
    public String type;

    public String desc;
    public String img;
    public String cover;
    public String new_img;
    public String tag;
    /**
     * The int fields read 0 when unset, while the String fields read null, so an unset value and a
     * real 0 look the same.
     */
    public int order;
    public String tag_id;
    public String newsongflag;
    public String playlist_key;
    public int new_conf_type;
    public String new_conf_desc;
    public String new_conf_artist;
    public String new_conf_name;
    public String new_conf_value;
    public int playlist_id;
    public String module_key;
    public String artist_name;
    public String api_value;
    public String creator_id;

    /**
     * This text field is separate from the private int downStatus; changing one does not touch the
     * other.
     */
    public String status;
    private int downType;
    /**
     * Explicitly 0, which is the same as the int default.
     */
    private int progress = 0;
    /**
     * A long, so sizes above 2147483647 still fit.
     */
    private long totalSize;
    private int downStatus;

    /**
     * Getters return the stored reference directly, so null comes back for unset text.
     */
    public String getApi_value() {
        return api_value;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns 0 until setDownStatus is called.
     */
    public int getDownStatus() {
        return downStatus;
    }

    public int getDownType() {
        return downType;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getModule_key() {
        return module_key;
    }

    public String getName() {
        return name;
    }

    public String getNew_conf_artist() {
        return new_conf_artist;
    }

    public String getNew_conf_desc() {
        return new_conf_desc;
    }

    public String getNew_conf_name() {
        return new_conf_name;
    }

    public int getNew_conf_type() {
        return new_conf_type;
    }

    public String getNew_conf_value() {
        return new_conf_value;
    }

    public String getNew_img() {
        return new_img;
    }

    public String getNewsongflag() {
        return newsongflag;
    }

    public int getOrder() {
        return order;
    }

    public String getPlay_cnts() {
        return play_cnts;
    }

    public int getPlaylist_id() {
        return playlist_id;
    }

    public String getPlaylist_key() {
        return playlist_key;
    }

    /**
     * No range check; returns whatever setProgress last stored, or 0.
     */
    public int getProgress() {
        return progress;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public String getTag_id() {
        return tag_id;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public String getType() {
        return type;
    }

    public String getYid() {
        return yid;
    }

    public void setApi_value(String api_value) {
        this.api_value = api_value;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Stores any int as given, with no validation.
     */
    public void setDownStatus(int downStatus) {
        this.downStatus = downStatus;
    }

    public void setDownType(int downType) {
        this.downType = downType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setModule_key(String module_key) {
        this.module_key = module_key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_conf_artist(String new_conf_artist) {
        this.new_conf_artist = new_conf_artist;
    }

    public void setNew_conf_desc(String new_conf_desc) {
        this.new_conf_desc = new_conf_desc;
    }

    public void setNew_conf_name(String new_conf_name) {
        this.new_conf_name = new_conf_name;
    }

    public void setNew_conf_type(int new_conf_type) {
        this.new_conf_type = new_conf_type;
    }

    public void setNew_conf_value(String new_conf_value) {
        this.new_conf_value = new_conf_value;
    }

    public void setNew_img(String new_img) {
        this.new_img = new_img;
    }

    public void setNewsongflag(String newsongflag) {
        this.newsongflag = newsongflag;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPlay_cnts(String play_cnts) {
        this.play_cnts = play_cnts;
    }

    public void setPlaylist_id(int playlist_id) {
        this.playlist_id = playlist_id;
    }

    public void setPlaylist_key(String playlist_key) {
        this.playlist_key = playlist_key;
    }

    /**
     * No clamping, so negative values or values above 100 are stored as given.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    /**
     * Any long is accepted, including 0 or negative values.
     */
    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Like every other setter here, it assigns directly and accepts null.
     */
    public void setYid(String yid) {
        this.yid = yid;
    }
}
