package com.calsavex.ads.ads;

/**
 * The ad units a demo ad can be built for.
 */
public enum AdUnitType {
    INTERSCROLLER,
    OUTSTREAMVIDEO
}
