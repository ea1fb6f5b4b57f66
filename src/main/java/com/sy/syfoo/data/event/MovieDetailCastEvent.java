/*
 * Wraps one HomePageResponse Movies20Bean in a public field set by the constructor.
 */
package com.sy.syfoo.data.event;

import com.sy.syfoo.data.bean.HomePageResponse;

public class MovieDetailCastEvent {
    public HomePageResponse.DataBeanX.DataBean.Movies20Bean bean;

    public MovieDetailCastEvent(HomePageResponse.DataBeanX.DataBean.Movies20Bean bean){
        this.bean = bean;
    }
}
