/*
 * Holds counters and flags for one search word, under names for download, like, next, playlist and
 * share actions. Each if_ flag is set directly, while each counter is stepped by one through Add
 * and Remove methods. The remove methods stop at zero, so no counter goes negative.
 * playlistMusicMap keeps the distinct yids added, and getPlay_music counts them. DataHolder
 * creates one instance per word on demand.
 */
package com.sy.syfoo.data;

import java.util.HashMap;
import java.util.Map;

public class SearchPoint {
    private int down_music_num, if_down_music, if_like_music, if_next_music,
            if_playlist_music, if_share_music, like_music_num,
            next_music_num, playlist_music_num, share_music_num,
            type;
    /**
     * Used as a set: key and value are both the yid, so adding the same yid twice leaves one
     * entry.
     */
    private Map<String, String> playlistMusicMap = new HashMap<String, String>();
    private String word;

    public void clearPlaylistMusicMap() {
        playlistMusicMap.clear();
    }

    public int getDown_music_num() {
        return down_music_num;
    }

    public int getIf_down_music() {
        return if_down_music;
    }

    public int getIf_like_music() {
        return if_like_music;
    }

    public int getIf_next_music() {
        return if_next_music;
    }

    public int getIf_playlist_music() {
        return if_playlist_music;
    }

    public int getIf_share_music() {
        return if_share_music;
    }

    public int getLike_music_num() {
        return like_music_num;
    }

    public int getNext_music_num() {
        return next_music_num;
    }

    /**
     * Counts distinct yids, so adding "a", "b", "a" gives 2; this is kept apart from
     * playlist_music_num.
     */
    public int getPlay_music() {
        return playlistMusicMap.size();
    }

    public int getPlaylist_music_num() {
        return playlist_music_num;
    }

    public int getShare_music_num() {
        return share_music_num;
    }

    public int getType() {
        return type;
    }

    public String getWord() {
        return word;
    }

    public void setDown_music_numAdd() {
        down_music_num = down_music_num + 1;
    }

    public void setDown_music_numRemove() {
        // A remove with no earlier add leaves the count at zero.
        if (down_music_num == 0) return;
        down_music_num = down_music_num - 1;
    }

    public void setIf_down_music(int if_down_music) {
        this.if_down_music = if_down_music;
    }

    public void setIf_like_music(int if_like_music) {
        this.if_like_music = if_like_music;
    }

    public void setIf_next_music(int if_next_music) {
        this.if_next_music = if_next_music;
    }

    public void setIf_playlist_music(int if_playlist_music) {
        this.if_playlist_music = if_playlist_music;
    }

    public void setIf_share_music(int if_share_music) {
        this.if_share_music = if_share_music;
    }

    public void setLike_music_numAdd() {
        like_music_num = like_music_num + 1;
    }

    public void setLike_music_numRemove() {
        if (like_music_num == 0) return;
        like_music_num = like_music_num - 1;
    }

    public void setNext_music_numAdd() {
        next_music_num = next_music_num + 1;
    }

    /**
     * Lowers the stored count by one, never below zero; the result depends only on the stored
     * count.
     */
    public void setNext_music_numRemove(int next_music_num) {
        if (this.next_music_num == 0) return;
        this.next_music_num = this.next_music_num - 1;
    }

    public void setPlaylistMusicMap(String yid) {
        playlistMusicMap.put(yid, yid);
    }

    /**
     * Lowers playlist_music_num by one, stopping at zero, rather than storing the argument.
     */
    public void setPlaylist_music_num(int playlist_music_num) {
        if (this.playlist_music_num == 0) return;
        this.playlist_music_num = this.playlist_music_num - 1;
    }

    public void setPlaylist_music_numAdd() {
        this.playlist_music_num = this.playlist_music_num + 1;
    }

    /**
     * Lowers share_music_num by one, stopping at zero, rather than storing the argument.
     */
    public void setShare_music_num(int share_music_num) {
        if (this.share_music_num == 0) return;
        this.share_music_num = this.share_music_num - 1;
    }

    public void setShare_music_numAdd() {
        share_music_num = share_music_num + 1;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }

}
