package com.pgl.sys.ces.out;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

/**
 * Stand-in for Pangle's security SDK device info source, filled in by the host.
 */
public interface ISdkInfo {

    String getLatitude();

    String getLongitude();

    String getDeviceId();

    String getSubscriberId();

    String getHardwareAddress();

    WifiInfo getConnectionInfo();

    List<ScanResult> getScanResults();
}
