/*
 * Holds a status, a message and a payload listing subtitle items; each item has a source string,
 * language names, a selection flag and several delay and forward offsets.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class SubtitleResponse implements Serializable {


    public int status;
    public String msg;
    public SubtitleData data;

    public class SubtitleData {
        public List<SubtitleItem> subtitle;
    }

    public class SubtitleItem {
        public boolean isSclect;
        public double delay;
        public double forward;
        public String sub;
        public String t_name;
        public String lang;
        public String l_short;
        public String l_display;
        /**
         * Two more delay and forward pairs, kept apart from the plain delay and forward.
         */
        public double m123_delay;
        public double m123_forward;
        public double mflx_delay;
        public double mflx_forward;
    }
}
