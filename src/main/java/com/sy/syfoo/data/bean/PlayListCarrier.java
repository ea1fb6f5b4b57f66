package com.sy.syfoo.data.bean;

public class PlayListCarrier {

    PlayList playList;

    public PlayListCarrier() {
    }

    public PlayList getPlayList() {
        return playList;
    }

    public void setPlayList(PlayList playList) {
        this.playList = playList;
    }

    public PlayListCarrier(PlayList playList) {
        this.playList = playList;
    }
}
