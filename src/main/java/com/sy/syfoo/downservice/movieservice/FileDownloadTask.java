/*
 * Downloads one URL over HTTP into a file, resuming from the file's current length with a Range
 * header. start checks the URL through ApiClient and, on success, passes the task to
 * DownloadManager2.addFileTask, whose executor runs call, then download, then writeResponse.
 * Progress and final states go to the DownloadListener tagged with taskId. Some IOException
 * messages lead to retryOnError, which checks the URL again and reruns download; success and other
 * errors remove the task from the manager.
 */
package com.sy.syfoo.downservice.movieservice;

import android.util.Log;

import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.downservice.HttpClientHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadTask implements Callable<String> {
    /**
     * Status codes passed to onStatusChanged; M3u8DownloadTask reports with the same codes.
     */
    public static final int STATE_CANCELLED = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_WAITING = 3;
    public static final int STATE_ERROR = 4;
    public static final int STATE_SUCCESS = 0;
    private String tempId = null;

    private final String taskId;
    private String url;
    private DownloadListener listener;
    private String path;
    private File file;
    /**
     * Set by cancel and checked once per buffer in writeResponse.
     */
    private boolean cancelled = false;
    public FileDownloadTask(String id, String url, String path, DownloadListener listener) {
        this.url = url;
        this.taskId = id;
        this.path = path;
        this.listener = listener;
    }

    /**
     * Also assigns file, which writeResponse writes to, so this must run first. A missing file
     * gives 0, so a fresh download requests from byte 0.
     */
    private long existingLength() {
        file = new File(path);
        if (file.exists()) {
            return file.length();
        }
        return 0;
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

    /**
     * Example: with 1000 bytes on disk this sends "Range: bytes=1000-", and with none it sends
     * "bytes=0-". Accept-Encoding identity asks for an uncompressed body, so the bytes received
     * match the bytes written to disk.
     */
    private Request buildRequest(long position) {
        Request.Builder builder = new okhttp3.Request.Builder();
        builder.addHeader("Accept-Encoding", "identity");
        Request request;
        if (position > 0) {
            String start = "bytes=" + position + "-";
            request = builder.url(url).header("Range", start).build();
        } else {
            request = builder.url(url).header("Range", "bytes=0-").build();
        }
        return request;
    }

    private void writeResponse(Call call, long currentPosition) throws IOException {
        Response response;
        response = call.execute();
        FileOutputStream fileOutputStream = null;
        try {
            // A 416 response is not treated as a failure and goes through the same body handling
            // as a success.
            if (!response.isSuccessful() && response.code() != 416) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody responseBody = response.body();
            String headRange = response.headers().get("Content-Range");
            InputStream inputStream = responseBody.byteStream();
            long totalSize = 0;
            // A ranged response's content length covers only the remaining bytes, so the offset is
            // added back. Example: 1000 bytes on disk and 4000 remaining give 5000.
            if (currentPosition == 0) {
                totalSize = responseBody.contentLength();
            } else {
                totalSize = responseBody.contentLength() + currentPosition;
            }

            // Appends only when Content-Range contains the resume offset, for example "bytes
            // 1000-4999/5000". Otherwise the body is taken as the whole file and the file is
            // truncated before writing.
            if (headRange != null && headRange.contains(Long.toString(currentPosition))) {
                fileOutputStream = new FileOutputStream(file, true);
            } else {
                fileOutputStream = new FileOutputStream(file, false);
            }
            Log.d("mylog", "====totalSize " + totalSize + "  responseBody.contentLength() " + responseBody.contentLength() + " currentPosition " + currentPosition);
            byte[] buffer = new byte[2048];
            int len;

            while ((len = inputStream.read(buffer)) != -1) {
                // Cancellation is reported at the next buffer. Returning skips flush, but the
                // finally block still closes the stream and the response.
                if (cancelled) {
                    notifyStatus(STATE_CANCELLED, null);
                    return;
                }
                fileOutputStream.write(buffer, 0, len);
                // current is the file's length on disk; the speed argument is the size of this
                // chunk, at most 2048 bytes.
                notifyProgress(totalSize, file.length(), len);
            }
            fileOutputStream.flush();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } finally {
                response.close();
            }
        }
    }

    /**
     * Runs on the executor thread for the first attempt and again from retryOnError's callback on
     * a retry. It re-reads the file length each time, so a retry resumes where the last attempt
     * stopped.
     */
    private void download() {
        long currentPosition = existingLength();
        Request request = buildRequest(currentPosition);
        Call call = HttpClientHolder.getClient().newCall(request);
        try {
            writeResponse(call, currentPosition);
            // Also reached after a cancel, because writeResponse returns normally then; the
            // cancelled check suppresses the success status.
            DownloadManager2.removeFileTask(this);
            if (!cancelled) {
                notifyStatus(STATE_SUCCESS, null);
            }
        } catch (IOException e) {
            //interrupted
            if (e.getMessage() == null) {
                // An IOException with no message ends the task with STATE_ERROR and no retry.
                DownloadManager2.removeFileTask(this);
                notifyStatus(STATE_ERROR, null);
            } else if (e.getMessage().contains("interrupted")) {
                // Interrupted reads, closed connections, truncated streams and timeouts are
                // retried, and the task stays listed in the manager meanwhile.
                retryOnError();
            } else if (e.getMessage().contains("Connection closed by peer")) {
                retryOnError();

            } else if (e.getMessage().equals("unexpected end of stream")) {
                retryOnError();

            } else if (e.getMessage().contains("unexpected end of stream")) {
                retryOnError();

            } else if (e.getMessage().contains("SSL handshake timed out") || e.getMessage().contains("timeout")) {
                retryOnError();
            } else {
                // Any other message, such as "HTTP 404" from writeResponse, removes the task and
                // reports that message.
                DownloadManager2.removeFileTask(this);
                notifyStatus(STATE_ERROR, e.getMessage());
            }

        }
    }

    /**
     * Checks the URL again through ApiClient.fetchInBackground. On success the whole download runs
     * again and resumes from disk; on failure it only reports STATE_FAILED with the message.
     */
    private void retryOnError() {
        ApiClient.fetchInBackground(url, new ResultCallback() {
            @Override
            public void onSuccess(int code, String message) {
                download();
            }

            @Override
            public void onFailure(int code, String message) {
                notifyStatus(STATE_FAILED, message);
            }
        });
    }

    @Override
    public String call() throws Exception {
        download();
        return null;
    }

    public boolean matchesId(String id) {
        // False when either id is null.
        return id != null && taskId != null && taskId.equals(id);
    }
    public boolean isCancelled() {
        return cancelled;
    }public void start() {
        // The task is queued on the executor only after the URL check succeeds. On failure it is
        // dropped from the manager's list and reported as STATE_FAILED.
        ApiClient.fetchOnMainThread(url, new ResultCallback() {
            @Override
            public void onSuccess(int code, String message) {
                DownloadManager2.addFileTask(FileDownloadTask.this);
            }

            @Override
            public void onFailure(int code, String message) {
                DownloadManager2.removeFileTask(FileDownloadTask.this);
                notifyStatus(STATE_FAILED, message);
            }
        });
    }

    public void cancel() {
        // Only sets the flag; the copy loop stops at its next read and reports STATE_CANCELLED
        // there.
        cancelled = true;
    }

    /**
     * Callbacks run on whichever thread runs the task, either the executor or ApiClient's
     * callback, not necessarily the main thread.
     */
    public interface DownloadListener {
        void onStatusChanged(String taskId, int status, String msg);
        void onProgress(String taskId, long total, long current, long speed);
    }
}
