/*
 * Handles the splash config response. A parsable reply with STATUS true saves the need-internet
 * flag and the ad and more-app lists through the given editor, and caches the whole reply in the
 * splash's preferences. AdConfig.loadAds then continues with a SplashAppOpenFlow and the attempt
 * number. A missing field while internet is needed restarts the one-second retry poller and still
 * calls loadAds; without that need, the flow ends through callback.onSuccess instead.
 */
package ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.TextView;

import com.android.volley.Response;
import com.pesonal.adsdk.ADS_SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashConfigListener implements Response.Listener<String> {
    public final Activity activity;
    public final ADS_SplashActivity splashActivity;

    public final Dialog dialog;
    public final TextView textView;
    public final NetworkCallback callback;
    /**
     * Passed through unchanged to loadAds.
     */
    public final int attempt;
    public final SharedPreferences.Editor editor;

    public SplashConfigListener(ADS_SplashActivity splashActivity, SharedPreferences.Editor editor, Dialog dialog, TextView textView, Activity activity, NetworkCallback callback, int attempt) {
        this.splashActivity = splashActivity;
        this.editor = editor;
        this.dialog = dialog;
        this.textView = textView;
        this.activity = activity;
        this.callback = callback;
        this.attempt = attempt;
    }

    @Override
    public void onResponse(String response) {
        JSONObject jsonObject;
        // Unparseable JSON goes on as STATUS false does: loadAds with the settings cached before.
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
            AdConfig.getInstance(activity).loadAds(new SplashAppOpenFlow(this), attempt);
            return;
        }

        try {
            if (jsonObject.getBoolean("STATUS")) {
                JSONObject appSettings = jsonObject.getJSONObject("APP_SETTINGS");

                // Any value ending in 1 counts, so "1" gives true and "0" gives false. The flag is
                // static, so it holds for the whole splash flow.
                if (appSettings.getString("app_needInternet").endsWith("1")) {
                    ADS_SplashActivity.needInternet = true;
                } else {
                    ADS_SplashActivity.needInternet = false;
                }

                // Each apply stands on its own, so if a later key such as MORE_APP_EXIT is
                // missing, the values before it are already stored when the exception jumps to the
                // catch.
                editor.putBoolean("need_internet", ADS_SplashActivity.needInternet).apply();
                editor.putString("Advertise_List", jsonObject.getJSONArray("Advertise_List").toString()).apply();
                editor.putString("MORE_APP_SPLASH", jsonObject.getJSONArray("MORE_APP_SPLASH").toString()).apply();
                editor.putString("MORE_APP_EXIT", jsonObject.getJSONArray("MORE_APP_EXIT").toString()).apply();
                editor.putString("EXTRA_DATA", jsonObject.getJSONObject("EXTRA_DATA").toString()).apply();

                SharedPreferences.Editor cachedResponse = splashActivity.preferences.edit();
                cachedResponse.putString("response", jsonObject.toString());
                cachedResponse.apply();
            }
        } catch (Exception e) {
            // This is the value just parsed, or the earlier one if the failure came before it was
            // set.
            if (ADS_SplashActivity.needInternet) {
                dialog.dismiss();
                // The splash's poller gives way to this one, so one poller runs per splash.
                splashActivity.retryHandler.removeCallbacks(splashActivity.retryRunnable);
                splashActivity.retryRunnable = new SplashRetryTask(this);
                splashActivity.retryHandler.postDelayed(splashActivity.retryRunnable, 1000);
            } else {
                // The flow goes on here, so loadAds below must not take it on a second time.
                callback.onSuccess();
                return;
            }
        }

        // Runs after success, STATUS false, or a caught exception while the internet is needed;
        // a parse failure ran it above.
        AdConfig.getInstance(activity).loadAds(
                new SplashAppOpenFlow(this),
                attempt
        );
    }
}
