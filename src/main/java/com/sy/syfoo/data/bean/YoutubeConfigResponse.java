/*
 * Configuration response: an int status, a message and a DataBean that gathers many settings
 * received together. These include a header map, strings and string lists, int switches and
 * durations, and nested YtbFilterConfBean and HeadLinkBean groups. Only two DataBean fields have
 * accessors, and the rest are read and written directly. All nested classes are inner, and
 * YtbFilterConfBean and HeadLinkBean do not implement Serializable. Java serialization of a
 * DataBean therefore works only while yfilter_conf and head_link are null.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class YoutubeConfigResponse implements Serializable {

    public DataBean data;
    public String msg;
    public int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Fourteen string settings, read directly as public fields.
     */
    public  class YtbFilterConfBean {
        public String type_video;
        public String type_channel;
        public String type_playlist;
        public String day_1;
        public String day_7;
        public String day_30;
        public String minute_20;
        public String minute_4;
        public String minute_20_day_1;
        public String minute_4_day_1;
        public String minute_20_day_7;
        public String minute_4_day_7;
        public String minute_20_day_30;
        public String minute_4_day_30;
    }


    public class DataBean implements Serializable {

        /**
         * Declared as HashMap, so a deserializer fills that concrete type. HashMap is Serializable
         * and does not block serializing the DataBean.
         */
        public HashMap<String,String> mheader;
        public String yfilter;
        /**
         * A long, while banner_ad_secs is also long but inter_screen_ad_secs, ad_play_sec and
         * line_sw_sec are ints.
         */
        public long mbanner_secs;
        public String initjs;
        public String vdieo_info_url;
        public String url_encoded_fmt_stream_map;
        public String adaptive_fmts;
        public String ytregular;
        public String node_yt_version;
        public String node_yt_link;
        /**
         * node_yt_availble and xcd_availble are ints rather than booleans, so each caller decides
         * which values count as on.
         */
        public int node_yt_availble;
        public YtbFilterConfBean yfilter_conf;
        public int xcd_availble;
        public String xcdregular;
        public List<String> xcdregular_list;
        public String assets;
        /**
         * A list of string lists, unlike the flat string lists around it.
         */
        public List<List<String>> whale_regular;
        public int k1;
        public int mreward;
        public int play_lock_tlimit;
        public int line_sw_sec;
        public int brand_ad;
        public int hje_ad;
        public int cmdbtn;
        public int inter_screen_ad_secs;
        public HeadLinkBean head_link;
        /**
         * The only array field; every other string collection here is a List.
         */
        public String[] android_reg;
        public List<String> myd;
        public long banner_ad_secs;
        public int ad_play_sec;
        /**
         * For Java serialization, a non-null value here must also be of a Serializable type.
         */
        public YoutubeRegexConfig playlist_reg;
        public List<String> xcdregular_list_273;
        public List<String> xcdregular_list_276;


        public String getVdieo_info_url() {
            return this.vdieo_info_url;
        }

        public int getinter_screen_ad_secs() {
            return inter_screen_ad_secs;
        }




        public void setVdieo_info_url(String vdieo_info_url) {
            this.vdieo_info_url = vdieo_info_url;
        }

        public void setinter_screen_ad_secs(int inter_screen_ad_secs) {
            this.inter_screen_ad_secs = inter_screen_ad_secs;
        }
    }

    /**
     * Three link strings, read directly as public fields.
     */
    public class HeadLinkBean {
        public String link_1;
        public String link_2;
        public String link_3;
    }

}
