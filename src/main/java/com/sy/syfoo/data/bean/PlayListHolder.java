package com.sy.syfoo.data.bean;

public class PlayListHolder {

    PlayList playList;

    public PlayListHolder() {
    }

    public PlayList getPlayList() {
        return playList;
    }

    public void setPlayList(PlayList playList) {
        this.playList = playList;
    }

    public PlayListHolder(PlayList playList) {
        this.playList = playList;
    }
}
