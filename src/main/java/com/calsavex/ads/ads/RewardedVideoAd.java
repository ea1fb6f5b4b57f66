/*
 * A VideoVastAd variant that also carries a reward type and amount read from adJson's
 * rewardedVideoData. Its factory builds one only for "videoVast", and only when a context exists
 * and the device has WebView.
 */
package com.calsavex.ads.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.calsavex.ads.Controller;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardedVideoAd extends AdUnitFactory.VideoVastAd {
    public static final String TAG = "RewardedVideo";
    private String rewardType;
    private int rewardAmount;

    public RewardedVideoAd(String requestId, JSONObject adJson, JSONObject adPayload) {
        super(requestId, adJson, adPayload);

        Log.d(TAG, "RewardedVideo AdUnit created!");

        // A missing field is logged and leaves the defaults: null for the type and 0 for the
        // amount. If rewardType is present but rewardAmount is missing, the type is kept and the
        // amount stays 0.
        try {
            JSONObject rewardedVideoData = adJson.getJSONObject("rewardedVideoData");
            this.rewardType = rewardedVideoData.getString("rewardType");
            this.rewardAmount = rewardedVideoData.getInt("rewardAmount");
        } catch (JSONException e) {
            Log.d(TAG, "Failed to get reward info!");
        }
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardType() {
        return rewardType;
    }

    static BaseAd2 createRewardedVideoAd(String adUnitName, String requestId, JSONObject adJson, JSONObject payloadJson) {
        Context ctx = Controller.getInstance().getContext();
        BaseAd2 ret = null;

        // Uses the same gate as createAdUnit. Any name other than "videoVast" returns null.
        if (ctx != null && ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
            switch (adUnitName) {
                case "videoVast":
                    ret = new RewardedVideoAd(requestId, adJson, payloadJson);
                    ret.setMarkup("rewardedVideo");
                    break;
            }
        }
        return ret;
    }
}
