/*
 * Keeps an ordered list of local songs, a play mode and the current index, stored as table
 * localplaylist with the songs mapped one-to-many. next and last step the index with wrap-around
 * in LIST mode or draw a different random one in SHUFFLE mode, then return that song; removeSong
 * adjusts the index so it keeps following the same song.
 */
package com.sy.syfoo.data.bean;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 功能:本地歌曲列表
 */
@Table("localplaylist")
public class LocalPlaylist implements Serializable {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    public List<LocalSong> songs = new ArrayList<LocalSong>();

    public PlayMode playMode = PlayMode.LIST;

    /**
     * -1 means no song chosen yet: next then gives index 0 and last gives the final index.
     */
    public int playingIndex = -1;

    /**
     * Draws from 0 to size-1 and redraws while it hits the current index, so two or more songs
     * always give a different index and one song gives 0; both callers reject an empty list first,
     * where nextInt(0) would throw.
     */
    private int randomPlayIndex(){
        Random random = new Random();
        int i = random.nextInt(songs.size());
        if (songs.size() > 1 && i == playingIndex) {
            return randomPlayIndex();
        }
        return i;
    }

    public int getId() {
        return id;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public List<LocalSong> getSongs() {
        return songs;
    }

    //上一首
    public LocalSong last(){
        if (songs == null || songs.isEmpty()) return null;
        int i = 0;
        switch (playMode) {
            case LIST:
                i = playingIndex - 1;
                // Going back from 0 or from -1 wraps to the end: with 3 songs, index 0 becomes 2.
                playingIndex = i < 0 ? songs.size() - 1 : i;
                break;
            case SHUFFLE:
                playingIndex = randomPlayIndex();
                break;
            // Any other mode keeps the index, so the same song is returned again.
            default:
                break;
        }
        return songs.get(playingIndex);
    }

    //下一首
    public LocalSong next(){
        if (songs == null || songs.isEmpty()) return null;
        int i = 0;
        switch (playMode) {
            case LIST:
                i = playingIndex + 1;
                // With 3 songs, index 2 steps to 3, which is past the end, and wraps to 0.
                playingIndex = i >= songs.size() ? 0 : i;
                break;
            case SHUFFLE:
                playingIndex = randomPlayIndex();
                break;
            default:
                break;
        }
        return songs.get(playingIndex);
    }
    /**
     * 移除歌曲
     * */
    public boolean removeSong(LocalSong song) {

        if (song == null) return false;

        // Matches by equals first; the absolute-path loop below runs only when no element is
        // equal.
        int index = songs.indexOf(song);

        if (index != -1) {
            if (songs.remove(index) != null) {
                // Only songs before the current one shift it: with playingIndex 3, removing index
                // 1 makes it 2.
                if (playingIndex > index) {
                    playingIndex--;
                }
                return true;
            }
        } else {
            int i = 0;
            for (Iterator<LocalSong> iter = songs.iterator(); iter.hasNext(); i++) {
                LocalSong localSong = iter.next();
                if (song.getAbsPath().equals(localSong.getAbsPath())) {
                    if (playingIndex > i) {
                        playingIndex--;
                    }
                    iter.remove();
                    return true;
                }
            }
        }
        return false;

    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public void setSongs(List<LocalSong> songs) {
        this.songs = songs;
    }
}
