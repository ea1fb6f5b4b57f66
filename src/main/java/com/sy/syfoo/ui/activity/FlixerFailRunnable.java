/*
 * Handles a failed flixer parse on the UI thread: it records the elapsed time, reports the
 * failure, moves on through ParsingControl and cancels the running parser.
 */
package com.sy.syfoo.ui.activity;

import android.util.Log;

import com.sy.syfoo.util.ReportHelper;

import java.util.Date;

class FlixerFailRunnable implements Runnable {
    private final FlixerCallback callback;
    private final String reason;

    FlixerFailRunnable(FlixerCallback callback, String reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        // flixer_len holds a start time in milliseconds and is overwritten with elapsed whole
        // seconds; for example, a start of 1,000,000 and a current time of 1,012,500 give 12.
        callback.activity.flixer_len = (new Date().getTime() - callback.activity.flixer_len) / 1000;
        Log.d("onFailed_no_url", "youngtunes_play_finished");
        ReportHelper.reportFileTransfer(callback.movieId,
                "" + callback.activity.page_type,
                "3", reason, "5", "", 0,
                "", "", callback.activity.process,
                callback.activity.page_load);
        callback.activity.ParsingControl(callback.movieId, callback.activity.selectPosition);
        // Clearing the field after cancel keeps a later failure from cancelling the same parser a
        // second time.
        if (callback.activity.movieAnalysisUtils2 != null) {
            callback.activity.movieAnalysisUtils2.cancel();
            callback.activity.movieAnalysisUtils2 = null;
        }
    }
}
