/*
 * Wraps a single Song in a public field set by the constructor.
 */
package com.sy.syfoo.data.event;

import com.sy.syfoo.data.bean.Song;

public class FavoriteChangeEvent {
    public Song song;

    public FavoriteChangeEvent(Song song){
        this.song = song;
    }
}
