/*
 * Entry point to the greenDAO schema: construction registers the YtbFavVideoDao config, static
 * helpers create or drop its one table, and newSession hands out DaoSession objects that share
 * this master's database and config map. OpenHelper creates the table on first open, while
 * DevOpenHelper handles a version change by dropping and recreating it, losing all stored rows.
 */
package com.sy.syfoo.data.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Version stored in the database; raising it makes the helper run onUpgrade, which under
     * DevOpenHelper wipes the table.
     */
    public static final int SCHEMA_VERSION = 7;

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Every DAO a DaoSession builds must be registered here, because the session constructor
        // looks its config up in daoConfigMap.
        registerDaoClass(YtbFavVideoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches entities by key, so loading the same id twice in one session
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 创建所有的表
     *
     * @param db
     * @param ifNotExists
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        YtbFavVideoDao.createTable(db, ifNotExists);
    }

    /**
     * 删除所有的表
     *
     * @param db
     * @param ifExists
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        YtbFavVideoDao.dropTable(db, ifExists);
    }

    /**
     * 不做数据库更新.会删除所有的数据库表之后重新创建
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name,
                             SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion
                    + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps the drop from failing when the table was never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * 只想使用数据库创建功能,数据库升级请跟着需求自行修改
     *
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version "
                    + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * Each call opens a new helper and builds a fresh master, so sessions from separate calls
     * share no identity cache.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
}
