package com.smaato.sdk.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Smaato's native ad assets (title, text, images).
 */
public final class NativeAdAssets {

    private final String title;
    private final String text;
    private final List<Image> images;

    private NativeAdAssets(String title, String text, List<Image> images) {
        this.title = title;
        this.text = text;
        this.images = Collections.unmodifiableList(images);
    }

    static Builder builder() {
        return new Builder();
    }

    public String title() {
        return title;
    }

    public String text() {
        return text;
    }

    public List<Image> images() {
        return images;
    }

    public static final class Image {

        private final Drawable drawable;
        private final Uri uri;

        public Image(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable drawable() {
            return drawable;
        }

        public Uri uri() {
            return uri;
        }
    }

    static final class Builder {

        private String title;
        private String text;
        private final List<Image> images = new ArrayList<>();

        Builder title(String title) {
            this.title = title;
            return this;
        }

        Builder text(String text) {
            this.text = text;
            return this;
        }

        Builder image(Image image) {
            images.add(image);
            return this;
        }

        NativeAdAssets build() {
            return new NativeAdAssets(title, text, images);
        }
    }
}
