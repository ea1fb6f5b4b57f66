package com.calsavex.ads;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Stand-in for display.io's ad screenshot: the picture, the sizes of the ad area, of the view and
 * of its content, and the visible area.
 */
public class AdScreenshot {

    public final Bitmap bitmap;
    public final int areaWidth;
    public final int areaHeight;
    public final int viewWidth;
    public final int viewHeight;
    public final int contentWidth;
    public final int contentHeight;
    public final Rect visibleArea;

    public AdScreenshot(Bitmap bitmap, int areaWidth, int areaHeight, int viewWidth, int viewHeight,
                        int contentWidth, int contentHeight, Rect visibleArea) {
        this.bitmap = bitmap;
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.visibleArea = visibleArea;
    }
}
