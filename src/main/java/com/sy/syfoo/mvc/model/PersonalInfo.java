/*
 * Plain holder for a user's profile values, plus flags that record, for each data kind, whether
 * syncing and saving to the local database succeeded. All fields are public, so until they are set
 * they hold null, 0 or false.
 */
package com.sy.syfoo.mvc.model;

public class PersonalInfo {
    public String email;
    public String uid;
    public String user_birth;
    public String user_gender;
    public String user_face;
    public String fav_plid;
    public String user_name;
    public int user_issync2;
    /**
     * 是否成功获取同步数据
     */
    public boolean isSuccess_Sync_Mydl;
    public boolean isSuccess_Sync_CollectPlaylist;
    public boolean isSuccess_Sync_Radiolist;
    public boolean isSuccess_Sync_RecentlyPlayed;
    /**
     * 是否成功保存本地数据库
     */
    public boolean isSuccess_SaveToDb_Mydl;
    public boolean isSuccess_SaveToDb_CreateAndOnlineFavorit;
    public boolean isSuccess_SaveToDb_FavoritSC;
    public boolean isSuccess_SaveToDb_RecentlyPlayed;


}
