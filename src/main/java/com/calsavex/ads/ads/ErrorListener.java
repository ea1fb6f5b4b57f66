package com.calsavex.ads.ads;

import com.calsavex.ads.listeners.AdListener;

/**
 * Ad listener that also hears when an ad could not be shown.
 */
public interface ErrorListener extends AdListener {

    void onFailedToShow(Ad ad);
}
