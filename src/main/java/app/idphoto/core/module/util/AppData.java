/*
 * One static field that any screen can set or read; it holds a single image at a time.
 */
package app.idphoto.core.module.util;

/** The photo that passed face detection, as JPEG bytes. */
public class AppData {
    public static byte[] imageBytes;
}
