/*
 * Carries a status code, a message and a list of category groups; each group has a cover, a name,
 * an id and its own list of movie entries.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class CategoryResponse implements Serializable {


    public int status;
    public String msg;
    public List<CategoryGroup> data;

    public class CategoryGroup implements Serializable{
        public String ccover;
        public String cname;
        public String cid;
        public List<CategoryMovie> cmlist;
    }

    /**
     * Every movie value is held as a String, numeric ones such as rate, views and order included.
     */
    public class CategoryMovie implements Serializable {
        public String cover;
        public String rate;
        public String m_type_2;
        public String views;
        public String m_type;
        public String id;
        public String stars;
        public String pub_date;
        public String order;
        public String title;
        public String tags;

    }
}
