/*
 * Turns the app's data beans into one another and into JSON text. The sources are local files,
 * download records, playlists, favourite channels, favourite playlists, favourite videos and
 * playlist-item API responses; the results are LocalSong, Song, SongInfoBean, LinkItem, library or
 * video-detail beans. The list converters run the single-item converters element by element. Each
 * *ToJson method first converts the list, then serializes every element with Gson and puts the
 * resulting string into a JSONArray. The output is therefore a JSON array of quoted JSON strings,
 * not of nested objects. Most methods return null for null input, and several also return null for
 * an empty list.
 */
package com.sy.syfoo.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sy.syfoo.data.bean.TrendingResponse;
import com.sy.syfoo.data.bean.SongPlaylist;
import com.sy.syfoo.data.bean.PlaylistItemsResponse;
import com.sy.syfoo.data.bean.SongInfoBean;
import com.sy.syfoo.data.bean.LocalSong;
import com.sy.syfoo.data.bean.FavChannel;
import com.sy.syfoo.data.bean.DownloadVideo;
import com.sy.syfoo.data.bean.Song;
import com.sy.syfoo.data.bean.YtbVideoDetailResponse;
import com.sy.syfoo.data.bean.FavYtbPlaylist;
import com.sy.syfoo.data.bean.LinkItem;
import com.sy.syfoo.data.bean.Playlist;
import com.sy.syfoo.data.bean.LibraryResponse;
import com.sy.syfoo.data.dbtable.YtbFavVideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class BeanConverter {

    /**
     * Copies each File's name and absolute path into a new LocalSong, keeping the list order; a
     * null or empty input returns null rather than an empty list.
     */
    public static List<LocalSong> toFileItems(List<File> list) {
        if (list != null && list.size() > 0) {
            List<LocalSong> fileList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                LocalSong fileItem = new LocalSong();
                fileItem.setFileName(list.get(i).getName());
                fileItem.setAbsPath(list.get(i).getAbsolutePath());
                fileList.add(fileItem);
            }
            return fileList;
        }
        return null;
    }

    /**
     * Builds LocalSong rows from download records whose getDownStatus() is 8, keeping only those
     * that match type. Audio with videofrom other than 2 needs type 3, audio with videofrom 2
     * needs type 4, and non-audio needs type 5 or 6. For example, an audio record with videofrom 2
     * is skipped when type is 3, and any other type value yields an empty list.
     */
    public static List<LocalSong> toDownloadedItems(List<DownloadVideo> list,int type) {
        if (list != null && list.size() != 0) {
            List<LocalSong> fileList = new ArrayList<>();
            // Collections.reverse reorders the caller's list in place, so the caller sees the
            // reversed order afterwards and a second call flips it back.
            Collections.reverse(list);
            for (int i = 0; i < list.size(); i++) {
                DownloadVideo downloadVideo = list.get(i);
                // Records with any other status are dropped before type is even checked.
                if (downloadVideo.getDownStatus() == 8) {
                    if (downloadVideo.isAudio()) {
                        if (downloadVideo.getVideofrom() != 2
                                && type == 3) {
                            LocalSong fileItem = new LocalSong();
                            fileItem.setFileName(downloadVideo.getFileName());
                            fileItem.setAbsPath(downloadVideo.getAddress());
                            fileItem.setMusicId(downloadVideo.getYoutubeId());
                            fileItem.setnId(downloadVideo.getId());
                            fileList.add(fileItem);
                        }else if(downloadVideo.getVideofrom() == 2
                                && type == 4){
                            LocalSong fileItem = new LocalSong();
                            fileItem.setFileName(downloadVideo.getFileName());
                            fileItem.setAbsPath(downloadVideo.getAddress());
                            fileItem.setMusicId(downloadVideo.getYoutubeId());
                            fileItem.setnId(downloadVideo.getId());
                            fileList.add(fileItem);
                        }
                    }else{
                        if(type == 5
                                || type == 6){
                            LocalSong fileItem = new LocalSong();
                            fileItem.setFileName(downloadVideo.getFileName());
                            fileItem.setAbsPath(downloadVideo.getAddress());
                            fileItem.setMusicId(downloadVideo.getYoutubeId());
                            fileItem.setnId(downloadVideo.getId());
                            fileList.add(fileItem);
                        }
                    }
                }
            }
            return fileList;
        }
        return null;
    }

    public static List<Song> toPlaylistSongs(List<DownloadVideo> list,int type) {
        if (list != null && list.size() > 0) {
            List<Song> fileList = new ArrayList<>();
            Collections.reverse(list);
            for (int i = 0; i < list.size(); i++) {
                DownloadVideo downloadVideo = list.get(i);
                if (downloadVideo.getDownStatus() == 8) {

                    if (downloadVideo.isAudio()) {
                        if (downloadVideo.getVideofrom() != 2
                                && type == 3) {
                            Song fileItem = new Song(downloadVideo.getFileName(),
                                    "","","","");
                            fileList.add(fileItem);
                        }else if(downloadVideo.getVideofrom() == 2
                                && type == 4){
                            Song fileItem = new Song(downloadVideo.getFileName(),
                                    "","","","");
                            fileList.add(fileItem);
                        }
                    }else{
                        if(type == 5){
                            Song fileItem = new Song(downloadVideo.getFileName(),
                                    "","","","");
                            fileList.add(fileItem);
                        }
                    }
                }
            }
            return fileList;
        }
        return null;
    }

    /**
     * A null playlist name becomes "". The songs go through toSongList, so a playlist with null
     * songs gets a null song list.
     */
    public static SongPlaylist toPlaylistBean(Playlist data) {
        if (data != null) {
            SongPlaylist bean = new SongPlaylist();
            String name = data.name == null ? "" : data.name;
            bean.setName(name);
            List<SongInfoBean> songList = BeanConverter.toSongList(data.songs);
            bean.setSongs(songList);
            return bean;
        }
        return null;
    }

    public static String playlistsToJson(List<Playlist> localPlaylistList) {
        if (localPlaylistList != null && localPlaylistList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < localPlaylistList.size(); j++) {
                // A new Gson is built for every element, and toJson's string is added as a
                // JSONArray string value, which escapes it inside the outer array.
                jsonArray.put(new Gson().toJson(toPlaylistBean(localPlaylistList.get(j))));
            }
            return jsonArray.toString();
        }
        return null;
    }

    /**
     * Keeps only playlists whose albumId is null or empty. Inside that branch the inner albumId
     * test is false, so every kept bean gets playlist_id "0". A null name becomes the text "null"
     * through the string concatenation.
     */
    public static List<LibraryResponse.OwnCreatePlBean> toOwnCreatePlaylists(List<Playlist> localPlaylistList) {
        if (localPlaylistList != null && localPlaylistList.size() > 0) {
            List<LibraryResponse.OwnCreatePlBean> playlistList = new ArrayList<>();
            for (int i = 0; i < localPlaylistList.size(); i++) {
                if(TextUtils.isEmpty(localPlaylistList.get(i).albumId)){
                    LibraryResponse.OwnCreatePlBean bean = new LibraryResponse.OwnCreatePlBean();
                    if (!TextUtils.isEmpty(localPlaylistList.get(i).albumId)) {
                        bean.setPlaylist_id(localPlaylistList.get(i).albumId+"");
                    } else {
                        bean.setPlaylist_id("0");
                    }
                    bean.setPlaylist_name(localPlaylistList.get(i).name+"");
                    playlistList.add(bean);
                }
            }
            return playlistList;
        }
        return null;
    }

    /**
     * Unlike the list methods above, an empty input gives an empty list, not null. A null element
     * maps through toSongBean to a null entry.
     */
    public static List<SongInfoBean> toSongList(List<Song> songList) {
        if (songList != null) {
            List<SongInfoBean> playlistSongs = new ArrayList<>();
            for (int i = 0; i < songList.size(); i++) {
                SongInfoBean bean = toSongBean(songList.get(i));
                playlistSongs.add(bean);
            }
            return playlistSongs;
        }
        return null;
    }

    /**
     * Same shape as toSongList: null gives null, empty gives empty, and each element goes through
     * toFavSongBean.
     */
    public static List<LibraryResponse.FavSongPlBean> toFavSongBeans(List<Song> songList) {
        if (songList != null) {
            List<LibraryResponse.FavSongPlBean> playlistSongs = new ArrayList<>();
            for (int i = 0; i < songList.size(); i++) {
                LibraryResponse.FavSongPlBean bean = toFavSongBean(songList.get(i));
                playlistSongs.add(bean);
            }
            return playlistSongs;
        }
        return null;
    }

    /**
     * Needs both the playlist and its songs to be non-null. A playlist with zero songs returns
     * "[]" rather than null.
     */
    public static String playlistSongsToJson(Playlist data) {
        if (data != null && data.songs != null) {
            List<SongInfoBean> playlistSongs = toSongList(data.songs);
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < playlistSongs.size(); j++) {
                jsonArray.put(new Gson().toJson(playlistSongs.get(j)));
            }
            return jsonArray.toString();
        }
        return null;
    }

    /**
     * Null youtube_id and song_name become "", and song_length is always set to "0" whatever the
     * song holds.
     */
    public static SongInfoBean toSongBean(Song song) {
        if (song != null) {
            SongInfoBean bean = new SongInfoBean();
            String youtube_id = song.getYoutube_id() == null ? "" : song.getYoutube_id();
            bean.setYoutube_id(youtube_id);
            String songName = song.song_name == null ? "" : song.song_name;
            bean.setSong_name(songName);
            String songLength = "0";
            bean.setSong_length(songLength);
            return bean;
        }
        return null;
    }

    public static LibraryResponse.FavSongPlBean toFavSongBean(Song song) {
        if (song != null) {
            LibraryResponse.FavSongPlBean bean = new LibraryResponse.FavSongPlBean();
            String youtube_id = song.getYoutube_id() == null ? "" : song.getYoutube_id();
            bean.setYoutube_id(youtube_id);
            // The id is turned into text by concatenation with "".
            bean.setS_id(""+song.getId());
            return bean;
        }
        return null;
    }

    /**
     * Copies only name, count, cover, id and youtube_id. cnt goes to browser_count and id to
     * video_id; no category is set here, unlike fromFavVideo.
     */
    public static YtbVideoDetailResponse.DataBean toVideoBean(TrendingResponse.DataBean data) {
        if (data != null) {
            YtbVideoDetailResponse.DataBean dataBean = new YtbVideoDetailResponse.DataBean();
            dataBean.setName(data.getName());
            dataBean.setBrowser_count(data.getCnt());
            dataBean.setCover(data.getCover());
            dataBean.setVideo_id(data.getId());
            dataBean.setYoutube_id(data.getYoutube_id());
            return dataBean;
        }
        return null;
    }

    /**
     * The playlist id is stored as the youtube_link. Concatenating with "" turns a null field into
     * the text "null", not an empty string.
     */
    public static LinkItem toPlaylistItem(FavChannel favChannel) {
        if (favChannel != null) {
            LinkItem linkItem = new LinkItem();
            String youtubeLink = "" + favChannel.getPlaylistId();
            String cover = "" + favChannel.getUrl();
            String title = "" + favChannel.getTitle();
            linkItem.setYoutube_link(youtubeLink);
            linkItem.setCover(cover);
            linkItem.setTitle(title);
            return linkItem;
        }
        return null;
    }

    /**
     * A null FavChannel in the list becomes a null LinkItem entry.
     */
    private static List<LinkItem> toPlaylistItems(List<FavChannel> favChannels) {
        if (favChannels != null) {
            List<LinkItem> linkItems = new ArrayList<>();
            for (int i = 0; i < favChannels.size(); i++) {
                linkItems.add(toPlaylistItem(favChannels.get(i)));
            }
            return linkItems;
        }
        return null;
    }

    /**
     * Returns null for a null or empty list; otherwise each channel goes through toPlaylistItem
     * and then into the JSONArray as a Gson string.
     */
    public static String playlistItemsToJson(List<FavChannel> favChannels) {
        if (favChannels != null && favChannels.size() > 0) {
            List<LinkItem> itemList = toPlaylistItems(favChannels);
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < itemList.size(); j++) {
                jsonArray.put(new Gson().toJson(itemList.get(j)));
            }
            return jsonArray.toString();
        }
        return null;
    }

    /**
     * Same mapping as toVideoBean, plus category, taken from a stored favourite-video row.
     */
    public static YtbVideoDetailResponse.DataBean fromFavVideo(YtbFavVideo video) {
        if (video != null) {
            YtbVideoDetailResponse.DataBean dataBean = new YtbVideoDetailResponse.DataBean();
            dataBean.setName(video.getName());
            dataBean.setBrowser_count(video.getBrowsercount());
            dataBean.setCategory(video.getCategory());
            dataBean.setCover(video.getCover());
            dataBean.setVideo_id(video.getVideoId());
            dataBean.setYoutube_id(video.getYoutubeid());
            return dataBean;
        }
        return null;
    }

    /**
     * Joins the video ids with commas and no trailing separator; ids 3, 7 and 9 give "3,7,9". A
     * null or empty list gives "", never null.
     */
    public static String joinVideoIds(List<YtbFavVideo> favVideos) {
        StringBuffer joinStr = new StringBuffer();
        if (favVideos != null && favVideos.size() > 0) {
            String joinId;
            for (int i = 0; i < favVideos.size(); i++) {
                if (i == 0) {
                    joinId = String.valueOf(favVideos.get(i).getVideoId());
                } else {
                    joinId = "," + favVideos.get(i).getVideoId();
                }
                joinStr.append(joinId);
            }
        }
        return joinStr.toString();
    }

    /**
     * Mirrors toPlaylistItems for FavYtbPlaylist rows; null elements become null entries.
     */
    private static List<LinkItem> toLinkItems(List<FavYtbPlaylist> linkList) {
        if (linkList != null) {
            List<LinkItem> linkItems = new ArrayList<>();
            for (int i = 0; i < linkList.size(); i++) {
                LinkItem linkItem = toLinkItem(linkList.get(i));
                linkItems.add(linkItem);
            }
            return linkItems;
        }
        return null;
    }

    /**
     * Null or empty input returns null. Otherwise the output is the same JSON-array-of-strings
     * form as playlistItemsToJson.
     */
    public static String linksToJson(List<FavYtbPlaylist> localLinkList) {
        if (localLinkList != null && localLinkList.size() > 0) {
            List<LinkItem> linkItems = toLinkItems(localLinkList);
            JSONArray jsonArray = new JSONArray();
            for (int j = 0; j < linkItems.size(); j++) {
                jsonArray.put(new Gson().toJson(linkItems.get(j)));
            }
            return jsonArray.toString();
        }
        return null;
    }

    /**
     * All five nested values are checked before use, so a missing snippet, title, resourceId or
     * videoId returns null instead of throwing. The title fills three constructor arguments, ""
     * fills one, and the video id is last.
     */
    public static Song fromPlaylistItem(PlaylistItemsResponse.ItemsBean bean){
        if(bean != null
                && bean.getSnippet() != null
                && bean.getSnippet().getTitle() != null
                && bean.getSnippet().getResourceId() != null
                && bean.getSnippet().getResourceId().getVideoId() != null){
            Song song = new Song(bean.getSnippet().getTitle(),
                    bean.getSnippet().getTitle(),"",
                    bean.getSnippet().getTitle(),
                    bean.getSnippet().getResourceId().getVideoId());
            return song;
        }
        return null;
    }

    /**
     * Applies the same null checks as fromPlaylistItem to each element. Items that fail are
     * skipped, not added as null, so the result can be shorter than the input.
     */
    public static List<Song> fromPlaylistItems(List<PlaylistItemsResponse.ItemsBean> beans) {
        if (beans != null) {
            List<Song> songs = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                if(beans.get(i) != null
                        && beans.get(i).getSnippet() != null
                        && beans.get(i).getSnippet().getTitle() != null
                        && beans.get(i).getSnippet().getResourceId() != null
                        && beans.get(i).getSnippet().getResourceId().getVideoId() != null){
                    Song item = new Song(beans.get(i).getSnippet().getTitle(),
                            beans.get(i).getSnippet().getTitle(),"",
                            beans.get(i).getSnippet().getTitle(),
                            beans.get(i).getSnippet().getResourceId().getVideoId());
                    songs.add(item);
                }
            }
            return songs;
        }
        return null;
    }

    /**
     * Same field mapping as toPlaylistItem; null fields become the text "null".
     */
    public static LinkItem toLinkItem(FavYtbPlaylist link) {
        if (link != null) {
            LinkItem linkItem = new LinkItem();
            String youtubeLink = "" + link.getPlaylistId();
            String cover = "" + link.getUrl();
            String title = "" + link.getTitle();
            linkItem.setYoutube_link(youtubeLink);
            linkItem.setCover(cover);
            linkItem.setTitle(title);
            return linkItem;
        }
        return null;
    }
}
