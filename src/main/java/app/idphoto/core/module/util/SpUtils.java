/*
 * Reads and writes strings in the preferences file "sp_data", getting it through the app context
 * on every call.
 */
package app.idphoto.core.module.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** String values kept in the app's SharedPreferences. */
public class SpUtils {
    private static SharedPreferences sp() {
        return Utils.getApp().getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background; a getString right after still sees the new
        // value.
        sp().edit().putString(key, value).apply();
    }
}
