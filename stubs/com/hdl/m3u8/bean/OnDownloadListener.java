// Stand-in for M3U8Manger's download listener (com.hdl.m3u8.bean.OnDownloadListener, huangdali's
// M3U8Manger fork, not served by any registry). Called on the main thread.
package com.hdl.m3u8.bean;

public interface OnDownloadListener {
    /** Segments so far: bytes of the last segment, the number of segments, the segments done. */
    void onDownloading(long itemFileSize, int totalTs, int curTs);

    void onSuccess();

    /** Bytes fetched since the last call. */
    void onProgress(long curLength);

    void onStart();

    void onError(Throwable errorMsg);
}
