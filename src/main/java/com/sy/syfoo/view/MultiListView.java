/*
 * Shows three DownloadVideo lists in one call, each allowed to be null, plus reload and loading.
 */
package com.sy.syfoo.view;

import androidx.annotation.Nullable;

import com.sy.syfoo.data.bean.DownloadVideo;

import java.util.List;

public interface MultiListView extends LoadingView {
    void reload();

    void showSongLists(@Nullable List<DownloadVideo> recommends,
                       @Nullable List<DownloadVideo> playLists,
                       @Nullable List<DownloadVideo> djs);
}
