/*
 * Holds one page of recommended playlists: a page number, a total and a list of
 * RecommendPlaylistBean entries, each made of String fields. Gson's SerializedName maps the JSON
 * key status onto the field statusX; every other field is matched under its own name, and no
 * getter fills in defaults.
 */
package com.sy.syfoo.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecommendPlaylistPageBean implements Serializable {

    private int page;
    /**
     * Plain ints with no check that page lies within any range implied by total; both read 0 if
     * never set.
     */
    private int total;
    /**
     * Stays null until set, and getRecommend_playlist returns it unchanged, so callers must check
     * for null before looping.
     */
    private List<RecommendPlaylistBean> recommend_playlist;

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public List<RecommendPlaylistBean> getRecommend_playlist() {
        return recommend_playlist;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRecommend_playlist(List<RecommendPlaylistBean> recommend_playlist) {
        this.recommend_playlist = recommend_playlist;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so entries are created without an outer page object.
     */
    public static class RecommendPlaylistBean implements Serializable{

        private String cover;
        private String create_time;
        private String creator_id;
        private String desc;
        private String id;
        private String name;
        /**
         * Counts, ids and the creation time are all held as Strings, so arithmetic needs parsing
         * by the caller, and compared as text "1200" sorts after "10000".
         */
        private String play_cnts;
        /**
         * Named statusX in Java; the annotation keeps the JSON key status, so renaming this field
         * does not change the key.
         */
        @SerializedName("status")
        private String statusX;
        private String tag;
        private String tag_id;
        private String type;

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

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPlay_cnts() {
            return play_cnts;
        }

        public String getStatusX() {
            return statusX;
        }

        public String getTag() {
            return tag;
        }

        public String getTag_id() {
            return tag_id;
        }

        public String getType() {
            return type;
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

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlay_cnts(String play_cnts) {
            this.play_cnts = play_cnts;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
