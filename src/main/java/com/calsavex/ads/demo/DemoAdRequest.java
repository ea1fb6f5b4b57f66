/*
 * Describes a demo ad request: the params JSON with its key names, plus the ad unit type, both
 * read by DemoAdProvider to build an ad.
 */
package com.calsavex.ads.demo;

import androidx.annotation.NonNull;

import com.calsavex.ads.ads.Ad;
import com.calsavex.ads.ads.AdUnitType;

import org.json.JSONObject;

public interface DemoAdRequest {
    String KEY_IS_FULL_WIDTH = "isFullWidth";
    String KEY_IS_FRAMED = "isFramed";


    String KEY_IS_VIDEO_FORMAT = "isVideoFormat";
    String KEY_IS_REVEAL = "isReveal";
    String KEY_IS_STICKY = "isSticky";
    String KEY_STICKY_TYME = "stickyTyme";
    String KEY_IS_MUTED = "isMuted";
    String KEY_AD_POSITION = "adPosition";
    String KEY_CLICK_URL = "clickUrl";
    String KEY_DEMO_MARKUP = "demoMarkup";
    String KEY_DELAY_BEFORE_CLOSE = "delayBeforeClose";

    String KEY_IS_SNAP = "isSnap";




    /**
     * Default width and height differ by ad unit type: 360x640 for interscroller, 640x360 for
     * outstream video.
     */
    String KEY_W = "w";
    String KEY_H = "h";

    @NonNull
    JSONObject getParams();

    @NonNull
    AdUnitType getAdUnitType();

    void setAdListener(Ad ad);
}
