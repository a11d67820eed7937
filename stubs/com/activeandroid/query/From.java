// Stand-in for ActiveAndroid's From (see com/activeandroid/ActiveAndroid.java). Values bind as SQL
// parameters, booleans as 1 and 0.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public class From<T extends Model> {
    private final Class<T> type;
    private String where;
    private String[] arguments = new String[0];
    private String orderBy;

    From(Class<T> type) {
        this.type = type;
    }

    /**
     * A second call replaces the earlier clause and values in this stub, whereas ActiveAndroid's
     * From joins each new clause to the earlier ones with AND and keeps adding arguments.
     */
    public From<T> where(String clause, Object... values) {
        where = clause;
        arguments = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            arguments[i] = value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
        }
        return this;
    }

    public From<T> orderBy(String order) {
        orderBy = order;
        return this;
    }

    public List<T> execute() {
        return query(null);
    }

    /** The first row, or null when none matches. */
    public T executeSingle() {
        List<T> rows = query("1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    private List<T> query(String limit) {
        String sql = "SELECT * FROM " + ActiveAndroid.tableOf(type)
                + (where == null ? "" : " WHERE " + where)
                + (orderBy == null ? "" : " ORDER BY " + orderBy)
                + (limit == null ? "" : " LIMIT " + limit);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = ActiveAndroid.getDatabase().rawQuery(sql, arguments)) {
            while (cursor.moveToNext()) {
                rows.add(Model.load(type, cursor));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
