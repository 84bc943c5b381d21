/*
 * Drives the splash screen's config request end to end against a local HTTP server and checks what
 * the reply leaves behind. setUp builds a fresh host, starts the server on a free port and creates
 * the splash activity. request() then wires an AppConfigRequest to a SplashConfigListener for
 * replies and a NetworkErrorListener for failures, queues it on Volley, and idles the main looper
 * until an outcome appears. The shared events list is what every assertion reads. tearDown stops
 * the server and resets the static needInternet flag, so each test starts from the same state.
 */
package ads.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.pesonal.adsdk.ADS_SplashActivity;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import server.ConfigServer;

/** The config request of the splash against the config server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    /**
     * Started on port 0 so the system picks a free port; url() reads the bound port back from it.
     */
    HttpServer server;
    ADS_SplashActivity splash;
    TextView retryText;
    /**
     * Filled in call order by the callback below, so a toString of "[success]" proves exactly one
     * onSuccess and no other callback.
     */
    final List<String> events = new ArrayList<>();

    final NetworkCallback callback = new NetworkCallback() {
        public void onUpdateAvailable(String url) { events.add("update " + url); }
        public void onReload() { events.add("reload"); }
        public void onNewAppAvailable(String url) { events.add("new app " + url); }
        // Raw JSON is not recorded; the tests check its effects in preferences and AdConfig fields
        // instead.
        public void onJsonData(JSONObject resultObj) { }
        public void onSuccess() { events.add("success"); }
    };

    @Before
    public void setUp() throws Exception {
        AdTestSupport.freshHost();
        server = ConfigServer.start(0, AdTestSupport.DATA);
        splash = Robolectric.buildActivity(ADS_SplashActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // needInternet is static on the splash class, so it is reset here or it would carry into
        // the next test.
        ADS_SplashActivity.needInternet = false;
    }

    void request(String url, String appKey) throws Exception {
        splash.appKey = appKey;
        splash.versionCode = 1;
        splash.versionName = "1.0";
        Dialog dialog = new Dialog(splash);
        retryText = new TextView(splash);
        // An editor on ad_pref, the same file the assertions read back afterwards, handed to the
        // reply listener.
        SharedPreferences.Editor adPrefs = splash.getSharedPreferences("ad_pref", 0).edit();
        Volley.newRequestQueue(splash).add(new AppConfigRequest(splash, Request.Method.POST, url,
                new SplashConfigListener(splash, adPrefs, dialog, retryText, splash, callback, 1),
                new NetworkErrorListener(splash, dialog, retryText, splash, callback), splash));
        // Waits for either outcome: a callback event, or a retry runnable on the splash. The wait
        // therefore also ends when the request takes the retry path instead of calling back.
        AdTestSupport.idleUntil(() -> !events.isEmpty() || splash.retryRunnable != null);
    }

    String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/get_app.php";
    }

    @Test
    public void replyIsCachedAndFillsAdConfigAndTheAppPrefs() throws Exception {
        request(url(), "YOUR_APP_KEY");
        assertEquals("[success]", events.toString());
        SharedPreferences adPref = splash.getSharedPreferences("ad_pref", 0);
        assertTrue(adPref.getString("Advertise_List", "").contains("Number Locator"));
        assertTrue(adPref.getString("MORE_APP_SPLASH", "").contains("com.example.app1"));
        // The stored reply marks the app as not needing the internet; the default of true makes
        // this check meaningful.
        assertFalse(adPref.getBoolean("need_internet", true));
        SharedPreferences app = splash.getSharedPreferences(splash.getPackageName(), 0);
        assertEquals("Admob,Facebookaudiencenetwork,MyCustomAds", app.getString("app_adPlatformSequenceInterstitial", ""));
        assertTrue(app.getBoolean("app_AppOpenAdStatus", false));
        assertEquals("admob-app-open-1", app.getString("AppOpenID1", ""));
        assertEquals(1, AdConfig.admobEnabled);
        // Index 2 of the interstitial id array, so this checks that the reply's ids are placed by
        // position.
        assertEquals("admob-interstitial-2", AdConfig.admobInterstitialIds[2]);
        assertEquals("fb-native-0", AdConfig.facebookNativeIds[0]);
        assertEquals("1", AdConfig.startScreenStatus);
        assertEquals(2, AdConfig.mainAdPlacement);
        assertEquals("https://quiz.example.com/first", AdConfig.firstActionUrl);
        // The splash's app-open ad was loaded and shown on the way.
        assertTrue(splash.isAppOpenLoaded);
    }

    @Test
    public void unknownAppKeyIsRefusedAndTheSplashGoesOn() throws Exception {
        // A key the server does not accept still ends in a single onSuccess. Neither ad_pref nor
        // the app preferences receive the config keys.
        request(url(), "OTHER_KEY");
        assertEquals("[success]", events.toString());
        assertFalse(splash.getSharedPreferences("ad_pref", 0).contains("Advertise_List"));
        assertFalse(splash.getSharedPreferences(splash.getPackageName(), 0).contains("app_howShowAdInterstitial"));
    }

    @Test
    public void networkErrorGoesOnWhenTheAppDoesNotNeedTheInternet() throws Exception {
        int closedPort;
        // Opens and at once closes a socket to get a port nothing listens on, so the request fails
        // with a connection error.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        request("http://127.0.0.1:" + closedPort + "/v1/get_app.php", "YOUR_APP_KEY");
        // The error path reports one success rather than setting a retry runnable, because the app
        // is not marked as needing the internet.
        assertEquals("[success]", events.toString());
    }

    /** With AdMob off the splash's app-open path goes on once and asks for no later show. */
    @Test
    public void appOpenWithAdmobOffGoesOnOnce() {
        // Turns the app-open ad on and gives it an id, so only the AdMob-off state can stop it.
        splash.preferences.edit().putBoolean("app_AppOpenAdStatus", true).putString("AppOpenID1", "admob-app-open-1").commit();
        // Calls the flow's onSuccess directly, without any network request.
        new SplashAppOpenFlow(new SplashConfigListener(splash, splash.getSharedPreferences("ad_pref", 0).edit(),
                new Dialog(splash), new TextView(splash), splash, callback, 1)).onSuccess();
        assertEquals("[success]", events.toString());
        // False means no app-open show was left pending for a later load.
        assertFalse(splash.showAppOpenOnLoad);
    }
}
