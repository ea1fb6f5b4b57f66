/*
 * Response holding status, message and a list of country entries, each with an icon, a code and a
 * name string; the entry class is inner, so building one needs an enclosing response.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class RadioCountryResponse implements Serializable {

    public String msg;
    public int status;
    public List<RadioCountryBean1> data;

    public  class RadioCountryBean1 implements Serializable {

        public String icon;
        public String country_code;
        public String country_name;
    }
}
