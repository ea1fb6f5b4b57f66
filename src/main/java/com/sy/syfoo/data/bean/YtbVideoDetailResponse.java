package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class YtbVideoDetailResponse extends BaseResponse {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        private int video_id;
        private String name;
        private String cover;
        private String youtube_id;
        private int browser_count;
        private int category;

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getYoutube_id() {
            return youtube_id;
        }

        public void setYoutube_id(String youtube_id) {
            this.youtube_id = youtube_id;
        }

        public int getBrowser_count() {
            return browser_count;
        }

        public void setBrowser_count(int browser_count) {
            this.browser_count = browser_count;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }
    }
}
