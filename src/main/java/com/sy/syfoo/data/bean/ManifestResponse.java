/*
 * Carries msg, status and a data object holding one manifest string. That non-static inner class
 * needs an enclosing ManifestResponse instance.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;

public class ManifestResponse implements Serializable {

    public String msg;
    public int status;
    public MovieLinkTBBean1 data;

    public class MovieLinkTBBean1 implements Serializable {
        public String manifest;

    }

}
