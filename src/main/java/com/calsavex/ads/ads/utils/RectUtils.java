package com.calsavex.ads.ads.utils;

import android.graphics.Point;
import android.graphics.Rect;

public class RectUtils {

    /**
     * Moves a rect given in global coordinates back by the offset of its view.
     */
    public static Rect offsetRect(Rect rect, Point offset) {
        Rect result = new Rect(rect);
        result.offset(-offset.x, -offset.y);
        return result;
    }
}
