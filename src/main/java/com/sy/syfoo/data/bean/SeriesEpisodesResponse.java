/*
 * Response carrying status, message and a list of episode entries, each with a link, title, sid
 * and an isPlaying flag. The entry class is inner, so each entry needs an enclosing response
 * instance.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class SeriesEpisodesResponse implements Serializable {
    public int status;
    public String msg;
    public List<MovieTVSeriesMyflixerDetailEPSBean2> data;


    public class MovieTVSeriesMyflixerDetailEPSBean2 implements Serializable {

        public boolean isPlaying;
        public String slink;
        public String title;
        public String sid;

    }
}
