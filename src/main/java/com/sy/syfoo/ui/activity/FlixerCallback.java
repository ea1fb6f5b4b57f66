/*
 * Receives WebMovieParser progress for the flixer parse: status values go straight into page_load,
 * and found links or failures are posted to the UI thread as FlixerSuccessRunnable or
 * FlixerFailRunnable.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.downservice.movieservice.WebMovieParser;

class FlixerCallback implements WebMovieParser.ParseCallback {
    final MoviePlayerActivity activity;
    final String movieId;
    FlixerCallback(MoviePlayerActivity activity, String movieId) {
        this.activity = activity;
        this.movieId = movieId;
    }

    @Override
    public void onStatus(int status) {
        activity.page_load = status;
    }

    @Override
    public void onLinkFound(String url, int type) {
        // A found link sets page_load to 1, whatever the last reported status was.
        activity.page_load = 1;
        ThreadUtils.runOnUiThread(new FlixerSuccessRunnable(this, type, url));
    }

    @Override
    public void onFailed(String reason) {
        ThreadUtils.runOnUiThread(new FlixerFailRunnable(this, reason));
    }
}
