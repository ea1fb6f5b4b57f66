/*
 * Keeps several accounts' profile data and playlist-cache flags in app preferences, each set
 * stored as one JSON object map: profiles keyed by uid under All_PERSONAL_DATA, and Boolean flags
 * under two separate keys. Every write is read-parse-modify-serialize-store, with no merging
 * between concurrent callers. The active account is the uid held in PERSONAL_UID; isLoggedIn and
 * getCurrentUser treat a user as logged in only when that uid is non-empty and also present in the
 * profile map. saveUserAccount sets the active uid, and removeUser clears it.
 */
package com.sy.syfoo.personal;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sy.syfoo.base.App;
import com.sy.syfoo.json.JsonUtils;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.mvc.model.PersonalInfo;
import com.sy.syfoo.util.PrefUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户的账户信息缓存，支持用户的切换，即 本地 可以缓存多个 用户的个人信息，然后通过 uid 区分
 */

public class UserDataCache {

    public static void removeUser(String uid) {
        try {
            // With nothing stored yet, Gson parses the empty string to null, so the remove below
            // throws and is caught; nothing is written and PERSONAL_UID stays as it was.
            String json = PrefUtil.getString(App.getAppContext(), "All_PERSONAL_DATA", "");
            LogUtils.i3("删除前，All_PERSONAL_DATA：" + json);
            Map<String, PersonalInfo> map = parseUserMap(json);
            map.remove(uid);
            String mapJson = JsonUtils.mapToJson(map);
            PrefUtil.putString(App.getAppContext(), "All_PERSONAL_DATA", mapJson);
            // The active uid is cleared whatever uid was removed, so isLoggedIn returns false
            // afterwards even if other accounts remain in the map.
            PrefUtil.putString(App.getAppContext(), "PERSONAL_UID", "");
            LogUtils.i3("删除后，All_PERSONAL_DATA：" + mapJson);
        } catch (Exception e) {
            LogUtils.e3("删除账户，出现异常：" + e.toString());
        }
    }

