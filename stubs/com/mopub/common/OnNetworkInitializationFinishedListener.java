package com.mopub.common;

import com.mopub.mobileads.MoPubErrorCode;

/**
 * Stand-in for MoPub's callback of {@link AdapterConfiguration#initializeNetwork}.
 */
public interface OnNetworkInitializationFinishedListener {

    void onNetworkInitializationFinished(Class<? extends AdapterConfiguration> clazz, MoPubErrorCode errorCode);
}
