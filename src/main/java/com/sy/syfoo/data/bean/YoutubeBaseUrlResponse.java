/*
 * Holds a String status, a message and a payload with one string, ymainpage.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class YoutubeBaseUrlResponse implements Serializable {


    public String status;
    public String msg;
    public YoutubeBaseUrlData data;

    public class YoutubeBaseUrlData {
        public String ymainpage;
    }
}
