/*
 * Wraps a MovieDetailTitleBean in a public field set by the constructor.
 */
package com.sy.syfoo.data.event;

import com.sy.syfoo.data.bean.MovieDetailTitleBean;

public class MovieDetailTitleEvent {
    public MovieDetailTitleBean bean;

    public MovieDetailTitleEvent(MovieDetailTitleBean bean){
        this.bean = bean;
    }
}
