/*
 * Holds a server reply made of an int status, a message and a list of config entries, each entry
 * pairing an app id, channel, country, language and module with int os, timezone and value fields.
 * The outer reply and each nested entry are Serializable, so the whole list can be passed or
 * stored as one object, and fields are filled and read only through the plain setters and getters.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class AppConfigResponse implements Serializable {

    private int status;
    private String msg;
    /**
     * May be null when never set; getData hands back this same list reference, not a copy, so
     * changes to it show here.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints status and a quoted msg, then renders the list through each DataBean's own
        // toString, so the whole reply fits on one line; a null msg or list prints as null.
        return "civho{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One config entry; each of the eight private fields has a matching getter and setter, and
     * nothing checks ranges or nulls.
     */
    public static class DataBean implements Serializable {

        /**
         * The underscore is kept in the accessor names, giving getApp_id and setApp_id.
         */
        private String app_id;
        private String channel;
        private String country;
        private String lang;
        private String module;
        /**
         * os, timezone and value start at 0 when never set, which reads the same as an explicit 0.
         */
        private int os;
        private int timezone;
        private int value;

        public String getApp_id() {
            return app_id;
        }

        public String getChannel() {
            return channel;
        }

        public String getCountry() {
            return country;
        }

        public String getLang() {
            return lang;
        }

        public String getModule() {
            return module;
        }

        public int getOs() {
            return os;
        }

        public int getTimezone() {
            return timezone;
        }

        public int getValue() {
            return value;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public void setOs(int os) {
            this.os = os;
        }

        public void setTimezone(int timezone) {
            this.timezone = timezone;
        }

        public void setValue(int value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Fields are listed in a different order from their declaration; String fields are
            // wrapped in quotes, int fields are not.
            return "cbnxz{" +
                    "lang='" + lang + '\'' +
                    ", country='" + country + '\'' +
                    ", app_id='" + app_id + '\'' +
                    ", value=" + value +
                    ", module='" + module + '\'' +
                    ", timezone=" + timezone +
                    ", os=" + os +
                    ", channel='" + channel + '\'' +
                    '}';
        }
    }
}
