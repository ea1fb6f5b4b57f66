/*
 * Carries a configuration payload: a status string, a message and one DataBean holding many
 * optional link and text strings plus a nested GdNstllBean. All three levels are plain mutable
 * holders with getters and setters and no logic, so any field nobody sets stays null, or 0 for
 * GdNstllBean's status. Every class in the tree implements Serializable, so the whole payload can
 * be serialized as one object. Both nested classes are static, so DataBean and GdNstllBean can be
 * created on their own without an enclosing ConfigResponse.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class ConfigResponse implements Serializable {

    private DataBean data;
    private String msg;
    /**
     * Kept as a String, unlike the int status of ChartListResponse, so callers must compare it as
     * text with equals rather than as a number or with ==.
     */
    private String status;

    /**
     * Returns the same DataBean instance that was stored, not a copy, so changes made through it
     * are seen by every holder of this response; null until setData runs.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Stores the reference as given; null is accepted and simply makes getData return null.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Fields come mostly as pairs of a *_link and a *_text string sharing a prefix (app7, app,
     * appm7, appm, invite, movie, song, topic, tv). Nothing in the class ties a link to its text,
     * so callers must pair them by name themselves and handle either half being null.
     */
    public static class DataBean implements Serializable {

        private String app7_link;
        private String app7_text;
        private String app_link;
        private String app_text;
        private String appm7_link;
        private String appm7_text;
        private String appm_link;
        private String appm_text;
        private String cf;
        private String client_ip;
        /**
         * The only non-String field of DataBean, holding a nested object; it is null when not set,
         * so check it before reading its status.
         */
        private GdNstllBean gd_nstll;
        private String invite_link;
        private String invite_text;

        /**
         * link and text form an unprefixed pair, mlink and mtext another, and mlocklink is a
         * further link whose text is reached through getmlockText1.
         */
        private String link;
        private String mlink;
        private String mlocklink;
        private String movie_link;
        private String movie_text;
        private String mtext;
        private String region_tag;
        private String song_link;
        private String song_text;
        private String text;
        private String topic_link;
        private String topic_text;
        private String tv_link;
        private String tv_text;

        /**
         * Same grouping as mlink, mtext and mlocklink above: ttlink and tttext pair up, and
         * ttlocklink's text is reached through getttlockText2.
         */
        private String ttlink;
        private String ttlocklink;
        private String tttext;

        /**
         * text1 and text2 are read and written only through getmlockText1/setmlockText1 and
         * getttlockText2/setttlockText2, so code looking for getText1 or getText2 will not find
         * them.
         */
        private String text1;
        private String text2;

        /**
         * Each getter below returns its field directly, with no trimming, defaulting or null
         * handling.
         */
        public String getApp7_link() {
            return app7_link;
        }

        public String getApp7_text() {
            return app7_text;
        }

        public String getApp_link() {
            return app_link;
        }

        public String getApp_text() {
            return app_text;
        }

        public String getAppm7_link() {
            return appm7_link;
        }

        public String getAppm7_text() {
            return appm7_text;
        }

        public String getAppm_link() {
            return appm_link;
        }

        public String getAppm_text() {
            return appm_text;
        }

        public String getCf() {
            return cf;
        }

        public String getClient_ip() {
            return client_ip;
        }

        public GdNstllBean getGd_nstll() {
            return gd_nstll;
        }

        public String getInvite_link() {
            return invite_link;
        }

        public String getInvite_text() {
            return invite_text;
        }

        public String getLink() {
            return link;
        }

        public String getMlink() {
            return mlink;
        }

        public String getMlocklink() {
            return mlocklink;
        }

        public String getMovie_link() {
            return movie_link;
        }

        public String getMovie_text() {
            return movie_text;
        }

        public String getMtext() {
            return mtext;
        }

        public String getRegion_tag() {
            return region_tag;
        }

        public String getSong_link() {
            return song_link;
        }

        public String getSong_text() {
            return song_text;
        }

        public String getText() {
            return text;
        }

        public String getTopic_link() {
            return topic_link;
        }

        public String getTopic_text() {
            return topic_text;
        }

        public String getTtlink() {
            return ttlink;
        }

        public String getTtlocklink() {
            return ttlocklink;
        }

        public String getTttext() {
            return tttext;
        }

        public String getTv_link() {
            return tv_link;
        }

        public String getTv_text() {
            return tv_text;
        }

        public String getmlockText1() {
            return text1;
        }

        public String getttlockText2() {
            return text2;
        }

        /**
         * Each setter below overwrites its field with the argument as given; null and empty
         * strings are stored unchanged.
         */
        public void setApp7_link(String app7_link) {
            this.app7_link = app7_link;
        }

        public void setApp7_text(String app7_text) {
            this.app7_text = app7_text;
        }

        public void setApp_link(String app_link) {
            this.app_link = app_link;
        }

        public void setApp_text(String app_text) {
            this.app_text = app_text;
        }

        public void setAppm7_link(String appm7_link) {
            this.appm7_link = appm7_link;
        }

        public void setAppm7_text(String appm7_text) {
            this.appm7_text = appm7_text;
        }

        public void setAppm_link(String appm_link) {
            this.appm_link = appm_link;
        }

        public void setAppm_text(String appm_text) {
            this.appm_text = appm_text;
        }

        public void setCf(String cf) {
            this.cf = cf;
        }

        public void setClient_ip(String client_ip) {
            this.client_ip = client_ip;
        }

        public void setGd_nstll(GdNstllBean gd_nstll) {
            this.gd_nstll = gd_nstll;
        }

        public void setInvite_link(String invite_link) {
            this.invite_link = invite_link;
        }

        public void setInvite_text(String invite_text) {
            this.invite_text = invite_text;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setMlink(String mlink) {
            this.mlink = mlink;
        }

        public void setMlocklink(String mlocklink) {
            this.mlocklink = mlocklink;
        }

        public void setMovie_link(String movie_link) {
            this.movie_link = movie_link;
        }

        public void setMovie_text(String movie_text) {
            this.movie_text = movie_text;
        }

        public void setMtext(String mtext) {
            this.mtext = mtext;
        }

        public void setRegion_tag(String region_tag) {
            this.region_tag = region_tag;
        }

        public void setSong_link(String song_link) {
            this.song_link = song_link;
        }

        public void setSong_text(String song_text) {
            this.song_text = song_text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTopic_link(String topic_link) {
            this.topic_link = topic_link;
        }

        public void setTopic_text(String topic_text) {
            this.topic_text = topic_text;
        }

        public void setTtlink(String ttlink) {
            this.ttlink = ttlink;
        }

        public void setTtlocklink(String ttlocklink) {
            this.ttlocklink = ttlocklink;
        }

        public void setTttext(String tttext) {
            this.tttext = tttext;
        }

        public void setTv_link(String tv_link) {
            this.tv_link = tv_link;
        }

        public void setTv_text(String tv_text) {
            this.tv_text = tv_text;
        }

        public void setmlockText1(String text1) {
            this.text1 = text1;
        }

        public void setttlockText2(String text2) {
            this.text2 = text2;
        }

        /**
         * Holds five strings (cancel, link, text, title, update) and an int status. Because status
         * is a primitive, an unset value reads as 0 and cannot be told apart from an explicit 0.
         */
        public static class GdNstllBean implements Serializable {

            private String cancel;
            private String link;
            private int status;
            private String text;
            private String title;
            private String update;

            public String getCancel() {
                return cancel;
            }

            public String getLink() {
                return link;
            }

            public int getStatus() {
                return status;
            }

            public String getText() {
                return text;
            }

            public String getTitle() {
                return title;
            }

            public String getUpdate() {
                return update;
            }

            public void setCancel(String cancel) {
                this.cancel = cancel;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdate(String update) {
                this.update = update;
            }
        }
    }
}
