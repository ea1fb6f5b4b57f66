/*
 * Screen callbacks for a title and a FavVideoResponse, plus loading state.
 */
package com.sy.syfoo.view;

import com.sy.syfoo.data.bean.FavVideoResponse;

public interface ItemView extends LoadingView{

    void showTitle(String title);

    void showFavVideo(FavVideoResponse favVideo);

}
