/*
 * Maps YtbFavVideo objects to the ytbfavvideo table for greenDAO: createTable and dropTable run
 * the DDL, bindValues writes an entity into a statement, and readKey and readEntity rebuild it
 * from a cursor row starting at an offset. The Properties ordinals 0 to 7 fix every position: the
 * bind index is ordinal + 1 and the cursor column is offset + ordinal.
 */
package com.sy.syfoo.data.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sy.syfoo.data.dbtable.YtbFavVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class YtbFavVideoDao extends AbstractDao<YtbFavVideo, Long> {

    /**
     * 对应表名
     */
    public static final String TABLENAME = "ytbfavvideo";

    /**
     * 数据表中字段属性， 对应相应的字段名字
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * for example, Cover has ordinal 2 and binds at index 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property Name = new Property(1, String.class, "name", false, "name");
        public final static Property Cover = new Property(2, String.class, "cover", false, "cover");
        /**
         * Browsercount, Category and VideoId are primitive int backed by NOT NULL columns, so they
         * are bound and read without null checks.
         */
        public final static Property Browsercount = new Property(3, int.class, "browsercount", false, "browsercount");
        public final static Property Category = new Property(4, int.class, "category", false, "category");
        /**
         * Youtubeid is NOT NULL UNIQUE: it must be set before insert, and a plain insert repeating
         * an existing value violates the constraint.
         */
        public final static Property Youtubeid = new Property(5, String.class, "youtubeid", false, "youtubeid");
        public final static Property VideoId = new Property(6, int.class, "videoId", false, "videoid");
        public final static Property DefaultStr = new Property(7, String.class, "defaultStr", false, "defaultstr");
    }


    public YtbFavVideoDao(DaoConfig config) {
        super(config);
    }

    public YtbFavVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 数据表建表
     * @param db
     * @param ifNotExists
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table;
        // OpenHelper.onCreate passes false, which works only on a database without this table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Adding a column needs a new Property, a bind and read step at the next index in every
        // method here, and a SCHEMA_VERSION bump.
        db.execSQL("CREATE TABLE " + constraint + "\"ytbfavvideo\" (\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"name\" TEXT,\"cover\" TEXT,\"browsercount\" INTEGER NOT NULL ,\"category\" INTEGER NOT NULL ,\"youtubeid\" TEXT NOT NULL UNIQUE ,\"videoid\" INTEGER NOT NULL ,\"defaultstr\" TEXT);");
    }

    /**
     * 数据表删除
     * @param db
     * @param ifExists
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ytbfavvideo\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YtbFavVideo entity) {
        // Statements are reused across entities; clearing first makes an unbound slot NULL instead
        // of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite picks a new id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
        stmt.bindLong(4, entity.getBrowsercount());
        stmt.bindLong(5, entity.getCategory());
        // Bound with no null check; the column is NOT NULL, so youtubeid must be set before
        // binding.
        stmt.bindString(6, entity.getYoutubeid());
        stmt.bindLong(7, entity.getVideoId());

        String defaultStr = entity.getDefaultStr();
        if (defaultStr != null) {
            stmt.bindString(8, defaultStr);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key stays null rather than being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public YtbFavVideo readEntity(Cursor cursor, int offset) {
        // Each field is read at offset + ordinal; with offset 8, name comes from column 9 and
        // defaultStr from column 15. NOT NULL columns skip the isNull check.
        YtbFavVideo entity = new YtbFavVideo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
                cursor.getInt(offset + 3), // browsercount
                cursor.getInt(offset + 4), // category
                cursor.getString(offset + 5), // youtubeid
                cursor.getInt(offset + 6), // videoId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // defaultStr
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, YtbFavVideo entity, int offset) {
        // Overwrites every field of the passed entity, id included, so no earlier value survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrowsercount(cursor.getInt(offset + 3));
        entity.setCategory(cursor.getInt(offset + 4));
        entity.setYoutubeid(cursor.getString(offset + 5));
        entity.setVideoId(cursor.getInt(offset + 6));
        entity.setDefaultStr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(YtbFavVideo entity, long rowId) {
        // The id column is INTEGER PRIMARY KEY, which SQLite makes the rowid, so the returned row
        // id is the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(YtbFavVideo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(YtbFavVideo entity) {
        // Requires a non-null entity; true means an id is set, whether by insert or by setId.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a platform SQLiteStatement; keep both
     * in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, YtbFavVideo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
        stmt.bindLong(4, entity.getBrowsercount());
        stmt.bindLong(5, entity.getCategory());
        stmt.bindString(6, entity.getYoutubeid());
        stmt.bindLong(7, entity.getVideoId());

        String defaultStr = entity.getDefaultStr();
        if (defaultStr != null) {
            stmt.bindString(8, defaultStr);
        }
    }
}
