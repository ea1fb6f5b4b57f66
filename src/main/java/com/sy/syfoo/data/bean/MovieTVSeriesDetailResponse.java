/*
 * Holds a title-detail payload: data carries descriptive strings for one title and serie_info, a
 * list of entries that each have an id, title, api_url, a string map of parameters and an
 * isPlaying flag. Both nested classes are non-static, so each instance is tied to an enclosing
 * response.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MovieTVSeriesDetailResponse implements Serializable{


    public MovieTVSeriesDetailBean1 data ;

    public String msg ;
    public int status;


    public class MovieTVSeriesDetailBean1 implements Serializable {
        public String id;
        public List<MovieTVSeriesDetailBean2> serie_info;
        public String m_type;
        public String title;
        public String views;
        public String stars;
        public String storyline;
        public String pub_date;
        public String status;
        public String length;
        public String tags;
        public String writer;
        public String eps_cnts;
        public String director;
        public String description;
        public String cover;
        public String country;
        public String rate;
        public String lang;

    }


    public class MovieTVSeriesDetailBean2 implements Serializable {
        public String id;
        public String title;
        public String rq;
        public String order;
        public String api_url;

        public HashMap<String, String> tt_123_params;

        /**
         * Defaults to false; nothing in this class changes it.
         */
        public boolean isPlaying ;

    }
}
