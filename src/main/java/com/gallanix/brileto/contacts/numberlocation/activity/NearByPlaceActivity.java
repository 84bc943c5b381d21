/*
 * Asks for fine location, then registers this activity with both the network and GPS providers.
 * Each fix is stored and shown, and it enables the open-map button, which launches ACTION_VIEW on
 * mapUri of the latest fix. getTitleText and mapUri are the hooks a subclass overrides to reuse
 * the flow with another title and another map query.
 */
package com.gallanix.brileto.contacts.numberlocation.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.Locale;

import base.BaseActivity;

/**
 * Places near the user: takes the current location from LocationManager (as LocationInfoActivity
 * does) and hands it to the map app with a geo: search around it.
 */
public class NearByPlaceActivity extends BaseActivity implements LocationListener {
    /**
     * Both are null until the first onLocationChanged sets them.
     */
    public Double latitude, longitude;
    public TextView locationText;
    public View openMap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_place);
        ((TextView) findViewById(R.id.txt_title)).setText(getTitleText());
        locationText = findViewById(R.id.txt_location);
        openMap = findViewById(R.id.btn_open_map);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        openMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mapUri(latitude, longitude))));
            }
        });
        // Request code 1 is never checked in the callback; any answer simply retries
        // requestLocation.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        // Also called straight away, so a permission granted earlier starts updates without
        // waiting for the dialog's answer.
        requestLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retried after every answer, granted or denied; the permission check inside makes a
        // denial do nothing.
        requestLocation();
    }

    public void requestLocation() {
        // Without fine location nothing is registered, and the screen keeps waiting with no fix.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // Each provider reports at most once per 1000 ms and only after 10 m of movement. Both
            // providers share one callback, so the most recent fix from either one wins.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, this);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, this);
        }
    }

    public String getTitleText() {
        return "Places near you";
    }

    public String mapUri(double lat, double lng) {
        // A geo: URI carrying a search query. Uri.encode turns the space into %20, giving
        // geo:12.500000,77.250000?q=places%20nearby.
        return "geo:" + String.format(Locale.ENGLISH, "%f,%f", lat, lng) + "?q=" + Uri.encode("places nearby");
    }

    @Override
    public void onLocationChanged(Location location) {
        // The updates were requested from the main thread, so they arrive on its looper and the
        // views can be updated directly.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        locationText.setText(String.format(Locale.ENGLISH, "%f, %f", latitude, longitude));
        openMap.setEnabled(true);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    /**
     * Both provider registrations share this listener, so one removeUpdates ends them both.
     * Without it, the LocationManager would keep a reference to the destroyed activity and keep
     * calling it.
     */
    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }
}
