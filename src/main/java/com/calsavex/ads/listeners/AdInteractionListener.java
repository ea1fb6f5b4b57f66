package com.calsavex.ads.listeners;

import com.calsavex.ads.ads.Ad;

/**
 * Events of a shown ad.
 */
public interface AdInteractionListener {

    void onAdClicked(Ad ad);

    void onAdClosed(Ad ad);

    void onAdShown(Ad ad);

    void onAdCompleted(Ad ad);

    void onAdFailedToShow(Ad ad);
}
