/*
 * Builds demo ad descriptions as nested JSON from a DemoAdRequest. buildAd sends interscroller
 * requests to buildInterscrollerAd and outstream video requests to buildOutstreamVideoAd. Both
 * read options from the request's params, build a base ad through buildVideoVastAd or
 * buildMraidAd, and then add the type and display settings to the nested ad and data objects. Each
 * result has the shape {adId, ad: {subtype, type, data}, offering: {type}, priority}. An empty
 * markup, or a failure while adding settings, gives null.
 */
package com.calsavex.ads.demo;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DemoAdProvider {
    public static final String TAG = "DemoAdProvider";

    /**
     * Wraps raw markup as an MRAID ad whose close-button countdown is closeTime. A JSONException
     * is only printed, so the returned object may be partly filled.
     */
    private static JSONObject buildMraidAd(String markup, int closeTime) {
        JSONObject ad = new JSONObject();
        try {
            JSONObject adObject = new JSONObject();
            JSONObject adData = new JSONObject();
            JSONObject offeringObject = new JSONObject();


            offeringObject.put("type", "rtb_video");


            adData.put("markup", markup);
            adData.put("xButtonCountdown", closeTime);
            adData.put("imp", "");
            adData.put("impExtra", new JSONArray());
            adData.put("isMraid", true);
            adData.put("watermark", false);

            adObject.put("subtype", "mraidTag");
            adObject.put("data", adData);

            ad.put("adId", "test_display");
            ad.put("ad", adObject);
            ad.put("offering", offeringObject);
            ad.put("priority", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Builds a video ad with a single progressive video entry. Its url is the given vast string
     * and its size is w by h; the duration is fixed at 30.
     */
    private static JSONObject buildVideoVastAd(final String vast, int w, int h) {
        JSONObject ad = new JSONObject();
        try {
            JSONObject adObject = new JSONObject();
            JSONObject adData = new JSONObject();
            JSONArray verificationScripts = new JSONArray();
            JSONArray videos = new JSONArray();
            {
                JSONObject videoObject = new JSONObject();

                videoObject.put("delivery", "progressive");
                videoObject.put("url", vast);
                videoObject.put("width", w);
                videoObject.put("height", h);

                videos.put(videoObject);
            }
            JSONObject offeringObject = new JSONObject();


            offeringObject.put("type", "videoVast");

            adData.put("duration", 30);
            adData.put("verificationScripts", verificationScripts);
            adData.put("videos", videos);
            adData.put("watermark", false);
            // In org.json, putting null removes the key, so data ends up with no endCard entry.
            adData.put("endCard", null);

            adObject.put("subtype", "videoVast");
            adObject.put("data", adData);

            ad.put("adId", "test_video");
            ad.put("ad", adObject);
            ad.put("offering", offeringObject);
            ad.put("priority", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Returns null when demoMarkup is missing or empty, before anything is built. With
     * isVideoFormat true (the default), the markup becomes the video url, at 360x640 by default.
     * Otherwise it becomes MRAID markup that can be closed after delayBeforeClose, which defaults
     * to 5.
     */
    private static JSONObject buildInterscrollerAd(JSONObject params) {
        String vast = params.optString(DemoAdRequest.KEY_DEMO_MARKUP, "");
        boolean isVideoFormat = params.optBoolean(DemoAdRequest.KEY_IS_VIDEO_FORMAT, true);

        boolean isReveal = params.optBoolean(DemoAdRequest.KEY_IS_REVEAL, false);
        boolean isSticky = params.optBoolean(DemoAdRequest.KEY_IS_STICKY, false);
        int stickyTyme = params.optInt(DemoAdRequest.KEY_STICKY_TYME, 0);
        boolean isMuted = params.optBoolean(DemoAdRequest.KEY_IS_MUTED, true);
        String clickUrl = params.optString(DemoAdRequest.KEY_CLICK_URL, "");

        int w = params.optInt(DemoAdRequest.KEY_W, 360);
        int h = params.optInt(DemoAdRequest.KEY_H, 640);
        if (vast.isEmpty()) return null;
        JSONObject ad;
        if (isVideoFormat) {
            ad = buildVideoVastAd(vast, w, h);
        } else {
            int delayBeforeClose = params.optInt(DemoAdRequest.KEY_DELAY_BEFORE_CLOSE, 5);
            ad = buildMraidAd(vast, delayBeforeClose);
        }

        // Catches Exception rather than JSONException, so a missing ad or data object also gives
        // null. That covers optJSONObject returning null or getJSONObject throwing.
        try {
            JSONObject adJson = ad.optJSONObject("ad");
            adJson.put("type", "interscroller");
            JSONObject data = adJson.getJSONObject("data");
            data.put("defaultMute", isMuted);
            data.put("reveal", isReveal);
            data.put("sticky", isSticky);
            data.put("holdPeriod", stickyTyme);
            data.put("clickUrl", clickUrl);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            // Logs the finished ad indented by four spaces. A failure here is only printed, and
            // the ad is still returned.
            Log.d(TAG, ad.toString(4));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ad;
    }

    private static JSONObject buildOutstreamVideoAd(JSONObject params) {
        String vast = params.optString(DemoAdRequest.KEY_DEMO_MARKUP, "");
        // Snap is sent as an integer: isSnap true gives 1, false or absent gives 0.
        int snap = params.optBoolean(DemoAdRequest.KEY_IS_SNAP, false) ? 1 : 0;
        boolean isMuted = params.optBoolean(DemoAdRequest.KEY_IS_MUTED, true);
        String clickUrl = params.optString(DemoAdRequest.KEY_CLICK_URL, "");

        // Defaults to landscape 640x360, the reverse of the interscroller default.
        int w = params.optInt(DemoAdRequest.KEY_W, 640);
        int h = params.optInt(DemoAdRequest.KEY_H, 360);
        if (vast.isEmpty()) return null;
        JSONObject ad = buildVideoVastAd(vast, w, h);

        try {
            JSONObject adJson = ad.optJSONObject("ad");
            adJson.put("type", "outstreamVideo");
            JSONObject data = adJson.getJSONObject("data");
            data.put("defaultMute", isMuted);
            data.put("snap", snap);
            data.put("clickUrl", clickUrl);
            // Size is written both here and in the single videos entry built by buildVideoVastAd.
            data.put("w", w);
            data.put("h", h);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            Log.d(TAG, ad.toString(4));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ad;
    }


    /**
     * Returns null for ad unit types other than INTERSCROLLER and OUTSTREAMVIDEO. It also passes
     * on null from the builders when the markup is empty or adding settings fails.
     */
    public static JSONObject buildAd(DemoAdRequest demoAdRequest) {
        switch (demoAdRequest.getAdUnitType()) {
            case INTERSCROLLER:
                return buildInterscrollerAd(demoAdRequest.getParams());
            case OUTSTREAMVIDEO:
                return buildOutstreamVideoAd(demoAdRequest.getParams());
            default:
                return null;
        }
    }
}
