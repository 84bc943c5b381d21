// Stand-in for the Mobile Ads SDK's internal AdServices: the members the app's copies call, no more.
package services;

import android.util.Log;

/** Stand-in for the Mobile Ads SDK's services: its exception reporter logs what it is given. */
public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final ExceptionReporter exceptionReporter = new ExceptionReporter();

    /** Reports an exception with the place it happened. */
    public static final class ExceptionReporter {
        public void report(Throwable throwable, String where) {
            Log.w("Ads", where, throwable);
        }
    }
}
