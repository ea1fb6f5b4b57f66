/*
 * Defines the SQLite schema for six music tables and hands out one shared writable database opened
 * through a lazily created singleton helper. Callers go through getDatabase, which reopens the
 * cached handle when it has been closed. The helper is built from the application context at
 * schema version 3. A fresh install runs every create statement inside one transaction, while an
 * upgrade runs only the create statements for tables added after the stored version, so both paths
 * reuse the same SQL strings.
 */
package com.sy.syfoo.core.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sy.syfoo.base.App;
import com.sy.syfoo.json.LogUtils;

public class MusicDbHelper extends SQLiteOpenHelper {

    /**
     * Created once by getInstance and never reset afterwards.
     */
    private static MusicDbHelper instance;
    /**
     * Cached handle returned by getDatabase; replaced whenever it is null or reports itself
     * closed.
     */
    private static SQLiteDatabase database;

    //db表
    public static String tableMyDownloads = "Table_Mydl";
    /**
     * These names are concatenated into the create statements below when the helper is
     * constructed, so code that queries these tables must use the same field values for the names
     * to match.
     */
    public static String tableRecentlyPlayed = "Table_Recently_Played";
    public static String tableCollectPlaylist = "Table_Collect_Playlist";
    public static String tableCollectFavorite = "Table_Collect_Favorate";
    public static String tableCollectCreate = "Table_Collect_Create";//用户创建的分类歌曲
    public static String tableCollectOnlineFavorite = "Table_Collect_OnlineFav";//网络拉取收藏

    /**
     * 我的下载表
     */
    private String createDownloadSql = "create table " + tableMyDownloads
                + " (id_auto_increment integer primary key AUTOINCREMENT, uid text, id long, "
                + "ytbid text, "
                + "artist text, date text, definition text,"
                + "path text,size text,title text, "
                + "video_type text)";

    /**
     * 最近播放表
     */
    private String createRecentSql = "create table " + tableRecentlyPlayed
                + " (id_auto_increment integer primary key AUTOINCREMENT, uid text, youtube_id text, "
                + "artist_name text, song_name text)";

    /**
     * 播放列表
     */
    private String createPlaylistSql = "create table " + tableCollectPlaylist
                + " (id_auto_increment integer primary key AUTOINCREMENT, uid text, "
                + "playlistType integer, cover text, name text, "
                + "playlist_id text, songs_cnts integer)";
    
    /**
     * 收藏表
     */
    private String createFavoriteSql = "create table " + tableCollectFavorite
                + " (id_auto_increment integer primary key AUTOINCREMENT, uid text, id long, " 
                + "youtube_id text, "
                + "album_name text, artist_name text, length long, order_m integer, "
                + "song_name text,expandStr text)";

    /**
     * 创建播放列表表
     */
    private String createCreatedSql = "create table " + tableCollectCreate
            + " (id_auto_increment integer primary key AUTOINCREMENT, uid text, "
            + "playlist_id text, id long, youtube_id text, "
            + "album_name text, artist_name text, length long, order_m integer, "
            + "song_name text,expandStr text)";

    /**
     * 网络收藏表
     */
    private String createOnlineFavSql = "create table " + tableCollectOnlineFavorite
            + " (id_auto_increment integer primary key AUTOINCREMENT, "
            + "playlist_id text, id long, youtube_id text, "
            + "album_name text, artist_name text, length long, order_m integer, "
            + "song_name text,expandStr text)";


    private MusicDbHelper() {
        // Version 3 drives onUpgrade: a device holding version 1 or 2 gets its missing tables
        // added, so raising this number needs a matching branch in upgradeTables.
        super(App.getAppContext(), "Music_YoungRadioPlus.db", null, 3);
    }

    /**
     * The outer null test skips the lock once the helper exists; the inner test keeps two threads
     * that both saw null from building two helpers.
     */
    private static MusicDbHelper getInstance() {
        if (instance == null) {
            synchronized (MusicDbHelper.class) {
                if (instance == null)
                    instance = new MusicDbHelper();
            }
        }
        return instance;
    }

    public static SQLiteDatabase getDatabase() {
        // A handle closed elsewhere is replaced through getWritableDatabase, and that first open
        // is what triggers onCreate or onUpgrade.
        if (database == null || !database.isOpen()) {
            database = getInstance().getWritableDatabase();
        }
        return database;
    }
    
    /**
     * 创建表
     */
    private void createTables(SQLiteDatabase db) {
    	db.execSQL(createDownloadSql);
    	db.execSQL(createRecentSql);
    	db.execSQL(createPlaylistSql);
    	db.execSQL(createFavoriteSql);
        // These last two statements are the same ones upgradeTables runs, so a fresh install and
        // an upgraded install end with the same six tables.
        db.execSQL(createCreatedSql);
        db.execSQL(createOnlineFavSql);

    }
    
    private void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
        //增加表
        if (oldVersion < 2) {
            // Example: upgrading from version 1 to 3 runs both branches, creating the user-created
            // song table and then the online favourites table; from version 2 only the second
            // branch runs.
            db.execSQL(createCreatedSql);
        }
        if (oldVersion < 3) {
            db.execSQL(createOnlineFavSql);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    	LogUtils.i2("DBManager","onCreate...");
        // The creates share one transaction, which commits only after setTransactionSuccessful is
        // reached.
        db.beginTransaction();
        createTables(db);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	LogUtils.i2("DBManager","onUpgrade...oldVersion:" + oldVersion + ", newVersion:" + newVersion);
        // Same transaction pattern as onCreate, so any added tables are committed together.
        db.beginTransaction();
        upgradeTables(db, oldVersion, newVersion);
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
