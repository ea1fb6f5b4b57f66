package com.calsavex.ads;

import com.calsavex.ads.ads.BaseAd2;
import com.calsavex.ads.demo.DemoAdProvider;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.exceptions.DioErrorCode;
import com.calsavex.ads.exceptions.DioSdkException;
import com.calsavex.ads.listeners.AdRequestListener;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for display.io's ad request on a placement. With no ad server here the answer is the
 * placement's demo ad (DemoAdProvider), otherwise no fill.
 */
public class AdRequest {

    private final Placement placement;
    private final String id = UUID.randomUUID().toString();
    private AdRequestListener listener;
    private AdProvider provider;

    AdRequest(Placement placement) {
        this.placement = placement;
    }

    public String getId() {
        return id;
    }

    public void setAdRequestListener(AdRequestListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        JSONObject answer = placement.getDemoAdRequest() != null ? DemoAdProvider.buildAd(placement.getDemoAdRequest()) : null;
        if (answer == null) {
            if (listener != null) {
                listener.onNoAds(new DIOError(DioErrorCode.ErrorNoFill, "No fill in placement " + placement.getId()));
            }
            return;
        }
        provider = new AdProvider(placement.getId(), id, answer);
        if (listener != null) {
            listener.onAdReceived(provider);
        }
    }

    public AdProvider getAdProvider() throws DioSdkException {
        if (provider == null) {
            throw new DioSdkException("No ad answered request " + id);
        }
        return provider;
    }

    public BaseAd2 getAd() throws DioSdkException {
        return getAdProvider().getAd();
    }
}
