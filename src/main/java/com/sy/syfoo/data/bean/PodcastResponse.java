/*
 * Holds a reply of msg, status and a DataBean whose podcastlist carries PodcastlistBean entries.
 * Several getters replace a null field with a default and store it: getData creates an empty
 * DataBean, getPodcastlist an empty ArrayList, and the getters for author, description, feed_url,
 * id, logo300x300 and title an empty string. After such a getter runs the field is no longer null,
 * so callers can chain getData().getPodcastlist() without null checks.
 */
package com.sy.syfoo.data.bean;

import java.util.ArrayList;
import java.util.List;

public class PodcastResponse {


    private DataBean data;
    private String msg;
    private int status;

    public DataBean getData() {
        // The new DataBean is stored, so items added through the returned object stay in this
        // response; setData(null) lets the next call create a fresh one.
        if (data==null){
            data=new DataBean();
        }
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * Null until set or first read through getPodcastlist.
         */
        private List<PodcastlistBean> podcastlist;

        public List<PodcastlistBean> getPodcastlist() {
            // Storing the new list means adds made through the returned list persist; a list that
            // is already empty is returned as is.
            if (podcastlist==null){
                podcastlist=new ArrayList<>();
            }
            return podcastlist;
        }

        public void setPodcastlist(List<PodcastlistBean> podcastlist) {
            this.podcastlist = podcastlist;
        }

        public static class PodcastlistBean {

            private String author;
            private String country;
            private String description;
            private String feed_url;
            /**
             * getId turns a missing id into an empty string, so comparisons never see null but
             * cannot tell an unset id from an empty one.
             */
            private String id;
            private String lang;
            private String logo100x100;
            private String logo300x300;
            private String title;
            /**
             * Plain boolean, false until setSubscribe(true).
             */
            private boolean subscribe;

            public String getAuthor() {
                if (author==null){
                    author="";
                }
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            /**
             * No default here: country, like lang and logo100x100, can still come back null.
             */
            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getDescription() {
                if (description==null){
                    description="";
                }
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getFeed_url() {
                if (feed_url==null){
                    feed_url="";
                }
                return feed_url;
            }

            public void setFeed_url(String feed_url) {
                this.feed_url = feed_url;
            }

            public String getId() {
                if (id==null){
                    id="";
                }
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLang() {
                return lang;
            }

            public void setLang(String lang) {
                this.lang = lang;
            }

            public String getLogo100x100() {
                return logo100x100;
            }

            public void setLogo100x100(String logo100x100) {
                this.logo100x100 = logo100x100;
            }

            public String getLogo300x300() {
                if (logo300x300==null){
                    logo300x300="";
                }
                return logo300x300;
            }

            public void setLogo300x300(String logo300x300) {
                this.logo300x300 = logo300x300;
            }

            public String getTitle() {
                if (title==null){
                    title="";
                }
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public boolean isSubscribe() {
                return subscribe;
            }

            public void setSubscribe(boolean subscribe) {
                this.subscribe = subscribe;
            }
        }
    }
}
