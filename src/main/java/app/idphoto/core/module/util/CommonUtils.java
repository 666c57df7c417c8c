/*
 * Helpers for the photo flow: showing a toast from any thread, turning a picked image Uri into a
 * readable file path, encoding a bitmap as JPEG bytes, and logging events. getImagePath tries
 * three routes in turn: a file Uri's own path, the media DATA column, and a copy into the cache.
 */
package app.idphoto.core.module.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonUtils {
    public static void showToast(Context context, String text) {
        // Posting to the main looper lets a caller on any thread show the toast.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }

    /** A file path for a file: or content: Uri; a content Uri without a DATA path is copied to the cache. */
    public static String getImagePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Errors from the query are swallowed, so the copy below becomes the fallback.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        // Every fallback copy writes to the same cache file, so a later pick overwrites the
        // earlier image.
        File file = new File(context.getCacheDir(), "picked_image");
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return file.getPath();
        } catch (Exception e) {
            // Null when the stream can't be opened, read or written.
            return null;
        }
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 of 100; the output is always JPEG, whatever format the bitmap came from.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Analytics is not rebuilt: the event is only logged. */
    public static void reportEvent(Context context, String event) {
        Log.d("event", event);
    }
}
