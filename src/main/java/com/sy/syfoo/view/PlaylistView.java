/*
 * Screen callbacks for a playlist response, its empty case, a FavVideoResponse and a title, plus
 * loading state.
 */
package com.sy.syfoo.view;

import com.sy.syfoo.data.bean.YtbVideoDetailResponse;
import com.sy.syfoo.data.bean.FavVideoResponse;

public interface PlaylistView extends LoadingView {

    void showPlaylist(YtbVideoDetailResponse ytbVideoDetailResponse);

    void onEmpty();

    void showFavVideo(FavVideoResponse bean);

    void showTitle(String txt);

}
