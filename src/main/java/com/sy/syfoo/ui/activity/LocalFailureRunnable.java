/*
 * Handles a failed local parse for LocalParsingCallback. Unlike FailureRunnable, it has no
 * stale-episode check. It marks local parsing as open, records the elapsed time, calls
 * ParsingControl and only then reports the failure.
 */
package com.sy.syfoo.ui.activity;

import android.text.TextUtils;

import com.sy.syfoo.util.ReportHelper;

import java.util.Date;

class LocalFailureRunnable implements Runnable {
    final LocalParsingCallback callback;
    final String url;

    LocalFailureRunnable(LocalParsingCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {

        // This is set before ParsingControl runs, so that call already sees it.
        callback.activity.localParsingIsOpen = true;
        callback.activity.flixer_len = (new Date().getTime() - callback.activity.flixer_len) / 1000;

        callback.activity.ParsingControl(callback.url, callback.activity.selectPosition);

        String v_id = "";
        if (callback.activity.movieTVSeriesMyflixerDetailEPSBeanNew3 != null && !TextUtils.isEmpty(callback.activity.movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
            v_id = callback.activity.movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
        }
        // The report reads page_load and process after ParsingControl has run, so it sends
        // whatever values that call left.
        ReportHelper.reportFileTransfer(callback.activity.movie_id, callback.activity.page_type + "", "5",
                url, callback.activity.localParsingmSource + "", "", 2,
                "mflx_vid",
                v_id, callback.activity.process,callback.activity.page_load);

    }
}
