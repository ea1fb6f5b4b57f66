/*
 * Immutable NativeAdTracker holding a non-null type and url, with value-based equality.
 */
package com.smaato.sdk.nativead;

import androidx.annotation.NonNull;

final class NativeAdTrackerValue extends NativeAdTracker {
    private final Type type;
    private final String url;

    /**
     * Both arguments are checked in order, so a null type is reported even when url is also null.
     */
    NativeAdTrackerValue(Type type, String url) {
        if (type == null) {
            throw new NullPointerException("Null type");
        } else {
            this.type = type;
            if (url == null) {
                throw new NullPointerException("Null url");
            } else {
                this.url = url;
            }
        }
    }

    @Override
    @NonNull
    final Type type() {
        return this.type;
    }

    @Override
    @NonNull
    final String url() {
        return this.url;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Any NativeAdTracker compares equal when type and url match, not only instances of this
        // class.
        if (!(obj instanceof NativeAdTracker)) {
            return false;
        }
        NativeAdTracker nativeAdTracker = (NativeAdTracker) obj;
        if (!(this.type.equals(nativeAdTracker.type()) && this.url.equals(nativeAdTracker.url()))) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // The type hash is XORed with 1000003, multiplied by 1000003, then XORed with the url
        // hash, so equal type and url always hash alike.
        return ((this.type.hashCode() ^ 1000003) * 1000003) ^ this.url.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("NativeAdTracker{type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", url=");
        stringBuilder.append(this.url);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
