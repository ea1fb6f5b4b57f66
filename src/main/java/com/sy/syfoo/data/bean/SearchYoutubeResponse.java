/*
 * Holds a status, a message and a payload with a best-match playlist and a song list. Each song
 * carries the received details plus download state (status, type, progress, total size) that is
 * set only through its setters. Each song reports item type 0 to the adapter library's multi-type
 * lists.
 */
package com.sy.syfoo.data.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SearchYoutubeResponse implements Serializable {
    public int status;
    public String msg;
    public SearchYoutubeBeanNew1 data;

    /**
     * Inner, non-static class, so instances need an enclosing SearchYoutubeResponse.
     */
    public class SearchYoutubeBeanNew1{
        public PlaylistBean best_match;
        public List<SearchYoutubeBeanNew2> song;
    }
    public static class SearchYoutubeBeanNew2 implements MultiItemEntity {
        public int id;
        public String youtube_id;
        public String name;
        public String description;
        public int length;
        public String cover;
        public String length_formated;
        public int st_auto;
        public long browser_count;
        public String artist_name;
        public boolean favorite;

        /**
         * The download state is private and changed only through the setters below. progress
         * starts at 0, and the other three also default to 0.
         */
        private int downStatus;
        private int progress = 0;
        private int downType;
        private long totalSize;

        public int getDownStatus() {
            return downStatus;
        }

        public void setDownStatus(int downStatus) {
            this.downStatus = downStatus;
        }

        public int getDownType() {
            return downType;
        }

        public void setDownType(int downType) {
            this.downType = downType;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public long getTotalSize() {
            return totalSize;
        }

        public void setTotalSize(long totalSize) {
            this.totalSize = totalSize;
        }

        /**
         * Always 0, so a multi-item adapter treats every song as one view type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

}
