// Stand-in for LitePal's where(...) query object: find(Class) reads the matching rows.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Query {
    private final String[] conditions;

    Query(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<Field> fields = LitePalSupport.table(modelClass);
        List<T> list = new ArrayList<>();
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        try (Cursor c = LitePal.db().query(modelClass.getSimpleName(), null, conditions[0], args, null, null, null)) {
            while (c.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    // Only int fields are read as numbers and every other field is set from a
                    // string, unlike LitePal, which converts each supported field type.
                    f.set(model, f.getType() == int.class ? (Object) c.getInt(i) : c.getString(i));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }
}
