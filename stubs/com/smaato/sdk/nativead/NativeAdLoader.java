package com.smaato.sdk.nativead;

import com.smaato.sdk.flow.Flow;

/**
 * Stand-in for Smaato's native ad loader: the flow of the ad answering a request.
 */
public interface NativeAdLoader {

    Flow<NativeAd> load(NativeAdRequest request);
}
