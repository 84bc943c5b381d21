/*
 * Load callback for an app-open ad that hands the result to AppOpenManager. On success it stores
 * the ad and the load time in milliseconds and clears the static failure flag; on failure it sets
 * that flag. Either way the given AdCallback is told.
 */
package ads.interstitial;

import com.pesonal.adsdk.AppOpenManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager appOpenManager;
    public final AppOpenManager.AdCallback callback;

    public AppOpenLoadCallback(AppOpenManager appOpenManager, AppOpenManager.AdCallback callback) {
        this.appOpenManager = appOpenManager;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(AppOpenAd loadedAd) {
        AppOpenManager.loadFailed = false;
        AppOpenManager appOpenManager = this.appOpenManager;
        appOpenManager.appOpenAd = loadedAd;
        appOpenManager.loadTime = new Date().getTime();
        // A successful load is reported through onAdClosed, which SplashAdListener treats as the
        // load being answered.
        this.callback.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AppOpenManager.loadFailed = true;
        this.callback.onAdFailed(loadAdError.getMessage());
    }
}
