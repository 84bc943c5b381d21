package ads.interstitial;

import android.app.Activity;

public class AdmobInterstitialListener extends com.google.android.gms.ads.FullScreenContentCallback {

    public final InterstitialAdManager manager;
    public final Activity activity;

    public AdmobInterstitialListener(InterstitialAdManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError error) {
        // Nothing showed: the flow ends as on a dismissal.
        onAdDismissedFullScreenContent();
    }

    // Loads the next ad and notifies the waiting caller
    @Override
    public void onAdDismissedFullScreenContent() {
        AdConfig.isAdShowing = false;
        if (AdConfig.admobIdMode == 2) {
            manager.admobUnitId = manager.rotateAdId("Admob", "I", "First");
        }
        // In rotation mode 0 loadAdmobAd swaps this index 5 id for a round-robin id. Reloading
        // starts before notifyFinished.
        manager.loadAdmobAd(activity, AdConfig.admobInterstitialIds[5]);
        manager.notifyFinished();
    }

    // The current ad can no longer be shown again
    @Override
    public void onAdShowedFullScreenContent() {
        // A null ad makes the next showInterstitial take its reload path.
        manager.admobAd = null;
    }
}
