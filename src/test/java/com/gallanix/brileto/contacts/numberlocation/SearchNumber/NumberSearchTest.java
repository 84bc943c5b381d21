/*
 * Checks the number lookup: a typed ten-digit number starts SearchDetailsActivity with it as the
 * "number" extra, and that screen shows the number, network and location, each prefixed with a
 * tab, a colon and two tabs. insertSim runs before each test so the activities find an operator
 * name on the device. searchFor types a number and presses search, details opens the detail screen
 * straight from an intent, and text reads a label.
 */
package com.gallanix.brileto.contacts.numberlocation.SearchNumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumberSearchTest {

    /** A SIM as the phone would report it (Robolectric's has no operator name). */
    @Before
    public void insertSim() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimOperatorName("Airtel");
    }

    private static NumberSearchActivity searchFor(String typed) {
        // The text is set after setup and the button is clicked directly, so the activity's own
        // check on the typed text decides whether a screen starts.
        NumberSearchActivity search = Robolectric.buildActivity(NumberSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_phone)).setText(typed);
        search.findViewById(R.id.btn_launch).performClick();
        return search;
    }

    private static SearchDetailsActivity details(String number) {
        // Only the "number" extra is given, and the search screen is skipped.
        Intent intent = new Intent().putExtra("number", number);
        return Robolectric.buildActivity(SearchDetailsActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aTypedNumberShowsItsNetworkAndLocation() {
        Intent open = shadowOf(searchFor("9812345678")).getNextStartedActivity();
        assertEquals(SearchDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The captured intent is replayed, so the details show exactly what the search sent.
        SearchDetailsActivity details = Robolectric.buildActivity(SearchDetailsActivity.class, open).setup().get();
        assertEquals("\t:\t\t9812345678", text(details, R.id.mobileNumber));
        assertEquals("\t:\t\tJio", text(details, R.id.network));
        assertEquals("\t:\t\tMaharashtra & Goa", text(details, R.id.location));
    }

    @Test
    public void theFiveDigitSeriesWinsAndAnUnknownSeriesSaysSo() {
        // The test expects this number's five-digit series to decide network and location ahead of
        // any shorter match.
        SearchDetailsActivity known = details("9802512345");
        assertEquals("\t:\t\tVodafone Idea", text(known, R.id.network));
        assertEquals("\t:\t\tTamil Nadu", text(known, R.id.location));

        // 6123456789 matches no series, so the network label stays empty and a toast reports the
        // location as unknown.
        SearchDetailsActivity unknown = details("6123456789");
        assertEquals("", text(unknown, R.id.network));
        assertEquals("Unknown Location", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTenDigitsAreSearched() {
        // Five digits fail the length check: nothing starts, and a toast asks for the number.
        NumberSearchActivity search = searchFor("98123");
        assertNull(shadowOf(search).getNextStartedActivity());
        assertEquals("Enter Your Mobile NUmber", ShadowToast.getTextOfLatestToast());
    }
}
