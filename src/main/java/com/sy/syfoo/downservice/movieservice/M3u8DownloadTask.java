/*
 * Wraps the com.hdl.m3u8 downloader so an m3u8 stream reports through the same DownloadListener
 * and status codes as a file task. start registers the task in DownloadManager2.m3u8Tasks and
 * starts the library download. Success, error and stop each remove the task again. Progress is
 * reported as segment counts, not bytes.
 */
package com.sy.syfoo.downservice.movieservice;

import android.text.TextUtils;

import com.sy.syfoo.base.App;

import java.io.File;

public class M3u8DownloadTask {
    private String taskId;
    private String url;
    private FileDownloadTask.DownloadListener listener;
    private String path;
    private File file;
    private String tempName=null;
    private com.hdl.m3u8.M3U8DownloadTask m3u8Downloader;
    private boolean cancelled=false;
    private long lastBytes=0;
    /**
     * Latest segment counts from onDownloading, read later by onProgress.
     */
    private int progressTotal;
    private int progressDone;

    public M3u8DownloadTask(String id, String url, String path, FileDownloadTask.DownloadListener listener) {
        this.url = url;
        this.taskId = id;
        this.path = path;
        this.listener = listener;
        // The library task is created with the same id as this task.
        m3u8Downloader = new com.hdl.m3u8.M3U8DownloadTask(id);
    }

    private void notifyStatus(int status, String msg) {
        if (listener != null) {
            listener.onStatusChanged(taskId, status, msg);
        }
    }

    private void notifyProgress(long total, long current, long speed) {
        if (listener != null) {
            listener.onProgress(taskId, total, current, speed);
        }
    }
    public boolean matchesId(String id) {
        return !TextUtils.isEmpty(id) && this.taskId.equals(id);
    }


    public void start() {
        // Registered before the library starts, so canStart and hasActiveTasks see this task at
        // once.
        DownloadManager2.addM3u8Task(this);
        // Both the output file and the temporary segment directory go under path.
        m3u8Downloader.setSaveFilePath(path);
        m3u8Downloader.setTempDir(path);
        m3u8Downloader.download(App.getAppContext(), url, new com.hdl.m3u8.bean.OnDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                DownloadManager2.removeM3u8Task(M3u8DownloadTask.this);
                notifyStatus(FileDownloadTask.STATE_SUCCESS, null);
            }

            @Override
            public void onDownloading(long itemFileSize, int totalTs, int curTs) {
                progressTotal=totalTs;
                progressDone=curTs;
            }

            @Override
            public void onProgress(long pro) {
                // Progress events that arrive after the library stops are dropped, so a stopped
                // task stops reporting.
                if (!m3u8Downloader.isRunning()){
                    return;
                }
                // Example: 40 segments with 12 done report total 40 and current 12, with the
                // library's value passed as speed.
                notifyProgress(progressTotal,progressDone, pro);
            }

            @Override
            public void onError(Throwable errorMsg) {
                DownloadManager2.removeM3u8Task(M3u8DownloadTask.this);
                notifyStatus(FileDownloadTask.STATE_ERROR, errorMsg.getMessage());
            }
        });
    }

    /**
     * Removes the task before stopping the library. No status is sent here; cancelTask sends the
     * change notification instead.
     */
    public void stop() {
        if (m3u8Downloader != null) {
            DownloadManager2.removeM3u8Task(this);
            m3u8Downloader.stop();
        }
    }
}
