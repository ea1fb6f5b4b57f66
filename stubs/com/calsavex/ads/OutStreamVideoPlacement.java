package com.calsavex.ads;

import android.content.Context;
import android.graphics.Color;

import com.calsavex.ads.containers.OutStreamContainer;

/**
 * Stand-in for display.io's out-stream video placement: its colours and the container an ad
 * request's out-stream ad is shown in.
 */
public class OutStreamVideoPlacement extends Placement {

    public static final int DEFAULT_PLAY_COLOR_FROM = Color.parseColor("#333333");
    public static final int DEFAULT_PLAY_COLOR_TO = Color.parseColor("#000000");

    private int textColor = Color.WHITE;
    private int playColorFrom = DEFAULT_PLAY_COLOR_FROM;
    private int playColorTo = DEFAULT_PLAY_COLOR_TO;

    public OutStreamVideoPlacement(String id) {
        super(id);
    }

    public OutStreamContainer getOutStreamContainer(Context context, String requestId) {
        return new OutStreamContainer(context, this, getId());
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getPlayColorFrom() {
        return playColorFrom;
    }

    public int getPlayColorTo() {
        return playColorTo;
    }
}
