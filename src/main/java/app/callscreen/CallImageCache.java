package app.callscreen;

import android.graphics.Bitmap;

/**
 * Process-wide static state: both paths start as empty strings and the bitmap starts as null.
 */
public class CallImageCache {
    public static Bitmap cachedBitmap;
    public static String currentPath = "";
    public static String currentUri = "";
}
