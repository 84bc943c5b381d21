/*
 * Volley string request that sends the app's identity to the config endpoint as form parameters:
 * the package name, the key from ADS_SplashActivity.getAppKey, and the splash's version code and
 * name. Responses and errors go to the listeners passed in.
 */
package ads.interstitial;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pesonal.adsdk.ADS_SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class AppConfigRequest extends StringRequest {
    public final Activity activity;
    public final ADS_SplashActivity splashActivity;

    public AppConfigRequest(ADS_SplashActivity splashActivity, int method, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener, Activity activity) {
        super(method, url, responseListener, errorListener);
        this.splashActivity = splashActivity;
        this.activity = activity;
    }

    /**
     * For methods that carry a body, Volley encodes this map when the request is sent, so the
     * values are read then and not at construction. The int version code is sent as text.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("PHSUGSG6783019KG", activity.getPackageName());
        hashMap.put("AFHJNTGDGD563200K", ADS_SplashActivity.getAppKey(splashActivity, activity));
        hashMap.put("DTNHGNH7843DFGHBSA", String.valueOf(splashActivity.versionCode));
        hashMap.put("DBMNBXRY4500991G", splashActivity.versionName);
        return hashMap;
    }
}
