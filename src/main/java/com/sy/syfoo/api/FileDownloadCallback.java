package com.sy.syfoo.api;

import java.io.File;

/**
 * Only success and error reach this interface. A cancelled download calls neither method.
 */
public interface FileDownloadCallback {

    /**
     * 下载成功
     *
     * @param file
     */
    void onSuccess(File file);

    /**
     * 下载失败
     *
     * @param msg
     */
    void onFailed(String msg);
}
