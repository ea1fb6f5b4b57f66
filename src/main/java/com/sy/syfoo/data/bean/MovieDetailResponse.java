/*
 * Carries a status, a message, one MovieDetailBean1 payload and a separate data_2 list of
 * HomeSectionBean sections, all as public fields with no accessors. The payload nests one
 * MovieDetailBean2 under sub_src and one string-to-string HashMap under m123_params.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MovieDetailResponse implements Serializable {

    public MovieDetailBean1 data;
    public String msg;
    public int status;
    public List<HomeSectionBean> data_2;

    /**
     * As a non-static inner class, each instance keeps a reference to its enclosing
     * MovieDetailResponse, and Java serialization writes that enclosing object along with it.
     */
    public class MovieDetailBean1  implements Serializable{

        public String afd_link;
        public String api_url;
        public String board;
        public String board_id_1;
        public String board_id_2;
        public String cflink;
        public String country;
        public String cover;
        public String description;
        public String drirector;
        public String id;
        public String lang;
        public String length;
        public HashMap<String,String> m123_params;
        public String m_type;
        public String mflx_fast;
        public String mflx_rq;
        public String mflx_url;
        public String mflx_vid;
        public String play_lock;
        public String pub_date;
        public String quality;
        public String rate;
        public String rq;
        public String source;
        public String source_link;
        public String stars;
        /**
         * This is a String, separate from the int status on the outer response.
         */
        public String status;
        public String storyline;
        public MovieDetailBean2 sub_src;
        public String tags;
        public String title;
        public String tbapi;
        public String v_1080p;
        public String v_360p;
        public String v_720p;
        public String views;
        public String writer;

        public String tb;
    }

    public class MovieDetailBean2 implements Serializable{

        public String link;
        public String source;
        public String vid;
        public String vtype;
    }

}
