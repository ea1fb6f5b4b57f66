/*
 * First stage of the manifest request: a success goes to ApiClient.getTbSourceInfo with
 * ManifestResultCallback, while a failure is reported with reportFileTransferFull and then moves
 * on through ParsingControl. Unlike FallbackRequestCallback, it leaves localParsingIsOpen
 * unchanged.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.util.ReportHelper;

class ManifestRequestCallback implements ResultCallback {
    final MoviePlayerActivity activity;
    final String movieId;
    ManifestRequestCallback(MoviePlayerActivity activity, String movieId) {
        this.activity = activity;
        this.movieId = movieId;
    }

    @Override
    public void onFailure(int code, String message) {
        // The report uses the activity's movie_id and localParsingmSource, while ParsingControl
        // gets the movieId held here.
        ReportHelper.reportFileTransferFull(
                activity.movie_id,
                "" + activity.page_type,
                "3", message, "" + activity.localParsingmSource,
                "", 0, "", "",
                activity.process,
                activity.page_load, "");
        activity.ParsingControl(movieId, activity.selectPosition);
        System.out.println();
    }

    @Override
    public void onSuccess(int code, String response) {
        ApiClient.getTbSourceInfo(response, new ManifestResultCallback(this));
    }
}
