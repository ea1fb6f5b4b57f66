package com.smaato.sdk.nativead;

import com.smaato.sdk.net.Headers;

import java.util.List;

/**
 * Stand-in for the AutoValue class generated from {@link NativeAdResponse}.
 */
final class NativeAdResponseValue extends NativeAdResponse {

    private final NativeAdAssets assets;
    private final Headers headers;
    private final ClickThrough clickThrough;
    private final String privacyUrl;
    private final List<NativeAdTracker> trackers;

    private NativeAdResponseValue(NativeAdAssets assets, Headers headers, ClickThrough clickThrough,
                                  String privacyUrl, List<NativeAdTracker> trackers) {
        this.assets = assets;
        this.headers = headers;
        this.clickThrough = clickThrough;
        this.privacyUrl = privacyUrl;
        this.trackers = trackers;
    }

    @Override
    NativeAdAssets assets() {
        return assets;
    }

    @Override
    Headers headers() {
        return headers;
    }

    @Override
    ClickThrough clickThrough() {
        return clickThrough;
    }

    @Override
    String privacyUrl() {
        return privacyUrl;
    }

    @Override
    List<NativeAdTracker> trackers() {
        return trackers;
    }

    static final class Builder extends NativeAdResponse.Builder {

        private NativeAdAssets assets;
        private Headers headers;
        private ClickThrough clickThrough;
        private String privacyUrl;
        private List<NativeAdTracker> trackers;

        @Override
        NativeAdResponse.Builder setTrackers(List<NativeAdTracker> trackers) {
            this.trackers = trackers;
            return this;
        }

        @Override
        NativeAdResponse.Builder setHeaders(Headers headers) {
            this.headers = headers;
            return this;
        }

        @Override
        NativeAdResponse.Builder setClickThrough(ClickThrough clickThrough) {
            this.clickThrough = clickThrough;
            return this;
        }

        @Override
        NativeAdResponse.Builder setAssets(NativeAdAssets assets) {
            this.assets = assets;
            return this;
        }

        @Override
        NativeAdResponse.Builder setPrivacyUrl(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        @Override
        NativeAdResponse build() {
            if (assets == null || headers == null || clickThrough == null || trackers == null) {
                throw new IllegalStateException("Missing required properties");
            }
            return new NativeAdResponseValue(assets, headers, clickThrough, privacyUrl, trackers);
        }
    }
}
