package com.smaato.sdk.nativead;

/**
 * Stand-in for Smaato's native ad: the request it answers, the response it was built from and
 * its state machine (loaded, presented, impressed, clicked, expired...).
 */
public class NativeAd {

    public enum Event {
        LOAD,
        ADD_IN_VIEW,
        IMPRESSION,
        CLICK,
        EXPIRE
    }

    public enum State {
        CREATED,
        LOADED,
        PRESENTED,
        IMPRESSED,
        CLICKED,
        COMPLETED,
        EXPIRED,
        DELETED;

        public boolean isAtMost(State other) {
            return compareTo(other) <= 0;
        }
    }

    public interface Listener {

        void onAdLoaded(NativeAd ad, AdRenderer renderer);

        void onAdImpressed(NativeAd ad);

        void onAdClicked(NativeAd ad);

        void onTtlExpired(NativeAd ad);

        void onAdFailedToLoad(NativeAd ad, NativeAdError error);
    }

    private final NativeAdRequest request;
    private final NativeAdResponse response;
    private final NativeAdStateMachine states = NativeAdStateMachine.create();

    NativeAd(NativeAdRequest request, NativeAdResponse response) {
        this.request = request;
        this.response = response;
    }

    public static NativeAd create(NativeAdRequest request, NativeAdResponse response) {
        return new NativeAd(request, response);
    }

    static NativeAd error(NativeAdRequest request) {
        return new NativeAd(request, NativeAdResponse.empty());
    }

    public NativeAdRequest request() {
        return request;
    }

    NativeAdResponse response() {
        return response;
    }

    NativeAdStateMachine states() {
        return states;
    }
}
