/*
 * Holds status, message and a payload with two lists: mtt_list reuses SearchAllResponse's item
 * type, while mtt_list_related uses the local SearchMovieDetailBean2.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchMovieResponse implements Serializable {

    public SearchMovieDetailBean1 data;

    public String msg;
    public int status;


    public class SearchMovieDetailBean1 {

        public List<SearchAllResponse.SearceAllSearchMovieDetail> mtt_list;

        public List<SearchMovieDetailBean2> mtt_list_related;
    }

    /**
     * Only data_type is numeric; counts, rates and dates stay strings for callers to parse.
     */
    public class SearchMovieDetailBean2 {
        public int data_type;
        public String eps_cnts;
        public String id;
        public String new_flag;
        public String rate;
        public String title;
        public String cover;
        public String pub_date;
        public String m_type_2;

        public String ss_eps;
    }
}
