/*
 * Carries a Playlist and, optionally, a Song; the one-argument constructor leaves song null, so
 * receivers must check it.
 */
package com.sy.syfoo.data.event;

import com.sy.syfoo.data.bean.Song;
import com.sy.syfoo.data.bean.Playlist;

public class PlayListUpdatedEvent {
    public Playlist playList;
    public Song song;

    public PlayListUpdatedEvent(Playlist playList) {
        this.playList = playList;
    }
    public PlayListUpdatedEvent(Playlist playList, Song song){
        this.playList = playList;
        this.song = song;
    }
}
