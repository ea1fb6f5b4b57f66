/*
 * Posted to the UI thread, it passes the fetched HTML and the originating task's bean to the
 * activity's cloudGetMovieUrl.
 */
package com.sy.syfoo.ui.activity;

class CloudUrlCallback implements Runnable {
    final CloudParseTask parseTask;
    final String url;

    CloudUrlCallback(CloudParseTask parseTask, String url) {
        this.parseTask = parseTask;
        this.url = url;
    }

    @Override
    public void run() {
        this.parseTask.activity.cloudGetMovieUrl(this.url, this.parseTask.bean);
    }
}
