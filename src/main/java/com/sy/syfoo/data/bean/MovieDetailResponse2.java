/*
 * Holds msg, status, a list of HomeSectionBean sections in data_2 and one detail object in data,
 * whose fields are all strings except two lists: casts, with cover, numeric id and star_name, and
 * ssn_list, with numeric id and title. The three nested classes are inner, not static, so each
 * instance needs an enclosing MovieDetailResponse2.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieDetailResponse2 implements Serializable {


    public MovieTVSeriesMyflixerDetailBean2 data;

    public String msg;
    public int status;
    public List<HomeSectionBean> data_2;


    public class MovieTVSeriesMyflixerDetailBean2 implements Serializable {

        public String board;
        public String board_id_1;
        public String board_id_2;
        public String country;
        public String cover;
        public String description;
        public String next_epsdate;
        public String pub_date;
        public String rate;
        public String source;
        public String source_link;
        public String stars;
        public String tags;
        public String title;
        public String play_lock_t;
        public String data_type;
        public List<MovieTVSeriesMyflixerDetailBean3> casts;

        public List<MovieTVSeriesMyflixerDetailBean4> ssn_list;
    }

    public class MovieTVSeriesMyflixerDetailBean3 implements Serializable {

        public String cover;
        public long id;
        public String star_name;

    }

    public class MovieTVSeriesMyflixerDetailBean4 implements Serializable {
        public long   id;
        public String title;
    }
}
