/*
 * Receives the result of an ad load: the loaded Ad, or a DIOError.
 */
package com.calsavex.ads.listeners;

import com.calsavex.ads.ads.Ad;
import com.calsavex.ads.exceptions.DIOError;

public interface AdLoadListener {
    void onAdLoaded(Ad ad);

    void onAdError(DIOError error);
}
