/*
 * Holds a response with status, msg and a data block. The data block carries countryname,
 * CategoryBean sections for top, news, sports, comedy and talk, genre and topic lists, and
 * by_location_flag.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class RadioResponse implements Serializable {
    public int status;
    public RadioBean1 data;
    public String msg;

    public class RadioBean1 implements Serializable {
        public String countryname;
        public CategoryBean top_data;
        public CategoryBean news_data;
        public CategoryBean sports_data;
        public CategoryBean comedy_data;
        public CategoryBean talk_data;
        public List<GenreItem2> genres_data;
        public List<GenreItem2> topic_data;
        public int by_location_flag;
    }
}
