/*
 * Writes event ids to Logcat under the EventUtil tag, marked "event" or "click".
 */
package app.photo.id.core.util;

import android.content.Context;
import android.util.Log;

/** Analytics events: only logged, no service is named. */
public class EventUtil {
    public static void onEvent(Context context, String id) {
        Log.d("EventUtil", "event " + id);
    }

    public static void onClickEvent(Context context, String id) {
        Log.d("EventUtil", "click " + id);
    }
}
