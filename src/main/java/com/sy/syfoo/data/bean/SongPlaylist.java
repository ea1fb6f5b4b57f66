package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

// 同步到服务器的自建歌单
public class SongPlaylist implements Serializable {
    private String name;
    private List<SongInfoBean> songs;

    public void setName(String name) {
        this.name = name;
    }

    public void setSongs(List<SongInfoBean> songs) {
        this.songs = songs;
    }
}
