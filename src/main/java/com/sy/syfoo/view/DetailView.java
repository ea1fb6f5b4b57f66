/*
 * Lets a screen show a loaded VideoDetail or a message, plus loading.
 */
package com.sy.syfoo.view;

import com.sy.syfoo.data.bean.VideoDetail;

public interface DetailView extends LoadingView {

    void showMessage(String message);

    void showDetail(VideoDetail result);
}
