/*
 * Immutable AutoValue description of a parsed native ad: assets, headers, click-through, optional
 * privacy url and trackers. builder() presets headers and trackers to empty values, so build()
 * needs only the click-through and assets set. empty() returns one shared instance with every
 * field blank.
 */
package com.smaato.sdk.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.net.Headers;

import com.google.auto.value.AutoValue;

import java.util.Collections;
import java.util.List;

@AutoValue.CopyAnnotations
@AutoValue
abstract class NativeAdResponse {

    private static final NativeAdResponse EMPTY = builder()
        .setHeaders(Headers.empty())
        .setClickThrough(ClickThrough.of("", Collections.emptyList()))
        .setAssets(NativeAdAssets.builder().build())
        .setTrackers(Collections.emptyList())
        .setPrivacyUrl("")
        .build();

    @NonNull
    static Builder builder() {
        return new NativeAdResponseValue.Builder()
                .setHeaders(Headers.empty())
                .setTrackers(Collections.emptyList());
    }

    @NonNull
    static NativeAdResponse empty() {
        return EMPTY;
    }

    @NonNull
    final Builder toBuilder() {
        // Copies all five properties, so changing one setter on the result leaves the others as
        // they were.
        return builder().setClickThrough(clickThrough()).setAssets(assets()).setTrackers(trackers()).setHeaders(headers()).setPrivacyUrl(privacyUrl());
    }

    @NonNull
    abstract NativeAdAssets assets();

    @NonNull
    abstract Headers headers();

    @NonNull
    abstract ClickThrough clickThrough();

    /**
     * The only nullable property; EMPTY sets it to an empty string rather than null.
     */
    @Nullable
    abstract String privacyUrl();

    @NonNull
    abstract List<NativeAdTracker> trackers();

    @AutoValue.Builder
    abstract static class Builder {
        abstract NativeAdResponse.Builder setTrackers(List<NativeAdTracker> trackers);

        abstract NativeAdResponse.Builder setHeaders(Headers headers);

        abstract NativeAdResponse.Builder setClickThrough(ClickThrough clickThrough);

        abstract NativeAdResponse.Builder setAssets(NativeAdAssets assets);

        abstract NativeAdResponse.Builder setPrivacyUrl(String privacyUrl);

        abstract NativeAdResponse build();
    }
}
