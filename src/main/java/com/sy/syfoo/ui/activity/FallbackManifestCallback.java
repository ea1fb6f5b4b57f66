/*
 * Second stage of the fallback request chain: it takes the source info result and either starts
 * playback from its manifest or returns control to ParsingControl. It reaches the activity and the
 * movie id through the FallbackRequestCallback that created it.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.data.bean.ManifestResponse;

class FallbackManifestCallback implements ResultCallback {
    private final FallbackRequestCallback callback;
    FallbackManifestCallback(FallbackRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(int code, String message) {
        callback.activity.localParsingIsOpen = true;
        callback.activity.ParsingControl(callback.movieId, callback.activity.selectPosition);
        System.out.println();
    }

    @Override
    public void onSuccess(int code, String response) {
        // Set before parsing, so the flag is true whichever branch follows, just as in onFailure.
        callback.activity.localParsingIsOpen = true;
        ManifestResponse data = JsonUtils.fromJson(response, ManifestResponse.class);
        if (data == null || data.data == null) {
            callback.activity.ParsingControl(callback.movieId, callback.activity.selectPosition);
        } else {
            // Type 9 is the value both manifest success paths set. The manifest is kept in
            // nowPlaymtb before initPlayer starts the player with it.
            callback.activity.playUrlType = 9;
            callback.activity.nowPlaymtb = data.data.manifest;
            callback.activity.initPlayer(data.data.manifest, callback.movieId);
        }
        System.out.println();
    }
}
