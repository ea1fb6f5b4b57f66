package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

// YouTube Data API playlistItems 返回
public class PlaylistItemsResponse implements Serializable {

    private List<ItemsBean> items;

    public static class ItemsBean implements Serializable {
        private SnippetBean snippet;

        public SnippetBean getSnippet() {
            return snippet;
        }
    }

    public static class SnippetBean implements Serializable {
        private String title;
        private ResourceIdBean resourceId;

        public String getTitle() {
            return title;
        }

        public ResourceIdBean getResourceId() {
            return resourceId;
        }
    }

    public static class ResourceIdBean implements Serializable {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
