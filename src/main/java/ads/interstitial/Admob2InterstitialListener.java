package ads.interstitial;

import android.app.Activity;

public class Admob2InterstitialListener extends d4.l_2 {

    public final InterstitialAdManager2 manager;
    public final Activity activity;

    public Admob2InterstitialListener(InterstitialAdManager2 manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void b(d4.a error) {
    }

    // Loads the next ad once the current one is done
    @Override
    public void a() {
        AdConfig.isAdShowing = false;

        if (AdConfig.admobIdRotation == 2) {
            manager.lastAdId = manager.fetchAdId("Admob2", "I", "First");
        }
        // Outside rotation mode 2 the last recorded id is reused unchanged.
        manager.loadAd(activity, manager.lastAdId);
    }

    // The current ad can no longer be shown again
    @Override
    public void c() {
        // A null ad makes InterstitialAdManager fall back to reloading from lastAdId.
        manager.interstitialAd = null;
    }
}
