/*
 * Loads and shows one AdMob app-open ad held in the static appOpenAd, so every instance shares the
 * same ad. loadAd reads the unit id from preferences and starts the load against
 * AdConfig.currentActivity. showAd takes the held ad, clears the field and shows it, keeping
 * AdConfig.isAdShowing in step with the full-screen callbacks. load, show and showAdIfAvailable
 * only adapt AdCallback to the other two callback shapes, so every path ends in loadAd(AdCallback)
 * or showAd. A show needs a finished load first; without one it reports failure at once.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.interstitial.AdConfig;
import ads.interstitial.AppOpenLoadCallback;

/**
 * The AdMob app-open ad: one loaded ad shared by every instance; its unit id is "AppOpenID1" of
 * the package-named preferences.
 */
public class AppOpenManager {
    /** The config turns app-open ads on (app_AppOpenAdStatus). */
    public static boolean enabled;
    /** The last load failed. */
    public static boolean loadFailed;
    /**
     * The loaded ad waiting to be shown, or null when there is none; showAd consumes it, so each
     * loaded ad is shown at most once.
     */
    public static AppOpenAd appOpenAd;
    public static long loadTime;

    /** Load result and show result, as the splash reads them. */
    public interface AdCallback {
        void onAdClosed();

        void onAdFailed(String message);
    }

    /** Load or show finished (onDismissed) or failed, as the interstitial managers read them. */
    public interface AppOpenCallback {
        void onDismissed();

        void onFailed(String error);
    }

    /** Show result of showAdIfAvailable. */
    public interface OnAdCompleteListener {
        void onAdDismissed();

        void onAdFailed(String message);
    }

    public AppOpenManager() {
    }

    /** Loads an ad for later. */
    public void loadAd() {
        // Both results are dropped: the caller only wants the ad held for a later show.
        loadAd(new AdCallback() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed(String message) {
            }
        });
    }

    /** Loads an ad; the callback hears onAdClosed when it is loaded, onAdFailed when not. */
    public void loadAd(AdCallback callback) {
        // AdConfig.currentActivity must be set before any load, since it supplies both the
        // preferences and the load context.
        Activity activity = AdConfig.currentActivity;
        // A missing key yields an empty unit id, and that empty id is still passed to the load.
        String id = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("AppOpenID1", "");
        // The outcome reaches the given callback through AppOpenLoadCallback, which also receives
        // this manager.
        AppOpenAd.load(activity, id, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenLoadCallback(this, callback));
    }

    /** Loads an ad; the callback hears onDismissed when it is loaded, onFailed when not. */
    public void load(final AppOpenCallback callback) {
        loadAd(new AdCallback() {
            @Override
            public void onAdClosed() {
                callback.onDismissed();
            }

            @Override
            public void onAdFailed(String message) {
                callback.onFailed(message);
            }
        });
    }

    /** Shows the loaded ad; the callback hears onDismissed when it closes, onFailed when none shows. */
    public void show(final AppOpenCallback callback) {
        showAd(new AdCallback() {
            @Override
            public void onAdClosed() {
                callback.onDismissed();
            }

            @Override
            public void onAdFailed(String message) {
                callback.onFailed(message);
            }
        });
    }

    /** Shows the loaded ad; the listener hears onAdDismissed when it closes, onAdFailed when none shows. */
    public void showAdIfAvailable(final OnAdCompleteListener listener) {
        showAd(new AdCallback() {
            @Override
            public void onAdClosed() {
                listener.onAdDismissed();
            }

            @Override
            public void onAdFailed(String message) {
                listener.onAdFailed(message);
            }
        });
    }

    /** Shows the loaded ad once; the callback hears onAdClosed when it closes, onAdFailed when none shows. */
    public void showAd(final AdCallback callback) {
        AppOpenAd ad = appOpenAd;
        if (ad == null) {
            callback.onAdFailed("No app open ad loaded");
            return;
        }
        // Cleared before showing, so a second call during this show gets the no-ad failure instead
        // of reusing the same ad.
        appOpenAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Dismissal and show failure both reset isAdShowing, which is set only once the ad
                // has actually appeared.
                AdConfig.isAdShowing = false;
                callback.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                AdConfig.isAdShowing = false;
                callback.onAdFailed(adError.getMessage());
            }

            @Override
            public void onAdShowedFullScreenContent() {
                AdConfig.isAdShowing = true;
            }
        });
        // The ad is shown on whatever activity is current now, which may differ from the one that
        // loaded it.
        ad.show(AdConfig.currentActivity);
    }
}
