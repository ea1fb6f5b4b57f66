/*
 * Holds a reply made of msg, an int status and a list of DataBean entries, all behind plain
 * getters and setters with no checks or defaults. DataBean carries a set of g_ prefixed text
 * fields, most paired with a matching _url field, plus the ints g_os and status and a lang string.
 * Both classes are Serializable, so an instance can pass through Java serialization as a whole.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class BannerResponse implements Serializable {

    private String msg;
    private int status;
    /**
     * Stays null until setData is called, and getData returns it unchanged, so callers must handle
     * both null and an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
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

    /**
     * Static nested class, so entries can be created and serialized without a BannerResponse
     * instance.
     */
    public static class DataBean  implements Serializable{

        /**
         * g_banner, g_button_left, g_button_right, g_icon and g_title each pair with a field of
         * the same name plus _url; setting one never touches its partner.
         */
        private String g_banner;
        private String g_banner_url;
        private String g_button_left;
        private String g_button_left_url;
        private String g_button_right;
        private String g_button_right_url;
        private String g_icon;
        private String g_icon_url;
        /**
         * Left unset it reads as 0, since an int has no null.
         */
        private int g_os;
        private String g_title;
        private String g_title_url;
        private String lang;
        /**
         * Per-entry status, separate from the outer BannerResponse status; setting one never
         * changes the other.
         */
        private int status;

        public String getG_banner() {
            return g_banner;
        }

        public void setG_banner(String g_banner) {
            this.g_banner = g_banner;
        }

        public String getG_banner_url() {
            return g_banner_url;
        }

        public void setG_banner_url(String g_banner_url) {
            this.g_banner_url = g_banner_url;
        }

        public String getG_button_left() {
            return g_button_left;
        }

        public void setG_button_left(String g_button_left) {
            this.g_button_left = g_button_left;
        }

        public String getG_button_left_url() {
            return g_button_left_url;
        }

        public void setG_button_left_url(String g_button_left_url) {
            this.g_button_left_url = g_button_left_url;
        }

        public String getG_button_right() {
            return g_button_right;
        }

        public void setG_button_right(String g_button_right) {
            this.g_button_right = g_button_right;
        }

        public String getG_button_right_url() {
            return g_button_right_url;
        }

        public void setG_button_right_url(String g_button_right_url) {
            this.g_button_right_url = g_button_right_url;
        }

        public String getG_icon() {
            return g_icon;
        }

        public void setG_icon(String g_icon) {
            this.g_icon = g_icon;
        }

        public String getG_icon_url() {
            return g_icon_url;
        }

        public void setG_icon_url(String g_icon_url) {
            this.g_icon_url = g_icon_url;
        }

        public int getG_os() {
            return g_os;
        }

        public void setG_os(int g_os) {
            this.g_os = g_os;
        }

        public String getG_title() {
            return g_title;
        }

        public void setG_title(String g_title) {
            this.g_title = g_title;
        }

        public String getG_title_url() {
            return g_title_url;
        }

        public void setG_title_url(String g_title_url) {
            this.g_title_url = g_title_url;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
