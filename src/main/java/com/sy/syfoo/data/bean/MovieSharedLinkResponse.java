/*
 * Holds a status code, a message and a payload of link strings at several quality levels plus a
 * video id.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class MovieSharedLinkResponse implements Serializable {
    public int status;
    public String msg;
    public MovieTVSeriesSharedLinkBean1 data;

    public class MovieTVSeriesSharedLinkBean1 {
        public String mflx_fast;
        public String v_1080p;
        public String v_720p;
        public String v_360p;
        public String mflx_vid;
    }
}
