/*
 * Acts as the single app-wide implementation of AppContract: a lazily created singleton that owns
 * one AppLocalDataSource, built from the App instance and the LiteOrmHelper instance, and forwards
 * each contract call except cachedPlayLists to it. The returned Observables are the data source's
 * own, apart from playLists, which adds a step that copies each emitted list into an in-memory
 * cache read by cachedPlayLists. setRadioFavorite is the single public operation outside the
 * contract. Callers can obtain the object only through getInstance, because the constructor is
 * private.
 */
package com.sy.syfoo.data;

import android.content.Context;

import com.sy.syfoo.base.App;
import com.sy.syfoo.data.bean.RadioFavorite;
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
import com.sy.syfoo.data.db.LiteOrmHelper;
import com.sy.syfoo.data.dbtable.YtbFavVideo;
import com.sy.syfoo.json.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class AppRepository implements AppContract {

    /**
     * Volatile so that a thread passing the unlocked null check in getInstance also sees the
     * fields set by the constructor; without it the double check could hand out an object whose
     * fields are not yet visible to that thread.
     */
    private static volatile AppRepository sInstance = null;
    /**
     * Holds the last list emitted by playLists; it is assigned once in the constructor and
     * afterwards only cleared and refilled, never replaced, so a reference returned by
     * cachedPlayLists keeps tracking later loads.
     */
    private List<Playlist> mCachedPlayLists;

    /**
     * All forwarding methods use this one instance, so every caller of the repository shares the
     * same data source.
     */
    private AppLocalDataSource mLocalDataSource;

    private AppRepository() {
        mCachedPlayLists = new ArrayList<>();
        // Both arguments come from getInstance calls on singletons, so the data source is bound to
        // those shared objects and not to any caller's Context.
        mLocalDataSource = new AppLocalDataSource(App.getInstance(), LiteOrmHelper.getInstance());
    }

    public static AppRepository getInstance() {
        // The first check runs without a lock so later calls stay cheap; the second check inside
        // the lock stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (AppRepository.class) {
                if (sInstance == null) {
                    sInstance = new AppRepository();
                }
            }
        }
        return sInstance;
    }

    @Override
    public List<Playlist> cachedPlayLists() {
        // Returns the cache field itself, not a copy: later playLists emissions change its
        // contents in place, and a caller that edits the returned list edits the cache. It stays
        // empty until a playLists subscription has emitted.
        return mCachedPlayLists == null ? new ArrayList<Playlist>(0) : mCachedPlayLists;
    }

    /**
     * Like the other one-line methods here, this hands back the data source's Observable as is, so
     * threading, errors and emitted values are decided there; nothing in this class subscribes.
     */
    @Override
    public Observable<List<YtbFavVideo>> clearFavYtbVideos() {
        return mLocalDataSource.clearFavYtbVideos();
    }

    @Override
    public Observable<List<MessageListResponse.DataBean>> clearNoticesUnread() {
        return mLocalDataSource.clearNoticesUnread();
    }

    @Override
    public Observable<Boolean> clearSearchHistory() {
        return mLocalDataSource.clearSearchHistory();
    }

    @Override
    public Observable<Boolean> clearVideo() {
        return mLocalDataSource.clearVideo();
    }

    @Override
    public Observable<List<FavChannel>> clearYtbChannel() {
        return mLocalDataSource.clearYtbChannel();
    }

    @Override
    public Observable<List<FavYtbPlaylist>> clearYtbPlayList() {
        return mLocalDataSource.clearYtbPlayList();
    }

    @Override
    public Observable<Playlist> create(final Playlist playList) {
        return mLocalDataSource.create(playList);

    }

    @Override
    public Observable<LocalSongBean> createLocalSongList(LocalSongBean localSongBean) {
        return mLocalDataSource.createLocalSongList(localSongBean);
    }

    @Override
    public Observable<LocalSongList> createLocalSongNew(LocalSongList localSongNew) {
        return mLocalDataSource.createLocalSongNew(localSongNew);
    }

    @Override
    public Observable<PodcastSubscription> createPodcastSub(PodcastSubscription songMenu) {
        return mLocalDataSource.createPodcastSub(songMenu);
    }

    @Override
    public Observable<Playlist> delete(final Playlist playList) {
        return mLocalDataSource.delete(playList);
    }

    @Override
    public Observable<List<YtbFavVideo>> deleteFavYtbVideos(long _id) {
        return mLocalDataSource.deleteFavYtbVideos(_id);
    }

    @Override
    public Observable<LocalSongBean> deleteLocalSongList(LocalSongBean localSongBean) {
        return mLocalDataSource.deleteLocalSongList(localSongBean);
    }

    @Override
    public Observable<List<LocalSongList>> deleteLocalSongNew(LocalSongList localSongNew) {
        return mLocalDataSource.deleteLocalSongNew(localSongNew);
    }

    @Override
    public Observable<MessageListResponse.DataBean> deleteNotice(MessageListResponse.DataBean schedule) {
        return mLocalDataSource.deleteNotice(schedule);
    }

    @Override
    public Observable<PodcastSubscription> deletePodcastSub(PodcastSubscription songMenu) {
        return mLocalDataSource.deletePodcastSub(songMenu);
    }

    /**
     * Both flags pass through in the same order they arrive; since both are boolean, a swapped
     * call site would still compile.
     */
    @Override
    public Observable<Boolean> deleteRedPoint(boolean isLocalOrPodcast, boolean isLocal) {
        return mLocalDataSource.deleteRedPoint(isLocalOrPodcast, isLocal);
    }

    @Override
    public Observable<List<SearchHistory>> deleteSearchHistory(SearchHistory searchHistory) {
        return mLocalDataSource.deleteSearchHistory(searchHistory);
    }

    @Override
    public Observable<List<Song>> deleteSongsAtFavList(List<Song> localSongs) {
        return mLocalDataSource.deleteSongsAtFavList(localSongs);
    }

    /**
     * The songs and the playlist id reach the data source unchanged and in the same order; this
     * class does no checking of either.
     */
    @Override
    public Observable<List<Song>> deleteSongsAtFavPlayList(List<Song> favSongs, String pPlayListId) {
        return mLocalDataSource.deleteSongsAtFavPlayList(favSongs, pPlayListId);
    }

    @Override
    public Observable<List<Song>> deleteSongsAtSelfCreateList(List<Song> songs, String localSongId) {
        return mLocalDataSource.deleteSongsAtSelfCreateList(songs, localSongId);
    }

    @Override
    public Observable<List<FavChannel>> deleteYtbChannel(FavChannel data) {
        return mLocalDataSource.deleteYtbChannel(data);
    }

    @Override
    public Observable<List<FavYtbPlaylist>> deleteYtbPlayList(FavYtbPlaylist favYtbPlayList) {
        return mLocalDataSource.deleteYtbPlayList(favYtbPlayList);
    }

    @Override
    public Observable<List<DownFile>> filterDownFiles(Context context, List<File> files) {
        return mLocalDataSource.filterDownFiles(context, files);
    }

    @Override
    public Observable<List<DownFile>> filterDownFilesAll(Context context, List<File> files) {
        return mLocalDataSource.filterDownFilesAll(context, files);
    }

    @Override
    public Observable<List<File>> filterDownPodcastsFiles(List<File> files) {
        return mLocalDataSource.filterDownPodcastsFiles(files);
    }

    @Override
    public Observable<List<Long>> getAllRemoveIds() {
        return mLocalDataSource.getAllRemoveIds();
    }

    @Override
    public Observable<DownloadVideo> getCurrentProgress(Context context, DownloadVideo video) {
        return mLocalDataSource.getCurrentProgress(context, video);
    }

    @Override
    public Observable<DownloadVideo> getDownVideo(String song_id) {
        return mLocalDataSource.getDownVideo(song_id);
    }

    @Override
    public Observable<List<DownloadVideo>> getDownloads(Context context) {
        return mLocalDataSource.getDownloads(context);
    }

    @Override
    public Observable<File> getLocalCover(String path) {
        return mLocalDataSource.getLocalCover(path);
    }

    @Override
    public Observable<List<File>> getLocalDownLoadFiles(Context context) {
        return mLocalDataSource.getLocalDownLoadFiles(context);
    }

    /**
     * Named key here and name in AppContract; parameter names play no part in overriding, so it is
     * the same first argument passed on unchanged.
     */
    @Override
    public Observable<LocalPlaylist> getLocalPlayList(String key, Context context) {
        return mLocalDataSource.getLocalPlayList(key, context);
    }

    @Override
    public Observable<List<LocalSongBean>> getLocalSongList() {
        return mLocalDataSource.getLocalSongList();
    }

    @Override
    public Observable<List<LocalSongList>> getLocalSongNewList() {
        return mLocalDataSource.getLocalSongNewList();
    }

    @Override
    public Observable<List<File>> getLocalVideos(Context context) {
        return mLocalDataSource.getLocalVideos(context);
    }

    /**
     * Named path here but type in AppContract; the string is forwarded unchanged with the Context.
     */
    @Override
    public Observable<List<DownloadVideo>> getPassionDownloads(Context context, String path) {
        return mLocalDataSource.getPassionDownloads(context, path);
    }

    @Override
    public Observable<List<PodcastSubscription>> getPodcastSubList() {
        return mLocalDataSource.getPodcastSubList();
    }

    @Override
    public Observable<List<SearchHistory>> getSearchHistory() {
        return mLocalDataSource.getSearchHistory();
    }

    @Override
    public Observable<FavoriteCountBean> getSyncDatas() {
        return mLocalDataSource.getSyncDatas();
    }

    @Override
    public Observable<LibraryResponse> getSyncDatasPush() {
        return mLocalDataSource.getSyncDatasPush();
    }

    @Override
    public Observable<List<FavChannel>> getYtbChannel() {
        return mLocalDataSource.getYtbChannel();
    }

    @Override
    public Observable<List<FavYtbPlaylist>> getYtbPlayList() {
        return mLocalDataSource.getYtbPlayList();
    }

    @Override
    public Observable<List<Song>> insert(List<Song> songs) {
        return mLocalDataSource.insert(songs);
    }

    @Override
    public Observable<DownloadVideo> insertDownVideo(DownloadVideo downVideo) {
        return mLocalDataSource.insertDownVideo(downVideo);
    }

    @Override
    public Observable<List<FavChannel>> insertFavYtbChannel(FavChannel channel) {
        return mLocalDataSource.insertFavYtbChannel(channel);
    }

    @Override
    public Observable<List<FavYtbPlaylist>> insertFavYtbPlayList(FavYtbPlaylist favYtbPlayList) {
        return mLocalDataSource.insertFavYtbPlayList(favYtbPlayList);
    }

    @Override
    public Observable<YtbFavVideo> insertFavYtbVideos(YtbVideoDetailResponse.DataBean favTag) {
        return mLocalDataSource.insertFavYtbVideos(favTag);
    }

    @Override
    public Observable<List<MessageListResponse.DataBean>> insertNotices(List<MessageListResponse.DataBean> dataBeans) {
        // The log line is written when insertNotices is called, even if the returned Observable is
        // never subscribed or later fails, so it marks the call and not a completed insert.
        LogUtils.log("insertNotices==");
        return mLocalDataSource.insertNotices(dataBeans);
    }

    @Override
    public Observable<RedPoint> insertOrUpdate(RedPoint redPoint) {
        return mLocalDataSource.insertOrUpdate(redPoint);
    }

    @Override
    public Observable<List<SearchHistory>> insertSearchHistory(String s) {
        return mLocalDataSource.insertSearchHistory(s);
    }

    @Override
    public Observable<List<MessageListResponse.DataBean>> noticeList() {
        return mLocalDataSource.noticeList();
    }

    @Override
    public Observable<List<Playlist>> playLists() {
        // The cache update is attached to the Observable, so mCachedPlayLists changes only when
        // someone subscribes and the source emits; calling playLists without subscribing leaves
        // the cache as it was.
        return mLocalDataSource.playLists()
                .doOnNext(new Action1<List<Playlist>>() {
                    @Override
                    public void call(List<Playlist> freezeDrPlaylistBeans) {
                        // Clearing before addAll makes the cache equal the latest emission instead
                        // of growing with each load; an emitted empty list leaves the cache empty.
                        // This runs on the emitting thread, before downstream subscribers receive
                        // the same list.
                        mCachedPlayLists.clear();
                        mCachedPlayLists.addAll(freezeDrPlaylistBeans);
                    }
                });
    }

    @Override
    public Observable<YtbFavVideo> queueFavYtbVideo(String id) {
        return mLocalDataSource.queueFavYtbVideo(id);
    }

    @Override
    public Observable<List<YtbFavVideo>> queueFavYtbVideos() {
        return mLocalDataSource.queueFavYtbVideos();
    }

    @Override
    public Observable<DownloadVideo> refreshData(Context context) {
        return mLocalDataSource.refreshData(context);
    }

    @Override
    public Observable<Boolean> removeDownVideo(DownloadVideo downVideo) {
        return mLocalDataSource.removeDownVideo(downVideo);
    }

    /**
     * AppContract calls these two arguments urlPath and filePath; they are forwarded by position,
     * so their order at the call site is what matters.
     */
    @Override
    public Observable<File> saveImageToLocal(String imageUrl, String fileName) {
        return mLocalDataSource.saveImageToLocal(imageUrl, fileName);
    }

    /**
     * AppContract names these path and id while this override calls them imageUrl and fileName;
     * only position counts, and both go to the data source in the order received.
     */
    @Override
    public Observable<File> saveImageToLocal2(String imageUrl, String fileName) {
        return mLocalDataSource.saveImageToLocal2(imageUrl, fileName);
    }

    @Override
    public Observable<LocalPlaylist> saveLocalPlayList(LocalPlaylist localPlaylist) {
        return mLocalDataSource.saveLocalPlayList(localPlaylist);
    }

    /**
     * Called checked in AppContract; the same boolean is passed on untouched.
     */
    @Override
    public Observable<Boolean> selectAllRedPoint(boolean isSelect) {
        return mLocalDataSource.selectAllRedPoint(isSelect);
    }

    @Override
    public Observable<Boolean> selectPodcastSub(PodcastSubscription cid) {
        return mLocalDataSource.selectPodcastSub(cid);
    }

    @Override
    public Observable<Boolean> selectRedPoint(RedPoint redPoint) {
        return mLocalDataSource.selectRedPoint(redPoint);
    }

    /**
     * Not declared in AppContract, so only code holding an AppRepository reference, not an
     * AppContract one, can call it; the object and flag go straight to the data source.
     */
    public Observable<RadioFavorite> setRadioFavorite(RadioFavorite song, boolean isFavorite) {
        return mLocalDataSource.setRadioFavorite(song, isFavorite);
    }

    @Override
    public Observable<Song> setSongAsFavorite(Song song, boolean isFavorite) {
        return mLocalDataSource.setSongAsFavorite(song, isFavorite);
    }

    @Override
    public Observable<Playlist> update(Playlist playList) {
        return mLocalDataSource.update(playList);
    }

    @Override
    public Observable<DownloadVideo> updateDownVideo(DownloadVideo downVideo) {
        return mLocalDataSource.updateDownVideo(downVideo);
    }

    @Override
    public Observable<LocalSongBean> updateLocalSongList(LocalSongBean localSongBean) {
        return mLocalDataSource.updateLocalSongList(localSongBean);
    }

    @Override
    public Observable<LocalSongList> updateLocalSongNew(LocalSongList localSongNew) {
        return mLocalDataSource.updateLocalSongNew(localSongNew);
    }

    @Override
    public Observable<MessageListResponse.DataBean> updateNotice(MessageListResponse.DataBean schedule) {
        return mLocalDataSource.updateNotice(schedule);
    }

    @Override
    public Observable<List<MessageListResponse.DataBean>> updateNotices(List<MessageListResponse.DataBean> songs) {
        return mLocalDataSource.updateNotices(songs);
    }

    @Override
    public Observable<PodcastSubscription> updatePodcastSub(PodcastSubscription songMenu) {
        return mLocalDataSource.updatePodcastSub(songMenu);
    }

    @Override
    public Observable<List<LocalSongBean>> createLocalSongList(List<LocalSongBean> localSongs) {
        return mLocalDataSource.createLocalSongList(localSongs);
    }

    @Override
    public Observable<List<MessageListResponse.DataBean>> deleteNotice(List<MessageListResponse.DataBean> readList) {
        return mLocalDataSource.deleteNotice(readList);
    }

    @Override
    public Observable<List<FavYtbPlaylist>> deleteYtbPlayList(String playListId) {
        return mLocalDataSource.deleteYtbPlayList(playListId);
    }

    @Override
    public Observable<YtbFavVideo> insertFavYtbVideos(FavVideoResponse.DataBean videoBean) {
        return mLocalDataSource.insertFavYtbVideos(videoBean);
    }

    /**
     * The flag is named checked in AppContract; it goes to the data source's two-argument
     * selectRedPoint, not the one-argument form above.
     */
    @Override
    public Observable<Boolean> selectRedPoint(RedPoint redPoint, boolean isLocal) {
        return mLocalDataSource.selectRedPoint(redPoint, isLocal);
    }

    /**
     * Java chooses this overload over setSongAsFavorite(Song, boolean) from the static type of the
     * first argument, so a Playlist reaches the data source's Playlist version.
     */
    @Override
    public Observable<Playlist> setSongAsFavorite(Playlist playList, boolean isFavorite) {
        return mLocalDataSource.setSongAsFavorite(playList, isFavorite);
    }

    /**
     * Song overload of update, chosen over update(Playlist) by the argument's static type and
     * forwarded to the matching data source method.
     */
    @Override
    public Observable<Song> update(Song artist) {
        return mLocalDataSource.update(artist);
    }


}
