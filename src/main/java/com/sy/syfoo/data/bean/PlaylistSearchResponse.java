/*
 * Wraps a status code, a message and a data payload whose only content is a best-match playlist
 * with id, cover and artist name. Callers reach it through getData().getBest_match(). Either level
 * reads null when unset, so check both before reading the playlist fields.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class PlaylistSearchResponse implements Serializable {
    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested and Serializable, so it can be built and serialized without the outer
     * response.
     */
    public static class DataBean implements Serializable {
        private BestMatchBean best_match;

        public BestMatchBean getBest_match() {
            return best_match;
        }

        public void setBest_match(BestMatchBean bestMatch) {
            this.best_match = bestMatch;
        }

        /**
         * Has the same three fields as PlaylistBean but is a separate type. Values must be copied
         * across to use one in place of the other.
         */
        public static class BestMatchBean implements Serializable {
            private int playlist_id;
            private String playlist_cover;
            private String artist_name;

            public int getPlaylist_id() {
                return playlist_id;
            }

            public void setPlaylist_id(int playlistId) {
                this.playlist_id = playlistId;
            }

            public String getPlaylist_cover() {
                return playlist_cover;
            }

            public void setPlaylist_cover(String playlistCover) {
                this.playlist_cover = playlistCover;
            }

            public String getArtist_name() {
                return artist_name;
            }

            public void setArtist_name(String artistName) {
                this.artist_name = artistName;
            }
        }
    }
}
