/*
 * Works like LocalParsingCallback, but hands results to FailureRunnable and SuccessRunnable, which
 * skip results for an episode that is no longer current.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.json.ThreadUtils;
import com.sy.syfoo.downservice.movieservice.WebViewUrlParser;

class ParsingCallback implements WebViewUrlParser.Callback2 {
    final MoviePlayerActivity activity;
    final String url;

    ParsingCallback(MoviePlayerActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onStage(int stage) {
        // The latest stage is stored immediately from the calling thread.
        activity.page_load = stage;
    }

    @Override
    public void onFailed(final String url) {
        ThreadUtils.runOnMain(new FailureRunnable(this, url));
    }

    @Override
    public void onSuccess(final String url) {
        // The stage is set to 1 before the runnable is posted.
        activity.page_load = 1;
        ThreadUtils.runOnMain(new SuccessRunnable(this, url));
    }
}
