/*
 * Chooses, once when the singleton is built, between the TTSecAbs held by SdkContext and the
 * SdkLiteWrapper fallback. It then routes params, sg pulls, event reports and version lookups to
 * whichever one is present. TTSecAbs is looked up afresh on each call, so one that appears later
 * is used, while the fallback stays in place once created. Sg results go through the same 20-field
 * check and MAC fallback as the wrapper.
 */
package com.bytedance.sdk.openadsdk.security;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTSecAbs;
import com.bytedance.sdk.openadsdk.utils.EncodeUtils;
import com.bytedance.sdk.openadsdk.utils.MacAddressUtils;

public class SecSgManager {

    private volatile boolean reported = false;
    /**
     * Becomes true once params have gone to TTSecAbs, so NM_setParams is sent at most once per
     * manager.
     */
    private volatile boolean paramsSet = false;

    /**
     * 惰性初始化单例实例
     */
    private static SecSgManager instance = null;

    /**
     * TTSecAbs 不可用时的兜底实现
     */
    private static SdkLiteWrapper fallbackSdk;


    private String params = null;


    private SecSgManager(String params) {
        this.params = params;

        // If TTSecAbs is missing here, the fallback is created and paramsSet stays false, so a
        // later setParams can still reach a TTSecAbs that appears afterwards.
        if (getSecAbs() == null) {
            // TTSecAbs 不存在时，兜底使用 Lite SDK
            fallbackSdk = SdkLiteWrapper.getInstance(params);
        } else {
            if (!TextUtils.isEmpty(this.params)) {
                paramsSet = true;
                getSecAbs().NM_setParams(this.params);
            }
        }
    }

    /**
     * 获取SecAbs实例，确保每次都获取最新的引用
     */
    private TTSecAbs getSecAbs() {
        return SdkContext.getInstance().getTTSecAbs();
    }


    /**
     * The first caller's params are used to build the manager; arguments to later calls are
     * ignored.
     */
    public static SecSgManager getInstance(String params) {
        if (instance == null) {
            synchronized (SecSgManager.class) {
                if (instance == null) {
                    instance = new SecSgManager(params);
                }
            }
        }
        return instance;
    }

    private boolean isValidSg(String ss) {
        if (!TextUtils.isEmpty(ss)) {
            String[] split = ss.split(":");
            if (split != null && split.length >= 20) {
                for (String s : split) {
                    if (!"00".equals(s)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public String pullSg() {
        String result = "";
        try {
            String sg = null;
            // TTSecAbs 不存在时，兜底使用 Lite SDK
            if (getSecAbs() != null) {
                sg = getSecAbs().NM_pullSg();
            } else if (fallbackSdk != null) {
                sg = fallbackSdk.pullSg();
            }
            if (isValidSg(sg)) {
                result = sg.toUpperCase();
            } else {
                String mac = MacAddressUtils.getMacAddress(SdkRuntime.getContext());
                if (isValidSg(mac)) {
                    result = mac.toUpperCase();
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public void setParams(String params) {
        // The fallback receives every call, even with empty params, and applies its own empty
        // check and first-params-wins rule.
        if (fallbackSdk != null) {
            fallbackSdk.setParams(params);
        }
        if (TextUtils.isEmpty(params)) {
            return;
        }
        if (TextUtils.isEmpty(this.params)) {
            this.params = params;
        }
        if(!paramsSet && getSecAbs() != null){
            paramsSet = true;
            getSecAbs().NM_setParams(params);
        }
    }

    public void reportNow(@NonNull String event) {
        // 兜底 SDK 存在时同样上报
        if (fallbackSdk != null) {
            fallbackSdk.reportNow(event);
        }
        if (reported) {
            return;
        }
        if (getSecAbs() == null) {
            return;
        }

        getSecAbs().NM_reportNow(event);
        reported = true;
    }

    public String pullVer(String secName) {
        if(TextUtils.isEmpty(secName)){
            return "";
        }
        String realName = EncodeUtils.encode(secName);
        if(TextUtils.isEmpty(realName)){
            return "";
        }
        // TTSecAbs receives the encoded name, while the fallback receives the raw secName and
        // encodes it in its own pullVer.
        if (getSecAbs() != null) {
            return getSecAbs().NM_pullVer(realName);
        } else if (fallbackSdk != null) {
            return fallbackSdk.pullVer(secName);
        }
        return "";
    }
}
