/*
 * Holds a status, a message and a paged payload. Its tt_info list carries title entries with id,
 * type, rating, episode count, a flag and a cover.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieTVSeriesHomeResponse implements Serializable {
    public int status;
    public String msg;
    public MovieTVSeriesHomeBean1 data;

    public class MovieTVSeriesHomeBean1{
        public int data_type;
        public int page;
        public int total;
        public List<MovieTVSeriesHomeBean2> tt_info;
    }
    /**
     * Inner, not static, so creating one directly needs an enclosing MovieTVSeriesHomeResponse
     * instance.
     */
    public class MovieTVSeriesHomeBean2{
        public String id;
        public String m_type;
        public String title;
        public String rate;
        public String eps_cnts;
        public String new_flag;
        public String cover;
        public String ss_eps;


    }

}
