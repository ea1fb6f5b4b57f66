package com.sy.syfoo.share;

/**
 * 分享的一项：标题、链接，以及分享目标的名字(imageUrl)、图标(flags)和类型(mediaType)
 */
public class ShareContent {

    private String title;
    private String link;
    private String imageUrl;
    private int flags;
    private int mediaType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
}
