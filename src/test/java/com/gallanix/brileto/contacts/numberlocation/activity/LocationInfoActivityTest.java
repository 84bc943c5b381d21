/*
 * Tests LocationInfoActivity with a shadow Geocoder that answers with one fixed place, with no
 * place, or with an IOException, chosen by two static flags reset after each test. Tests grant
 * fine location and turn GPS on before launch, then send a GPS location through the shadow
 * LocationManager. They check the text views, the geo intent from the map card, that the wait
 * dialog closes, and that location listeners are gone once the screen is destroyed.
 */
package com.gallanix.brileto.contacts.numberlocation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallanix.brileto.contacts.numberlocation.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The Config annotation installs PlaceGeocoder, so every Geocoder in these tests answers from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationInfoActivityTest.PlaceGeocoder.class)
public class LocationInfoActivityTest {
    /** The platform's geocoder backend: one address for any point, or none, or no network. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static so tests can set them before launch; offline is checked first, so with both set
         * the call throws.
         */
        static boolean nowhere, offline;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) throws IOException {
            if (offline) throw new IOException("no network");
            if (nowhere) return Collections.emptyList();
            Address address = new Address(Locale.ENGLISH);
            address.setLocality("Bengaluru");
            address.setAdminArea("Karnataka");
            address.setCountryName("India");
            return Collections.singletonList(address);
        }
    }

    Application app = RuntimeEnvironment.getApplication();
    /**
     * The same system service the activity uses, so its listeners and simulated locations are
     * visible through the shadow.
     */
    LocationManager locationManager = app.getSystemService(LocationManager.class);

    @After
    public void placesAgain() {
        // The flags are static and outlive a test, so they are cleared here; without this, later
        // tests would get no address.
        PlaceGeocoder.nowhere = PlaceGeocoder.offline = false;
    }

    ActivityController<LocationInfoActivity> launch() {
        return Robolectric.buildActivity(LocationInfoActivity.class, new Intent(app, LocationInfoActivity.class)).setup();
    }

    /** Opens the screen with GPS on and the permission granted, and gives it a fix. */
    LocationInfoActivity launchWithAFix() {
        // Permission and GPS are set before launch so they are in place when the activity starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationInfoActivity activity = launch().get();
        // Half a second of looper time lets start-up work run before the location is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        // Delivers the location to the registered listeners; the idle after it runs any work they
        // post.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aFixShowsCoordinatesAndPlaceAndTheMapSendsAGeoIntent() {
        LocationInfoActivity activity = launchWithAFix();
        assertEquals("12.9716", text(activity, R.id.txt_latitude));
        assertEquals("77.5946", text(activity, R.id.txt_longitude));
        assertEquals("Bengaluru", text(activity, R.id.txt_city));
        assertEquals("Karnataka", text(activity, R.id.txt_state));
        assertEquals("India", text(activity, R.id.txt_country));
        assertFalse(activity.progressDialog.isShowing());

        activity.findViewById(R.id.card_map).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI writes each coordinate with six decimals.
        assertEquals("geo:12.971600,77.594600", map.getDataString());
    }

    @Test
    public void aFixWithNoAddressOrNoNetworkShowsTheCoordinatesAndClosesTheWait() {
        PlaceGeocoder.nowhere = true;
        // Both screens are launched before any check; the second also has offline set, which takes
        // precedence in the shadow, so its lookup throws.
        LocationInfoActivity nowhere = launchWithAFix();
        PlaceGeocoder.offline = true;
        LocationInfoActivity offline = launchWithAFix();
        for (LocationInfoActivity activity : new LocationInfoActivity[]{nowhere, offline}) {
            assertEquals("77.5946", text(activity, R.id.txt_longitude));
            // With no address, the city stays empty while the coordinates still show.
            assertEquals("", text(activity, R.id.txt_city));
            assertFalse(activity.progressDialog.isShowing());
        }
    }

    @Test
    public void leavingTheScreenStopsItsLocationUpdates() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<LocationInfoActivity> stays = launch(), leftAtOnce = launch();
        leftAtOnce.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, shadowOf(locationManager).getLocationUpdateListeners().size());
        // Destroying the screen that stayed leaves no listener registered at all.
        stays.pause().stop().destroy();
        assertEquals(0, shadowOf(locationManager).getLocationUpdateListeners().size());
    }

    @Test
    public void withoutThePermissionTheWaitDoesNotStayUp() {
        // Unlike launchWithAFix, no permission is granted here.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationInfoActivity activity = launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void gpsOffOffersTheLocationSettings() {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Both providers are off, the case in which the test expects a dialog offering the
        // location settings.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        LocationInfoActivity activity = Robolectric.buildActivity(LocationInfoActivity.class,
                new Intent(app, LocationInfoActivity.class)).setup().get();

        // Drops the intents from launch, so the next one read is the one from the positive button.
        shadowOf(activity).clearNextStartedActivities();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The action string is the value of Settings.ACTION_LOCATION_SOURCE_SETTINGS.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.progressDialog.isShowing());   // no permission: no updates will come
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
