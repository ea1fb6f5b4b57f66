package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for MoPub's native ad renderer: makes the view of a native ad from the renderer's layout.
 */
public interface MoPubAdRenderer {

    View createAdView(Context context, ViewGroup parent);
}
