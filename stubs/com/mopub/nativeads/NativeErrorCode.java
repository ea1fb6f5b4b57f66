package com.mopub.nativeads;

/**
 * Stand-in for MoPub's error codes of native ad requests.
 */
public enum NativeErrorCode {
    NETWORK_NO_FILL("No ads found.");

    private final String message;

    NativeErrorCode(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
