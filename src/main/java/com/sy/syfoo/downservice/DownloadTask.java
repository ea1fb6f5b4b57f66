/*
 * Downloads one remote URL into a local file, resuming from the file's current length. The manager
 * creates the task and calls startProbe. When the probe succeeds, the task is queued on the
 * manager's executor, and call() runs startDownload. startDownload sends a range request with the
 * shared OkHttp client, and writeResponse streams the body into the file while reporting progress.
 * Successes and unrecognized errors remove the task from the manager and notify the listener.
 * IOExceptions whose messages look like interruptions, closed connections, truncated streams or
 * timeouts go to probeThenRetry, which probes again and restarts the download on success.
 * Cancellation is a flag checked between buffer reads.
 */
package com.sy.syfoo.downservice;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.sy.syfoo.api.ApiClient;
import com.sy.syfoo.api.ResultCallback;

public class DownloadTask implements Callable<String> {


    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_CANCELLED = 1;
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_EXCEPTION = 3;
    public static final int STATUS_ERROR = 4;

    /**
     * This is set only by getLocalLength, so writeResponse relies on startDownload having called
     * that method first.
     */
    private File localFile;

    private String remoteUrl;
    private String localPath;

    private String errorMessage = null;
    private DownloadTaskListener listener;
    /**
     * cancel() sets this flag and nothing clears it. writeResponse checks it after each read, and
     * startDownload checks it to skip the success notice.
     */
    private boolean cancelled = false;
    private final String taskKey;

