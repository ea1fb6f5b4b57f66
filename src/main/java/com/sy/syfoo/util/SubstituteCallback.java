package com.sy.syfoo.util;

import android.text.TextUtils;
import android.util.Log;

import com.sy.syfoo.api.ResultCallback;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.bean.ParseResult;
import com.sy.syfoo.json.JsonUtils;

/**
 * 服务器解析第一次结果：直接给出地址则下载，要求继续则做第二次解析
 */
class SubstituteCallback implements ResultCallback {

    private final DownloadTaskManager manager;
    private final DownloadVideo downloadVideo;

    SubstituteCallback(DownloadTaskManager manager, DownloadVideo downloadVideo) {
        this.manager = manager;
        this.downloadVideo = downloadVideo;
    }

    @Override
    public void onSuccess(int status, String jsonResult) {
        Log.d("getSubstitution", "successResult===" + jsonResult);
        ParseResult resultItem = JsonUtils.parseObject(jsonResult, ParseResult.class);
        if (resultItem == null || resultItem.data == null) {
            manager.reportAnalysisError(downloadVideo, "XCD第一次解析失败==" + jsonResult);
        } else if (resultItem.data.type == 1) {
            manager.playShareUrl(resultItem.data.mp4, downloadVideo, resultItem.data.info, 3);
        } else if (!TextUtils.isEmpty(resultItem.data.continue_link)) {
            manager.substituteSecondPass(downloadVideo, resultItem);
        } else {
            manager.reportAnalysisError(downloadVideo, "XCD第一次解析失败==" + resultItem.data.info);
        }
    }

    @Override
    public void onFailure(int status, String jsonResult) {
        Log.d("getSubstitution", "failResult===" + jsonResult);
        manager.reportAnalysisError(downloadVideo, "XCD第一次解析失败==" + jsonResult);
    }
}
