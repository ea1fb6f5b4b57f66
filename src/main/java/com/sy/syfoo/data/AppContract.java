/*
 * Declares the data operations the app's repository must offer: playlists and songs, favourite
 * YouTube videos, channels and playlists, downloaded videos and files, notices, podcast
 * subscriptions, local song lists, search history, red points and sync data. Every method except
 * cachedPlayLists returns an RxJava 1 Observable, so results and errors reach callers through a
 * subscriber rather than as return values. AppRepository in this package implements it and
 * forwards the calls to a local data source.
 */
package com.sy.syfoo.data;

import android.content.Context;

import com.sy.syfoo.data.bean.FavChannel;
import com.sy.syfoo.data.bean.LocalSongList;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.bean.RedPoint;
import com.sy.syfoo.data.bean.DownFile;
import com.sy.syfoo.data.bean.Song;
import com.sy.syfoo.data.bean.FavVideoResponse;
import com.sy.syfoo.data.bean.LocalPlaylist;
import com.sy.syfoo.data.bean.YtbVideoDetailResponse;
import com.sy.syfoo.data.bean.LocalSongBean;
import com.sy.syfoo.data.bean.SearchHistory;
import com.sy.syfoo.data.bean.MessageListResponse;
import com.sy.syfoo.data.bean.PodcastSubscription;
import com.sy.syfoo.data.bean.FavYtbPlaylist;
import com.sy.syfoo.data.bean.FavoriteCountBean;
import com.sy.syfoo.data.bean.Playlist;
import com.sy.syfoo.data.bean.LibraryResponse;
import com.sy.syfoo.data.dbtable.YtbFavVideo;

import java.io.File;
import java.util.List;

import rx.Observable;

/**
 * Package-private, so only classes in com.sy.syfoo.data can name this type; code in other packages
 * must use the public AppRepository type instead.
 */
interface AppContract {

    Observable<List<Playlist>> playLists();

    /**
     * The one synchronous member: it returns a list already held in memory without waiting on
     * anything, so in AppRepository its contents are whatever the last playLists emission stored.
     */
    List<Playlist> cachedPlayLists();

    Observable<Playlist> create(Playlist playList);

    Observable<Playlist> delete(Playlist playList);

    Observable<Playlist> update(Playlist playList);

    /**
     * Overloaded by the Playlist version below; the compile-time type of the first argument picks
     * which one runs, and each emits the same type it was given.
     */
    Observable<Song> setSongAsFavorite(Song song, boolean fav);

    Observable<Playlist> setSongAsFavorite(Playlist playList, boolean fav);

    Observable<Song> update(Song song);

    Observable<List<Song>> insert(List<Song> songs);

    Observable<List<Song>> deleteSongsAtFavList(List<Song> localSongs);

    /**
     * Takes the target playlist as an id string next to the songs, unlike deleteSongsAtFavList,
     * which takes only the songs.
     */
    Observable<List<Song>> deleteSongsAtFavPlayList(List<Song> favSongs, String pPlayListId);

    Observable<List<Song>> deleteSongsAtSelfCreateList(List<Song> songs, String localSongId);

    Observable<List<YtbFavVideo>> queueFavYtbVideos();

    Observable<YtbFavVideo> queueFavYtbVideo(String ytbId);

    /**
     * Two overloads accept different response bean types and both emit a YtbFavVideo, so a caller
     * can pass either bean without converting it first.
     */
    Observable<YtbFavVideo> insertFavYtbVideos(YtbVideoDetailResponse.DataBean videoBean);

    Observable<YtbFavVideo> insertFavYtbVideos(FavVideoResponse.DataBean dataBean);

    Observable<List<YtbFavVideo>> clearFavYtbVideos();

    /**
     * Identifies the entry by a numeric id instead of an object, and emits a list instead of a
     * single item.
     */
    Observable<List<YtbFavVideo>> deleteFavYtbVideos(long _id);

    Observable<Boolean> clearVideo();

    Observable<DownloadVideo> insertDownVideo(DownloadVideo downVideo);

    Observable<DownloadVideo> getDownVideo(String song_id);

    Observable<MessageListResponse.DataBean> deleteNotice(MessageListResponse.DataBean schedule);

    /**
     * Has the same parameters and result type as filterDownFilesAll; callers must choose by name,
     * since the compiler cannot tell them apart by arguments.
     */
    Observable<List<DownFile>> filterDownFiles(Context context, List<File> files);

    Observable<List<File>> getLocalDownLoadFiles(Context context);

    Observable<List<DownFile>> filterDownFilesAll(Context context, List<File> files);

    /**
     * Unlike the two filters above, this takes no Context and emits plain File objects rather than
     * DownFile.
     */
    Observable<List<File>> filterDownPodcastsFiles(List<File> files);

