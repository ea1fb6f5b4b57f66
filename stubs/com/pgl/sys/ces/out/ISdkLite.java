package com.pgl.sys.ces.out;

import java.util.HashMap;

/**
 * Stand-in for Pangle's lite security SDK.
 */
public interface ISdkLite {

    void setParams(String params, String extra);

    void setCustomInfo(HashMap<String, Object> info);

    String pullSg();

    void reportNow(String event);

    String pullVer(String name);
}
