/*
 * Holds four lists, each of its own nested bean type, behind getters and setters that pass the
 * lists through unchanged, so an unset list reads as null. The nested beans hold string ids only:
 * s_id and youtube_id for the two song-like types, playlist_id for the playlist types, with
 * playlist_name added on OwnCreatePlBean. Unlike most neighbouring beans, none of these classes
 * implements Serializable.
 */
package com.sy.syfoo.data.bean;

import java.util.List;

public class LibraryResponse  {

    private List<DlSongBean> dl_song;
    private List<FavPlaylistBean> fav_playlist;
    private List<FavSongPlBean> fav_song_pl;
    private List<OwnCreatePlBean> own_create_pl;

    /**
     * Returns the stored reference, null if never set, so changes made through it alter this
     * object's list.
     */
    public List<DlSongBean> getDl_song() {
        return dl_song;
    }

    public void setDl_song(List<DlSongBean> dl_song) {
        this.dl_song = dl_song;
    }

    public List<FavPlaylistBean> getFav_playlist() {
        return fav_playlist;
    }

    public void setFav_playlist(List<FavPlaylistBean> fav_playlist) {
        this.fav_playlist = fav_playlist;
    }

    public List<FavSongPlBean> getFav_song_pl() {
        return fav_song_pl;
    }

    public void setFav_song_pl(List<FavSongPlBean> fav_song_pl) {
        this.fav_song_pl = fav_song_pl;
    }

    public List<OwnCreatePlBean> getOwn_create_pl() {
        return own_create_pl;
    }

    public void setOwn_create_pl(List<OwnCreatePlBean> own_create_pl) {
        this.own_create_pl = own_create_pl;
    }

    /**
     * Has the same two fields as FavSongPlBean but is a distinct type, so one cannot be assigned
     * where the other is expected.
     */
    public static class DlSongBean {

        private String s_id;
        private String youtube_id;

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getYoutube_id() {
            return youtube_id;
        }

        public void setYoutube_id(String youtube_id) {
            this.youtube_id = youtube_id;
        }
    }

    /**
     * Carries only playlist_id; OwnCreatePlBean adds a name next to the same id field.
     */
    public static class FavPlaylistBean {

        private String playlist_id;

        public String getPlaylist_id() {
            return playlist_id;
        }

        public void setPlaylist_id(String playlist_id) {
            this.playlist_id = playlist_id;
        }
    }

    public static class FavSongPlBean {

        private String s_id;
        private String youtube_id;

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getYoutube_id() {
            return youtube_id;
        }

        public void setYoutube_id(String youtube_id) {
            this.youtube_id = youtube_id;
        }
    }

    public static class OwnCreatePlBean {

        private String playlist_id;
        private String playlist_name;

        public String getPlaylist_id() {
            return playlist_id;
        }

        public void setPlaylist_id(String playlist_id) {
            this.playlist_id = playlist_id;
        }

        public String getPlaylist_name() {
            return playlist_name;
        }

        public void setPlaylist_name(String playlist_name) {
            this.playlist_name = playlist_name;
        }
    }
}
