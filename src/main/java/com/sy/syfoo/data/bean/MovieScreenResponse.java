/*
 * Holds a filter screen's data: two filter groups, filter and filter_tt, each with SelectableItem
 * lists for type, genre, country, orderby and pub, plus an minfo list of search detail beans, with
 * msg and an int status. Both nested classes are non-static, so each needs an enclosing
 * MovieScreenResponse.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieScreenResponse implements Serializable{


    public MovieOrTVScreenBean1 data ;

    public String msg ;
    public int status;


    public class MovieOrTVScreenBean1  implements Serializable{
        public MovieOrTVScreenBean2 filter;
        public MovieOrTVScreenBean2 filter_tt;
        public List<SearchMovieBean.SearchMovieDetailBean2> minfo;
        public String data_type;
    }

    public class MovieOrTVScreenBean2 {
        public List<SelectableItem> type;
        public List<SelectableItem> genre;
        public List<SelectableItem> country;
        public List<SelectableItem> orderby;
        public List<SelectableItem> pub;
    }






}
