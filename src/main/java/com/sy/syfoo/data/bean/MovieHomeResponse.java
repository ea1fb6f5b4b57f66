/*
 * Mirrors a paged response: status and msg at the top, then data with page, a long total and the
 * minfo list of entries. The inner classes are non-static, so each instance needs an enclosing
 * response object.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class MovieHomeResponse implements Serializable {
    public int status;
    public MovieHomeBean1 data;
    public String msg;

    public class MovieHomeBean1 implements Serializable {
        public int page;
        public long total;
        public List<MovieHomeBean2> minfo;
    }

    public class MovieHomeBean2 implements Serializable {
        public String id;
        public String cover;
        public String ss_eps;
        public String rate;
        public String quality;
        public String new_flag;
        public int type;
        public String title;
    }
}
