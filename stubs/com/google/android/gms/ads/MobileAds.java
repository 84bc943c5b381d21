/* Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.MobileAds: only the called members. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /** Set only by tests: every load of this stand-in then answers with an error. */
    public static boolean failLoads;

    /**
     * In this stub nothing is set up. On the next main-looper turn the listener hears completion
     * with an empty adapter map, where the real SDK reports a status for each adapter.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        later(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInitializationComplete(new InitializationStatus() {
                    @Override
                    public java.util.Map<String, Object> getAdapterStatusMap() {
                        return Collections.emptyMap();
                    }
                });
            }
        });
    }

    /** Answers a load later on the main looper, never inside the call. */
    static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static LoadAdError loadError() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }
}
