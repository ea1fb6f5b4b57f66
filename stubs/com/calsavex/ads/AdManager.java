package com.calsavex.ads;

import com.calsavex.ads.exceptions.DioSdkException;

/**
 * Stand-in for display.io's placement lookup the ad containers are given.
 */
public interface AdManager {

    Placement getPlacement(String placementId) throws DioSdkException;
}
