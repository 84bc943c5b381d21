package app.callscreen;

import android.graphics.Bitmap;

/**
 * Process-wide static state: the caller's number and name start as empty strings and the photo
 * starts as null.
 */
public class CallImageCache {
    public static Bitmap cachedBitmap;
    public static String callerNumber = "";
    public static String callerName = "";
}
