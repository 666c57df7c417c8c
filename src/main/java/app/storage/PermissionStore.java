/*
 * Singleton that stores boolean flags in the preferences file "permission", looking the file up
 * again through the app context on every call.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** Flags of the permission dialogs, kept in the app's shared preferences. */
public class PermissionStore {
    /**
     * Created eagerly; it holds no state of its own, so all callers share the same file.
     */
    private static final PermissionStore INSTANCE = new PermissionStore();

    public static PermissionStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("permission", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
