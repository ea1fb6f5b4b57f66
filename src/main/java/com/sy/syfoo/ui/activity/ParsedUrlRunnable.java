/*
 * Applies a WebParsingTask result on the UI thread: it reopens local parsing and turns m123_len
 * into elapsed seconds. It then plays the URLs, or moves on through ParsingControl when none was
 * found.
 */
package com.sy.syfoo.ui.activity;

import android.text.TextUtils;

import java.util.Date;

class ParsedUrlRunnable implements Runnable {
    private final WebParsingTask task;
    private final String url720, url360, url1080;
    private final String url720Alt, url360Alt, url1080Alt;

    ParsedUrlRunnable(WebParsingTask task, String url720, String url360, String url1080, String url720Alt, String url360Alt, String url1080Alt) {
        this.task = task;
        this.url720 = url720;
        this.url360 = url360;
        this.url1080 = url1080;
        this.url720Alt = url720Alt;
        this.url360Alt = url360Alt;
        this.url1080Alt = url1080Alt;
    }

    @Override
    public void run() {
        task.activity.localParsingIsOpen = true;
        task.activity.m123_len = (new Date().getTime() - task.activity.m123_len) / 1000;
        // All six URLs are checked with TextUtils.isEmpty, which also treats null as empty, so one
        // alternate URL is enough to start playMovie. MovieResultRunnable, by contrast, checks
        // only the primaries and falls back to cloud parsing.
        if (TextUtils.isEmpty(url720) && TextUtils.isEmpty(url360) && TextUtils.isEmpty(url1080) &&
                TextUtils.isEmpty(url720Alt) && TextUtils.isEmpty(url360Alt) && TextUtils.isEmpty(url1080Alt)) {
            task.activity.ParsingControl(task.movieId, task.activity.selectPosition);
        } else {
            task.activity.playMovie(
                    url720,
                    url360,
                    url1080,
                    url720Alt,
                    url360Alt,
                    url1080Alt,
                    "", "", "", task.movieId);
        }
    }
}
