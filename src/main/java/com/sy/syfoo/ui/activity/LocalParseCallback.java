/*
 * Plays the same role as FlixerCallback for the local parse: parser status goes into page_load,
 * and results are posted to the UI thread as LocalParseSuccessRunnable or LocalParseFailRunnable,
 * which carry this object to reach the activity and the movie id.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.downservice.movieservice.WebMovieParser;

class LocalParseCallback implements WebMovieParser.ParseCallback {
    final MoviePlayerActivity activity;
    final String movieId;

    LocalParseCallback(MoviePlayerActivity activity, String movieId) {
        this.activity = activity;
        this.movieId = movieId;
    }

    @Override
    public void onStatus(int status) {
        activity.page_load = status;
    }

    @Override
    public void onLinkFound(String url, int type) {
        activity.page_load = 1;
        ThreadUtils.runOnUiThread(new LocalParseSuccessRunnable(this, type, url));
    }

    @Override
    public void onFailed(String reason) {
        ThreadUtils.runOnUiThread(new LocalParseFailRunnable(this, reason));
    }
}
