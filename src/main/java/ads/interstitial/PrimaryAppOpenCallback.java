/*
 * Holds the manager and the same AppOpenManager that showed the ad, so the reload goes through
 * that instance. Both handlers do the same thing, and notifyClosed does nothing if the listener
 * was already cleared.
 */
package ads.interstitial;

import com.pesonal.adsdk.AppOpenManager;

/**
 * Used on the skip path. Both outcomes start a new app-open load, and the caller is released when
 * that load answers.
 */
public class PrimaryAppOpenCallback implements AppOpenManager.AppOpenCallback {
    public final InterstitialAdManager3 adManager;

    public final AppOpenManager appOpenManager;

    public PrimaryAppOpenCallback(InterstitialAdManager3 adManager,AppOpenManager appOpenManager) {
        this.adManager = adManager;
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onDismissed() {
        // The inner callback ignores the error text; a failed reload releases the caller just as a
        // successful one does.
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