    private void writeResponse(Call call, long currentPosition) throws IOException {
        Response response = call.execute();
        ResponseBody responseBody = response.body();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            // 416 (Range Not Satisfiable) does not throw here. Its body goes through the same
            // writing path as a success.
            if (!response.isSuccessful() && response.code() != 416) {
                throw new IOException("HTTP " + response.code());
            }
            String header = response.headers().get("Content-Range");
            // The file is appended to only if Content-Range contains the requested offset. For
            // example, at offset 5000, the header "bytes 5000-9999/10000" means append. A missing
            // header, such as a full 200 response, means truncate and write from the start.
            if (header!=null&&header.contains(Long.toString(currentPosition))){
                fileOutputStream =new FileOutputStream(localFile,true);
            }else {
                fileOutputStream =new FileOutputStream(localFile,false);
            }
            inputStream = responseBody.byteStream();
            long totalSize = 0;
            // When resuming, contentLength is only the remaining bytes. For example, 5000
            // remaining at offset 5000 gives a total of 10000.
            if (currentPosition == 0) {
                totalSize = responseBody.contentLength();
            } else {
                totalSize = responseBody.contentLength() + currentPosition;
            }

            Log.d("mylog","====totalSize "+totalSize+ "  responseBody.contentLength() "+responseBody.contentLength()+" currentPosition "+currentPosition);

            byte[] buffer = new byte[2048];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                // If cancelled, the task reports STATUS_CANCELLED and returns. The finally block
                // still closes both the stream and the response, and startDownload then skips the
                // success notice.
                if (cancelled) {
                    notifyStatus(STATUS_CANCELLED, null);
                    return;
                }
                fileOutputStream.write(buffer, 0, len);
                // The current position is the file length after this write, so it includes bytes
                // from earlier runs. delta is this chunk's size, at most 2048 bytes.
                notifyProgress(totalSize, localFile.length(), len);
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


    public DownloadTask(String key,String remoteUrl, String localPath, DownloadTaskListener listener) {
        this.remoteUrl = remoteUrl;
        taskKey = key;
        this.localPath = localPath;
        this.listener = listener;

    }


    private long getLocalLength() {
        // The File is rebuilt and measured again on every attempt, so a retry resumes from
        // whatever length is on disk at that point.
        localFile = new File(localPath);
        if (localFile.exists()) {
            return localFile.length();
        }
        return 0;
    }

    private void notifyStatus(int status, String message) {
        if (listener != null) {
            listener.onStatus(taskKey, status, message);
        }
    }


    private void notifyProgress(long total, long current, long delta) {
        if (listener != null) {
            listener.onProgress(taskKey, total, current, delta);
        }
    }


    /**
     * 构建请求
     */
    private Request buildRequest(long start) {
        Request.Builder builder = new Request.Builder();
        // Identity encoding asks for an uncompressed body, so the Range offsets match the bytes
        // written to the file.
        builder.addHeader("Accept-Encoding", "identity");
        Request request = null;
        // Both branches send a Range header. Offset 0 sends "bytes=0-".
        if (start > 0) {
            String bytes = "bytes=" + start + "-";
            request = builder.url(remoteUrl)
                    .header("Range", bytes)
                    .build();
        } else {
            request = builder.url(remoteUrl)
                    .header("Range", "bytes=0-")
                    .build();
        }
        return request;
    }


    private void startDownload( ) {
        long localLength = getLocalLength();
        Request request = buildRequest(localLength);

        Call call = HttpClientHolder.getClient().newCall(request);
        try {
            writeResponse(call, localLength);
            DownloadManager2.removeTask(this);
            if (!cancelled) {
                notifyStatus(STATUS_SUCCESS, null);
            }
        } catch (IOException e) {
            // If the exception has no message, the task is removed and the listener gets
            // STATUS_ERROR with a null message.
            if (e.getMessage() == null) {
                DownloadManager2.removeTask(this);
                notifyStatus(STATUS_ERROR, null);
            } else if (e.getMessage().contains("interrupted")) {
                // The retry branches leave the task registered in DownloadManager2. It stays there
                // until a later attempt succeeds or fails in a branch that removes it.
                probeThenRetry();
                Log.d("startReauest",taskKey+"111="+e.getMessage());
            } else if (e.getMessage().contains("Connection closed by peer")) {
                probeThenRetry();
                Log.d("startReauest",taskKey+"222="+e.getMessage());
            } else if (e.getMessage().equals("unexpected end of stream")) {
                probeThenRetry();
                Log.d("startReauest",taskKey+"333="+e.getMessage());
            } else if (e.getMessage().contains("unexpected end of stream")) {
                probeThenRetry();
                Log.d("startReauest",taskKey+"444="+e.getMessage());
            } else if (e.getMessage().contains("SSL handshake timed out")||e.getMessage().contains("timeout")) {
                probeThenRetry();
                Log.d("startReauest",taskKey+"444="+e.getMessage());
            } else {
                DownloadManager2.removeTask(this);
                notifyStatus(STATUS_ERROR, e.getMessage());
            }
        }
    }

    /**
     * There is no retry limit here: each matching failure starts another probe. If the probe
     * fails, the listener gets STATUS_FAILED and the task stays registered.
     */
    private void probeThenRetry() {
        ApiClient.fetchInBackground(remoteUrl, new ResultCallback() {
            @Override
            public void onSuccess(int status, String message) {
                startDownload();
            }
            @Override
            public void onFailure(int status, String error) {
                notifyStatus(STATUS_FAILED, error);
            }
        });
    }

    @Override
    public String call() throws Exception {
        startDownload();
        return null;
    }

    public boolean matchesKey(String key) {
        return key != null && taskKey != null && taskKey.equals(key);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * If the probe succeeds, the task is queued on the executor. If it fails, the listener is
     * notified, and the task keeps the registry entry that startTask added.
     */
    public void startProbe() {
        ApiClient.fetchOnMainThread(remoteUrl, new ResultCallback() {
            @Override
            public void onSuccess(int status, String message) {
                DownloadManager2.submitTask(DownloadTask.this);
            }
            @Override
            public void onFailure(int status, String error) {
                notifyStatus(STATUS_FAILED, error);
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }


    /**
     * The first argument of both callbacks is the task key passed to the constructor, not the
     * remote URL.
     */
    public interface DownloadTaskListener {
        void onStatus(String url, int status, String errormessage);

        void onProgress(String url, long total, long progress, long currentTimes);
    }

}
