package ads.interstitial;

import android.app.Activity;

public class Admob2InterstitialListener extends com.google.android.gms.ads.FullScreenContentCallback {

    public final InterstitialAdManager2 manager;
    public final Activity activity;

    public Admob2InterstitialListener(InterstitialAdManager2 manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
        // Nothing showed: the flow ends as on a dismissal.
        onAdDismissedFullScreenContent();
    }

    // Loads the next ad once the current one is done
    @Override
    public void onAdDismissedFullScreenContent() {
        AdConfig.isAdShowing = false;

        if (AdConfig.admobIdMode == 2) {
            manager.lastAdId = manager.fetchAdId("Admob2", "I", "First");
        }
        // Outside rotation mode 2 the last recorded id is reused unchanged.
        manager.loadAd(activity, manager.lastAdId);
        // This ad stood in for another manager's: end that manager's flow.
        AdConfig.getInstance(activity).onAdClosed();
    }

    // The current ad can no longer be shown again
    @Override
    public void onAdShowedFullScreenContent() {
        // A null ad makes InterstitialAdManager fall back to reloading from lastAdId.
        manager.interstitialAd = null;
    }
}
