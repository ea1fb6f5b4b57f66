package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class TabsConfig implements Serializable {

    private DataBean data;
    private String msg;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public static class DataBean implements Serializable {

        private Tab9Bean tab9;

        public Tab9Bean getTab9() {
            return tab9;
        }

        /**
         * 影片解析规则
         */
        public static class Tab9Bean implements Serializable {
            public String mflx_v_link;
            public String mflx_vid_link;
            public String mflx_vid_m3u8_link;
            public String mflx_track;
            public String mflx_refresh;
            public String m360p;
            public String m720p;
            public String m1080p;
            public String movie_360p_2;
            public String movie_720p_2;
            public String movie_1080p_2;
        }
    }
}
