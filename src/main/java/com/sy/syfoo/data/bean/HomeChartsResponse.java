/*
 * Groups a top-list PlaylistHomeBean, a banner list of PlaylistEntry and a recommended list of
 * PlaylistItem, plus a total count.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class HomeChartsResponse implements Serializable {
    private PlaylistHomeBean top_list;
    private List<PlaylistEntry> banner;
    private List<PlaylistItem> recommend_playlist;
    /**
     * Not set by the constructor: it stays 0 until setTotal is called.
     */
    private int total;

    /**
     * Stores the three references as given, without copying or null checks, so later changes to
     * the passed lists show through the getters.
     */
    public HomeChartsResponse(PlaylistHomeBean top_list, List<PlaylistEntry> banner, List<PlaylistItem> recommend_playlist) {
        this.top_list = top_list;
        this.banner = banner;
        this.recommend_playlist = recommend_playlist;
    }

    public List<PlaylistEntry> getBanner() {
        return banner;
    }

    public List<PlaylistItem> getRecommend_playlist() {
        return recommend_playlist;
    }

    public PlaylistHomeBean getTop_list() {
        return top_list;
    }

    public int getTotal() {
        return total;
    }

    public void setBanner(List<PlaylistEntry> banner) {
        this.banner = banner;
    }

    public void setRecommend_playlist(List<PlaylistItem> recommend_playlist) {
        this.recommend_playlist = recommend_playlist;
    }

    public void setTop_list(PlaylistHomeBean top_list) {
        this.top_list = top_list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
