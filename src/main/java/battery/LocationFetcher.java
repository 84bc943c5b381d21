package battery;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import com.gallanix.brileto.contacts.numberlocation.activity.LocationInfoActivity;

public class LocationFetcher implements Runnable {
    public final LocationInfoActivity activity;

    public LocationFetcher(LocationInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows a non-cancellable dialog, then asks both providers for updates at most every 1000 ms
     * or 10 m of movement.
     */
    @Override public void run() {
        // A screen left within the delay is gone: no dialog on its window, no updates for it.
        if (activity.isDestroyed()) return;
        activity.progressDialog.setMessage("Please Wait While Fetching Location....!!!!");
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();

        if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            activity.locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 1000, 10,
                    activity.new LocationUpdater()
            );

            // A separate listener instance is used per provider.
            activity.locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 1000, 10,
                    activity.new LocationUpdater()
            );
        } else {
            // No updates can come without the permission, so the dialog does not stay up.
            activity.progressDialog.dismiss();
        }
    }
}
