package com.smaato.sdk.nativead;

/**
 * Stand-in for Smaato's native ad tracker: a beacon url and when it fires.
 */
abstract class NativeAdTracker {

    enum Type {
        IMPRESSION,
        VIEWABLE_MRC_50,
        VIEWABLE_MRC_100,
        CLICK
    }

    static NativeAdTracker of(Type type, String url) {
        return new NativeAdTrackerValue(type, url);
    }

    abstract Type type();

    abstract String url();
}
