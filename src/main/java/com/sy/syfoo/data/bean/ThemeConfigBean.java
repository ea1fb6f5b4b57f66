/*
 * Holds a String status, a message, a background cover value, a list of ConfBean groups that each
 * carry an id, a title and a list of SubBean entries, and a list of Movies20Bean items from
 * HomePageResponse. All accessors pass fields through with no null replacement, so each list
 * getter returns null until its list is set.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThemeConfigBean implements Serializable{

    /**
     * Stored as a String, not an int.
     */
    private String status;
    private String msg;
    private String bgcover;
    private ArrayList<ConfBean> conf;
    private ArrayList<HomePageResponse.DataBeanX.DataBean.Movies20Bean> data;

    public String getBgcover() {
        return bgcover;
    }

    /**
     * Declared to return List though the field and setConf use ArrayList, so callers that need
     * ArrayList methods must cast or copy.
     */
    public List<ConfBean> getConf() {
        return conf;
    }

    public ArrayList<HomePageResponse.DataBeanX.DataBean.Movies20Bean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setBgcover(String bgcover) {
        this.bgcover = bgcover;
    }

    public void setConf(ArrayList<ConfBean> conf) {
        this.conf = conf;
    }

    public void setData(ArrayList<HomePageResponse.DataBeanX.DataBean.Movies20Bean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class ConfBean implements Serializable{

        private String id;
        private String title;
        private ArrayList<SubBean> sub;

        public String getId() {
            return id;
        }

        public ArrayList<SubBean> getSub() {
            return sub;
        }

        public String getTitle() {
            return title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSub(ArrayList<SubBean> sub) {
            this.sub = sub;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Static nested, so SubBean and ConfBean are built without an outer instance; both
         * implement Serializable like the outer class.
         */
        public static class SubBean implements Serializable {

            private String sid;
            private String title;

            public String getSid() {
                return sid;
            }

            public String getTitle() {
                return title;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
