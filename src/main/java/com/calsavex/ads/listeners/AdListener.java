/*
 * Callbacks for an ad's lifecycle events; each receives the Ad concerned.
 */
package com.calsavex.ads.listeners;

import com.calsavex.ads.ads.Ad;

public interface AdListener {
    void onAdReady(Ad ad);

    void onAdStarted(Ad ad);

    void onAdClicked(Ad ad);

    void onAdCompleted(Ad ad);

    void onAdClosed(Ad ad);
}
