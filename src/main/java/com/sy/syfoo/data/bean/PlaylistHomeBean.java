/*
 * Holds either a playlist id or a pair of today_hits and hot_charts objects, exposed through plain
 * accessors.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class PlaylistHomeBean implements Serializable {

    private PlaylistImage today_hits;
    private HotChartsBean hot_charts;
    private String playlist_id;

    public HotChartsBean getHot_charts() {
        return hot_charts;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public PlaylistImage getToday_hits() {
        return today_hits;
    }

    public void setHot_charts(HotChartsBean hot_charts) {
        this.hot_charts = hot_charts;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    public void setToday_hits(PlaylistImage today_hits) {
        this.today_hits = today_hits;
    }

    /**
     * Sets only playlist_id, leaving today_hits and hot_charts null; no no-argument constructor is
     * declared.
     */
    public PlaylistHomeBean(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    /**
     * Sets the two objects and leaves playlist_id null.
     */
    public PlaylistHomeBean(PlaylistImage today_hits, HotChartsBean hot_charts) {
        this.today_hits = today_hits;
        this.hot_charts = hot_charts;
    }

}
