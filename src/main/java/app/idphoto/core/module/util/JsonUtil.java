/*
 * Turns any object into JSON text, using a new Gson on each call.
 */
package app.idphoto.core.module.util;

import com.google.gson.Gson;

public class JsonUtil {
    public static String toJson(Object o) {
        return new Gson().toJson(o);
    }
}
