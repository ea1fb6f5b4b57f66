/*
 * Wraps a single ISdkLite instance from StcSDKLiteFactory, created once with the region code, an
 * ISdkInfo that supplies no device data, and whatever params and app id are known at that moment.
 * setParams stores params only if none were given before and refreshes the app id. pullSg checks
 * the returned value and falls back to the MAC address text. reportNow passes on only the first
 * event, and pullVer encodes the name before querying. SecSgManager uses this class as its
 * fallback.
 */
package com.bytedance.sdk.openadsdk.security;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.EncodeUtils;
import com.bytedance.sdk.openadsdk.utils.MacAddressUtils;
import com.pgl.sys.ces.out.ISdkInfo;
import com.pgl.sys.ces.out.ISdkLite;
import com.pgl.sys.ces.out.StcSDKLiteFactory;

import java.util.HashMap;
import java.util.List;

public class SdkLiteWrapper {


    private ISdkLite sdk;
    /**
     * Once true, reportNow ignores every later event, whatever its name.
     */
    private volatile boolean reported = false;

    /**
     * 惰性初始化单例实例
     */
    private static SdkLiteWrapper instance = null;

    /**
     * Holds the first non-empty params; setParams leaves it unchanged once it is set.
     */
    private String params = null;


    private SdkLiteWrapper(String params) {
        this.params = params;

        // The region code and device info are fixed here at construction; later setting changes do
        // not reach this sdk.
        sdk = StcSDKLiteFactory.getSDK(SdkRuntime.getContext(), "YOUR_APP_ID", getRegionCode(), createSdkInfo());
        if (!TextUtils.isEmpty(this.params)) {
            sdk.setParams(this.params, null);
        }

        // The app id goes to the sdk as custom info under "app_id" only if it is known now;
        // setParams repeats this later.
        if(SdkContext.getInstance().getAppId() != null){
            HashMap<String, Object> map = new HashMap<>();
            map.put("app_id", SdkContext.getInstance().getAppId());
            sdk.setCustomInfo(map);
        }
    }

    // CN 返回 0，其余返回 2
    private int getRegionCode() {
        // The match ignores case: a configured "CN" gives 0, and "SG" or any other value gives 2.
        // With no configured region, a DeviceUtils.getRegionType() of 1 gives 0 and any other
        // value gives 2.
        String adSdkRegion = SdkRuntime.getSettings().getRegion();
        if (TextUtils.isEmpty(adSdkRegion)) {
            //配置中没有就自己判断
            final int regionInt = DeviceUtils.getRegionType();
            if (regionInt == 1) {
                return 0;
            } else {
                return 2;
            }
        } else {
            if ("SG".equalsIgnoreCase(adSdkRegion)) {
                return 2;
            }
            if ("CN".equalsIgnoreCase(adSdkRegion)) {
                return 0;
            }
            return 2;
        }
    }

    /**
     * Double-checked lazy creation: the first caller's params are used and later arguments are
     * ignored.
     */
    public static SdkLiteWrapper getInstance(String params) {
        if (instance == null) {
            synchronized (SdkLiteWrapper.class) {
                if (instance == null) {
                    instance = new SdkLiteWrapper(params);
                }
            }
        }
        return instance;
    }

    private ISdkInfo createSdkInfo() {
        // Every getter returns null except getDeviceId, which returns empty text, so the lite SDK
        // gets no location, subscriber, hardware address or Wi-Fi data from here.
        return new ISdkInfo() {
            @Override
            public String getLatitude() {
                return null;
            }

            @Override
            public String getLongitude() {
                return null;
            }

            @Override
            public String getDeviceId() {
                return "";
            }

            @Override
            public String getSubscriberId() {
                return null;
            }

            @Override
            public String getHardwareAddress() {
                return null;
            }

            @Override
            public WifiInfo getConnectionInfo() {
                return null;
            }

            @Override
            public List<ScanResult> getScanResults() {
                return null;
            }
        };
    }


    /**
     * True only for text with at least 20 colon-separated fields where at least one field is not
     * "00". Twenty "00" fields, or fewer than 20 fields, give false.
     */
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


    /**
     * Returns the upper-cased sdk value if it passes the check, else the upper-cased MAC text if
     * that passes the same check, else empty text; any exception also gives empty text.
     */
    public String pullSg() {
        String result = "";
        try {
            String sg = sdk.pullSg();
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
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // Only the first non-empty params reach sdk.setParams; later ones are dropped.
        if (TextUtils.isEmpty(this.params)) {
            this.params = params;
            sdk.setParams(params, null);
        }
        if(SdkContext.getInstance().getAppId() != null){
            HashMap<String, Object> map = new HashMap<>();
            map.put("app_id", SdkContext.getInstance().getAppId());
            sdk.setCustomInfo(map);
        }
    }

    public void reportNow(@NonNull String event) {
        if (reported) {
            return;
        }
        sdk.reportNow(event);
        reported = true;
    }

    /**
     * An empty name, or one that EncodeUtils.encode turns into empty text, returns empty text
     * without calling the sdk.
     */
    public String pullVer(String secName) {
        if (TextUtils.isEmpty(secName)) {
            return "";
        }
        String realName = EncodeUtils.encode(secName);
        if (TextUtils.isEmpty(realName)) {
            return "";
        }
        return sdk.pullVer(realName);
    }


}
