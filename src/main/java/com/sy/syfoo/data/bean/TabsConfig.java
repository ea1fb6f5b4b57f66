package com.sy.syfoo.data.bean;

import java.io.Serializable;

/**
 * 配置接口(/config/)的返回：解析播放页用的正则(tab9)，二级页广告ID与广告配置组，地区
 */
public class TabsConfig extends BaseResponse {

    public DataBean data;

    public static class DataBean implements Serializable {

        public Tab9Bean tab9;
        public String download_ad_id;
        public String movie_ad_id;
        public String placement_id;
        public String region;

        public static class Tab9Bean implements Serializable {
            public String m1080p;
            public String m720p;
            public String m360p;
            public String movie_1080p_2;
            public String movie_720p_2;
            public String movie_360p_2;
            public String hls;
            public String mflx_v_link;
            public String mflx_vid_link;
            public String mflx_vid_m3u8_link;
            public String mflx_track;
            public String mflx_refresh;
        }
    }
}
