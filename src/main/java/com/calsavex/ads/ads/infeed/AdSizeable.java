/*
 * Contract for an ad that reports a width and height and supplies a view, or throws
 * AdViewException.
 */
package com.calsavex.ads.ads.infeed;

import android.view.View;

import com.calsavex.ads.exceptions.AdViewException;

public interface AdSizeable {
    public int getWidth();

    public int getHeight();

    public View getView() throws AdViewException;
}
