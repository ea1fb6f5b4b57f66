package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for MoPub's helper that places native ads in a list (first at {@code start}, then every
 * {@code interval} rows) and gives the view of an ad.
 */
public class AdapterHelper {

    private final Context context;

    public AdapterHelper(Context context, int start, int interval) {
        if (start < 0 || interval < 2) {
            throw new IllegalArgumentException("start must be >= 0 and interval >= 2");
        }
        this.context = context;
    }

    public View getAdView(View convertView, ViewGroup parent, NativeAd nativeAd, ViewBinder viewBinder) {
        if (convertView != null) {
            return convertView;
        }
        if (nativeAd == null) {
            return new View(context);
        }
        return nativeAd.createAdView(context, parent);
    }
}
