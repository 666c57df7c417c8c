/*
 * Decodes an image file at reduced resolution, so a large photo never loads at full size.
 */
package app.idphoto.core.module.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    /** Decodes the file at a power-of-two sample size that fits reqWidth x reqHeight; null if it can't. */
    public static Bitmap compressImage(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // For a 4000x3000 file with a 1000x1000 limit, the sample size steps 1, 2, 4 and the file
        // decodes at 1000x750.
        while (options.outWidth / options.inSampleSize > reqWidth || options.outHeight / options.inSampleSize > reqHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
