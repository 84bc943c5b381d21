package ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.pesonal.adsdk.ADS_SplashActivity;

/**
 * Volley-style error handler for the config request. It mirrors the exception branch of
 * SplashConfigListener.
 */
public class NetworkErrorListener implements Response.ErrorListener {
    public final Activity activity;
    public final ADS_SplashActivity splashActivity;

    public final Dialog dialog;
    public final TextView textView;
    public final NetworkCallback callback;

    public NetworkErrorListener(ADS_SplashActivity splashActivity, Dialog dialog, TextView textView, Activity activity, NetworkCallback callback) {
        this.splashActivity = splashActivity;
        this.dialog = dialog;
        this.textView = textView;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError networkError) {
        if (ADS_SplashActivity.needInternet) {
            // The splash's own poller (RetryRunnable, posted in its onCreate) shows the dialog
            // again while offline and switches the text to retry when connected.
            dialog.dismiss();
        } else {
            callback.onSuccess();
        }
    }
}
