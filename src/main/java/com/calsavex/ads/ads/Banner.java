package com.calsavex.ads.ads;

import org.json.JSONObject;

/**
 * A banner: an html ad shown in a banner container at the size the ad JSON gives.
 */
public class Banner extends AdFactory.InfeedHtmlAd {

    public Banner(String placementId, JSONObject adJson, JSONObject adPayload) {
        super(placementId, adJson, adPayload);
    }
}
