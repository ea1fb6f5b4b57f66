package com.calsavex.ads;

import android.graphics.Color;

/**
 * Stand-in for display.io's interscroller placement: the colours of its header and footer.
 */
public class ScrollAdManager extends Placement {

    public static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#99000000");

    private int headerTextColor = Color.WHITE;
    private int headerBackgroundColor = DEFAULT_BACKGROUND_COLOR;
    private int footerTextColor = Color.WHITE;
    private int footerBackgroundColor = DEFAULT_BACKGROUND_COLOR;

    public ScrollAdManager(String id) {
        super(id);
    }

    public int getHeaderTextColor() {
        return headerTextColor;
    }

    public int getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public int getFooterTextColor() {
        return footerTextColor;
    }

    public int getFooterBackgroundColor() {
        return footerBackgroundColor;
    }
}