    Observable<List<Long>> getAllRemoveIds();

    Observable<File> getLocalCover(String s);

    Observable<LocalPlaylist> getLocalPlayList(String name, Context context);

    Observable<Boolean> removeDownVideo(DownloadVideo downVideo);

    Observable<LocalPlaylist> saveLocalPlayList(LocalPlaylist localPlaylist);

    Observable<DownloadVideo> updateDownVideo(DownloadVideo downVideo);

    Observable<List<DownloadVideo>> getPassionDownloads(Context context, String type);

    Observable<List<MessageListResponse.DataBean>> noticeList();

    Observable<List<MessageListResponse.DataBean>> insertNotices(List<MessageListResponse.DataBean> dataBeans);

    Observable<MessageListResponse.DataBean> updateNotice(MessageListResponse.DataBean dataBean);

    Observable<List<MessageListResponse.DataBean>> updateNotices(List<MessageListResponse.DataBean> dataBeans);

    Observable<List<MessageListResponse.DataBean>> clearNoticesUnread();

    Observable<PodcastSubscription> createPodcastSub(PodcastSubscription songMenu);

    Observable<PodcastSubscription> updatePodcastSub(PodcastSubscription songMenu);

    Observable<PodcastSubscription> deletePodcastSub(PodcastSubscription songMenu);

    Observable<Boolean> selectPodcastSub(PodcastSubscription cid);

    Observable<List<PodcastSubscription>> getPodcastSubList();

    Observable<List<File>> getLocalVideos(Context context);

    Observable<List<LocalSongBean>> getLocalSongList();

    Observable<LocalSongBean> createLocalSongList(LocalSongBean localSongBean);

    Observable<List<LocalSongBean>> createLocalSongList(List<LocalSongBean> localSongs);

    Observable<LocalSongBean> updateLocalSongList(LocalSongBean localSongBean);

    Observable<LocalSongBean> deleteLocalSongList(LocalSongBean localSongBean);

    Observable<List<LocalSongList>> getLocalSongNewList();

    Observable<LocalSongList> createLocalSongNew(LocalSongList localSongNew);

    Observable<LocalSongList> updateLocalSongNew(LocalSongList localSongNew);

    Observable<List<LocalSongList>> deleteLocalSongNew(LocalSongList localSongNew);

    Observable<DownloadVideo> refreshData(Context context);

    Observable<File> saveImageToLocal2(String path, String id);

    Observable<File> saveImageToLocal(String urlPath, String filePath);

    Observable<List<SearchHistory>> getSearchHistory();

    Observable<List<SearchHistory>> deleteSearchHistory(SearchHistory searchHistory);

    Observable<List<SearchHistory>> insertSearchHistory(String trim);

    Observable<Boolean> clearSearchHistory();

    Observable<LibraryResponse> getSyncDatasPush();

    Observable<FavoriteCountBean> getSyncDatas();

    /**
     * Takes two booleans in a fixed order; swapping them at a call site still compiles, so
     * argument order must be checked by hand.
     */
    Observable<Boolean> deleteRedPoint(boolean isLocalOrPodcast, boolean isLocal);

    Observable<Boolean> selectRedPoint(RedPoint redPoint);

    Observable<Boolean> selectAllRedPoint(boolean checked);

    Observable<RedPoint> insertOrUpdate(RedPoint redPoint);

    Observable<List<DownloadVideo>> getDownloads(Context context);

    Observable<DownloadVideo> getCurrentProgress(Context context, DownloadVideo video);

    /**
     * List overload of the single-notice deleteNotice above; it emits a list rather than one
     * DataBean.
     */
    Observable<List<MessageListResponse.DataBean>> deleteNotice(List<MessageListResponse.DataBean> readList);

    Observable<List<FavYtbPlaylist>> getYtbPlayList();

    Observable<List<FavChannel>> getYtbChannel();

    Observable<List<FavChannel>> insertFavYtbChannel(FavChannel channel);

    Observable<List<FavYtbPlaylist>> insertFavYtbPlayList(FavYtbPlaylist favYtbPlayList);

    Observable<List<FavChannel>> deleteYtbChannel(FavChannel data);

    Observable<List<FavYtbPlaylist>> deleteYtbPlayList(FavYtbPlaylist favYtbPlayList);

    Observable<List<FavYtbPlaylist>> clearYtbPlayList();

    Observable<List<FavChannel>> clearYtbChannel();

    /**
     * Id-string overload of deleteYtbPlayList, beside the one that takes a FavYtbPlaylist object.
     */
    Observable<List<FavYtbPlaylist>> deleteYtbPlayList(String playListId);

    /**
     * Two-argument overload of selectRedPoint; the extra boolean is what separates it from the
     * one-argument form.
     */
    Observable<Boolean> selectRedPoint(RedPoint redPoint, boolean checked);
}
