/*
 * First stage of a fallback request: a success is forwarded to ApiClient.getTbSourceInfo, whose
 * result FallbackManifestCallback handles; a failure reopens local parsing and goes straight to
 * ParsingControl for the current selectPosition.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;

class FallbackRequestCallback implements ResultCallback {
    final MoviePlayerActivity activity;
    final String movieId;
    FallbackRequestCallback(MoviePlayerActivity activity, String movieId) {
        this.activity = activity;
        this.movieId = movieId;
    }

    @Override
    public void onFailure(int code, String message) {
        activity.localParsingIsOpen = true;
        activity.ParsingControl(movieId, activity.selectPosition);
        System.out.println();
    }

    @Override
    public void onSuccess(int code, String response) {
        // Passing this lets the next callback reach activity and movieId.
        ApiClient.getTbSourceInfo(response, new FallbackManifestCallback(this));
    }
}
