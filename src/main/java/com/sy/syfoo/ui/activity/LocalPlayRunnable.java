/*
 * Runs on the UI thread with the links LocalParseTask extracted and records the elapsed parse
 * time. It then either starts playback or, when no primary link was found, falls back to the cloud
 * path and reports a "no_url" event.
 */
package com.sy.syfoo.ui.activity;

import com.sy.syfoo.util.ReportHelper;

import java.util.Date;

class LocalPlayRunnable implements Runnable {
    final LocalParseTask parseTask;
    final String url720;
    final String url360;
    final String url1080;
    final String html;
    final String url720Alt;
    final String url360Alt;
    final String url1080Alt;

    LocalPlayRunnable(LocalParseTask parseTask, String url720, String url360, String url1080, String html, String url720Alt, String url360Alt, String url1080Alt) {
        this.parseTask = parseTask;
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
        // Turns the stored start timestamp in milliseconds into whole elapsed seconds.
        this.parseTask.activity.m123_len = (new Date().getTime() - this.parseTask.activity.m123_len) / 1000L;
        // Only the three primary links decide success; the alternates may be empty and are passed
        // on unchanged.
        if (!this.url720.isEmpty() || !this.url360.isEmpty() || !this.url1080.isEmpty()) {
            // Playback starts when nothing is marked as playing or when the playing id equals this
            // bean's id. A result for any other id is dropped without playing or falling back.
            if (this.parseTask.activity.getPlayingId() == null) {
                MoviePlayerActivity target = this.parseTask.activity;
                String hd = this.url720;
                String sd = this.url360;
                String fullHd = this.url1080;
                String hdAlt = this.url720Alt;
                String sdAlt = this.url360Alt;
                String fullHdAlt = this.url1080Alt;
                target.playMovie(hd, sd, fullHd, hdAlt, sdAlt, fullHdAlt);
            } else if (this.parseTask.activity.getPlayingId() != null && this.parseTask.activity.getPlayingId().equals(this.parseTask.bean.id)) {
                MoviePlayerActivity target = this.parseTask.activity;
                String hd = this.url720;
                String sd = this.url360;
                String fullHd = this.url1080;
                String hdAlt = this.url720Alt;
                String sdAlt = this.url360Alt;
                String fullHdAlt = this.url1080Alt;
                target.playMovie(hd, sd, fullHd, hdAlt, sdAlt, fullHdAlt);
            }
        } else {
            // Reuses the already fetched HTML with cloudGetMovieUrl instead of a new request. It
            // then reports the miss with the movie id, page type and localParsingmSource.
            this.parseTask.activity.cloudGetMovieUrl(this.html, this.parseTask.bean);
            ReportHelper.reportFileDownloadExtra(this.parseTask.activity.movie_id, "" + this.parseTask.activity.page_type, "4", "no_url", "" + this.parseTask.activity.localParsingmSource, "", 0, "", this.parseTask.activity.getPlayingId());
        }

    }
}
