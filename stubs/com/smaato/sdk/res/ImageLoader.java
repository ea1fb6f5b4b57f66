package com.smaato.sdk.res;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for Smaato's image loader: sets the image at the uri on the view.
 */
public class ImageLoader {

    public Request load(Uri uri) {
        return new Request(uri);
    }

    public static final class Request {

        private final Uri uri;

        Request(Uri uri) {
            this.uri = uri;
        }

        public void into(ImageView view) {
            view.setImageURI(uri);
        }
    }
}
