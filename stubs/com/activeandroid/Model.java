// Stand-in for ActiveAndroid's Model (see ActiveAndroid.java): a row of its class's table.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
    private Long id;

    /** Inserts the row the first time and updates it after, so a row keeps its id. */
    public final void save() {
        String table = ActiveAndroid.tableOf(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : ActiveAndroid.columns(getClass())) {
                String column = field.getAnnotation(Column.class).name();
                Object value = field.get(this);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Integer) {
                    values.put(column, (Integer) value);
                } else {
                    values.put(column, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (id == null) {
            id = ActiveAndroid.getDatabase().insertOrThrow(table, null, values);
        } else {
            ActiveAndroid.getDatabase().update(table, values, "Id = ?", new String[]{id.toString()});
        }
    }

    /** Fills a new model from the cursor's current row. */
    public static <T extends Model> T load(Class<T> type, Cursor cursor) throws ReflectiveOperationException {
        T model = type.getDeclaredConstructor().newInstance();
        ((Model) model).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
        for (Field field : ActiveAndroid.columns(type)) {
            int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
            if (field.getType() == String.class) {
                field.set(model, cursor.getString(index));
            } else if (field.getType() == boolean.class) {
                field.setBoolean(model, cursor.getInt(index) != 0);
            } else {
                // This stub reads every column that is not String or boolean as an int, while
                // ActiveAndroid itself also maps long, double, float and byte[] fields.
                field.setInt(model, cursor.getInt(index));
            }
        }
        return model;
    }
}
