package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's security SDK hook the host app may hand in (params, device signature,
 * event report, version lookup).
 */
public interface TTSecAbs {

    void NM_setParams(String params);

    String NM_pullSg();

    void NM_reportNow(String event);

    String NM_pullVer(String name);
}
