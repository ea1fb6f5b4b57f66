/*
 * Wraps a status, a message and a DataBean holding a list of SongBean entries. getData and getSong
 * each build, store and return an empty object when their field is null, so getData().getSong()
 * never returns null and items added to it stay in this bean. SongBean implements MultiItemEntity
 * from the imported adapter library, reporting its stored itemType.
 */
package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SongListBean implements Serializable {

    private int status;
    private String msg;
    private DataBean data;

    /**
     * The new DataBean is written back to data, so every later call returns the same instance
     * rather than a fresh one.
     */
    public DataBean getData() {
        DataBean dataBean = data;
        if (dataBean == null) {
            dataBean = new DataBean();
            data = dataBean;
        }
        return dataBean;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean implements Serializable{
        private List<SongBean> song;

        /**
         * Same pattern as getData: a null list is replaced by a stored empty ArrayList, and after
         * setSong(null) the next call builds a new one.
         */
        public List<SongBean> getSong() {
            List<SongBean> songBeanList = song;

            if (songBeanList == null) {
                songBeanList = new ArrayList<>();
                song = songBeanList;
            }
            return songBeanList;
        }

        public void setSong(List<SongBean> song) {
            this.song = song;
        }

        public static class SongBean implements Serializable, MultiItemEntity {

            private int id;
            private String name;
            private String artist_name;
            private String cover;
            private String description;
            private int length;
            private long browser_count;
            /**
             * Kept apart from length; nothing here derives either value from the other.
             */
            private String length_formated;
            /**
             * Public with no accessors, read and written directly; false until set.
             */
            public boolean favorite;

            /**
             * 0 until setItemType is called, so every song reports type 0 unless a caller sets it.
             */
            private int itemType;
            /**
             * Read and written by getYoutube_id and setYoutube_id; code that goes by field names
             * rather than accessors sees it as yid.
             */
            private String yid;

            /**
             * Returns "" in place of a null artist_name without storing it, so the field itself
             * stays null; getDescription works the same way, while getName and getCover may return
             * null.
             */
            public String getArtist_name() {
                String name = artist_name;
                if (name == null) {
                    name = "";
                }
                return name;
            }

            public long getBrowser_count() {
                return browser_count;
            }

            public String getCover() {
                return cover;
            }

            public String getDescription() {
                String desc = description;
                if (desc == null) {
                    desc = "";
                }
                return desc;
            }

            public int getId() {
                return id;
            }

            @Override
            public int getItemType() {
                return itemType;
            }

            public int getLength() {
                return length;
            }

            public String getLength_formated() {
                return length_formated;
            }

            public String getName() {
                return name;
            }

            public String getYoutube_id(){
                return yid;
            }


            public void setArtist_name(String artist_name) {
                this.artist_name = artist_name;
            }

            public void setBrowser_count(long browser_count) {
                this.browser_count = browser_count;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setLength(int length) {
                this.length = length;
            }

            public void setLength_formated(String length_formated) {
                this.length_formated = length_formated;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setYoutube_id(String youtube_id) {
                this.yid = youtube_id;
            }
        }
    }
}
