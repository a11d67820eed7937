// Stand-in for ActiveAndroid's query builder (see com/activeandroid/ActiveAndroid.java):
// new Select().from(Type).where(clause, values).orderBy(order).execute() or executeSingle().
package com.activeandroid.query;

import com.activeandroid.Model;

public class Select {
    public <T extends Model> From<T> from(Class<T> type) {
        return new From<>(type);
    }
}
