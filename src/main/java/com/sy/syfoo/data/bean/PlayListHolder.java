/*
 * Same shape as PlayListCarrier: a mutable box around one Playlist, null when built with the
 * no-argument constructor.
 */
package com.sy.syfoo.data.bean;

public class PlayListHolder {

    Playlist playList;

    public PlayListHolder() {
    }

    public Playlist getPlayList() {
        return playList;
    }

    public void setPlayList(Playlist playList) {
        this.playList = playList;
    }

    public PlayListHolder(Playlist playList) {
        this.playList = playList;
    }
}
