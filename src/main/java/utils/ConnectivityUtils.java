/*
 * Static checks that read shared state: network status comes from UiHelper and the splash-ad
 * switch from AdConfig.
 */
package utils;

import android.app.Activity;
import android.content.Context;

import ads.interstitial.AdConfig;
import app.push.UiHelper;

/**
 * Network and splash-ad checks of the start screens.
 */
public class ConnectivityUtils {

    public static boolean isNetworkAvailable(Context context) {
        return UiHelper.isNetworkConnected(context);
    }

    /** The config asks for an interstitial on the splash. */
    public static boolean isSplashAdEnabled(Activity activity) {
        // True only for the exact string "1".
        return AdConfig.splashAdStatus.equals("1");
    }
}
