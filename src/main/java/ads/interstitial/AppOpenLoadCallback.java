package ads.interstitial;

import com.pesonal.adsdk.AppOpenManager;

import java.util.Date;

/**
 * Load result for the app-open ad; success is reported through onAdClosed.
 */
public class AppOpenLoadCallback extends f4.a.a_2 {
    public final AppOpenManager appOpenManager;
    public final AppOpenManager.AdCallback callback;

    public AppOpenLoadCallback(AppOpenManager appOpenManager, AppOpenManager.AdCallback callback) {
        this.appOpenManager = appOpenManager;
        this.callback = callback;
    }

    @Override
    public void b(Object appOpenAd) {
        f4.a loadedAd = (f4.a) appOpenAd;
        f4.a previousAd = this.appOpenManager.appOpenAd;
        AppOpenManager.loadFailed = false;
        AppOpenManager appOpenManager = this.appOpenManager;
        appOpenManager.appOpenAd = loadedAd;
        // Load time in epoch milliseconds, kept so the ad's age can be measured.
        appOpenManager.loadTime = new Date().getTime();
        this.callback.onAdClosed();
    }

    @Override
    public void a(d4.m_2 loadAdError) {
        // The flag is set before the callback so the callback already sees it.
        AppOpenManager.loadFailed = true;
        String message = loadAdError.b;
        this.callback.onAdFailed(message);
    }
}
