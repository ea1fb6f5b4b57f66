package com.sy.syfoo.view.videogesture;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

/**
 * 读取系统屏幕亮度(0~255)
 */
public class BrightnessHelper {

    private final ContentResolver resolver;
    private final int maxBrightness = 255;

    public BrightnessHelper(Context context) {
        resolver = context.getContentResolver();
    }

    public int getBrightness() {
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, maxBrightness);
    }

    public int getMaxBrightness() {
        return maxBrightness;
    }
}
