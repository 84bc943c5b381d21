/*
 * Asks the system LocationManager whether the GPS or the network location provider is switched on.
 */
package ads.interstitial;

import android.content.Context;
import android.location.LocationManager;

/**
 * Tells whether the device's location is switched on, so the location-based tiles open only
 * then.
 */
public class LocationChecker {

    /**
     * True when the GPS or the network provider is enabled.
     */
    public static boolean checkLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough, and with both off the result is false.
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
