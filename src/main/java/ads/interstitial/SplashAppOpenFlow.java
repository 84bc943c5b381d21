/*
 * Handles the splash screen's network callbacks. Reload, JSON, new-app and update events pass
 * straight to splash.callback. onSuccess first starts preloads across AdManager and the numbered
 * interstitial managers. It then picks an app-open path from the saved status flag and id,
 * connectivity and whether AdMob is enabled, and reports success directly, after a shown app-open
 * ad closes or fails, or by handing splash.callback to loadAppOpenAd.
 */
package ads.interstitial;

import app.ads.AdManager;

import com.pesonal.adsdk.AppOpenManager;

import org.json.JSONObject;

/** Preloads ads and decides whether to show the app-open ad before the splash flow goes on. */
public class SplashAppOpenFlow implements NetworkCallback {

    public final SplashConfigListener splash;

    public SplashAppOpenFlow(SplashConfigListener splash) {
        this.splash = splash;
    }

    @Override public void onReload() { splash.callback.onReload(); }

    @Override
    public void onJsonData(JSONObject response) {
        splash.callback.onJsonData(response);
    }

    @Override
    public void onSuccess() {
        // Read here, before the preloads, and again after them; this first pair drives the
        // immediate show-or-wait path, and the second pair applies only when the first did not
        // qualify.
        boolean appOpenBefore = splash.splashActivity.preferences.getBoolean("app_AppOpenAdStatus", false);
        String  appOpenIdBefore = splash.splashActivity.preferences.getString("AppOpenID1", "");

        // Preload ads
        AdManager.getInstance(splash.activity).loadAdmobAdFirst(
                splash.activity, AdConfig.admobNativeIds[1]);
        AdManager.getInstance(splash.activity).loadAdmobAdSecond(
                splash.activity, AdConfig.admobNativeIds[2]);
        AdManager.getInstance(splash.activity).loadAdmobAdThird(
                splash.activity, AdConfig.admobBackupIds[1]);

        // AdMob native and interstitial preloads always start; the Facebook ones start only when
        // that platform is enabled.
        if (AdConfig.facebookEnabled == 1) {
            AdManager.getInstance(splash.activity).loadFbNativeAd(
                    splash.activity, AdConfig.facebookNativeIds[0]);
            AdManager.getInstance(splash.activity).loadFbNativeBannerAd(
                    splash.activity, AdConfig.facebookNativeBannerIds[0]);
            InterstitialAdManager3.getInstance(splash.activity).loadInterstitialAds(
                    splash.activity, "", AdConfig.facebookInterstitialIds[0]);

        }
        InterstitialAdManager3.getInstance(splash.activity).loadInterstitialAds(
                splash.activity, AdConfig.admobInterstitialIds[1], "");
        InterstitialAdManager2.getInstance(splash.activity).preloadAd(
                splash.activity, AdConfig.admobSecondInterstitialIds[1], "");
        if (AdConfig.extraInterstitialStatus.equalsIgnoreCase("1")) {
            InterstitialAdManager5.getInstance(splash.activity).preloadAds(splash.activity, AdConfig.admobInterstitialIds[4], "");
            InterstitialAdManager5.getInstance(splash.activity).preloadAds(splash.activity, "", AdConfig.facebookInterstitialIds[0]);
        }
        // With AdMob disabled, a qualifying app-open setting simply continues the splash flow.
        if (appOpenBefore && !appOpenIdBefore.isEmpty()
                && splash.splashActivity.isInternetConnected()) {

            if (AdConfig.admobEnabled == 1) {
                splash.splashActivity.loadAppOpenAd(splash.callback);
            } else {
                splash.callback.onSuccess();
                return;
            }
        }

        boolean appOpenAfter = splash.splashActivity.preferences.getBoolean("app_AppOpenAdStatus", false);
        String appOpenIdAfter = splash.splashActivity.preferences.getString("AppOpenID1", "");

        // Same test as above, so loadAppOpenAd has already started. An ad that is already loaded
        // is shown now; otherwise only showAppOpenOnLoad is set, and the method returns without
        // reporting success itself.
        if (appOpenBefore && !appOpenIdBefore.isEmpty() && splash.splashActivity.isInternetConnected()) {
            if (splash.splashActivity.isAppOpenLoaded) {
                splash.splashActivity.appOpenManager.showAdIfAvailable(new AppOpenManager.OnAdCompleteListener() {
                    @Override public void onAdDismissed()            { splash.callback.onSuccess(); }
                    @Override public void onAdFailed(String message) { splash.callback.onSuccess(); }
                });
            } else {
                splash.splashActivity.showAppOpenOnLoad = true;
            }
            return;
        }

        // Reached when the earlier settings did not qualify; a load starts only with AdMob
        // enabled, and otherwise success is reported at the end.
        if (appOpenAfter && !appOpenIdAfter.isEmpty() && splash.splashActivity.isInternetConnected()) {
            splash.splashActivity.showAppOpenOnLoad = true;
            if (AdConfig.admobEnabled == 1) {
                splash.splashActivity.loadAppOpenAd(splash.callback);
                return;
            }
        }

        splash.callback.onSuccess();
    }

    @Override public void onNewAppAvailable(String url)    { splash.callback.onNewAppAvailable(url); }
    @Override public void onUpdateAvailable(String url)    { splash.callback.onUpdateAvailable(url); }
}
