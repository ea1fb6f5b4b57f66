/*
 * Reads one theme attribute from the context's theme as a color or a float, returning 0 when the
 * theme doesn't set it.
 */
package com.sy.syfoo.ui.widget.ratingbar.f;

import android.content.Context;
import android.content.res.TypedArray;

public class StyleReader {

    private StyleReader() {

    }

    public static int readColor(int style_id, Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{style_id});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    public static float readFloat(int style_id, Context context) {
        TypedArray array = context.obtainStyledAttributes(new int[]{style_id});
        try {
            return array.getFloat(0, 0f);
        } finally {
            array.recycle();
        }
    }
}
