/*
 * Screen callbacks for a RecommendPlaylistPageBean result or a message, plus loading.
 */
package com.sy.syfoo.view;

import com.sy.syfoo.data.bean.RecommendPlaylistPageBean;

public interface ProgressView extends LoadingView {

    void showMessage(String message);

    void showProgress(RecommendPlaylistPageBean result);
}
