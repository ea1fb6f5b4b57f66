/*
 * Holds a status code, a message and a payload with two link strings.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class ShareLinkResponse implements Serializable {

    public int status;
    public String msg;
    public StringBean1 data;

    public class StringBean1{
        public String link;
        public String v_link;
    }
}
