package com.calsavex.ads.ads.components;

import android.content.Context;
import android.widget.VideoView;

/**
 * The player's video surface; it takes the size its layout gives it instead of the video's own.
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
