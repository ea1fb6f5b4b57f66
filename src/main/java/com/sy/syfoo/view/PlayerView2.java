/*
 * Player screen callbacks for toasts, a title and a FavVideoResponse, plus loading.
 */
package com.sy.syfoo.view;

import com.sy.syfoo.data.bean.FavVideoResponse;

public interface PlayerView2 extends LoadingView{

    void showToast(String msg);

    void showFavVideo(FavVideoResponse bean);

    void showTitle(String title);

}
