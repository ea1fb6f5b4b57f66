/*
 * Wraps one nested detail bean of MovieDetailResponse2 in a public field set by the constructor.
 */
package com.sy.syfoo.data.event;

import com.sy.syfoo.data.bean.MovieDetailResponse2;

public class TVDetailPopEvent {
    public MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 bean;

    public TVDetailPopEvent(MovieDetailResponse2.MovieTVSeriesMyflixerDetailBean4 bean){
        this.bean = bean;
    }
}
