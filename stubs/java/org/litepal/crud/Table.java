// Replacement for LitePal 1.x (not served here): maps one model class to its table; columns come from the non-static fields.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Maps a model class to a SQLite table named after its lower-cased simple name, with an
 * autoincrement id and one column per non-static, non-transient field of a supported type, and
 * converts between models and rows by reflection. Tables are created on first use against the
 * current database and only ever gain columns, instead of being built and upgraded from the
 * mapping list and version in litepal.xml as LitePal does.
 */
final class Table {
    private static final Map<Class<?>, Table> TABLES = new HashMap<>();
    private static final Set<String> ENSURED = new HashSet<>();
    private static SQLiteDatabase ensuredFor;

    final String name;
    final List<Field> columns = new ArrayList<>();
    Field idField;
    private final Class<?> type;

    static synchronized Table of(Class<?> type) {
        Table t = TABLES.get(type);
        if (t == null) {
            t = new Table(type);
            TABLES.put(type, t);
        }
        return t;
    }

    private Table(Class<?> type) {
        this.type = type;
        this.name = type.getSimpleName().toLowerCase(Locale.US);
        for (Class<?> c = type; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                Column col = f.getAnnotation(Column.class);
                if (col != null && col.ignore()) continue;
                // Fields that hold other model types or collections are dropped here, whereas
                // LitePal 1.x turns such associations into foreign-key columns or join tables.
                if (sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                if (f.getName().equalsIgnoreCase("id")) {
                    if (f.getType() == long.class || f.getType() == int.class || f.getType() == Long.class || f.getType() == Integer.class) idField = f;
                    continue;
                }
                columns.add(f);
            }
        }
    }

    static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class || t == Short.class
                || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class || t == Date.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        return null;
    }

    SQLiteDatabase db() {
        SQLiteDatabase db = org.litepal.LitePal.getDatabase();
        synchronized (ENSURED) {
            if (db != ensuredFor) {
                ENSURED.clear();
                ensuredFor = db;
            }
            if (!ENSURED.contains(name)) ensure(db);
        }
        return db;
    }

    private void ensure(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns) sql.append(", ").append(definition(f));
        db.execSQL(sql.append(")").toString());
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + name + ")", null)) {
            while (c.moveToNext()) existing.add(c.getString(c.getColumnIndex("name")).toLowerCase(Locale.US));
        }
        for (Field f : columns) {
            if (!existing.contains(f.getName().toLowerCase(Locale.US))) {
                Column col = f.getAnnotation(Column.class);
                String def = f.getName() + " " + sqlType(f.getType());
                if (col != null && !col.defaultValue().isEmpty()) def += " DEFAULT " + quote(col.defaultValue());
                db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + def);
            }
        }
        ENSURED.add(name);
    }

    private static String definition(Field f) {
        StringBuilder d = new StringBuilder(f.getName()).append(' ').append(sqlType(f.getType()));
        Column col = f.getAnnotation(Column.class);
        if (col != null) {
            if (col.unique()) d.append(" UNIQUE");
            if (!col.nullable()) d.append(" NOT NULL");
            if (!col.defaultValue().isEmpty()) d.append(" DEFAULT ").append(quote(col.defaultValue()));
        }
        return d.toString();
    }

    private static String quote(String v) {
        return "'" + v.replace("'", "''") + "'";
    }

    ContentValues values(Object model, boolean skipNulls, boolean skipDefaults, Set<String> forceDefaults) {
        ContentValues cv = new ContentValues();
        try {
            for (Field f : columns) {
                Object v = f.get(model);
                boolean forced = forceDefaults != null && forceDefaults.contains(f.getName().toLowerCase(Locale.US));
                if (skipDefaults && isDefault(v) && !forced) continue;
                if (skipNulls && v == null) continue;
                put(cv, f.getName(), v);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return cv;
    }

    private static boolean isDefault(Object v) {
        if (v == null) return true;
        if (v instanceof Boolean) return !((Boolean) v);
        if (v instanceof Number) return ((Number) v).doubleValue() == 0;
        if (v instanceof Character) return (Character) v == 0;
        return false;
    }

    private static void put(ContentValues cv, String key, Object v) {
        if (v == null) cv.putNull(key);
        else if (v instanceof String) cv.put(key, (String) v);
        else if (v instanceof Character) cv.put(key, String.valueOf(v));
        else if (v instanceof Boolean) cv.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof Date) cv.put(key, ((Date) v).getTime());
        else if (v instanceof Float || v instanceof Double) cv.put(key, ((Number) v).doubleValue());
        else if (v instanceof Number) cv.put(key, ((Number) v).longValue());
        else if (v instanceof byte[]) cv.put(key, (byte[]) v);
    }

    void setId(Object model, long id) {
        if (idField == null) return;
        try {
            if (idField.getType() == int.class || idField.getType() == Integer.class) idField.set(model, (int) id);
            else idField.set(model, id);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    Object read(Cursor c) {
        try {
            Constructor<?> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object model = ctor.newInstance();
            Map<String, Integer> index = new HashMap<>();
            String[] names = c.getColumnNames();
            for (int i = 0; i < names.length; i++) index.put(names[i].toLowerCase(Locale.US), i);
            Integer idIdx = index.get("id");
            if (idIdx != null) {
                long id = c.getLong(idIdx);
                ((DataSupport) model).assignBaseObjId(id);
                setId(model, id);
            }
            for (Field f : columns) {
                Integer i = index.get(f.getName().toLowerCase(Locale.US));
                if (i == null || c.isNull(i)) continue;
                Class<?> t = f.getType();
                if (t == String.class) f.set(model, c.getString(i));
                else if (t == char.class || t == Character.class) {
                    String s = c.getString(i);
                    if (s != null && !s.isEmpty()) f.set(model, s.charAt(0));
                } else if (t == int.class || t == Integer.class) f.set(model, c.getInt(i));
                else if (t == long.class || t == Long.class) f.set(model, c.getLong(i));
                else if (t == short.class || t == Short.class) f.set(model, c.getShort(i));
                else if (t == byte.class || t == Byte.class) f.set(model, (byte) c.getInt(i));
                else if (t == boolean.class || t == Boolean.class) f.set(model, c.getInt(i) != 0);
                else if (t == float.class || t == Float.class) f.set(model, c.getFloat(i));
                else if (t == double.class || t == Double.class) f.set(model, c.getDouble(i));
                else if (t == Date.class) f.set(model, new Date(c.getLong(i)));
                else if (t == byte[].class) f.set(model, c.getBlob(i));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + type.getName() + " (it needs a no-argument constructor)", e);
        }
    }

    static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) return null;
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    static String whereClause(String[] conditions) {
        if (conditions == null || conditions.length == 0) return null;
        String clause = conditions[0];
        if (clause == null) return null;
        StringBuilder out = new StringBuilder();
        int arg = 1;
        boolean quoted = false;
        for (int i = 0; i < clause.length(); i++) {
            char ch = clause.charAt(i);
            if (ch == '\'') quoted = !quoted;
            if (ch == '?' && !quoted && arg < conditions.length && conditions[arg++] == null) {
                out.append("NULL");
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }

    static String[] nonNullArgs(String[] conditions) {
        String[] args = whereArgs(conditions);
        if (args == null) return null;
        List<String> kept = new ArrayList<>();
        for (String a : args) if (a != null) kept.add(a);
        return kept.toArray(new String[0]);
    }
}
