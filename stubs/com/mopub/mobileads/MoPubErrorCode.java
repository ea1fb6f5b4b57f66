package com.mopub.mobileads;

/**
 * Stand-in for MoPub's error codes of ad loads, shows and network initialization.
 */
public enum MoPubErrorCode {
    ADAPTER_INITIALIZATION_SUCCESS("Adapter initialization succeeded."),
    ADAPTER_CONFIGURATION_ERROR("Adapter configuration error."),
    NETWORK_NO_FILL("No ads found."),
    INTERNAL_ERROR("Unable to serve ad due to invalid internal state."),
    INLINE_LOAD_ERROR("Inline ad failed to load."),
    INLINE_SHOW_ERROR("Inline ad failed to show."),
    FULLSCREEN_LOAD_ERROR("Fullscreen ad failed to load."),
    FULLSCREEN_SHOW_ERROR("Fullscreen ad failed to show.");

    private final String message;

    MoPubErrorCode(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
