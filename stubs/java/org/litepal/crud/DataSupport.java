// Replacement for LitePal 1.x (not served here): base class of stored models; save, update and delete one row, and static queries by class.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class DataSupport {
    private long baseObjId;
    private Set<String> fieldsToSetToDefault;

    protected long getBaseObjId() {
        return baseObjId;
    }

    void assignBaseObjId(long id) {
        baseObjId = id;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public synchronized boolean save() {
        try {
            saveThrows();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public synchronized void saveThrows() {
        Table t = Table.of(getClass());
        SQLiteDatabase db = t.db();
        if (isSaved()) {
            ContentValues cv = t.values(this, false, false, null);
            int n = db.update(t.name, cv, "id = ?", new String[]{String.valueOf(baseObjId)});
            // When the saved id no longer matches a row, this stub inserts a new row and takes its
            // id, unlike LitePal, which only updates a saved model.
            if (n > 0) return;
        }
        long id = db.insertOrThrow(t.name, "id", t.values(this, true, false, null));
        baseObjId = id;
        t.setId(this, id);
    }

    public synchronized int delete() {
        if (!isSaved()) return 0;
        Table t = Table.of(getClass());
        // Deletes only this row, unlike LitePal's delete, which also removes rows in other tables
        // that reference this record.
        int n = t.db().delete(t.name, "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        t.setId(this, 0);
        return n;
    }

    public synchronized int update(long id) {
        Table t = Table.of(getClass());
        ContentValues cv = t.values(this, false, true, fieldsToSetToDefault);
        fieldsToSetToDefault = null;
        if (cv.size() == 0) return 0;
        return t.db().update(t.name, cv, "id = ?", new String[]{String.valueOf(id)});
    }

    public synchronized int updateAll(String... conditions) {
        Table t = Table.of(getClass());
        ContentValues cv = t.values(this, false, true, fieldsToSetToDefault);
        fieldsToSetToDefault = null;
        if (cv.size() == 0) return 0;
        return t.db().update(t.name, cv, Table.whereClause(conditions), Table.nonNullArgs(conditions));
    }

    public void setToDefault(String fieldName) {
        if (fieldsToSetToDefault == null) fieldsToSetToDefault = new HashSet<>();
        fieldsToSetToDefault.add(fieldName.toLowerCase(Locale.US));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery select(String... columns) {
        return new ClusterQuery().select(columns);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    public static ClusterQuery offset(int value) {
        return new ClusterQuery().offset(value);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) return new ClusterQuery().find(modelClass);
        StringBuilder in = new StringBuilder("id in (");
        for (int i = 0; i < ids.length; i++) in.append(i == 0 ? "" : ",").append(ids[i]);
        return new ClusterQuery().where(in.append(")").toString()).find(modelClass);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return new ClusterQuery().where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        return new ClusterQuery().findFirst(modelClass);
    }

    public static <T> T findLast(Class<T> modelClass) {
        return new ClusterQuery().findLast(modelClass);
    }

    public static int count(Class<?> modelClass) {
        return new ClusterQuery().count(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        Table t = Table.of(modelClass);
        return t.db().delete(t.name, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        Table t = Table.of(modelClass);
        return t.db().delete(t.name, Table.whereClause(conditions), Table.nonNullArgs(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] columns, String[] conditions, String orderBy, String limit) {
        Table t = Table.of(modelClass);
        List<T> out = new ArrayList<>();
        String[] cols = null;
        if (columns != null && columns.length > 0) {
            cols = new String[columns.length + 1];
            cols[0] = "id";
            System.arraycopy(columns, 0, cols, 1, columns.length);
        }
        try (Cursor c = t.db().query(t.name, cols, Table.whereClause(conditions), Table.nonNullArgs(conditions), null, null, orderBy, limit)) {
            while (c.moveToNext()) out.add(modelClass.cast(t.read(c)));
        }
        return out;
    }
}
