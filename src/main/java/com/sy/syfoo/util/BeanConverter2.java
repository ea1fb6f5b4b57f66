/*
 * Static converters that copy fields between server response beans, stored play-history records
 * and the beans list screens use, building one new target object per source element. The two
 * play-history directions mirror each other: listId is a long on one side and a decimal string on
 * the other, so toPlayHistoryItems followed by toPlayHistoryEntities gives back the same numeric
 * id. For null or empty input, the first two list converters return an empty list but the last
 * three return null, so callers must check for each case. sortBySaveDate is the only method that
 * changes its argument, reordering it in place.
 */
package com.sy.syfoo.util;

import android.text.TextUtils;

import com.sy.syfoo.data.bean.HomeSectionItem;
import com.sy.syfoo.data.bean.TrailerResponse;
import com.sy.syfoo.data.bean.MovieHistory;
import com.sy.syfoo.data.bean.MovieTvHistory;
import com.sy.syfoo.data.bean.PushMessageBean;
import com.sy.syfoo.data.bean.MessageListResponse;
import com.sy.syfoo.data.bean.SearchMovieBean;
import com.sy.syfoo.data.bean.HomePageResponse;

import java.util.ArrayList;
import java.util.List;

public class BeanConverter2 {

    /**
     * Wraps each search hit in a HomeSectionItem. Every result gets the fixed data_type "100" and
     * type 0, and the hit's own data_type is kept in display_type2. Null or empty input yields an
     * empty, non-null list.
     */
    public static ArrayList<HomeSectionItem> convertSearchMovies(List<SearchMovieBean.SearchMovieDetailBean2> moviesFromSearch) {
        ArrayList<HomeSectionItem> movies = new ArrayList<>();
        if (null != moviesFromSearch && moviesFromSearch.size() > 0) {
            for (SearchMovieBean.SearchMovieDetailBean2 otherSourceMovieData : moviesFromSearch) {
                HomeSectionItem movie = new HomeSectionItem();
                movie.data_type = "100";
                movie.display_type2 = otherSourceMovieData.data_type;
                movie.title = otherSourceMovieData.title;
                movie.rate = otherSourceMovieData.rate;
                movie.eps_cnts = otherSourceMovieData.eps_cnts;
                movie.id = otherSourceMovieData.id;
                movie.m_type_2 = otherSourceMovieData.m_type_2;
                movie.pub_date = otherSourceMovieData.pub_date;
                movie.ss_eps = otherSourceMovieData.ss_eps;
                movie.new_flag = otherSourceMovieData.new_flag;
                movie.board = otherSourceMovieData.board;
                movie.quality = otherSourceMovieData.quality;
                movie.best = otherSourceMovieData.best;
                movie.cover = otherSourceMovieData.cover;
                movie.type = 0;
                movies.add(movie);
            }
        }
        return movies;
    }

    /**
     * Builds one trailer bean per home-page movie entry, keeping cover, title and yid. Null or
     * empty input gives an empty list.
     */
    public static ArrayList<TrailerResponse.TrailerBean> convertTrailers(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies20BeansFromHomePage) {
        ArrayList<TrailerResponse.TrailerBean> trailers = new ArrayList<>();
        if (null != movies20BeansFromHomePage && movies20BeansFromHomePage.size() > 0) {
            for (HomePageResponse.DataBeanX.DataBean.Movies20Bean movies20Bean : movies20BeansFromHomePage) {
                TrailerResponse.TrailerBean trailerBean = new TrailerResponse.TrailerBean();
                // A null or empty views string counts as 0, and "1250" becomes 1250. Any other
                // non-numeric text makes Integer.parseInt throw NumberFormatException out of the
                // method, so no list is returned.
                trailerBean.setBrowser_count(TextUtils.isEmpty(movies20Bean.getViews()) ? 0 : Integer.parseInt(movies20Bean.getViews()));
                trailerBean.setCover(movies20Bean.getCover());
                trailerBean.setName(movies20Bean.getTitle());
                trailerBean.setYid(movies20Bean.getYid());
                trailers.add(trailerBean);
            }
        }
        return trailers;
    }

    /**
     * Orders the list newest first by savedate, in place, with an exchange sort. Position i is
     * compared with every later j and swapped whenever i holds the earlier date. Save times 1, 3,
     * 2 become 3, 1, 2 after pass 0 and 3, 2, 1 after pass 1. The same list object is returned.
     * Empty and one-item lists are left as they are because the outer bound is size() - 1. A null
     * list or a null savedate throws NullPointerException.
     */
    public static ArrayList<MovieHistory> sortBySaveDate(ArrayList<MovieHistory> savedMovieHistories) {
        int i, j;
        MovieHistory tempMovie;
        tempMovie = new MovieHistory();

        for (i = 0; i < savedMovieHistories.size() - 1; i++) {
            for (j = i + 1; j < savedMovieHistories.size(); j++) {
                if (savedMovieHistories.get(i).savedate.before(savedMovieHistories.get(j).savedate)) {
                    tempMovie = savedMovieHistories.get(i);
                    savedMovieHistories.set(i, savedMovieHistories.get(j));
                    savedMovieHistories.set(j, tempMovie);
                }
            }
        }
        return savedMovieHistories;
    }

