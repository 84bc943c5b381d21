/*
 * Checks that two location screens turn a simulated GPS fix into a map intent. The shared helper
 * builds the screen, feeds the fix through the shadow LocationManager, runs the main looper so the
 * update is delivered, checks the coordinates shown, then clicks the map button. It hands back the
 * started intent, and each test checks only that intent's data.
 */
package com.gallanix.brileto.contacts.numberlocation.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.Trueidcaller.TrafficFinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NearByPlaceActivityTest {

    /**
     * Runs before each test, so every screen starts with fine location already granted to the
     * Robolectric application.
     */
    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Opens the screen as HomeActivity does, gives a GPS fix, taps "Open map"; returns the map intent. */
    private static Intent mapIntentAfterFix(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        // Drains the main looper so that any location callback posted there has run before the
        // text view is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Coordinates are shown with six decimals, so 12.9716 becomes 12.971600.
        assertEquals("12.971600, 77.594600", ((TextView) activity.findViewById(R.id.txt_location)).getText().toString());
        activity.findViewById(R.id.btn_open_map).performClick();
        // This is null when the click started nothing, and the next line then fails with a
        // NullPointerException rather than an assertion.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent;
    }

    @Test
    public void nearByPlacesSearchesAroundTheFix() {
        // The same fix appears in the geo URI, and the search text is percent-encoded, with a
        // space as %20.
        assertEquals("geo:12.971600,77.594600?q=places%20nearby",
                mapIntentAfterFix(NearByPlaceActivity.class).getDataString());
    }

    @Test
    public void trafficShowsTheTrafficAroundTheFix() {
        assertEquals("https://www.google.com/maps/@?api=1&map_action=map&center=12.971600,77.594600&zoom=16&layer=traffic",
                mapIntentAfterFix(TrafficFinder.class).getDataString());
    }
}
