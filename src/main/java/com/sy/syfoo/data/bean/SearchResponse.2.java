package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchResponse implements Serializable {


    public String msg;
    public List<PlayListBean> playlist;
    public int status;
    public List<DataBean> data;
    public List<TrendingSearchBean> trending_search;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements MultiItemEntity, Serializable {

        public String tag_id;
        public String tag_name;
        public List<PlaylistsBean> playlists;

        @Override
        public int getItemType() {
            return 0;
        }


        public static class PlaylistsBean implements Serializable {

            public String playlist_cover;
            public String playlist_id;
            public String play_cnts;
            public String playlist_fav;
            public String playlist_name;
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<PlayListBean> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<PlayListBean> playlist) {
        this.playlist = playlist;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<TrendingSearchBean> getTrending_search() {
        return trending_search;
    }

    public void setTrending_search(List<TrendingSearchBean> trending_search) {
        this.trending_search = trending_search;
    }

    public static class TrendingSearchBean implements MultiItemEntity, Serializable {

        public String cover;
        public String key_word;
        public String title;
        public String yid;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getKey_word() {
            return key_word;
        }

        public void setKey_word(String key_word) {
            this.key_word = key_word;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getYoutube_id() {
            return yid;
        }

        public void setYoutube_id(String yid) {
            this.yid = yid;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }

    public static class PlayListBean implements Serializable {



        private String cover;
        private String id;
        private String name;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}
