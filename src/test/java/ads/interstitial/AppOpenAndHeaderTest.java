/*
 * Exercises AppOpenManager's load and show cycle and how AdConfig.showInterstitial uses it. It
 * covers app-open ads set to run before an interstitial or on a frequency skip, and UiHelper's
 * animated header views. Each test starts from AdTestSupport.freshHost with one app-open id
 * stored, and forces failures through the static MobileAds.failLoads switch. record() turns every
 * AdCallback into a named entry in events, so one list comparison checks both which callbacks ran
 * and their order. Static AdConfig switches changed by a test are set back at its end, because
 * they outlive the test.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.google.android.gms.ads.MobileAds;
import com.pesonal.adsdk.AppOpenManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.push.UiHelper;

/** The app-open ad and the animated "qureka" header. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAndHeaderTest {
    Activity host;
    final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = AdTestSupport.freshHost();
        AdConfig.preferences.edit().putString("AppOpenID1", "admob-app-open-1").commit();
    }

    /**
     * Names each callback, so events shows which call, the load or a show, was closed or failed.
     */
    AppOpenManager.AdCallback record(final String name) {
        return new AppOpenManager.AdCallback() {
            public void onAdClosed() { events.add(name + " closed"); }
            public void onAdFailed(String message) { events.add(name + " failed"); }
        };
    }

    @Test
    public void appOpenAdLoadsShowsAndReportsItsClose() {
        AppOpenManager manager = new AppOpenManager();
        manager.loadAd(record("load"));
        // Loading is asynchronous: nothing is reported until the main looper runs.
        assertTrue(events.isEmpty());
        AdTestSupport.idle();
        manager.showAd(record("show"));
        // isAdShowing goes true as soon as showAd is called, and back to false once the close has
        // been reported.
        assertTrue(AdConfig.isAdShowing);
        AdTestSupport.idle();
        assertEquals(Arrays.asList("load closed", "show closed"), events);
        assertFalse(AdConfig.isAdShowing);
        // Shown once: a second show fails.
        manager.showAd(record("again"));
        // Index 2 because the load and the first show have already added two entries.
        assertEquals("again failed", events.get(2));
    }

    @Test
    public void failedAppOpenLoadIsReported() {
        MobileAds.failLoads = true;
        new AppOpenManager().loadAd(record("load"));
        AdTestSupport.idle();
        assertEquals(Arrays.asList("load failed"), events);
        // Besides the callback, the static loadFailed flag keeps the failure for later callers.
        assertTrue(AppOpenManager.loadFailed);
    }

    @Test
    public void frequencySkipWithAppOpenStillReleasesTheCaller() {
        MobileAds.failLoads = true;   // no app-open ad to show nor to load
        AdConfig.appOpenAdOnSkip = "1";
        AdConfig.admobAppOpenIds = new String[]{"", "", "", "admob-app-open-3"};
        AdConfig config = AdConfig.getInstance(host);
        // The last argument 2 makes the second call the frequency skip. With appOpenAdOnSkip on
        // but no app-open ad to show, the skip must still run its listener.
        config.showInterstitial(host, () -> events.add("first"), "Other", 2);
        config.showInterstitial(host, () -> events.add("skipped"), "Other", 2);
        AdTestSupport.idle();
        assertEquals(Arrays.asList("first", "skipped"), events);
        AdConfig.appOpenAdOnSkip = "0";
    }

    /** The app-open ad before an interstitial, or on a frequency skip: the caller is released when the next load fails. */
    @Test
    public void appOpenOnTheWayReleasesTheCallerWhenTheNextLoadFails() {
        AdConfig.admobAppOpenIds = new String[]{"", "", "", "admob-app-open-3"};
        AdConfig config = AdConfig.getInstance(host);
        AdConfig.appOpenAdBeforeInterstitial = "1";
        // Preloads one app-open ad. Its close is later reported through this load callback, as
        // "load closed".
        new AppOpenManager().loadAd(record("load"));
        AdTestSupport.idle();
        // Set only after the preload, so the ad shows but every reload after a show fails.
        MobileAds.failLoads = true;   // the loads after the shows fail
        config.showInterstitial(host, () -> events.add("shown"), "Other", 0);
        AdTestSupport.idle();
        // No app-open ad is left and the reload failed, yet this listener must still run.
        config.showInterstitial(host, () -> events.add("none to show"), "Other", 0);
        AdTestSupport.idle();
        AdConfig.appOpenAdBeforeInterstitial = "0";

        AdConfig.appOpenAdOnSkip = "1";
        MobileAds.failLoads = false;
        new AppOpenManager().loadAd(record("load"));
        AdTestSupport.idle();
        MobileAds.failLoads = true;
        config.showInterstitial(host, () -> events.add("first"), "Other", 2);
        config.showInterstitial(host, () -> events.add("skipped, shown"), "Other", 2);
        AdTestSupport.idle();
        AdConfig.appOpenAdOnSkip = "0";
        // One list covers both halves, fixing where each app-open close falls relative to the
        // listeners it precedes.
        assertEquals(Arrays.asList("load closed", "shown", "none to show", "load closed", "first", "skipped, shown"), events);
    }

    @Test
    public void headerIconsShowByTheirFlagsAndYesOpensTheLink() {
        // "1" makes a header visible and "0" makes it GONE; the second header is set off to check
        // both outcomes.
        AdConfig.firstAnimEnabled = "1";
        AdConfig.secondAnimEnabled = "0";
        AdConfig.thirdAnimEnabled = "1";
        AdConfig.firstActionUrl = "https://quiz.example.com/first";
        RelativeLayout first = new RelativeLayout(host), second = new RelativeLayout(host), third = new RelativeLayout(host);
        UiHelper.showAnimHeaders(host, first, second, third);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
        assertEquals(View.VISIBLE, third.getVisibility());

        // The icon click opens a confirmation dialog. Its positive button starts an activity whose
        // data is firstActionUrl.
        first.findViewById(R.id.iv_anim).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AdTestSupport.idle();
        assertEquals("https://quiz.example.com/first", shadowOf(host).getNextStartedActivity().getDataString());

        // headerAnimEnabled alone drives the single header, and the same view is switched from
        // GONE at "0" to VISIBLE at "1".
        AdConfig.headerAnimEnabled = "0";
        RelativeLayout header = new RelativeLayout(host);
        UiHelper.showAnimHeader(host, header);
        assertEquals(View.GONE, header.getVisibility());
        AdConfig.headerAnimEnabled = "1";
        UiHelper.showAnimHeader(host, header);
        assertEquals(View.VISIBLE, header.getVisibility());
    }
}
