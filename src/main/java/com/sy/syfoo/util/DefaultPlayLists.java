package com.sy.syfoo.util;

import android.content.Context;

import com.sy.syfoo.data.bean.Playlist;

import java.util.Date;

/**
 * 默认播放列表：收藏、最近播放
 */
public class DefaultPlayLists {

    public static final String KEY_FAVORITE = "_KEY_FAVORITE";
    public static final String KEY_RECENTLY = "_KEY_RECENTLY";

    public static Playlist createFavoritePlaylist(Context context) {
        Playlist playlist = create(KEY_FAVORITE);
        playlist.favorite = true;
        return playlist;
    }

    public static Playlist createRecentlyPlayedPlaylist(Context context) {
        return create(KEY_RECENTLY);
    }

    public static Playlist favorite(Context context) {
        return createFavoritePlaylist(context);
    }

    public static Playlist recent(Context context) {
        return createRecentlyPlayedPlaylist(context);
    }

    private static Playlist create(String name) {
        Playlist playlist = new Playlist();
        playlist.name = name;
        Date now = new Date();
        playlist.createdAt = now;
        playlist.updatedAt = now;
        return playlist;
    }
}
