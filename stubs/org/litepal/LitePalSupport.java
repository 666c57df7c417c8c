// Stand-in for LitePal's LitePalSupport model base: a table per class, a column per field.
package org.litepal;

import android.content.ContentValues;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {

    /** The model's int and String fields; creates its table on first use. */
    static List<Field> table(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        StringBuilder cols = new StringBuilder("id INTEGER PRIMARY KEY");
        for (Field f : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
            f.setAccessible(true);
            fields.add(f);
            // Only int maps to INTEGER and everything else to TEXT, unlike LitePal, which gives
            // each supported field type its own column type.
            cols.append(", ").append(f.getName()).append(f.getType() == int.class ? " INTEGER" : " TEXT");
        }
        LitePal.db().execSQL("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (" + cols + ")");
        return fields;
    }

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : table(getClass())) {
                Object v = f.get(this);
                if (v instanceof Integer) values.put(f.getName(), (Integer) v);
                else values.put(f.getName(), (String) v);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return LitePal.db().insert(getClass().getSimpleName(), null, values) != -1;
    }
}
