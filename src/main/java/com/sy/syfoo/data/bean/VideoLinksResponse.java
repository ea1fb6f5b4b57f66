/*
 * Holds status, msg and an inner data object of nine public string fields with no accessors or
 * defaults, each null until assigned.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class VideoLinksResponse implements Serializable {


    public int status;
    public String msg;
    public MovieCloudParsingBean1 data;


    public class MovieCloudParsingBean1  implements Serializable{

        public String Hydrax;
        public String Uptobox;
        public String v_360p;
        public String v_720p;
        public String v_1080p;
        public String v_360p_2;
        public String v_720p_2;
        public String v_1080p_2;
        public String HLS;



    }
}
