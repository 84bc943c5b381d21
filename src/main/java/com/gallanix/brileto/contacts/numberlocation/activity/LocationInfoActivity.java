/*
 * Shows the device's coordinates and, when a geocoder finds an address for them, its city, state
 * and country. onCreate asks for fine location and, if the GPS provider is on, posts a
 * LocationFetcher 500 ms later; if it is off, it offers the GPS-settings dialog instead. Once the
 * user agrees to open settings, network and GPS LocationUpdater listeners are registered, and each
 * fix fills latitude and longitude, updates the text views and geocodes one address. Every updater
 * records itself in updaters so onDestroy can unregister it, and tapping the map image opens a
 * geo: URI once a fix exists.
 */
package com.gallanix.brileto.contacts.numberlocation.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.ads.AdManager;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

import battery.LocationFetcher;

import com.gallanix.brileto.contacts.numberlocation.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationInfoActivity extends AppCompatActivity {
    public ImageView mapImage;
    public TextView cityText;
    public TextView countryText;
    public TextView latitudeText;
    public TextView longitudeText;
    /**
     * Boxed so that null can mean no fix yet; it stays null until the first onLocationChanged.
     */
    public Double longitude;
    /**
     * Built in onCreate before any path that shows or dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * Assigned in onCreate; the dialog's runnable registers updaters on it and onDestroy removes
     * them from it.
     */
    public LocationManager locationManager;
    public TextView stateText;
    public Double latitude;
    public Activity hostActivity;
    /** Every LocationUpdater made for this screen; onDestroy removes them from locationManager. */
    public final List<LocationListener> updaters = new ArrayList<>();


    /**
     * Called only from onCreate when GPS_PROVIDER is off. Answering "No" only closes the dialog,
     * which leaves this screen with no location request and empty fields.
     */
    public final void showGpsDisabledDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Your GPS seems to be disabled, do you want to enable it?");
        alertDialogBuilder.setCancelable(false);
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                // Runs 500 ms after the settings screen is launched. The progress dialog cannot be
                // cancelled; it closes once a fix is geocoded, on back, or at once without the
                // permission.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage("Please Wait While Fetching Location....!!!!");
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // checkSelfPermission is the Activity method. Without the grant, the
                        // progress dialog is dismissed right after being shown.
                        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            // 1000 ms and 10 m are the minimum time and distance between updates.
                            // Each provider gets its own updater, and both end up in updaters
                            // through the constructor.
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, new LocationUpdater());
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, new LocationUpdater());
                        } else {
                            progressDialog.dismiss();
                        }

                    }
                }, 500);

            }
        };
        alertDialogBuilder.setPositiveButton("Yes", yesListener);
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        };
        alertDialogBuilder.setNegativeButton("No", noListener);
        alertDialogBuilder.create().show();
    }


    @Override
    public void onBackPressed() {
        // Dismisses the progress dialog before the screen closes; this works whether or not the
        // dialog was ever shown.
        progressDialog.dismiss();
        super.onBackPressed();
        if (AdConfig.backAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).showInterstitial
                    (this, new InterstitialAdManager3.AdClosedListener() {
                        @Override
                        public void onClosed() {

                        }
                    }, "", AdConfig.mainAdPlacement);

        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_info);
        hostActivity = this;

        AdManager.getInstance(this).showNativeBannerAd(hostActivity, (ViewGroup) findViewById(R.id.native_container), AdConfig.mainAdPlacement);
        AdConfig.getInstance(hostActivity).showInterstitial(hostActivity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {

            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        latitudeText = (TextView) findViewById(R.id.txt_latitude);
        longitudeText = (TextView) findViewById(R.id.txt_longitude);
        cityText = (TextView) findViewById(R.id.txt_city);
        stateText = (TextView) findViewById(R.id.txt_state);
        countryText = (TextView) findViewById(R.id.txt_country);
        mapImage = (ImageView) findViewById(R.id.card_map);
        progressDialog = new ProgressDialog(LocationInfoActivity.this);

        // Asks for fine location with code 1 and moves on at once, without waiting for the user's
        // answer.
        ActivityCompat.requestPermissions(LocationInfoActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1);

        // Kept in the field for later registration and cleanup. lm below is a separate lookup used
        // only for the provider test.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        try {
            LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Only the GPS provider is tested. If an exception occurs, it is printed, and the map
            // listener below is still set.
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showGpsDisabledDialog();
            } else {
                new Handler().postDelayed(new LocationFetcher(this), 500);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale,
                // and %f gives six places: 12.9716, 77.5946 becomes geo:12.971600,77.594600.
                // Before the first fix there is no position to show, so the tap does nothing.
                if (latitude == null || longitude == null) return;
                Uri gmmIntentUri = Uri.parse("geo:" + String.format(Locale.ENGLISH, "%f,%f", latitude, longitude));
                startActivity(new Intent(Intent.ACTION_VIEW, gmmIntentUri));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters every updater so the location manager stops calling back into this destroyed
        // activity.
        for (LocationListener updater : updaters) {
            locationManager.removeUpdates(updater);
        }
        super.onDestroy();
    }

    public class LocationUpdater implements LocationListener {
        public LocationUpdater() {
            // Registering in the constructor ties every instance, whoever creates it, to the
            // cleanup in onDestroy.
            updaters.add(this);
        }

        @Override
        public void onLocationChanged(Location location) {

            // Each fix overwrites both fields, so with two providers registered the most recent
            // callback wins. String concatenation turns 12.9716 into the text "12.9716".
            latitude = location.getLatitude();
            longitude = location.getLongitude();

            latitudeText.setText("" + latitude);
            longitudeText.setText("" + longitude);
            // Place names come back in the device's locale, unlike the map URI, which is fixed to
            // Locale.ENGLISH.
            Geocoder geocoder = new Geocoder(LocationInfoActivity.this, Locale.getDefault());
            List<Address> addresses;
            try {
                // At most one address is asked for. With no address, or when the geocoder fails,
                // the progress dialog closes and only the coordinates show.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses == null || addresses.isEmpty()) {
                    progressDialog.dismiss();
                    return;
                }
                // Any of the three names can be null, and setText(null) then leaves that field
                // empty.
                String country = addresses.get(0).getCountryName();
                String state = addresses.get(0).getAdminArea();
                String city = addresses.get(0).getLocality();
                cityText.setText(city);
                stateText.setText(state);
                countryText.setText(country);
                progressDialog.dismiss();
            } catch (IOException e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }


        }

        /**
         * Status and provider changes are ignored, so if a provider is turned off later, the last
         * values stay on screen.
         */
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    }
}
