/*
 * Handles a failed local parse on the UI thread: it reopens local parsing, turns flixer_len from a
 * start time into elapsed seconds, reports the reason, moves on through ParsingControl and cancels
 * the parser.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.util.ReportHelper;

import java.util.Date;

class LocalParseFailRunnable implements Runnable {
    private final LocalParseCallback callback;
    private final String reason;

    LocalParseFailRunnable(LocalParseCallback callback, String reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        // Unlike FlixerFailRunnable, this path sets localParsingIsOpen before reporting and writes
        // no log line.
        callback.activity.localParsingIsOpen = true;
        callback.activity.flixer_len = (new Date().getTime() - callback.activity.flixer_len) / 1000;
        ReportHelper.reportFileTransfer(callback.movieId,
                "" + callback.activity.page_type,
                "3", reason, "5", "", 0,
                "", "", callback.activity.process,
                callback.activity.page_load);
        callback.activity.ParsingControl(callback.movieId, callback.activity.selectPosition);
        // The null check and reset keep cancel from running twice on the same parser.
        if (callback.activity.movieAnalysisUtils2 != null) {
            callback.activity.movieAnalysisUtils2.cancel();
            callback.activity.movieAnalysisUtils2 = null;
        }
    }
}
