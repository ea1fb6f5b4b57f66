/*
 * Wraps one Playlist reference so it can be passed as a single object; the no-argument constructor
 * leaves it null.
 */
package com.sy.syfoo.data.bean;

public class PlayListCarrier {

    Playlist playList;

    public PlayListCarrier() {
    }

    public Playlist getPlayList() {
        return playList;
    }

    public void setPlayList(Playlist playList) {
        this.playList = playList;
    }

    public PlayListCarrier(Playlist playList) {
        this.playList = playList;
    }
}
