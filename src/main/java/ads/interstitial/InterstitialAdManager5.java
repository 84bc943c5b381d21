/*
 * Keeps one preloaded AdMob and/or Facebook interstitial and shows it on demand, releasing a
 * stored listener exactly once when the ad closes or when no ad is ready. preloadAds starts the
 * loads, showAd tries AdMob first and then a loaded Facebook ad, and continueFlow is the single
 * exit that calls the listener. The listener is static, so a second showAd before the first ends
 * replaces the waiting listener. AdConfig.isAdShowing is set on show and cleared on every close
 * path.
 */
package ads.interstitial;

import android.app.Activity;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The start screen's interstitial: preloaded by the splash (AdMob or Facebook), shown on the start
 * button; the listener runs once when the ad closes or when there is none.
 */
public class InterstitialAdManager5 {
    public static InterstitialAdManager5 instance;
    /**
     * Static so that AdConfig.onAdClosed and AdCountDownTimer reach it through continueFlow, which
     * clears it before calling.
     */
    public static InterstitialListener listener;
    public static Activity currentActivity;
    /** The Facebook interstitial. */
    public InterstitialAd interstitialAd;
    /**
     * Held until shown, and showAd clears it, because an AdMob interstitial can be shown only
     * once.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobAd;

    public interface InterstitialListener {
        void onFinished();
    }

    public static InterstitialAdManager5 getInstance(Activity activity) {
        // Updated on every call, even when the instance already exists.
        currentActivity = activity;
        if (instance == null) {
            instance = new InterstitialAdManager5();
        }
        return instance;
    }

    /** Preloads the AdMob ad (admobId) and/or the Facebook ad (fbId); "" skips one. */
    public void preloadAds(final Activity activity, String admobId, String fbId) {
        // Each platform loads only when its flag is 1 and its id is non-empty, and both may load
        // at once.
        if (AdConfig.admobEnabled == 1 && !admobId.isEmpty()) {
            com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, admobId, new AdRequest.Builder().build(),
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                            admobAd = ad;
                            // The close callback is attached at load time, so dismissing the ad
                            // always ends the flow.
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    AdConfig.isAdShowing = false;
                                    continueFlow();
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // A failed load leaves no AdMob ad, so showAd falls to Facebook or
                            // ends the flow at once.
                            admobAd = null;
                        }
                    });
        }
        if (AdConfig.facebookEnabled == 1 && !fbId.isEmpty()) {
            loadAd(activity, fbId);
        }
    }

    /** Shows the loaded ad, AdMob first; with none the listener runs at once. */
    public void showAd(Activity activity, InterstitialListener interstitialListener) {
        // Stored before showing so that every close path finds it through continueFlow.
        listener = interstitialListener;
        if (admobAd != null) {
            com.google.android.gms.ads.interstitial.InterstitialAd ad = admobAd;
            // Cleared before show so a later call cannot reuse the shown ad. No new AdMob ad is
            // loaded afterwards.
            admobAd = null;
            AdConfig.isAdShowing = true;
            ad.show(activity);
        } else if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            AdConfig.isAdShowing = true;
            interstitialAd.show();
        } else {
            // No ad is ready, so the listener runs right away.
            continueFlow();
        }
    }

    /** Loads the Facebook interstitial; its close ends the flow and loads the next one. */
    public void loadAd(final Activity activity, final String fbId) {
        // Replaces any earlier Facebook ad object with a new one for the same id.
        interstitialAd = new InterstitialAd(activity, fbId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                AdConfig.isAdShowing = false;
                // Reloading on dismissal keeps a Facebook ad ready for the next showAd, unlike the
                // AdMob ad, which is not refilled.
                loadAd(activity, fbId);
                continueFlow();
            }
        }).build());
    }

    /** Calls the listener once. */
    public void continueFlow() {
        // Taking and clearing the listener first makes a second call do nothing, so two close
        // paths cannot finish one flow twice.
        InterstitialListener l = listener;
        listener = null;
        if (l != null) {
            l.onFinished();
        }
    }
}
