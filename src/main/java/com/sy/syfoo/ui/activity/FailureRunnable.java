/*
 * Posted by ParsingCallback.onFailed through ThreadUtils.runOnMain when parsing for the player
 * page fails. It ignores results for an episode the user has already left, then reports the
 * failure. It turns the stored start time into elapsed time and hands control back to the
 * activity's ParsingControl.
 */
package com.sy.syfoo.ui.activity;

import android.text.TextUtils;
import android.util.Log;

import com.sy.syfoo.util.ReportHelper;

import java.util.Date;

class FailureRunnable implements Runnable {
    final ParsingCallback callback;
    final String url;

    FailureRunnable(ParsingCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void run() {

        //防止异步解析慢，在幂简快速切换剧集
        if (callback.activity.movieTVSeriesMyflixerDetailEPSBeanNew3 != null && !TextUtils.equals(callback.url, callback.activity.movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
            return;
        }

        String v_id = "";
        if (callback.activity.movieTVSeriesMyflixerDetailEPSBeanNew3 != null && !TextUtils.isEmpty(callback.activity.movieTVSeriesMyflixerDetailEPSBeanNew3.id + "")) {
            v_id = callback.activity.movieTVSeriesMyflixerDetailEPSBeanNew3.id + "";
        }

        ReportHelper.reportFileTransfer(callback.activity.movie_id, callback.activity.page_type + "", "5",
                url, callback.activity.localParsingmSource + "", "", 2,
                "mflx_vid",
                v_id, callback.activity.process,callback.activity.page_load);

        // flixer_len held the start time in milliseconds and is replaced by the elapsed time
        // divided by 1000. For example, a start 3500 ms ago gives 3500 / 1000.
        callback.activity.flixer_len = (new Date().getTime() - callback.activity.flixer_len) / 1000;
        Log.d("startAnalysMyFlixer", callback.url + "---onFailed");
        callback.activity.ParsingControl(callback.url, callback.activity.selectPosition);
    }
}
