/*
 * Bundles an EpisodeListResponse with a season_id, a title and a boolean status, all public fields
 * set together by the single constructor.
 */
package com.sy.syfoo.data.event;

import com.sy.syfoo.data.bean.EpisodeListResponse;

public class TVDetailEPSEvent {
    public EpisodeListResponse bean;
    public String season_id;
    public String title;
    public boolean status;

    public TVDetailEPSEvent(EpisodeListResponse bean, String season_id, String title, boolean status){
        this.bean = bean;
        this.season_id = season_id;
        this.title = title;
        this.status = status;
    }
}
