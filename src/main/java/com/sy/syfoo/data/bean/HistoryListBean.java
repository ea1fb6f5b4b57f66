/*
 * Pairs an int type with two lists: history records and home-listing items.
 */
package com.sy.syfoo.data.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryListBean implements Serializable {
    public int type;

    public List<MovieTvHistory> historyData;
    public List<MovieTVSeriesHomeResponse.MovieTVSeriesHomeBean2> dataList;

}
