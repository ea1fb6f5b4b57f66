/*
 * Holds a status, a message and a payload of video links at 360p, 720p and 1080p, several further
 * link and id strings, a play_lock string and a nested SubSource with link, type, source and id.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class VideoSourceResponse implements Serializable {


    public int status;
    public String msg;
    public VideoSourceDetail data;

    public class VideoSourceDetail implements Serializable{
        public String v_360p;
        public String v_720p;
        public String v_1080p;
        public String cflink;
        public String mflx_vid;
        public String mflx_fast;
        public String mflx_url;
        public String play_lock;
        public SubSource sub_src;
    }

    public class SubSource implements Serializable{
        public String link;
        public String vtype;
        public String source;
        public String vid;

    }
}
