package com.mopub.common;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for MoPub's mediation adapter configuration: what an ad network adapter tells
 * MoPub about itself, and how MoPub initializes the network.
 */
public interface AdapterConfiguration {

    String getAdapterVersion();

    String getBiddingToken(Context context);

    String getMoPubNetworkName();

    String getNetworkSdkVersion();

    void initializeNetwork(Context context, Map<String, String> configuration,
                           OnNetworkInitializationFinishedListener listener);
}
