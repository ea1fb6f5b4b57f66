package com.smaato.sdk.nativead;

/**
 * Stand-in for Smaato's native ad request (the ad space asked).
 */
public final class NativeAdRequest {

    private final String adSpaceId;

    public NativeAdRequest(String adSpaceId) {
        this.adSpaceId = adSpaceId;
    }

    public String adSpaceId() {
        return adSpaceId;
    }
}
