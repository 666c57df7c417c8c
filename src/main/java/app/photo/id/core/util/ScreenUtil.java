/*
 * Display helper that tells whether the screen has a cutout.
 */
package app.photo.id.core.util;

import android.app.Activity;
import android.os.Build;

public class ScreenUtil {
    // True when the display the activity is on has a cutout (notch); API 29+.
    public static boolean hasNotch(Activity activity) {
        // The version check runs first, so getCutout, added in API 29, is never called on older
        // devices.
        return Build.VERSION.SDK_INT >= 29 && activity.getWindowManager().getDefaultDisplay().getCutout() != null;
    }
}
