/*
 * Mutable carrier of many optional values, such as ids, titles, paths, flags, a playlist, a radio
 * favorite, a bean list and a Context, filled through setters and read back through getters. No
 * constructor sets anything, so each field holds its Java default (null, 0 or false) until its
 * setter runs. Nothing links the fields: each setter changes only its own field.
 */
package com.sy.syfoo.data.event;

import android.content.Context;

import com.sy.syfoo.data.bean.RadioFavorite;
import com.sy.syfoo.data.bean.SeriesEpisodesResponse;
import com.sy.syfoo.data.bean.Playlist;

import java.io.Serializable;
import java.util.List;

public class ShowAdEvent implements Serializable {
    /**
     * source1 and source are independent ints with separate accessors; setting one leaves the
     * other unchanged.
     */
    private int source1;
    private int source;
    private int type;
    private Context context;
    private String path;
    private String name;


    private String ttsource;
    private String season_id;
    private String cover;
    /**
     * isfolder and isshowDelete are read through isIsfolder() and isIsshowDelete(), and stay false
     * until set.
     */
    private boolean isfolder;
    /**
     * id, title and imgs use the lowercase accessors getid/setid, gettitle/settitle and
     * getimgs/setimgs rather than getId-style names.
     */
    private String id;
    /**
     * Defaults to 0 when never set, so an unset index cannot be told apart from an explicit 0.
     */
    private int index;
    private String title;
    private String imgs;

    /**
     * TVtitle is separate from title; each has its own accessor pair.
     */
    private String TVtitle;

    private int showType;

    private int page_type;

    /**
     * Stays false until setShuffed(true) is called.
     */
    private boolean isShuffed;
    /**
     * Held by reference: setBeanlist stores the caller's list and getBeanlist returns that same
     * list, so changes made through either are seen by both.
     */
    private List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> beanlist;
    private String mlistId;
    private boolean isshowDelete;
    private String movieId;
    private String watch_id;
    /**
     * playlist_id (String) and playlistId (long, default 0) are separate fields, and neither is
     * derived from playList; each setter updates only its own field.
     */
    private String playlist_id;

    private Playlist playList;
    private long playlistId;

    private RadioFavorite radio;


    public List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> getBeanlist() {
        return beanlist;
    }

    public Context getContext() {
        return context;
    }

    public String getCover() {
        return cover;
    }

    public int getIndex() {
        return index;
    }

    public String getMlistId() {
        return mlistId;
    }

    public String getMovieId() {
        return movieId;
    }

    public String getName() {
        return name;
    }

    public int getPage_type() {
        return page_type;
    }

    public String getPath() {
        return path;
    }

    public Playlist getPlayList() {
        return playList;
    }

    public long getPlaylistId() {
        return playlistId;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public RadioFavorite getRadio() {
        return radio;
    }

    public String getSeason_id() {
        return season_id;
    }

    public int getShowType() {
        return showType;
    }

    public int getSource() {
        return source;
    }

    public int getSource1() {
        return source1;
    }

    public String getTVtitle() {
        return TVtitle;
    }

    public String getTtsource() {
        return ttsource;
    }

    public int getType() {
        return type;
    }

    public String getWatch_id() {
        return watch_id;
    }

    public String getid() {
        return id;
    }

    public String getimgs() {
        return imgs;
    }

    public String gettitle() {
        return title;
    }

    public boolean isIsfolder() {
        return isfolder;
    }

    public boolean isIsshowDelete() {
        return isshowDelete;
    }

    public boolean isShuffed() {
        return isShuffed;
    }

    public void setBeanlist(List<SeriesEpisodesResponse.MovieTVSeriesMyflixerDetailEPSBean2> beanlist) {
        this.beanlist = beanlist;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsfolder(boolean isfolder) {
        this.isfolder = isfolder;
    }

    public void setIsshowDelete(boolean isshowDelete) {
        this.isshowDelete = isshowDelete;
    }

    public void setMlistId(String mlistId) {
        this.mlistId = mlistId;
    }

    public void setMovieId(String movieId) {
        this.movieId = movieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage_type(int page_type) {
        this.page_type = page_type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPlayList(Playlist playList) {
        this.playList = playList;
    }

    public void setPlaylistId(long playlistId) {
        this.playlistId = playlistId;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }

    public void setRadio(RadioFavorite radio) {
        this.radio = radio;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * The parameter is named shuffed, so isShuffed is assigned without this.
     */
    public void setShuffed(boolean shuffed) {
        isShuffed = shuffed;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSource1(int source1) {
        this.source1 = source1;
    }

    public void setTVtitle(String TVtitle) {
        this.TVtitle = TVtitle;
    }

    public void setTtsource(String ttsource) {
        this.ttsource = ttsource;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWatch_id(String watch_id) {
        this.watch_id = watch_id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setimgs(String imgs) {
        this.imgs = imgs;
    }

    public void settitle(String title) {
        this.title = title;
    }
}
