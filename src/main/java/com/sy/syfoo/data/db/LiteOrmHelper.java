/*
 * Builds one shared LiteOrm database on the app context, named imusic.db at schema version 12, and
 * upgrades older databases by adding columns in place. getInstance creates it lazily with
 * double-checked locking and installs an upgrade listener that calls haveData and isFieldExist
 * before each ALTER TABLE, so a column is added only to a table that exists, holds rows and lacks
 * it. The upgrade steps are separate checks on the old version, so a database several versions
 * behind runs every later step in ascending order.
 */
package com.sy.syfoo.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.sy.syfoo.base.App;
import com.sy.syfoo.json.LogUtils;
import com.sy.syfoo.util.StringFormatter;

public class LiteOrmHelper {
    private static final String DB_NAME = "imusic.db";
    /**
     * volatile so that a thread seeing a non-null reference also sees a fully built instance under
     * double-checked locking.
     */
    private static volatile LiteOrm sInstance;
    /**
     * Raising this makes onUpdate run on the next open with the stored version as oldVersion; a
     * new column needs a matching oldVersion < N block below.
     */
    private final static int version = 12;

    private LiteOrmHelper() {

    }

    public static LiteOrm getInstance() {
        // The outer check skips the lock once the instance exists; the inner check, under the
        // lock, stops two threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (LiteOrmHelper.class) {
                if (sInstance == null) {
                    DataBaseConfig config = new DataBaseConfig(App.getInstance(), DB_NAME);
                    config.debugged = true;
                    config.dbVersion = version;
                    config.onUpdateListener = new SQLiteHelper.OnUpdateListener() {

                        @Override
                        public void onUpdate(SQLiteDatabase arg0, int oldVersion, int newVersion) {
                            // oldVersion 数据库current version
                            // newVersion 新的version
                            LogUtils.log("LiteOrmHelper--- " + oldVersion);
                            // These are independent ifs, not else-ifs: oldVersion 9 runs the <10,
                            // <11 and <12 blocks in that order, while oldVersion 12 runs none.
                            // newVersion plays no part in the choice.
                            if (oldVersion < 3) {
                                // haveData is false both for a missing table and for an existing
                                // table with no rows, so in either case the column is not added
                                // here.
                                if (haveData(arg0, "downvideobean1")) {
                                    LogUtils.log("-----表存在");
                                    if (!isFieldExist(arg0, "downvideobean1", "isRead")) {
                                        LogUtils.log("-----isRead  表字段不存在");
                                        arg0.execSQL("ALTER TABLE `downvideobean1` ADD COLUMN isRead Boolean;");
                                    }
                                }

                            }
                            if (oldVersion < 5) {
                                if (haveData(arg0, "downvideobean1")) {
                                    LogUtils.log("-----表存在");
                                    if (!isFieldExist(arg0, "downvideobean1", "totalSize")) {
                                        LogUtils.log("-----totalSize  表字段不存在");
                                        arg0.execSQL("ALTER TABLE `downvideobean1` ADD COLUMN totalSize LONG;");
                                    }
                                    if (!isFieldExist(arg0, "downvideobean1", "loadingLength")) {
                                        LogUtils.log("-----loadingLength  表字段不存在");
                                        arg0.execSQL("ALTER TABLE `downvideobean1` ADD COLUMN loadingLength LONG;");
                                    }
                                }

                            }


                            if (oldVersion < 8) {
                                if (haveData(arg0, "downvideobean1")) {
                                    if (!isFieldExist(arg0, "downvideobean1", "error_Analytical_Info")) {
                                        LogUtils.log("-----totalSize  表字段不存在");
                                        arg0.execSQL("ALTER TABLE `downvideobean1` ADD COLUMN error_Analytical_Info String;");
                                    }
                                }
                            }

                            if (oldVersion < 9) {
                                if (haveData(arg0, "songlist")) {
                                    if (!isFieldExist(arg0, "songlist", "updatedfavouriteAt")) {
                                        LogUtils.log("-----totalSize  表字段不存在");
                                        arg0.execSQL("ALTER TABLE `songlist` ADD COLUMN updatedfavouriteAt Date;");
                                    }
                                }
                            }
                            if (oldVersion < 10) {
                                if (haveData(arg0, "moviefavorite")) {
                                    if (!isFieldExist(arg0, "moviefavorite", "eps_cnts")) {
                                        LogUtils.log("-----totalSize  表字段不存在");
                                        arg0.execSQL("ALTER TABLE `moviefavorite` ADD COLUMN eps_cnts String;");

                                    }
                                }
                            }

                            if (oldVersion < 11) {
                                if (haveData(arg0, "downmoviebean")) {
                                    // Only isPlayv_720p is checked; its absence is taken to mean
                                    // all four columns are missing, so all four are added
                                    // together.
                                    if (!isFieldExist(arg0, "downmoviebean", "isPlayv_720p")) {
                                        LogUtils.log("-----totalSize  表字段不存在");
                                        arg0.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN isPlayv_720p String;");
                                        arg0.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN isPlayv_360p String;");
                                        arg0.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN isPlayNowUrlType int;");
                                        arg0.execSQL("ALTER TABLE `downmoviebean` ADD COLUMN playingType int;");
                                    }
                                }
                            }
                            if (oldVersion < 12) {
                                if (haveData(arg0, "moviehistory")) {
                                    if (!isFieldExist(arg0, "moviehistory", "totalPlayProgress")) {
                                        LogUtils.log("-----totalSize  表字段不存在");
                                        arg0.execSQL("ALTER TABLE `moviehistory` ADD COLUMN totalPlayProgress LONG;");
                                    }
                                }
                                // As above, totalPlayProgress alone decides whether sName and
                                // eName are added too.
                                if (haveData(arg0, "movietvhistory")) {
                                    if (!isFieldExist(arg0, "movietvhistory", "totalPlayProgress")) {
                                        LogUtils.log("-----totalSize  表字段不存在");
                                        arg0.execSQL("ALTER TABLE `movietvhistory` ADD COLUMN totalPlayProgress LONG;");
                                        arg0.execSQL("ALTER TABLE `movietvhistory` ADD COLUMN sName String;");
                                        arg0.execSQL("ALTER TABLE `movietvhistory` ADD COLUMN eName String;");
                                    }
                                }
                            }
                        }
                    };
                    // Creates LiteOrm's cascade variant with this config; the listener runs only
                    // when the opened database's stored version is below dbVersion.
                    sInstance = LiteOrm.newCascadeInstance(config);
                    // After creation the instance's debug flag is switched off, whatever
                    // config.debugged held while it was built.
                    sInstance.setDebugged(false);
                }
            }
        }
        return sInstance;
    }


    /**
     * Returns true only when tableName exists and has at least one row. It walks every table name
     * in sqlite_master, logging each, with an exact, case-sensitive comparison, then queries all
     * rows of the matched table and checks the count.
     */
    public static boolean haveData(SQLiteDatabase data, String tableName) {
        Cursor cursor2 = data.rawQuery("select name from sqlite_master where type='table' ", null);
        boolean isConstain = false;
        while (cursor2.moveToNext()) {
            String name = cursor2.getString(0);
            if (name.equals(tableName)) {
                isConstain = true;
            }
            LogUtils.log(name);
        }

        if (isConstain) {
            Cursor cursor1 = data.query(tableName, null, null, null, null, null, null);
            int count = cursor1.getCount();
            return count > 0;
        }

        return false;

    }


    /**
     * Reads the CREATE TABLE text that sqlite_master stores for tableName and reports whether
     * fieldName appears anywhere in that text as a substring. The cursor is closed in finally even
     * if the query throws.
     */
    public static Boolean isFieldExist(SQLiteDatabase data, String tableName, String fieldName) {
        String currentSQL = null;
        Cursor cursora = null;
        String sql = StringFormatter.format("select sql from sqlite_master where type = 'table' and name = '%s'", tableName);
        try {
            cursora = data.rawQuery(sql, null);
            // moveToFirst is false when no table of that name exists, leaving currentSQL null so
            // the method returns false.
            if (cursora != null && cursora.moveToFirst()) {
                currentSQL = cursora.getString(cursora.getColumnIndex("sql"));
            }
        } finally {
            if (cursora != null) {
                cursora.close();
            }
        }
        if (currentSQL != null && currentSQL.contains(fieldName)) {
            return true;
        }
        return false;
    }

}
