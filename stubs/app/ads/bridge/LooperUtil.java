// Stand-in for the Mobile Ads SDK's internal LooperUtil: the members the app's copies call, no more.
package app.ads.bridge;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the media player's handler helper: a handler on this thread's looper, else the main one. */
public final class LooperUtil {
    private LooperUtil() {
    }

    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }
}
