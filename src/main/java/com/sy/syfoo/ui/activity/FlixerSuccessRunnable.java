/*
 * Starts playback on the UI thread from a link the flixer parse found, after turning the parser's
 * start time into elapsed seconds and recording the link in nowPlaymflx.
 */
package com.sy.syfoo.ui.activity;

import java.util.Date;

class FlixerSuccessRunnable implements Runnable {
    private final FlixerCallback callback;
    private final int type;
    private final String url;

    FlixerSuccessRunnable(FlixerCallback callback, int type, String url) {
        this.callback = callback;
        this.type = type;
        this.url = url;
    }

    @Override
    public void run() {
        callback.activity.flixer_len = (new Date().getTime() - callback.activity.flixer_len) / 1000;
        // Parser type 1 maps to play type 7; every other type maps to 8.
        if (type == 1) {
            callback.activity.playUrlType = 7;
        } else {
            callback.activity.playUrlType = 8;
        }
        callback.activity.nowPlaymflx = url;
        callback.activity.initPlayer(url, callback.movieId);
    }
}
