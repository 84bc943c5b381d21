// Stand-in for the Mobile Ads SDK's internal DebugLog: the members the app's copies call, no more.
package logging;

import android.util.Log;

/** Stand-in for the Mobile Ads SDK's debug log. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void trace() {
        Log.v("Ads", "trace");
    }
}
