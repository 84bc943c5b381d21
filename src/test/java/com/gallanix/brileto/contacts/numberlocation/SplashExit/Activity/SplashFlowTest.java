/*
 * Drives SplashActivity under Robolectric against a local HTTP config server and checks where each
 * launch leads: the terms on first launch, StartActivity after the splash ad, MainActivity when
 * the reply cannot be read, a retry dialog when offline, an update dialog, and links opened from a
 * NotiUrl extra. setUp saves the ad classes' mutable statics and points ADS_SplashActivity.apiUrl
 * at a server on a free port. tearDown stops whichever server is current and puts the statics
 * back, so each test starts from the same state. A test needing another reply stops the default
 * server and calls serve with an edited copy of the data. Replies arrive on other threads, so
 * tests poll the main looper through StartTestSupport instead of idling it once.
 */
package com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity;

import static com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.StartTestSupport.nextScreen;
import static com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.StartTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;
import server.ConfigServer;
import splash.IntroPreferences;

/** The launch: SplashActivity asks the config server stand-in and routes on. */
@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * Read relative to the working directory; tests that change a reply edit a temporary copy, so
     * this file stays the same for every test.
     */
    static final File DATA = new File("stubs/server/config-data.json");
    HttpServer server;
    /**
     * Filled before each test and written back in tearDown.
     */
    Map<Field, Object> statics;

    @Before
    public void setUp() throws Exception {
        // Saved before serve runs, because serve overwrites ADS_SplashActivity.apiUrl, so the
        // original URL is among the kept values.
        statics = StartTestSupport.keepStatics();
        serve(DATA);
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server held in the field at the end, which is the replacement when a test
        // swapped it.
        server.stop(0);
        StartTestSupport.restoreStatics(statics);
    }

    void serve(File data) throws Exception {
        // Port 0 lets the system choose a free port; the URL is then built from the port actually
        // bound.
        server = ConfigServer.start(0, data);
        ADS_SplashActivity.apiUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/get_app.php";
    }

    @Test
    public void firstLaunchGoesThroughTermsToTheStartScreen() throws Exception {
        // The activity is not kept: only the intent it starts matters here.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStart(TermsActivity.class);

        // TermsActivity is built by hand because Robolectric only records started intents and does
        // not launch them.
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        terms.findViewById(R.id.accept_button).performClick();
        // With neither box checked, accept starts nothing and only shows a toast.
        assertNull(nextScreen());
        assertEquals("Check above options to continue", ShadowToast.getTextOfLatestToast());
        assertTrue(new IntroPreferences(terms).isFirstTimeLaunch());   // not accepted: the terms show again next launch

        ((CheckBox) terms.findViewById(R.id.first_check)).setChecked(true);
        ((CheckBox) terms.findViewById(R.id.second_check)).setChecked(true);
        terms.findViewById(R.id.accept_button).performClick();
        assertEquals("StartActivity", nextScreen());
        assertFalse(new IntroPreferences(terms).isFirstTimeLaunch());
    }

    @Test
    public void laterLaunchGoesStraightOnThroughTheSplashAdAndItsPollerStops() throws Exception {
        // Clearing the first-launch flag beforehand makes the splash skip the terms.
        new IntroPreferences(RuntimeEnvironment.getApplication()).editor.putBoolean("IsFirstTimeLaunch", false).commit();
        ActivityController<SplashActivity> launch = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = launch.get();
        waitForStart(StartActivity.class);
        assertTrue(splash.isFinishing());
        // The splash's AdMob interstitial was shown: its dismissal reloads the next placement.
        assertEquals(AdConfig.admobInterstitialIds[2], InterstitialAdManager3.instance.lastAdmobId);

        // Then checks that the finished splash leaves no retry work behind.
        offlineAfterTheSplash(launch);
    }

    /** The finished splash is destroyed as the platform does; going offline afterwards brings back no retry dialog. */
    static void offlineAfterTheSplash(ActivityController<SplashActivity> launch) {
        // Runs the rest of the lifecycle so the splash's teardown code runs before the checks.
        launch.pause().stop().destroy();
        // Clears earlier dialogs, so getLatestDialog can only return one raised after the splash
        // is destroyed.
        ShadowDialog.reset();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Three seconds of looper time are enough for a delayed retry callback to run if one were
        // still posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(launch.get().retryHandler.hasCallbacks(launch.get().retryRunnable));
    }

    /** A later launch whose config reply lacks its Advertise_List. */
    ActivityController<SplashActivity> launchWithoutAdvertiseList(String needInternet) throws Exception {
        // Parsed from disk each time, so the edit lands only in the temporary copy written below.
        JSONObject data = new JSONObject(new String(Files.readAllBytes(DATA.toPath())));
        JSONObject app = data.getJSONObject("com.gallanix.brileto.contacts.numberlocation").getJSONObject("YOUR_APP_KEY");
        app.getJSONObject("APP_SETTINGS").put("app_needInternet", needInternet);
        // The reply keeps its APP_SETTINGS but has no Advertise_List.
        app.remove("Advertise_List");
        File broken = File.createTempFile("config", ".json");
        Files.write(broken.toPath(), data.toString().getBytes());
        // The old server is stopped before serve replaces the field, so tearDown stops the new one
        // and none is left running.
        server.stop(0);
        serve(broken);
        new IntroPreferences(RuntimeEnvironment.getApplication()).editor.putBoolean("IsFirstTimeLaunch", false).commit();
        ActivityController<SplashActivity> launch = Robolectric.buildActivity(SplashActivity.class).setup();
        // Even without Advertise_List, the splash still reaches MainActivity.
        waitForStart(MainActivity.class);
        return launch;
    }

    @Test
    public void aReplyItCannotReadLeavesOnePollerThatStopsWithTheSplash() throws Exception {
        // With app_needInternet at "1", exactly one poller is left, and it must stop once the
        // splash is destroyed.
        offlineAfterTheSplash(launchWithoutAdvertiseList("1"));
    }

    @Test
    public void aReplyItCannotReadGoesOnOnceWithoutTheInternetNeeded() throws Exception {
        launchWithoutAdvertiseList("0");
        // With "0", nothing else is started after MainActivity, so the app goes on only once.
        assertNull(nextScreen());
    }

    @Test
    public void aReplyThatIsNotJsonStillGoesOn() throws Exception {
        server.stop(0);
        // A bare HttpServer answers every path with status 200 and an HTML body that is not JSON;
        // apiUrl is set by hand because serve is not used.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] page = "<html>Service Unavailable</html>".getBytes();
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        ADS_SplashActivity.apiUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/get_app.php";
        new IntroPreferences(RuntimeEnvironment.getApplication()).editor.putBoolean("IsFirstTimeLaunch", false).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStart(MainActivity.class);
    }

    @Test
    public void offlineTheRetryDialogShowsAndRetryOnceOnlineStartsAgain() throws Exception {
        // Sets need_internet in the ad_pref preferences before launch, with the network below
        // switched off.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", 0).edit().putBoolean("need_internet", true).commit();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Kept so the same network can be restored before retry is pressed.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With the server stopped the request fails at once.
        server.stop(0);   // offline: the config request fails
        ActivityController<SplashActivity> launch = Robolectric.buildActivity(SplashActivity.class).setup();
        // Ten rounds of 200 ms looper time, each with a short real sleep, give the failing request
        // on its own thread time to report back.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        Dialog retry = ShadowDialog.getLatestDialog();
        TextView retryButton = retry.findViewById(R.id.retry_buttton);
        assertTrue(retry.isShowing());
        assertEquals("Connect Internet", retryButton.getText().toString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        retryButton.performClick();
        // Retry restarts SplashActivity itself.
        assertEquals("SplashActivity", nextScreen());
        // Retry stopped the one poller.
        retry.dismiss();
        // The first splash is then destroyed and checked for a leftover retry callback.
        offlineAfterTheSplash(launch);
    }

    @Test
    public void anUpdateReplyShowsTheUpdateDialog() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(DATA.toPath())));
        // Sets app_updateAppDialogStatus to "1" and app_versionCode to 99 in a copy of the data.
        data.getJSONObject("com.gallanix.brileto.contacts.numberlocation").getJSONObject("YOUR_APP_KEY").getJSONObject("APP_SETTINGS")
                .put("app_updateAppDialogStatus", "1").put("app_versionCode", 99);
        File updated = File.createTempFile("config", ".json");
        Files.write(updated.toPath(), data.toString().getBytes());
        server.stop(0);
        serve(updated);

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Polls up to 200 rounds of 20 ms until the latest dialog contains the update view, not
        // just any dialog.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.update) != null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        TextView update = ShadowDialog.getLatestDialog().findViewById(R.id.update);
        assertEquals("Update Now", update.getText().toString());
        update.performClick();
        // Update Now opens a store link ending with the app's own package id.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(store.getDataString().endsWith("id=com.gallanix.brileto.contacts.numberlocation"));
    }

    @Test
    public void aNotiUrlLaunchOpensTheLinkAndFinishes() {
        // A Play Store link is opened with a plain ACTION_VIEW, and the splash finishes.
        SplashActivity store = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("NotiUrl", "https://play.google.com/store/apps/details?id=x")).setup().get();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=x", view.getDataString());
        assertTrue(store.isFinishing());

        // Any other link goes out in an intent bound to the com.android.chrome package.
        Robolectric.buildActivity(SplashActivity.class, new Intent().putExtra("NotiUrl", "https://example.com/news")).setup();
        Intent tab = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("https://example.com/news", tab.getDataString());
    }
}
