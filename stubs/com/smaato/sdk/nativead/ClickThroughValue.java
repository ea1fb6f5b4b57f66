package com.smaato.sdk.nativead;

import java.util.List;

/**
 * Stand-in for the AutoValue class generated from {@link ClickThrough}.
 */
final class ClickThroughValue extends ClickThrough {

    private final String url;
    private final List<String> urls;

    ClickThroughValue(String url, List<String> urls) {
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        if (urls == null) {
            throw new NullPointerException("Null urls");
        }
        this.url = url;
        this.urls = urls;
    }

    @Override
    List<String> urls() {
        return urls;
    }

    @Override
    String url() {
        return url;
    }
}
