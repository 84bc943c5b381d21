/* Stand-in for Facebook Audience Network com.facebook.ads.AudienceNetworkAds. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    /** Set only by tests: every load of this stand-in then answers with an error. */
    public static boolean failLoads;

    /**
     * Does nothing in this stub; the real Audience Network initializes its SDK here.
     */
    public static void initialize(Context context) {
    }

    /** Answers a load later on the main looper, never inside the call. */
    static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Answers the ad's load later: an error when failLoads was set at the call, else loaded. */
    static void answerLoad(final Ad ad, final AdListener listener, final Runnable onLoaded) {
        final boolean fail = failLoads;
        later(() -> {
            if (fail) {
                if (listener != null) listener.onError(ad, AdError.NO_FILL);
            } else {
                onLoaded.run();
                if (listener != null) listener.onAdLoaded(ad);
            }
        });
    }
}
