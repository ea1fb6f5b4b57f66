package com.sy.syfoo.data.event;

import com.sy.syfoo.data.bean.Song;
import com.sy.syfoo.data.bean.PlayList;

public class PlayListUpdatedEvent {
    public PlayList playList;
    public Song song;

    public PlayListUpdatedEvent(PlayList playList) {
        this.playList = playList;
    }
    public PlayListUpdatedEvent(PlayList playList, Song song){
        this.playList = playList;
        this.song = song;
    }
}
