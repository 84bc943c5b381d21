/*
 * Click handler for the splash screen's retry button; when isInternetConnected reports no
 * connection the click does nothing at all.
 */
package ads.interstitial;

import android.view.View;

import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * The retry button: once online, stops the polling and runs the splash again.
 */
public class RetryClickListener implements View.OnClickListener {
    public final ADS_SplashActivity splashActivity;
    public final NetworkCallback callback;

    public RetryClickListener(ADS_SplashActivity splashActivity, NetworkCallback callback) {
        this.splashActivity = splashActivity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (splashActivity.isInternetConnected()) {
            if (splashActivity.retryHandler != null) {
                // Removing the polling runnable first stops RetryRunnable from firing every second
                // after the reload starts.
                splashActivity.retryHandler.removeCallbacks(splashActivity.retryRunnable);
            }
            callback.onReload();
        }
    }
}
