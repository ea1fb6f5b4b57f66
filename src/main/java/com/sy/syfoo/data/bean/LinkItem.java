package com.sy.syfoo.data.bean;

import java.io.Serializable;

// 同步到服务器的收藏链接（youtube 播放列表 / 频道）
public class LinkItem implements Serializable {
    private String youtube_link;
    private String cover;
    private String title;

    public void setYoutube_link(String youtube_link) {
        this.youtube_link = youtube_link;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
