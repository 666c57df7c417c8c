// Stand-in for LitePal's entry point (org.litepal.LitePal): one SQLite file on the app context.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        // Fixed name and version, unlike LitePal, which reads them from assets/litepal.xml.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    static SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /** conditions[0] is the where clause with ? marks, the rest its values. */
    public static Query where(String... conditions) {
        return new Query(conditions);
    }
}
