package com.calsavex.ads;

import com.calsavex.ads.ads.BaseAd2;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.listeners.AdLoadListener;

import org.json.JSONObject;

/**
 * Stand-in for display.io's ad provider: turns one answered ad ({"adId", "ad": {"type",
 * "subtype", "data"}}) into the SDK's ad unit and preloads it.
 */
public class AdProvider {

    private final String placementId;
    private final String requestId;
    private final JSONObject answer;
    private AdLoadListener listener;
    private BaseAd2 ad;

    AdProvider(String placementId, String requestId, JSONObject answer) {
        this.placementId = placementId;
        this.requestId = requestId;
        this.answer = answer;
    }

    public void setAdLoadListener(AdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd() throws DioSdkException {
        if (ad != null) {
            throw new DioSdkException("Ad provider loaded more than once");
        }
        JSONObject adObject = answer.optJSONObject("ad");
        if (adObject == null) {
            fail(new DIOError(DioErrorCode.ErrorNoAd, "Answer has no ad"));
            return;
        }
        JSONObject data = adObject.optJSONObject("data");
        ad = BaseAd2.create(adObject.optString("type"), adObject.optString("subtype"), placementId, requestId,
                data != null ? data : new JSONObject(), answer);
        if (ad == null) {
            fail(new DIOError(DioErrorCode.ErrorUnknownPlacementType, "Unknown ad " + adObject.optString("type")
                    + "/" + adObject.optString("subtype")));
            return;
        }
        final BaseAd2 loading = ad;
        ad.addPreloadListener(new BaseAd2.PreloadListener() {
            @Override
            public void onPreloadSuccess() {
                if (listener != null) {
                    listener.onAdLoaded(loading);
                }
            }

            @Override
            public void onPreloadError() {
                fail(new DIOError(DioErrorCode.ErrorAdUnavailable, "Ad failed to preload"));
            }

            @Override
            public void onPreloadComplete() {
                fail(new DIOError(DioErrorCode.ErrorNoFill, "Ad fell back"));
            }
        });
        ad.load();
    }

    private void fail(DIOError error) {
        if (listener != null) {
            listener.onAdError(error);
        }
    }

    public BaseAd2 getAd() throws DioSdkException {
        if (ad == null) {
            throw new DioSdkException("Ad not loaded");
        }
        return ad;
    }
}
