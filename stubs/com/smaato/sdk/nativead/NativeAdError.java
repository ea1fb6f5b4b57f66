package com.smaato.sdk.nativead;

/**
 * Stand-in for Smaato's native ad load errors.
 */
public enum NativeAdError {
    NO_AD_AVAILABLE,
    INVALID_REQUEST,
    INTERNAL_ERROR,
    NETWORK_ERROR
}
