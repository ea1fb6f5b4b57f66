// Stand-in for LiteOrm (com.litesuits.orm, not served by any registry): maps the app's annotated beans
// to tables of Android's SQLite (one table per class, columns added as fields appear, @Mapping
// collections kept in mapping tables) and answers the calls the app makes.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm implements DataBase {
    private static final String TAG = "LiteOrm";

    private final SQLiteHelper helper;
    private final Map<Class<?>, TableInfo> tables = new HashMap<>();
    private final Set<String> checked = new HashSet<>();
    private boolean debugged;

    private LiteOrm(DataBaseConfig config) {
        helper = new SQLiteHelper(config.context, config.dbName, config.dbVersion, config.onUpdateListener);
        debugged = config.debugged;
    }

    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    // ---------------------------------------------------------------- write

    @Override
    public long save(Object entity) {
        return insert(entity, ConflictAlgorithm.Replace);
    }

    @Override
    public <T> int save(Collection<T> collection) {
        return insert(collection, ConflictAlgorithm.Replace);
    }

    @Override
    public long insert(Object entity) {
        return insert(entity, ConflictAlgorithm.None);
    }

    @Override
    public synchronized long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        if (entity == null) return -1;
        TableInfo t = table(entity.getClass());
        ContentValues values = t.values(entity, !t.autoKeyUnset(entity));
        long rowId;
        try {
            rowId = getWritableDatabase().insertWithOnConflict(t.name, null, values, conflict(conflictAlgorithm));
        } catch (SQLException e) {
            log("insert " + t.name + " refused: " + e.getMessage());
            return -1;
        }
        if (rowId != -1) {
            if (t.autoKeyUnset(entity)) t.setKey(entity, rowId);
            saveMappings(t, entity);
        }
        log("insert " + t.name + " -> " + rowId);
        return rowId;
    }

    @Override
    public <T> int insert(Collection<T> collection) {
        return insert(collection, ConflictAlgorithm.None);
    }

    @Override
    public synchronized <T> int insert(Collection<T> collection, ConflictAlgorithm conflictAlgorithm) {
        int count = 0;
        if (collection == null) return 0;
        for (T entity : collection) {
            if (insert(entity, conflictAlgorithm) != -1) count++;
        }
        return count;
    }

    @Override
    public int update(Object entity) {
        return update(entity, ConflictAlgorithm.None);
    }

    @Override
    public synchronized int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        if (entity == null) return 0;
        TableInfo t = table(entity.getClass());
        if (t.key == null) return 0;
        int rows;
        try {
            rows = getWritableDatabase().updateWithOnConflict(t.name, t.values(entity, true),
                    t.key.column + "=?", new String[]{t.keyString(entity)}, conflict(conflictAlgorithm));
        } catch (SQLException e) {
            log("update " + t.name + " refused: " + e.getMessage());
            return 0;
        }
        if (rows > 0) saveMappings(t, entity);
        log("update " + t.name + " -> " + rows);
        return rows;
    }

    @Override
    public <T> int update(Collection<T> collection) {
        return update(collection, ConflictAlgorithm.None);
    }

    @Override
    public synchronized <T> int update(Collection<T> collection, ConflictAlgorithm conflictAlgorithm) {
        int count = 0;
        if (collection == null) return 0;
        for (T entity : collection) {
            count += update(entity, conflictAlgorithm);
        }
        return count;
    }

    @Override
    public synchronized int delete(Object entity) {
        if (entity == null) return 0;
        TableInfo t = table(entity.getClass());
        if (t.key == null) return 0;
        String key = t.keyString(entity);
        deleteMappings(t, key);
        return getWritableDatabase().delete(t.name, t.key.column + "=?", new String[]{key});
    }

    @Override
    public <T> int delete(Class<T> claxx) {
        return deleteAll(claxx);
    }

    @Override
    public synchronized <T> int delete(Collection<T> collection) {
        int count = 0;
        if (collection == null) return 0;
        for (T entity : collection) {
            count += delete(entity);
        }
        return count;
    }

    @Override
    public synchronized int delete(WhereBuilder where) {
        TableInfo t = table(where.getTableClass());
        return getWritableDatabase().delete(t.name, where.createWhereString(), where.transToStringArray());
    }

    @Override
    public synchronized <T> int deleteAll(Class<T> claxx) {
        TableInfo t = table(claxx);
        for (MappingInfo m : t.mappings) {
            getWritableDatabase().delete(m.tableName(t), null, null);
        }
        return getWritableDatabase().delete(t.name, "1", null);
    }

    // ---------------------------------------------------------------- read

    @Override
    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(QueryBuilder.create(claxx));
    }

    @Override
    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        TableInfo t = table(qb.getQueryClass());
        WhereBuilder w = qb.getWhereBuilder();
        Cursor c;
        try {
            c = getReadableDatabase().query(t.name, null, w.createWhereString(), w.transToStringArray(),
                    null, null, null);
        } catch (SQLException e) {
            // as LiteOrm does, a failed query is logged and answers an empty list
            log("query " + t.name + " refused: " + e.getMessage());
            return new ArrayList<>();
        }
        ArrayList<T> list = read(t, c);
        for (T entity : list) {
            loadMappings(t, entity);
        }
        return list;
    }

    private <T> ArrayList<T> read(TableInfo t, Cursor c) {
        ArrayList<T> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                @SuppressWarnings("unchecked")
                T entity = (T) t.newInstance();
                for (ColumnInfo col : t.columns) {
                    int i = c.getColumnIndex(col.column);
                    if (i >= 0 && !c.isNull(i)) col.set(entity, c, i);
                }
                list.add(entity);
            }
        } finally {
            c.close();
        }
        return list;
    }

    // ---------------------------------------------------------------- mappings

    private void saveMappings(TableInfo t, Object entity) {
        if (t.mappings.isEmpty() || t.key == null) return;
        String key = t.keyString(entity);
        SQLiteDatabase db = getWritableDatabase();
        for (MappingInfo m : t.mappings) {
            Collection<?> children = (Collection<?>) m.get(entity);
            TableInfo ct = table(m.elementClass);
            db.delete(m.tableName(t), "key1=?", new String[]{key});
            if (children == null) continue;
            for (Object child : children) {
                if (child == null) continue;
                if (ct.autoKeyUnset(child) || update(child, ConflictAlgorithm.Replace) == 0) {
                    insert(child, ConflictAlgorithm.Replace);
                }
                ContentValues v = new ContentValues();
                v.put("key1", key);
                v.put("key2", ct.keyString(child));
                db.insert(m.tableName(t), null, v);
            }
        }
    }

    private void deleteMappings(TableInfo t, String key) {
        for (MappingInfo m : t.mappings) {
            getWritableDatabase().delete(m.tableName(t), "key1=?", new String[]{key});
        }
    }

    @SuppressWarnings("unchecked")
    private void loadMappings(TableInfo t, Object entity) {
        if (t.mappings.isEmpty() || t.key == null) return;
        for (MappingInfo m : t.mappings) {
            TableInfo ct = table(m.elementClass);
            Cursor c = getReadableDatabase().rawQuery("SELECT c.* FROM " + ct.name + " c JOIN " + m.tableName(t)
                    + " m ON c." + ct.key.column + "=m.key2 WHERE m.key1=? ORDER BY m.rowid",
                    new String[]{t.keyString(entity)});
            ArrayList<Object> children = read(ct, c);
            try {
                Collection<Object> target = (Collection<Object>) m.collectionClass.newInstance();
                target.addAll(children);
                m.field.set(entity, target);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    // ---------------------------------------------------------------- tables

    private synchronized TableInfo table(Class<?> claxx) {
        TableInfo t = tables.get(claxx);
        if (t == null) {
            t = new TableInfo(claxx);
            tables.put(claxx, t);
        }
        if (checked.add(t.name)) {
            createOrAlter(t);
            for (MappingInfo m : t.mappings) {
                getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS " + m.tableName(t) + " (key1 TEXT, key2 TEXT)");
            }
        }
        return t;
    }

    private void createOrAlter(TableInfo t) {
        SQLiteDatabase db = getWritableDatabase();
        Set<String> existing = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(" + t.name + ")", null);
        try {
            while (c.moveToNext()) existing.add(c.getString(1).toLowerCase());
        } finally {
            c.close();
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(t.name).append(" (");
            for (int i = 0; i < t.columns.size(); i++) {
                if (i > 0) sql.append(", ");
                sql.append(t.columns.get(i).definition(t.key));
            }
            db.execSQL(sql.append(")").toString());
        } else {
            for (ColumnInfo col : t.columns) {
                if (!existing.contains(col.column.toLowerCase())) {
                    db.execSQL("ALTER TABLE " + t.name + " ADD COLUMN " + col.column + " " + col.sqlType());
                }
            }
        }
    }

    private static int conflict(ConflictAlgorithm algorithm) {
        return algorithm == null ? SQLiteDatabase.CONFLICT_NONE : algorithm.getSqliteValue();
    }

    private void log(String msg) {
        if (debugged) Log.d(TAG, msg);
    }

    private static final class TableInfo {
        final Class<?> claxx;
        final String name;
        final List<ColumnInfo> columns = new ArrayList<>();
        final List<MappingInfo> mappings = new ArrayList<>();
        ColumnInfo key;

        TableInfo(Class<?> claxx) {
            this.claxx = claxx;
            Table table = claxx.getAnnotation(Table.class);
            name = table != null ? table.value() : claxx.getName().replace('.', '_').replace('$', '_');
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                            || f.getAnnotation(Ignore.class) != null) continue;
                    f.setAccessible(true);
                    if (f.getAnnotation(Mapping.class) != null) {
                        mappings.add(new MappingInfo(f));
                        continue;
                    }
                    if (!ColumnInfo.storable(f.getType())) continue;
                    ColumnInfo col = new ColumnInfo(f);
                    if (f.getAnnotation(PrimaryKey.class) != null) key = col;
                    columns.add(col);
                }
            }
            if (key == null) {
                for (ColumnInfo col : columns) {
                    if (col.column.equals("id") || col.column.equals("_id")) {
                        key = col;
                        break;
                    }
                }
            }
        }

        Object newInstance() {
            try {
                Constructor<?> c = claxx.getDeclaredConstructor();
                c.setAccessible(true);
                return c.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("no default constructor: " + claxx, e);
            }
        }

        boolean autoKeyUnset(Object entity) {
            if (key == null || !key.autoIncrement()) return false;
            Object v = key.get(entity);
            return v == null || ((Number) v).longValue() == 0;
        }

        void setKey(Object entity, long rowId) {
            Class<?> type = key.field.getType();
            try {
                if (type == int.class || type == Integer.class) key.field.set(entity, (int) rowId);
                else key.field.set(entity, rowId);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        String keyString(Object entity) {
            Object v = key.get(entity);
            return v == null ? null : String.valueOf(v);
        }

        ContentValues values(Object entity, boolean withKey) {
            ContentValues values = new ContentValues();
            for (ColumnInfo col : columns) {
                if (col == key && !withKey) continue;
                col.put(values, entity);
            }
            return values;
        }
    }

    private static final class MappingInfo {
        final Field field;
        final Class<?> elementClass;
        final Class<?> collectionClass;

        MappingInfo(Field field) {
            this.field = field;
            elementClass = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            MapCollection mc = field.getAnnotation(MapCollection.class);
            collectionClass = mc != null ? mc.value() : ArrayList.class;
        }

        String tableName(TableInfo owner) {
            return "mapping_" + owner.name + "_" + field.getName();
        }

        Object get(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static final class ColumnInfo {
        final Field field;
        final String column;

        ColumnInfo(Field field) {
            this.field = field;
            Column c = field.getAnnotation(Column.class);
            column = c != null ? c.value() : field.getName();
        }

        static boolean storable(Class<?> type) {
            return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                    || type == Boolean.class || type == Character.class || type == Date.class
                    || type == byte[].class || Serializable.class.isAssignableFrom(type)
                    || Collection.class.isAssignableFrom(type) || Map.class.isAssignableFrom(type);
        }

        boolean autoIncrement() {
            PrimaryKey pk = field.getAnnotation(PrimaryKey.class);
            return pk != null ? pk.value() == AssignType.AUTO_INCREMENT
                    : Number.class.isAssignableFrom(box(field.getType()));
        }

        private static Class<?> box(Class<?> t) {
            if (t == int.class) return Integer.class;
            if (t == long.class) return Long.class;
            if (t == short.class) return Short.class;
            if (t == byte.class) return Byte.class;
            return t;
        }

        String sqlType() {
            Class<?> t = box(field.getType());
            if (t == Integer.class || t == Long.class || t == Short.class || t == Byte.class || t == Date.class) {
                return "INTEGER";
            }
            if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
            if (t == byte[].class || !(t == String.class || t == boolean.class || t == Boolean.class
                    || t == char.class || t == Character.class || Number.class.isAssignableFrom(t))) {
                return "BLOB";
            }
            return "TEXT";
        }

        String definition(ColumnInfo key) {
            StringBuilder sb = new StringBuilder(column).append(' ').append(sqlType());
            if (this == key) {
                sb.append(" PRIMARY KEY");
                if (autoIncrement() && sqlType().equals("INTEGER")) sb.append(" AUTOINCREMENT");
            } else if (field.getAnnotation(Unique.class) != null) {
                sb.append(" UNIQUE");
            }
            Default d = field.getAnnotation(Default.class);
            if (d != null) sb.append(" DEFAULT '").append(d.value().replace("'", "''")).append('\'');
            return sb.toString();
        }

        Object get(Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        void put(ContentValues values, Object entity) {
            Object v = get(entity);
            if (v == null) {
                values.putNull(column);
            } else if (v instanceof Boolean || v instanceof Character || v instanceof String) {
                values.put(column, String.valueOf(v));
            } else if (v instanceof Date) {
                values.put(column, ((Date) v).getTime());
            } else if (v instanceof Float || v instanceof Double) {
                values.put(column, ((Number) v).doubleValue());
            } else if (v instanceof Number) {
                values.put(column, ((Number) v).longValue());
            } else if (v instanceof byte[]) {
                values.put(column, (byte[]) v);
            } else {
                values.put(column, serialize(v));
            }
        }

        void set(Object entity, Cursor c, int i) {
            Class<?> t = box(field.getType());
            Object v;
            if (t == String.class) v = c.getString(i);
            else if (t == Integer.class) v = c.getInt(i);
            else if (t == Long.class) v = c.getLong(i);
            else if (t == Short.class) v = c.getShort(i);
            else if (t == Byte.class) v = (byte) c.getInt(i);
            else if (t == float.class || t == Float.class) v = c.getFloat(i);
            else if (t == double.class || t == Double.class) v = c.getDouble(i);
            else if (t == boolean.class || t == Boolean.class) {
                String s = c.getString(i);
                v = "true".equalsIgnoreCase(s) || "1".equals(s);
            } else if (t == char.class || t == Character.class) {
                String s = c.getString(i);
                v = s.isEmpty() ? '\0' : s.charAt(0);
            } else if (t == Date.class) v = new Date(c.getLong(i));
            else if (t == byte[].class) v = c.getBlob(i);
            else v = deserialize(c.getBlob(i));
            try {
                field.set(entity, v);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        private static byte[] serialize(Object o) {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(o);
                oos.close();
                return bos.toByteArray();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        private static Object deserialize(byte[] b) {
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(b))) {
                return in.readObject();
            } catch (Exception e) {
                return null;
            }
        }
    }
}
