package ads.interstitial;

import android.app.Activity;

/**
 * Reloads the Admob interstitial and notifies the listener once the shown ad is dismissed.
 */
public class AdmobDismissCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final InterstitialAdManager3 manager;
    public final Activity activity;

    public AdmobDismissCallback(InterstitialAdManager3 manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    /**
     * Clears the showing flag and reloads the Admob ad (first rotated id in mode 2) before
     * releasing the caller.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        AdConfig.isAdShowing = false;
        if (AdConfig.admobIdMode == 2) {
            manager.lastAdmobId = manager.rotateAdId("Admob", "I", "First");
        }
        manager.loadAdmobAd(activity, AdConfig.admobInterstitialIds[2]);
        manager.notifyClosed();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        manager.admobAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        // Nothing showed: the flow ends as on a dismissal.
        onAdDismissedFullScreenContent();

    }

}
