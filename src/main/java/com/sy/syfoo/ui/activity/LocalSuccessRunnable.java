/*
 * Handles a successful local parse for LocalParsingCallback. It marks local parsing as open, turns
 * flixer_len into elapsed time and starts playback.
 */
package com.sy.syfoo.ui.activity;

import java.util.Date;

class LocalSuccessRunnable implements Runnable {

    final LocalParsingCallback callback;
    final String url;

    LocalSuccessRunnable(LocalParsingCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {
        callback.activity.localParsingIsOpen = true;
        callback.activity.flixer_len = (new Date().getTime() - callback.activity.flixer_len) / 1000;
        // The parsed playable URL comes first, then the episode URL the parse started from.
        callback.activity.initPlayer(url, callback.url);

    }
}
