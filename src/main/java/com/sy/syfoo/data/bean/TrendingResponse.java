package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class TrendingResponse extends BaseResponse {

    public List<DataBean> data;

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String cover;
        private String youtube_id;
        private int cnt;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getYoutube_id() {
            return youtube_id;
        }

        public int getCnt() {
            return cnt;
        }
    }
}
