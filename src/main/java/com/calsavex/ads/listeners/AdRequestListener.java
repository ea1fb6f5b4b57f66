package com.calsavex.ads.listeners;

import com.calsavex.ads.AdProvider;
import com.calsavex.ads.exceptions.DIOError;

/**
 * Result of an ad request: no ad, or an ad provider ready to load.
 */
public interface AdRequestListener {

    void onNoAds(DIOError error);

    void onAdReceived(AdProvider provider);
}
