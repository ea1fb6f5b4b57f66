/*
 * Handles a successful parse for ParsingCallback. It ignores results for an episode that is no
 * longer selected, turns flixer_len into elapsed time, logs the event and starts the player.
 */
package com.sy.syfoo.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

class SuccessRunnable implements Runnable {

    final ParsingCallback callback;
    final String url;

    SuccessRunnable(ParsingCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {

        //防止异步解析慢，在幂简快速切换剧集造成影响
        if (callback.activity.movieTVSeriesMyflixerDetailEPSBeanNew3 != null && !TextUtils.equals(callback.url, callback.activity.movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
            return;
        }

        callback.activity.flixer_len = (new Date().getTime() - callback.activity.flixer_len) / 1000;
        Log.d("startAnalysMyFlixer", callback.url + "---onSuccess");
        // The playable URL comes first, then the episode URL.
        callback.activity.initPlayer(url, callback.url);
    }
}
