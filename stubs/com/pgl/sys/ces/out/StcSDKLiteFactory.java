package com.pgl.sys.ces.out;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in for Pangle's lite security SDK factory: a local SDK that keeps its params and custom
 * info, signs with the device's hardware address and records the events reported.
 */
public class StcSDKLiteFactory {

    public static ISdkLite getSDK(Context context, String appId, int region, final ISdkInfo info) {
        return new ISdkLite() {

            private String params;
            private final HashMap<String, Object> custom = new HashMap<>();
            private final java.util.List<String> events = new java.util.ArrayList<>();

            @Override
            public void setParams(String params, String extra) {
                this.params = params;
            }

            @Override
            public void setCustomInfo(HashMap<String, Object> info) {
                custom.putAll(info);
            }

            @Override
            public String pullSg() {
                return info == null ? null : info.getHardwareAddress();
            }

            @Override
            public void reportNow(String event) {
                events.add(event);
            }

            @Override
            public String pullVer(String name) {
                return params == null ? "" : name;
            }
        };
    }
}
