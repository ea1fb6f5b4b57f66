/*
 * Holds a status code, a message and one app record with ids, name and icon link.
 */
package com.sy.syfoo.data.bean;

public class AppInfoResponse {
    public int status;
    public String msg;
    public DataBean data;
    public class DataBean {
        public String uid;
        public String appid;
        public String appname;
        public String iconlink;
        public String fav_plid;
    }
}
