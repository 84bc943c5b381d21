/*
 * Handles the app-open ad shown before an interstitial in InterstitialAdManager3.showInterstitial.
 * Dismissed or failed, it requests a new app-open load on the same AppOpenManager, and either
 * method of that load's callback releases the listener through notifyClosed; it never goes on to
 * show the queued interstitial.
 */
package ads.interstitial;

import com.pesonal.adsdk.AppOpenManager;

public class SecondaryAppOpenCallback implements AppOpenManager.AppOpenCallback {
    public final InterstitialAdManager3 adManager;
    public final AppOpenManager appOpenManager;

    public SecondaryAppOpenCallback(InterstitialAdManager3 adManager,AppOpenManager appOpenManager) {
        this.adManager = adManager;
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onDismissed() {
        appOpenManager.load(new AppOpenManager.AppOpenCallback() {
            @Override
            public void onDismissed() {
                adManager.notifyClosed();
            }

            @Override
            public void onFailed(String error) {
                adManager.notifyClosed();
            }
        });
    }

    @Override
    public void onFailed(String error) {
        appOpenManager.load(new AppOpenManager.AppOpenCallback() {
            @Override
            public void onDismissed() {
                adManager.notifyClosed();
            }

            @Override
            public void onFailed(String error) {
                adManager.notifyClosed();
            }
        });
    }
}
