package ads.interstitial;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AppOpenManager;

/**
 * Both outcomes mark the load answered (isAppOpenLoaded). The ad is shown only if the splash already
 * asked for it (showAppOpenOnLoad).
 */
public class SplashAdListener implements AppOpenManager.AdCallback {
    public final ADS_SplashActivity splashActivity;
    public final NetworkCallback callback;

    public SplashAdListener(ADS_SplashActivity splashActivity, NetworkCallback callback) {
        this.splashActivity = splashActivity;
        this.callback = callback;
    }

    @Override
    public void onAdFailed(String failMsg) {
        splashActivity.isAppOpenLoaded = true;
        if (splashActivity.showAppOpenOnLoad) {
            // Whether the ad closes or fails to show, the splash finishes through
            // callback.onSuccess.
            splashActivity.appOpenManager.showAd(new AppOpenManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    callback.onSuccess();
                }

                @Override
                public void onAdFailed(String message) {
                    callback.onSuccess();
                }
            });
        }
    }

    @Override
    public void onAdClosed() {
        splashActivity.isAppOpenLoaded = true;
        if (splashActivity.showAppOpenOnLoad) {
            splashActivity.appOpenManager.showAd(new AppOpenManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    callback.onSuccess();
                }

                @Override
                public void onAdFailed(String message) {
                    callback.onSuccess();
                }
            });
        }
    }
}
