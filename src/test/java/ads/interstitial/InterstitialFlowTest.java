/*
 * Checks that every interstitial path ends by calling its listener exactly once, whether the ad is
 * shown, missing, fails to show, is cleared while loading, or is replaced by the in-house
 * FailedInterstitial screen. The paths covered are showInterstitial for screens, setupAndShow for
 * exit, InterstitialAdManager4 for splash and InterstitialAdManager5 for the start screen. Tests
 * preload through the managers, use the static failLoads switches to force errors, and idle the
 * main looper so load and close callbacks fire. They then compare finished, whose order records
 * which listeners ran. setUp turns on AdMob and Facebook and gives each a six-slot id array.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.ads.AudienceNetworkAds;
import com.gallanix.brileto.contacts.numberlocation.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.pesonal.adsdk.Interstitial.FailedInterstitial;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Supplier;

/** The interstitial managers walk their platform lists and always end by calling the listener. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialFlowTest {
    Activity host;
    final List<String> finished = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = AdTestSupport.freshHost();
        AdConfig.admobEnabled = 1;
        AdConfig.facebookEnabled = 1;
        AdConfig.admobInterstitialIds = new String[]{"", "a1", "a2", "a3", "a4", "a5"};
        AdConfig.facebookInterstitialIds = new String[]{"f0", "f1", "f2", "f3", "f4", ""};
    }

    /**
     * Each listener appends its name, so finished shows both which flows ended and in what order.
     */
    AdConfig.AdListener listener(final String name) {
        return () -> finished.add(name);
    }

    @Test
    public void screenInterstitialShowsThePreloadedAdmobAdThenCallsTheListener() {
        InterstitialAdManager3.getInstance(host).loadInterstitialAds(host, "a2", "");
        AdTestSupport.idle();
        // The preload must have left an AdMob ad in the screen manager before the show.
        assertNotNull(InterstitialAdManager3.instance.admobAd);
        // With an ad held, the show sets isAdShowing and holds the listener until the close, which
        // comes only after the looper runs.
        AdConfig.getInstance(host).showInterstitial(host, listener("shown"), "Admob", 0);
        assertTrue(AdConfig.isAdShowing);
        assertTrue(finished.isEmpty());
        AdTestSupport.idle();
        assertEquals(Arrays.asList("shown"), finished);
        assertFalse(AdConfig.isAdShowing);
    }

    /** Mode 1: each request leads with the next of AdMob and Facebook. */
    static void alternateAdmobAndFacebook() {
        // Mode 1 with both platforms in the alternation list; the sequence key gets the same pair.
        AdConfig.preferences.edit().putInt("app_howShowAdInterstitial", 1)
                .putString("app_alernateAdShowInterstitial", "Admob,Facebookaudiencenetwork")
                .putString("app_adPlatformSequenceInterstitial", "Admob,Facebookaudiencenetwork").commit();
    }

    @Test
    public void screenInterstitialsAlternateTheLeadingPlatform() {
        InterstitialAdManager3 manager = InterstitialAdManager3.getInstance(host);
        manager.loadInterstitialAds(host, "a2", "f1");
        AdTestSupport.idle();
        // Kept so the test can later tell whether this particular Facebook ad was used.
        com.facebook.ads.InterstitialAd facebook = manager.facebookAd;
        alternateAdmobAndFacebook();
        AdConfig.getInstance(host).showInterstitial(host, listener("first"), "", 0);
        AdTestSupport.idle();
        // Still loaded after the first request, so AdMob served it.
        assertTrue(facebook.isAdLoaded());   // AdMob led
        AdConfig.getInstance(host).showInterstitial(host, listener("second"), "", 0);
        AdTestSupport.idle();
        assertEquals(Arrays.asList("first", "second"), finished);
        assertFalse(facebook.isAdLoaded());  // Facebook led and was shown
    }

    @Test
    public void noAdAnywhereWalksTheListAndCallsTheListenerAtOnce() {
        MobileAds.failLoads = true;
        AudienceNetworkAds.failLoads = true;
        InterstitialAdManager3.getInstance(host).loadInterstitialAds(host, "a2", "f1");
        AdTestSupport.idle();
        // Every load failed and "Other" has no ad, so the list is walked to its end. The listener
        // runs synchronously, with no idle needed.
        AdConfig.getInstance(host).showInterstitial(host, listener("none"), "Admob,Facebookaudiencenetwork,Other", 0);
        assertEquals(Arrays.asList("none"), finished);
        // adStatus 0: ads off, the listener still runs.
        AdConfig.adStatus = 0;
        AdConfig.getInstance(host).showInterstitial(host, listener("off"), "", 0);
        assertEquals(Arrays.asList("none", "off"), finished);
    }

    @Test
    public void inHouseAdOpensFailedInterstitialAndItsCloseEndsTheFlow() throws Exception {
        AdTestSupport.storeAdvertiseList(host);
        // Both flags are needed for MyCustomAds to open its screen. The next test leaves
        // failedInterstitialEnabled at "0" to show the other branch.
        AdConfig.customAdsEnabled = 1;
        AdConfig.failedInterstitialEnabled = "1";
        AdConfig.getInstance(host).showInterstitial(host, listener("custom"), "MyCustomAds", 0);
        // The in-house turn starts FailedInterstitial instead of calling back, so the listener
        // waits for that screen's Close.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FailedInterstitial.class.getName(), started.getComponent().getClassName());
        assertTrue(finished.isEmpty());

        // Pinned because adStyle is static and advances each time the screen is built.
        FailedInterstitial.adStyle = 0;
        FailedInterstitial ad = Robolectric.buildActivity(FailedInterstitial.class, started).setup().get();
        assertEquals("Number Locator", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("4.2", ((TextView) ad.findViewById(R.id.txt_rate)).getText().toString());
        assertEquals("10K", ((TextView) ad.findViewById(R.id.txt_download)).getText().toString());
        assertEquals("Download", ((TextView) ad.findViewById(R.id.native_ad_call_to_action)).getText().toString());

        ad.findViewById(R.id.native_ad_call_to_action).performClick();
        assertEquals("market://details?id=com.example.app1", shadowOf(ad).getNextStartedActivity().getDataString());
        // Close finishes the screen, and only then is the listener released.
        ad.findViewById(R.id.ImgClose).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(Arrays.asList("custom"), finished);
    }

    @Test
    public void inHouseTurnWithoutItsScreenHandsOnToTheNextPlatform() throws Exception {
        AdTestSupport.storeAdvertiseList(host);
        AdConfig.customAdsEnabled = 1;   // failedInterstitialEnabled stays "0"
        // With the screen disabled, the in-house turn hands on to "Other" and the listener runs at
        // once. The exit manager, which reads its sequence from preferences, does the same.
        AdConfig.getInstance(host).showInterstitial(host, listener("screen"), "MyCustomAds,Other", 0);
        AdConfig.preferences.edit().putString("app_adPlatformSequenceInterstitial", "MyCustomAds,Other").commit();
        InterstitialAdManager.getInstance(host).setupAndShow(host, () -> finished.add("exit"));
        assertEquals(Arrays.asList("screen", "exit"), finished);
    }

    @Test
    public void failedInterstitialRotatesItsThreeLayouts() throws Exception {
        AdTestSupport.storeAdvertiseList(host);
        // Ad 0 links to the Play Store, ad 5 to a web page: each shows in the three layouts, always with its Close.
        for (int count : new int[]{0, 5}) {
            // Count 0 and count 5 pick the Play Store ad and the web-link ad from the stored list.
            AdConfig.interstitialAdCount = count;
            FailedInterstitial.adStyle = 1;
            for (int style : new int[]{1, 2, 0}) {
                FailedInterstitial ad = Robolectric.buildActivity(FailedInterstitial.class).setup().get();
                // Runs 3 s of the screen's delayed work; the screen must still be open afterwards.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
                assertFalse("style " + style, ad.isFinishing());
                // Building the screen advances adStyle 1 to 2 to 0 to 1. For example, a screen
                // built in layout 2 leaves adStyle at 0.
                assertEquals(style == 2 ? 0 : style + 1, FailedInterstitial.adStyle);
                // The action text depends on both link kind and layout. Play Store ads read
                // Install in layout 1 and Download otherwise; web ads read Play Game in layout 1
                // and Play Now otherwise.
                assertEquals(count == 0 ? (style == 1 ? "Install" : "Download") : (style == 1 ? "Play Game" : "Play Now"),
                        ((TextView) ad.findViewById(R.id.native_ad_call_to_action)).getText().toString());
                assertTrue("style " + style, ad.findViewById(R.id.ImgClose).isShown());
                // querkaText shows only for the web-link ad, count 5.
                assertEquals("style " + style, count == 5, ad.findViewById(R.id.querkaText).isShown());
            }
        }
    }

    @Test
    public void failedInterstitialWithoutAnAdClosesAtOnce() {
        InterstitialAdManager3.closedListener = () -> finished.add("closed");
        // No ad list was stored in this test, so the screen finishes as soon as it is set up and
        // calls closedListener.
        FailedInterstitial ad = Robolectric.buildActivity(FailedInterstitial.class).setup().get();
        assertTrue(ad.isFinishing());
        assertEquals(Arrays.asList("closed"), finished);
    }

    @Test
    public void exitInterstitialShowsFacebookAndAlternatesTheLeadingPlatform() {
        InterstitialAdManager manager = InterstitialAdManager.getInstance(host);
        // Loads both the AdMob and the Facebook exit ad; the assertion below needs the Facebook
        // one ready.
        manager.refreshAdIds(host, "a5", "f4");
        AdTestSupport.idle();
        com.facebook.ads.InterstitialAd facebook = manager.facebookAd;
        assertTrue(facebook.isAdLoaded());
        alternateAdmobAndFacebook();

        manager.setupAndShow(host, () -> finished.add("first"));
        AdTestSupport.idle();
        assertEquals(Arrays.asList("first"), finished);
        // The same Facebook object is still held, so AdMob served the first request.
        assertSame(facebook, manager.facebookAd);   // AdMob led

        manager.setupAndShow(host, () -> finished.add("second"));
        AdTestSupport.idle();
        assertEquals(Arrays.asList("first", "second"), finished);
        assertFalse(facebook.isAdLoaded());          // Facebook led and was shown
    }

    @Test
    public void splashInterstitialEndsWithTheCloseListener() {
        InterstitialAdManager4 manager = new InterstitialAdManager4(host);
        // Set by hand because the manager is built directly here, not through a getter.
        InterstitialAdManager4.instance = manager;
        manager.loadAdmobInterstitial(host, "a3");
        AdTestSupport.idle();
        InterstitialAdManager4.adCloseListener = () -> finished.add("splash");
        manager.platformSequence = new ArrayList<>(Arrays.asList("Admob", "MyCustomAds"));
        manager.showAd("Admob", host);
        AdTestSupport.idle();
        assertEquals(Arrays.asList("splash"), finished);

        // Nothing loaded: the list is walked to MyCustomAds, whose "na" id ends the flow.
        MobileAds.failLoads = true;
        AdConfig.customAdsEnabled = 1;
        AdConfig.customAdIds = new String[]{"", "na"};
        // Drops the ad loaded in the first half, so AdMob has nothing to show on the second run.
        manager.admobAd = null;
        InterstitialAdManager4.adCloseListener = () -> finished.add("walked");
        manager.platformSequence = new ArrayList<>(Arrays.asList("Admob", "MyCustomAds"));
        manager.showAd("Admob", host);
        AdTestSupport.idle();
        assertEquals(Arrays.asList("splash", "walked"), finished);
    }

    @Test
    public void rotationModeRetriesWithTheNextIdAfterAnError() {
        MobileAds.failLoads = true;
        // Mode 2 retries a failed load with the next id.
        AdConfig.admobIdMode = 2;
        InterstitialAdManager4 splashManager = new InterstitialAdManager4(host);
        splashManager.loadAdmobInterstitial(host, splashManager.pickPlacementId("Admob", "I", "First"));
        InterstitialAdManager exitManager = InterstitialAdManager.getInstance(host);
        exitManager.loadAdmobAd(host, exitManager.rotateAdId("Admob", "I", "First"));
        // Each runOneTask delivers one load error and its retry. The splash manager's retry takes
        // a1; the exit manager's, run next, gets a2 because both draw from one queue.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("a1", splashManager.admobPlacementId);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals("a2", exitManager.admobUnitId);   // the next of the shared ADMOB_I queue
    }

    @Test
    public void startScreenInterstitialShowsThePreloadedAd() {
        InterstitialAdManager5 manager = InterstitialAdManager5.getInstance(host);
        manager.preloadAds(host, "a4", "");
        AdTestSupport.idle();
        manager.showAd(host, () -> finished.add("start"));
        // The listener waits until the shown ad is closed on the looper.
        assertTrue(finished.isEmpty());
        AdTestSupport.idle();
        assertEquals(Arrays.asList("start"), finished);
        // Nothing left to show: the listener runs at once.
        manager.showAd(host, () -> finished.add("again"));
        assertEquals(Arrays.asList("start", "again"), finished);
        // The static listener is null after both calls.
        assertNull(InterstitialAdManager5.listener);
    }

    /** A load error clears each manager's held AdMob ad during its 2 s dialog: each flow still ends. */
    @Test
    public void anAdClearedBehindTheLoadingDialogStillEndsEachFlow() {
        // Puts a dialog before each show; the reloads below fail while the dialogs are up and
        // clear the held ads.
        AdConfig.showLoadingDialog = 1;
        AdConfig.preferences.edit().putString("app_adPlatformSequenceInterstitial", "Admob").commit();
        InterstitialAdManager3 screen = InterstitialAdManager3.getInstance(host);
        InterstitialAdManager exit = InterstitialAdManager.getInstance(host);
        InterstitialAdManager4 splash = new InterstitialAdManager4(host);
        InterstitialAdManager4.instance = splash;
        screen.loadAdmobAd(host, "a2");
        exit.loadAdmobAd(host, "a5");
        splash.loadAdmobInterstitial(host, "a3");
        AdTestSupport.idle();

        AdConfig.getInstance(host).showInterstitial(host, listener("screen"), "Admob", 0);
        exit.setupAndShow(host, () -> finished.add("exit"));
        InterstitialAdManager4.adCloseListener = () -> finished.add("splash");
        splash.platformSequence = new ArrayList<>(Arrays.asList("Admob"));
        splash.showAd("Admob", host);
        MobileAds.failLoads = true;
        screen.loadAdmobAd(host, "a2");
        exit.loadAdmobAd(host, "a5");
        splash.loadAdmobInterstitial(host, "a3");
        // Idling 3 s outlasts the 2 s dialogs, and each of the three flows must still call its
        // listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("screen", "exit", "splash"), finished);

        // The ad InterstitialAdManager2 holds for the screen's turn, cleared behind its own
        // dialog, ends that flow too.
        MobileAds.failLoads = false;
        InterstitialAdManager2 second = InterstitialAdManager2.getInstance(host);
        second.loadAd(host, "b1");
        AdTestSupport.idle();
        MobileAds.failLoads = true;
        AdConfig.getInstance(host).showInterstitial(host, listener("stand-in"), "Admob", 0);
        // The failing load clears InterstitialAdManager2's held ad while the screen's dialog is
        // up.
        second.loadAd(host, "b2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList("screen", "exit", "splash", "stand-in"), finished);
    }

    /** The stand-in's show never fails, so the managers' show callbacks hear the failure here. */
    @Test
    public void anInterstitialThatFailsToShowEndsItsFlow() {
        InterstitialAdManager4 splash = new InterstitialAdManager4(host);
        InterstitialAdManager4.adCloseListener = () -> finished.add("splash");
        // Set first so the test can see the show-failure callback clear it.
        AdConfig.isAdShowing = true;
        // The show callback wraps the splash's load callback; its failure calls the splash
        // listener and starts a new load.
        new InterstitialShowCallback(new InterstitialAdManager4.AdmobLoadCallback(splash, host))
                .onAdFailedToShowFullScreenContent(new AdError(0, "show failed", ""));
        assertFalse(AdConfig.isAdShowing);
        InterstitialAdManager3.closedListener = () -> finished.add("screen");
        // Each manager's own show callback, fed a failed show, must call that manager's listener,
        // in the order asserted below.
        new AdmobDismissCallback(InterstitialAdManager3.getInstance(host), host).onAdFailedToShowFullScreenContent(null);
        InterstitialAdManager.callback = () -> finished.add("exit");
        new AdmobInterstitialListener(InterstitialAdManager.getInstance(host), host).onAdFailedToShowFullScreenContent(null);
        InterstitialAdManager3.closedListener = () -> finished.add("stand-in");
        new Admob2InterstitialListener(InterstitialAdManager2.getInstance(host), host).onAdFailedToShowFullScreenContent(null);
        assertEquals(Arrays.asList("splash", "screen", "exit", "stand-in"), finished);
        AdTestSupport.idle();
        // After idling, the reload started by the failure has filled splash.admobAd.
        assertNotNull(splash.admobAd);   // the next ad was loaded
    }

    /** Mode 0 takes the configured ids in turn, all six of them, in every manager. */
    @Test
    public void roundRobinModeLoadsEverySixthId() {
        // Mode 0 is round robin, so six loads should take each of the six ids once.
        AdConfig.admobIdMode = 0;
        AdConfig.admobInterstitialIds = new String[]{"a0", "a1", "a2", "a3", "a4", "a5"};
        InterstitialAdManager2 second = InterstitialAdManager2.getInstance(host);
        InterstitialAdManager3 screen = InterstitialAdManager3.getInstance(host);
        InterstitialAdManager exit = InterstitialAdManager.getInstance(host);
        InterstitialAdManager4 splash = new InterstitialAdManager4(host);
        // Each supplier loads with an empty id, letting the manager choose, and returns the id it
        // chose.
        List<Supplier<String>> loads = Arrays.asList(
                () -> { second.loadAd(host, ""); return second.lastAdId; },
                () -> { screen.loadAdmobAd(host, ""); return screen.lastAdmobId; },
                () -> { exit.loadAdmobAd(host, ""); return exit.admobUnitId; },
                () -> { splash.loadAdmobInterstitial(host, ""); return splash.admobPlacementId; });
        for (Supplier<String> load : loads) {
            // A TreeSet sorts and drops duplicates. Six calls give exactly a0 through a5 only if
            // no id repeats, since any repeat leaves fewer than six entries.
            TreeSet<String> ids = new TreeSet<>();
            for (int i = 0; i < 6; i++) {
                ids.add(load.get());
            }
            // The sorted set can equal the array because a0 to a5 are already in order.
            assertEquals(Arrays.asList(AdConfig.admobInterstitialIds), new ArrayList<>(ids));
        }
    }
}
