/*
 * Applies a LocalParsingTask result on the UI thread: if there is no primary quality URL, it
 * reports no_url and hands the raw HTML to cloud parsing; otherwise it plays the six decoded URLs.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.util.ReportHelper;

import java.util.Date;

class MovieResultRunnable implements Runnable {
    private final LocalParsingTask task;
    private final String url720, url360, url1080;
    private final String html;
    private final String url720Alt, url360Alt, url1080Alt;

    MovieResultRunnable(LocalParsingTask task, String url720, String url360, String url1080, String html, String url720Alt, String url360Alt, String url1080Alt) {
        this.task = task;
        this.url720 = url720;
        this.url360 = url360;
        this.url1080 = url1080;
        this.html = html;
        this.url720Alt = url720Alt;
        this.url360Alt = url360Alt;
        this.url1080Alt = url1080Alt;
    }

    @Override
    public void run() {
        // If local parsing is closed by the time this runs, the result is dropped and m123_len is
        // left untouched.
        if (task.activity.localParsingIsOpen) {
            task.activity.m123_len = (new Date().getTime() - task.activity.m123_len) / 1000;
            // Only the three primary URLs are checked, so a page that yields only alternate URLs
            // still goes to cloud parsing. They are never null here, because the task built each
            // one with new String.
            if (url720.isEmpty() && url360.isEmpty() && url1080.isEmpty()) {
                ReportHelper.reportFileTransfer(task.movieId,
                        "" + task.activity.page_type, "3", "no_url", "4", "", 0,
                        "", "", task.activity.process,
                        task.activity.page_load);

                task.activity.cloudGetMovieUrl(html, task.movieId);

            } else {
                task.activity.playMovie(url720,
                        url360,
                        url1080,
                        url720Alt,
                        url360Alt,
                        url1080Alt,
                        "", "", "", task.movieId);
            }
        }
    }
}
