/*
 * Holds one search-result row: an int type, related words, playlist, song and movie results, and a
 * separator-line flag. Each result list holds inner lists, so entries come grouped.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class SearchResultBean implements Serializable {

    public int type;

    public List<String> rltd_word;
    public List<List<SearchAllResponse.SearceAllPlayListBean>> play_list;
    public List<List<SearchAllResponse.SearceAllSearchYoutubeBean>> sng_list;
    public List<List<SearchAllResponse.SearceAllSearchMovieDetail>> mtt_list;

    public boolean isShowLine;

}