    /**
     * Turns a stored message into a push message bean. pid becomes its decimal string, and
     * songname falls back to the message text when the stored song name is empty, so songname is
     * empty only when both are. beanFlag is 1 on every converted message.
     */
    public static PushMessageBean toSongInfo(MessageListResponse.DataBean savedMessage) {
        PushMessageBean songInfo = new PushMessageBean();
        songInfo.setFlag(savedMessage.getFlag());
        songInfo.setJobid(savedMessage.getJobid());
        songInfo.setMid(savedMessage.getMid());
        songInfo.setMname(savedMessage.getMname());
        songInfo.setPid(savedMessage.getPid() + "");
        if (TextUtils.isEmpty(savedMessage.getSongname())) {
            songInfo.setSongname(savedMessage.getText());
        } else {
            songInfo.setSongname(savedMessage.getSongname());
        }
        songInfo.setSid(savedMessage.getSid());
        songInfo.setTTid(savedMessage.getTTid());
        songInfo.setType(savedMessage.getType());
        songInfo.setTTname(savedMessage.getTTname());
        songInfo.setUrl(savedMessage.getUrl());
        songInfo.setText(savedMessage.getText());
        songInfo.setBeanFlag(1);
        return songInfo;
    }

    /**
     * Copies a stored history record into its list-item form, turning the long listId into a
     * string, for example 42 into "42". The field list matches the loop in toPlayHistoryItems, so
     * a new history field must be added in both places.
     */
    public static MovieTvHistory toPlayHistoryItem(MovieHistory historyItem) {
        MovieTvHistory item = new MovieTvHistory();
        item.isSelect = historyItem.isSelect;
        item.listId = "" + historyItem.listId;
        item.movieId = historyItem.movieId;
        item.path = historyItem.path;
        item.playProgress = historyItem.playProgress;
        item.totalPlayProgress = historyItem.totalPlayProgress;
        item.postUrl = historyItem.postUrl;
        item.title = historyItem.title;
        item.sName = historyItem.sName;
        item.eName = historyItem.eName;
        item.videofrom = historyItem.videofrom;
        item.rate = historyItem.rate;
        item.savedate = historyItem.savedate;
        return item;
    }

    /**
     * Applies the same mapping as toPlayHistoryItem to every record. Returns null, not an empty
     * list, for null or empty input.
     */
    public static ArrayList<MovieTvHistory> toPlayHistoryItems(ArrayList<MovieHistory> historyItems) {
        if (null != historyItems && historyItems.size() > 0) {
            ArrayList<MovieTvHistory> items = new ArrayList<>();
            for (MovieHistory historyItem : historyItems) {
                MovieTvHistory item = new MovieTvHistory();
                item.isSelect = historyItem.isSelect;
                item.listId = "" + historyItem.listId;
                item.movieId = historyItem.movieId;
                item.path = historyItem.path;
                item.playProgress = historyItem.playProgress;
                item.totalPlayProgress = historyItem.totalPlayProgress;
                item.postUrl = historyItem.postUrl;
                item.title = historyItem.title;
                item.sName = historyItem.sName;
                item.eName = historyItem.eName;
                item.videofrom = historyItem.videofrom;
                item.rate = historyItem.rate;
                item.savedate = historyItem.savedate;
                items.add(item);
            }
            return items;
        }
        return null;
    }

    /**
     * Copies status, star name, cover, detail, IMDb id, id and order from each Movies20Bean into a
     * new DataBean; every other DataBean field keeps its default. Null or empty input returns
     * null.
     */
    public static List<HomePageResponse.DataBeanX.DataBean> toMovieSections(List<HomePageResponse.DataBeanX.DataBean.Movies20Bean> movies20Beans) {
        if (null != movies20Beans && movies20Beans.size() > 0) {
            List<HomePageResponse.DataBeanX.DataBean> dataBeans = new ArrayList<>();
            for (HomePageResponse.DataBeanX.DataBean.Movies20Bean movieFromResponse : movies20Beans) {
                HomePageResponse.DataBeanX.DataBean movie = new HomePageResponse.DataBeanX.DataBean();
                movie.setStatus(movieFromResponse.getStatus());
                movie.setStar_name(movieFromResponse.getStar_name());
                movie.setCover(movieFromResponse.getCover());
                movie.setDetail(movieFromResponse.getDetail());
                movie.setImdb_id(movieFromResponse.getImdb_id());
                movie.setId(movieFromResponse.getId());
                movie.setOrder(movieFromResponse.getOrder());
                dataBeans.add(movie);
            }
            return dataBeans;
        }
        return null;
    }

    /**
     * Reverse of toPlayHistoryItems, turning list items back into storable history records. Null
     * or empty input returns null.
     */
    public static ArrayList<MovieHistory> toPlayHistoryEntities(ArrayList<MovieTvHistory> mMovieHistories) {
        if (null != mMovieHistories && mMovieHistories.size() > 0) {
            ArrayList<MovieHistory> movies = new ArrayList<>();
            for (MovieTvHistory movie : mMovieHistories) {
                MovieHistory entity = new MovieHistory();
                entity.isSelect = movie.isSelect;
                // A null or empty listId is stored as 0, and "42" becomes 42L. Text that is not a
                // valid long makes Long.parseLong throw NumberFormatException, and the whole
                // conversion fails.
                entity.listId = Long.parseLong(TextUtils.isEmpty(movie.listId) ? "0" : movie.listId);
                entity.movieId = movie.movieId;
                entity.path = movie.path;
                entity.playProgress = movie.playProgress;
                entity.totalPlayProgress = movie.totalPlayProgress;
                entity.postUrl = movie.postUrl;
                entity.title = movie.title;
                entity.sName = movie.sName;
                entity.eName = movie.eName;
                entity.videofrom = movie.videofrom;
                entity.rate = movie.rate;
                entity.savedate = movie.savedate;
                movies.add(entity);
            }
            return movies;
        }
        return null;
    }
}
