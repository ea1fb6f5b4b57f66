/*
 * Second stage of the manifest request: it parses the source info response and plays its manifest,
 * or reports a failure and moves on through ParsingControl. It reaches the activity and the movie
 * id through the ManifestRequestCallback that created it.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.bean.ManifestResponse;
import com.sy.syfoo.util.ReportHelper;

class ManifestResultCallback implements ResultCallback {
    private final ManifestRequestCallback callback;
    ManifestResultCallback(ManifestRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String message) {
        ReportHelper.reportFileTransferFull(
                callback.activity.movie_id,
                "" + callback.activity.page_type,
                "3", message, "" + callback.activity.localParsingmSource,
                "", 0, "", "",
                callback.activity.process,
                callback.activity.page_load, "");
        callback.activity.ParsingControl(callback.movieId, callback.activity.selectPosition);
        System.out.println();
    }

    @Override
    public void onSuccess(int code, String response) {
        ManifestResponse data = JsonUtils.fromJson(response, ManifestResponse.class);
        // A response that does not parse, or parses without a data object, goes to ParsingControl
        // without any report, unlike onFailure.
        if (data == null || data.data == null) {
            callback.activity.ParsingControl(callback.movieId, callback.activity.selectPosition);
        } else {
            // The success handling matches FallbackManifestCallback: play type 9, the manifest
            // stored in nowPlaymtb, then initPlayer.
            callback.activity.playUrlType = 9;
            callback.activity.nowPlaymtb = data.data.manifest;
            callback.activity.initPlayer(data.data.manifest, callback.movieId);
        }
        System.out.println();
    }
}
