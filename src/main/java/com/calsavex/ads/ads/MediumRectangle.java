package com.calsavex.ads.ads;

import org.json.JSONObject;

/**
 * A medium rectangle (300x250) html ad shown in a medium rectangle container.
 */
public class MediumRectangle extends AdFactory.InfeedHtmlAd {

    public MediumRectangle(String placementId, JSONObject adJson, JSONObject adPayload) {
        super(placementId, adJson, adPayload);
    }

    @Override
    public int getWidth() {
        return 300;
    }

    @Override
    public int getHeight() {
        return 250;
    }
}
