/*
 * Playlists response: an int status, a message and a DataBean holding the list of PlaylistsBean
 * entries. Each PlaylistsBean has cover, name, id and recognition strings, a song count and an int
 * type. It is Comparable on type, so sorting the list groups entries by type. All nested classes
 * are static and Serializable.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class PlaylistsResponse implements Serializable {

    private DataBean data;
    private int status;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

    public static class DataBean implements Serializable {
        private List<PlaylistsBean> playlists;

        public List<PlaylistsBean> getPlaylists() {
            return playlists;
        }

        public void setPlaylists(List<PlaylistsBean> playlists) {
            this.playlists = playlists;
        }

        public static class PlaylistsBean implements Serializable , Comparable<PlaylistsBean>{

            private String cover;
            private int type;
            private String name;
            private String playlist_id;
            /**
             * An int count, kept apart from the list, so nothing here checks it against real
             * contents.
             */
            private int songs_cnts;
            private String recognition;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPlaylist_id() {
                return playlist_id;
            }

            public void setPlaylist_id(String playlist_id) {
                this.playlist_id = playlist_id;
            }

            public int getSongs_cnts() {
                return songs_cnts;
            }

            public void setSongs_cnts(int songs_cnts) {
                this.songs_cnts = songs_cnts;
            }

            public String getRecognition() {
                return recognition;
            }

            public void setRecognition(String recognition) {
                this.recognition = recognition;
            }

            // Orders type 2 first, then type 0, then type 1
            @Override
            public int compareTo(PlaylistsBean o) {
                // Type 2 wins against any other type: (2, 0) returns -1 here, and (0, 2) returns 1
                // on the next check.
                if (getType() == 2 && o.getType() != 2)
                    return -1;
                if (getType() != 2 && o.getType() == 2)
                    return 1;

                // Between types 0 and 1, type 0 comes first: (1, 0) gives 1 and (0, 1) gives -1.
                if (getType() == 1 && o.getType() == 0)
                    return 1;
                if (getType() == 0 && o.getType() == 1)
                    return -1;
                if (getType() == o.getType()) {}
                // Equal types return 0, so under a stable sort such as Collections.sort, entries
                // of the same type keep their received order.
                return 0;
            }
        }
    }
}
