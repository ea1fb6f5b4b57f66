/*
 * Runs on the UI thread and passes the fetched API HTML and the ApiFetchTask's movie id into the
 * activity's cloudGetMovieUrl.
 */
package com.sy.syfoo.ui.activity;

class CloudUrlRunnable implements Runnable {
    private final ApiFetchTask task;
    private final String response;

    CloudUrlRunnable(ApiFetchTask task, String response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        task.activity.cloudGetMovieUrl(response, task.movieId);
    }
}
