/*
 * Opens the activity's webview player on the UI thread once LocalParsingTask's retries run out.
 */
package com.sy.syfoo.ui.activity;

class WebviewFallbackRunnable implements Runnable {
    private final LocalParsingTask task;

    WebviewFallbackRunnable(LocalParsingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.startWebviewPlayer(task.movieId);
    }
}
