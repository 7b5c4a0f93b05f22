// Replacement for LitePal 1.x (not served here): a query built by chaining where, select, order, limit and offset, then run by find or count.
package org.litepal.crud;

import android.database.Cursor;

import java.util.List;

public class ClusterQuery {
    String[] columns;
    String[] conditions;
    String orderBy;
    String limit;
    String offset;

    ClusterQuery() {
    }

    public ClusterQuery select(String... columns) {
        this.columns = columns;
        return this;
    }

    public ClusterQuery where(String... conditions) {
        this.conditions = conditions;
        return this;
    }

    public ClusterQuery order(String column) {
        this.orderBy = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        this.limit = String.valueOf(value);
        return this;
    }

    public ClusterQuery offset(int value) {
        this.offset = String.valueOf(value);
        return this;
    }

    private String limitClause() {
        if (offset == null) return limit;
        return offset + "," + (limit == null ? "-1" : limit);
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, columns, conditions, orderBy, limitClause());
    }

    public <T> T findFirst(Class<T> modelClass) {
        String saved = limit;
        limit = "1";
        try {
            List<T> list = find(modelClass);
            return list.isEmpty() ? null : list.get(0);
        } finally {
            limit = saved;
        }
    }

    public <T> T findLast(Class<T> modelClass) {
        List<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public int count(Class<?> modelClass) {
        Table t = Table.of(modelClass);
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(t.name);
        String where = Table.whereClause(conditions);
        if (where != null) sql.append(" WHERE ").append(where);
        try (Cursor c = t.db().rawQuery(sql.toString(), Table.nonNullArgs(conditions))) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }
}