    /**
     * Gson yields null rather than an empty map for empty input, so callers either check for
     * emptiness first or rely on their own catch blocks.
     */
    public static Map<String, PersonalInfo> parseUserMap(String json) {
        Type type = new TypeToken<Map<String, PersonalInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * Produces the composite key for the per-user playlist flags, for example uid "7" and playlist
     * "12" give "7 - 12". Both saveCreatePlaylistCached and isCreatePlaylistCached must use it so
     * their keys match.
     */
    private static String joinKey(String uid, String playlistId) {
        return uid + " - " + playlistId;
    }

    /**
     * Returns null when no user is logged in, when the active uid has no entry, or on any parse
     * failure. Because of the isLoggedIn check, the stored map is read and parsed twice per call.
     */
    public static PersonalInfo getCurrentUser() {
        PersonalInfo user = null;
        try {
            if (isLoggedIn()) {
                String currentUid = PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");
                String json = PrefUtil.getString(App.getAppContext(), "All_PERSONAL_DATA", "");

                LogUtils.i3("获取用户个人信息，当前用户uid：" + currentUid + ", All_PERSONAL_DATA：" + json);

                Map<String, PersonalInfo> map = parseUserMap(json);
                user = map.get(currentUid);
            }
        } catch (Exception e) {
            LogUtils.e3("获取用户个人信息时，出现异常：" + e.toString());
        }
        return user;
    }

    public static String getCurrentUid() {
        return PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");
    }

    /**
     * Any missing key, missing map or parse error counts as not cached, so the result is false
     * unless a true value was stored for exactly this uid and playlist pair.
     */
    public static boolean isCreatePlaylistCached(String uid, String playlistId) {
        boolean isCache = false;

        try {
            String json = PrefUtil.getString(App.getAppContext(), "User_CreatePlaylistId_SongInfo_IsCache", "");
            LogUtils.i3("获取用户 自建歌单 音乐缓存信息，当前用户uid：" + uid + ", allData：" + json);

            Type type = new TypeToken<Map<String, Boolean>>() {
            }.getType();
            Map<String, Boolean> map = new Gson().fromJson(json, type);
            Boolean aBoolean = map.get(joinKey(uid, playlistId));
            isCache = (aBoolean != null ? aBoolean : false);
        } catch (Exception e) {
            LogUtils.e3("获取用户 自建歌单 音乐缓存信息时，出现异常：" + e.toString());
        }

        LogUtils.i3("获取用户 自建歌单 音乐缓存信息，当前用户uid：" + uid + ", 是否已经缓存过：" + isCache);

        return isCache;
    }

    /**
     * Same lookup as the per-user variant, but the flag is keyed by playlistId alone, so it is
     * shared by every account.
     */
    public static boolean isOnlineFavPlaylistCached(String playlistId) {
        boolean isCache = false;

        try {
            String json = PrefUtil.getString(App.getAppContext(), "OnlineFavPlaylistIdSongInfo_IsCache", "");
            LogUtils.i3("获取 在线fav歌单 音乐缓存信息，allData：" + json);

            Type type = new TypeToken<Map<String, Boolean>>() {
            }.getType();
            Map<String, Boolean> map = new Gson().fromJson(json, type);
            Boolean aBoolean = map.get(playlistId);
            isCache = (aBoolean != null ? aBoolean : false);
        } catch (Exception e) {
            LogUtils.e3("获取 在线fav歌单 音乐缓存信息时，出现异常：" + e.toString());
        }

        LogUtils.i3("获取 在线fav歌单 音乐缓存信息 是否已经缓存过：" + isCache);

        return isCache;
    }

    public static boolean isLoggedIn() {
        try {
            String currentUid = PrefUtil.getString(App.getAppContext(), "PERSONAL_UID", "");
            String json = PrefUtil.getString(App.getAppContext(), "All_PERSONAL_DATA", "");

            // The checks short-circuit, so parseUserMap only runs on non-empty JSON. The stored
            // uid must also appear as a key in the map, so clearing the map alone is enough to log
            // out.
            return !TextUtils.isEmpty(currentUid) && !TextUtils.isEmpty(json) && parseUserMap(json).containsKey(currentUid);
        } catch (Exception e) {
            LogUtils.e3("判断是否登录时，出现异常：" + e.toString());
        }
        return false;
    }

    /**
     * An empty or null playlistId is rejected before anything is read, so the map never gets such
     * a key.
     */
    public static void saveOnlineFavPlaylistCached(String playlistId, boolean isCache) {
        if (TextUtils.isEmpty(playlistId)) {
            LogUtils.e3("存储 在线fav歌单 信息失败！playlist_id 为 null! [playlist_id:" + playlistId + "]");
            return;
        }

        try {
            String json = PrefUtil.getString(App.getAppContext(), "OnlineFavPlaylistIdSongInfo_IsCache", "");
            LogUtils.i3("存储前，OnlineFavPlCache_DATA：" + json);

            Type type = new TypeToken<Map<String, Boolean>>() {
            }.getType();
            // If no map is stored yet, the parse returns null and the put throws, which sends
            // control to the catch below.
            Map<String, Boolean> map = new Gson().fromJson(json, type);
            map.put(playlistId, isCache);
            String mapJson = JsonUtils.mapToJson(map);
            PrefUtil.putString(App.getAppContext(), "OnlineFavPlaylistIdSongInfo_IsCache", mapJson);
            LogUtils.i3("存储后[1]，OnlineFavPlCache_DATA：" + mapJson);
        } catch (Exception e) {
            // Recovery path: on any failure in the read-modify-write, the preference is
            // overwritten with a map holding only this one entry, which drops any other flags
            // stored there. A failure here is ignored without logging.
            try {
                Map<String, Boolean> map = new HashMap<String, Boolean>();
                map.put(playlistId, isCache);
                String mapJson = JsonUtils.mapToJson(map);
                PrefUtil.putString(App.getAppContext(), "OnlineFavPlaylistIdSongInfo_IsCache", mapJson);
                LogUtils.i3("存储后[2]，OnlineFavPlCache_DATA：" + mapJson);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Both ids must be non-empty. The flag is stored under joinKey(uid, playlistId), so each
     * account keeps its own flags in the one shared map.
     */
    public static void saveCreatePlaylistCached(String uid, String playlistId, boolean isCache) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(playlistId)) {
            LogUtils.e3("存储用户 自建歌单 信息失败！uid 或者 playlist_id 为 null! [uid:" + uid + "],[playlist_id:" + playlistId + "]");
            return;
        }

        String key = joinKey(uid, playlistId);

        try {
            String json = PrefUtil.getString(App.getAppContext(), "User_CreatePlaylistId_SongInfo_IsCache", "");
            LogUtils.i3("存储前，User_CreatePlCache_DATA：" + json);

            Type type = new TypeToken<Map<String, Boolean>>() {
            }.getType();
            Map<String, Boolean> map = new Gson().fromJson(json, type);
            map.put(key, isCache);
            String mapJson = JsonUtils.mapToJson(map);
            PrefUtil.putString(App.getAppContext(), "User_CreatePlaylistId_SongInfo_IsCache", mapJson);
            LogUtils.i3("存储后[1]，User_CreatePlCache_DATA：" + mapJson);
        } catch (Exception e) {
            // As in saveOnlineFavPlaylistCached, an unreadable or missing map is replaced by a
            // one-entry map holding just this key.
            try {
                Map<String, Boolean> map = new HashMap<String, Boolean>();
                map.put(key, isCache);
                String mapJson = JsonUtils.mapToJson(map);
                PrefUtil.putString(App.getAppContext(), "User_CreatePlaylistId_SongInfo_IsCache", mapJson);
                LogUtils.i3("存储后[2]，User_CreatePlCache_DATA：" + mapJson);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * personalInfo must be non-null because it is mutated before the try. The caller's object is
     * changed in place to carry uid and fav_plid, and that same object is what gets stored.
     */
    public static void saveUserAccount(String uid, String fav_plid, PersonalInfo personalInfo) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(fav_plid)) {
            LogUtils.e3("存储用户账户信息失败！uid 或者 fav_plid 为 null! [uid:" + uid + "],[fav_plid:" + fav_plid + "]");
            return;
        }

        personalInfo.uid = uid;
        personalInfo.fav_plid = fav_plid;

        try {
            String allPersonalData = PrefUtil.getString(App.getAppContext(), "All_PERSONAL_DATA", "");
            LogUtils.i3("存储前，All_PERSONAL_DATA：" + allPersonalData);

            Map<String, PersonalInfo> map = parseUserMap(allPersonalData);
            if (map.containsKey(uid)) {
                //保留该用户已有的同步完成标记
                PersonalInfo infoTmp = map.get(uid);
                // The merge only turns flags on: a stored true survives a new false, and a new
                // true is kept whatever was stored. For example, stored Mydl=true with incoming
                // Mydl=false is saved as true.
                if (infoTmp.isSuccess_Sync_RecentlyPlayed) {
                    personalInfo.isSuccess_Sync_RecentlyPlayed = true;
                }
                if (infoTmp.isSuccess_Sync_Mydl) {
                    personalInfo.isSuccess_Sync_Mydl = true;
                }
                if (infoTmp.isSuccess_Sync_CollectPlaylist) {
                    personalInfo.isSuccess_Sync_CollectPlaylist = true;
                }
            }
            map.put(uid, personalInfo);

            String json = JsonUtils.mapToJson(map);
            // The map is written before the active uid, and PERSONAL_FavPlid is stored next to it,
            // so a later isLoggedIn finds the uid in the saved map.
            PrefUtil.putString(App.getAppContext(), "All_PERSONAL_DATA", json);
            PrefUtil.putString(App.getAppContext(), "PERSONAL_UID", uid);
            PrefUtil.putString(App.getAppContext(), "PERSONAL_FavPlid", fav_plid);
            LogUtils.i3("存储后[1]，All_PERSONAL_DATA：" + json);
        } catch (Exception e) {
            // With no stored map, or an unreadable one, all previously cached accounts are
            // dropped. This account becomes the only entry and the active one.
            try {
                Map<String, PersonalInfo> map = new HashMap<String, PersonalInfo>();
                map.put(uid, personalInfo);
                String mapJson = JsonUtils.mapToJson(map);
                PrefUtil.putString(App.getAppContext(), "All_PERSONAL_DATA", mapJson);
                PrefUtil.putString(App.getAppContext(), "PERSONAL_UID", uid);
                PrefUtil.putString(App.getAppContext(), "PERSONAL_FavPlid", fav_plid);
                LogUtils.i3("存储后[2]，All_PERSONAL_DATA：" + mapJson);
            } catch (Exception ex) {
            }
        }
    }


}
