// Stand-in for M3U8Manger's HLS downloader (com.hdl.m3u8.M3U8DownloadTask, huangdali's M3U8Manger
// fork whose download() takes a Context; not served by any registry). Reads the playlist (following
// the first variant of a master playlist), fetches the segments over HTTP into the temp folder
// (segments already there are kept, so a stopped task resumes; one cut short is an error), merges
// them in order into the save file, removes the folder and reports to the listener on the main thread.
package com.hdl.m3u8;

import android.content.Context;
import android.os.Handler;

import com.hdl.m3u8.bean.OnDownloadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class M3U8DownloadTask {
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    private final String taskId;
    private String saveFilePath;
    private String tempDir;
    private volatile boolean running = false;
    private Handler handler;
    private OnDownloadListener listener;

    public M3U8DownloadTask(String taskId) {
        this.taskId = taskId;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    /** The folder the segments are kept in until they are merged; it may be the save file's own path. */
    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }

    public void download(Context context, final String url, OnDownloadListener onDownloadListener) {
        this.listener = onDownloadListener;
        this.handler = new Handler(context.getMainLooper());
        if (running) {
            post(() -> listener.onError(new Throwable("Task running")));
            return;
        }
        running = true;
        post(() -> listener.onStart());
        new Thread(() -> {
            try {
                if (fetchAll(url)) {
                    running = false;
                    post(() -> listener.onSuccess());
                }
            } catch (final IOException e) {
                running = false;
                post(() -> listener.onError(e));
            }
        }, "m3u8-" + taskId).start();
    }

    private boolean fetchAll(String url) throws IOException {
        List<URL> segments = mediaPlaylist(new URL(url), 0);
        if (segments.isEmpty()) {
            throw new IOException("no segments in " + url);
        }
        File parts = new File(tempDir);
        if (!parts.isDirectory() && !parts.mkdirs()) {
            throw new IOException("cannot create " + parts);
        }
        final int total = segments.size();
        for (int i = 0; i < total; i++) {
            if (!running) {
                return false;
            }
            File part = new File(parts, i + ".ts");
            if (!part.exists() || part.length() == 0) {
                File tmp = new File(parts, i + ".tmp");
                HttpURLConnection conn = open(segments.get(i));
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    copy(in, out);
                }
                if (conn.getContentLengthLong() >= 0 && tmp.length() != conn.getContentLengthLong()) {
                    throw new IOException("segment cut short: " + segments.get(i));
                }
                if (!tmp.renameTo(part)) {
                    throw new IOException("cannot write " + part);
                }
            }
            final long size = part.length();
            final int done = i + 1;
            post(() -> {
                listener.onDownloading(size, total, done);
                listener.onProgress(size);
            });
        }
        File merged = new File(saveFilePath + ".merge");
        try (OutputStream out = new FileOutputStream(merged)) {
            for (int i = 0; i < total; i++) {
                try (InputStream in = new FileInputStream(new File(parts, i + ".ts"))) {
                    copy(in, out);
                }
            }
        }
        for (File f : parts.listFiles()) {
            f.delete();
        }
        parts.delete();
        File save = new File(saveFilePath);
        save.delete();
        if (!merged.renameTo(save)) {
            throw new IOException("cannot write " + saveFilePath);
        }
        return true;
    }

    /** The segment URLs of a media playlist; a master playlist leads to its first variant. */
    private List<URL> mediaPlaylist(URL playlist, int depth) throws IOException {
        String text;
        try (InputStream in = open(playlist).getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
        if (!text.trim().startsWith("#EXTM3U")) {
            throw new IOException("not a playlist: " + playlist);
        }
        List<URL> urls = new ArrayList<>();
        boolean variant = false;
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variant = true;
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                if (variant && depth < 3) {
                    return mediaPlaylist(new URL(playlist, line), depth + 1);
                }
                urls.add(new URL(playlist, line));
            }
        }
        return urls;
    }

    private static HttpURLConnection open(URL url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setReadTimeout(READ_TIMEOUT);
        int code = conn.getResponseCode();
        if (code / 100 != 2) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " " + url);
        }
        return conn;
    }

    private void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    private void post(Runnable r) {
        handler.post(r);
    }
}
