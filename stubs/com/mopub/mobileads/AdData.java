package com.mopub.mobileads;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for MoPub's ad data handed to a network adapter: the server extras of the ad unit
 * (e.g. "placementid").
 */
public class AdData {

    private final Map<String, String> extras;

    public AdData(Map<String, String> extras) {
        this.extras = new HashMap<>(extras);
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
