package com.sy.syfoo.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.sy.syfoo.base.App;
import com.sy.syfoo.json.ThreadUtils;

import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;

/**
 * 网络状态工具
 */
public class NetUtils {

    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_NONE = 2;
    public static final int NETWORK_MOBILE = 3;

    private static NetworkCapabilities getCapabilities(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }
        return cm.getNetworkCapabilities(cm.getActiveNetwork());
    }

    /**
     * @return {@link #NETWORK_WIFI}、{@link #NETWORK_NONE} 或 {@link #NETWORK_MOBILE}
     */
    public static int getNetworkType(Context context) {
        NetworkCapabilities caps = getCapabilities(context);
        if (caps == null || !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return NETWORK_NONE;
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NETWORK_NONE;
    }

    public static boolean isNetworkConnected() {
        return isNetworkAvailable(App.getAppContext());
    }

    /**
     * 处于连接状态的 VPN 网卡名，多个用逗号分隔
     */
    public static String getVpnInterfaceNames() {
        StringBuilder sb = new StringBuilder();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = ni.getName();
                if (ni.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(name);
                }
            }
        } catch (Exception e) {
        }
        return sb.toString();
    }

    /**
     * 后台访问一次链接，不关心结果
     */
    public static void pingUrl(final String url) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.getResponseCode();
                } catch (Exception e) {
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
