/*
 * Holds a status code, a message and a payload with one map, named android, from string keys to
 * string values.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.HashMap;

public class LanguageStringResponse implements Serializable {


    public int status;
    public String msg;
    public LanguageStringData data;

    public class LanguageStringData {
        public HashMap<String,String> android;
    }
}
