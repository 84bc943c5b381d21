/*
 * Drives the launcher and navigation screens under Robolectric, with AdConfig flags and URLs set
 * per test. setUp takes a map of static fields from StartTestSupport.keepStatics, and tearDown
 * hands it back to restoreStatics, bracketing the fields each test assigns. setUp also copies the
 * splash and exit more-apps arrays from the config file into the "ad_pref" preferences before any
 * screen is built. open builds a fully set-up activity, and each test compares the result of a
 * click or back press against nextScreen() or the shadow's started intents.
 */
package com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity;

import static com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.StartTestSupport.nextScreen;
import static com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity.StartTestSupport.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.gallanix.brileto.contacts.numberlocation.ExtraScreen.ExtraScreen2Activity;
import com.gallanix.brileto.contacts.numberlocation.ExtraScreen.ExtraScreen3Activity;
import com.gallanix.brileto.contacts.numberlocation.ExtraScreen.ExtraScreen4Activity;
import com.gallanix.brileto.contacts.numberlocation.ExtraScreen.ExtraScreen5Activity;
import com.gallanix.brileto.contacts.numberlocation.ExtraScreen.ExtraScreen6Activity;
import com.gallanix.brileto.contacts.numberlocation.ExtraScreen.ExtraScreenActivity;
import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.activity.HomeActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import ads.interstitial.AdConfig;

/** The start, main, extra, home, back and thank-you screens, with the config's flags set as a test needs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {
    /**
     * Field-to-value map taken before each test and handed back after it.
     */
    Map<Field, Object> statics;

    @Before
    public void setUp() throws Exception {
        statics = StartTestSupport.keepStatics();
        // The arrays come from the package's "YOUR_APP_KEY" entry and are stored as JSON text, so
        // the more-apps grids have entries; a missing key throws JSONException and fails setup.
        JSONObject app = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/config-data.json").toPath())))
                .getJSONObject("com.gallanix.brileto.contacts.numberlocation").getJSONObject("YOUR_APP_KEY");
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", 0).edit()
                .putString("MORE_APP_SPLASH", app.getJSONArray("MORE_APP_SPLASH").toString())
                .putString("MORE_APP_EXIT", app.getJSONArray("MORE_APP_EXIT").toString()).commit();
    }

    @After
    public void tearDown() throws Exception {
        StartTestSupport.restoreStatics(statics);
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup() runs create, start, resume and visible, so the returned activity's views are
        // laid out and clickable.
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void startScreenListsTheMoreAppsAndStartOpensMain() throws Exception {
        StartActivity start = open(StartActivity.class);
        GridView grid = start.findViewById(R.id.grid_More_Apps);
        // The start grid shows 4 more-apps entries, and position 1 opens its store link.
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.app2", shadowOf(start).getNextStartedActivity().getDataString());

        start.findViewById(R.id.img_s_start).performClick();
        waitForStart(MainActivity.class);
    }

    @Test
    public void mainStartOpensTheFirstEnabledExtraScreenElseHome() {
        // Start goes to the first enabled extra screen, here 3; once that is disabled, it goes to
        // Home.
        AdConfig.extraScreen3Enabled = "1";
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.img_start).performClick();
        assertEquals("ExtraScreen3Activity", nextScreen());

        AdConfig.extraScreen3Enabled = "0";
        main.findViewById(R.id.img_start).performClick();
        assertEquals("HomeActivity", nextScreen());
    }

    @Test
    public void animatedIconsKeepTheirSizeAndLeaveStartOnScreen() throws Exception {
        // All three animated icons get the same local drawable URI so they load without network;
        // the loop then waits up to about 4 s for the third icon's image.
        AdConfig.firstAnimEnabled = AdConfig.secondAnimEnabled = AdConfig.thirdAnimEnabled = "1";
        AdConfig.firstAnimImage = AdConfig.secondAnimImage = AdConfig.thirdAnimImage =
                "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.drawable.banner;
        MainActivity main = open(MainActivity.class);
        ImageView icon = main.findViewById(R.id.rl_anim3).findViewById(R.id.iv_anim);
        for (int i = 0; i < 200 && icon.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded icon must stay 60 pixels high, and the start button's bottom edge must lie
        // within the display height.
        assertEquals(60, icon.getHeight());
        View start = main.findViewById(R.id.img_start);
        int[] at = new int[2];
        start.getLocationOnScreen(at);
        assertTrue(at[1] + start.getHeight() <= main.getResources().getDisplayMetrics().heightPixels);
    }

    @Test
    public void mainButtonsOpenMoreShareRateAndPrivacy() throws Exception {
        // FileProvider keeps its roots in a static cache; an earlier test's temporary folders are not this test's.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so it is opened by reflection and cleared before the share builds its
        // URI.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Both URLs are set before the screen opens; the more button must start exactly this one.
        AdConfig.moreAppsUrl = "https://play.google.com/store/apps/developer?id=Example";
        AdConfig.privacyPolicyUrl = "https://www.example.com/privacy";
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.img_more).performClick();
        assertEquals(AdConfig.moreAppsUrl, shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.img_share).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        // Share wraps its send intent in a chooser, and the stream URI must come from the app's
        // FileProvider authority.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM).toString()
                .startsWith("content://com.gallanix.brileto.contacts.numberlocation.provider/"));
        main.findViewById(R.id.img_rate).performClick();
        assertEquals("market://details?id=com.gallanix.brileto.contacts.numberlocation", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.img_privacy).performClick();
        assertEquals("WebActivity", nextScreen());
    }

    @Test
    public void aShareOrLinkThatCannotGoOutIsToldNotCrashed() throws Exception {
        MainActivity main = open(MainActivity.class);
        new File(main.getExternalCacheDir(), "banner.jpg").mkdirs();   // the copy cannot be written
        main.findViewById(R.id.img_share).performClick();
        // The failed copy must end in a toast with nothing started, rather than an exception
        // escaping the click.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Something Went Wrong", ShadowToast.getTextOfLatestToast());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the mailto link has no handler; the client must catch that, report the URL as handled
        // and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebActivity web = open(WebActivity.class);
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "mailto:help@example.com"));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainBackOpensTheBackScreenTheExitDialogOrExitsOnTheSecondPress() {
        AdConfig.backActivityEnabled = "1";
        MainActivity main = open(MainActivity.class);
        // Flags choose among three back paths: the back screen when it is enabled, else the exit
        // dialog when that is enabled, else a double press where only the second press finishes.
        main.onBackPressed();
        assertEquals("BackActivity", nextScreen());

        AdConfig.backActivityEnabled = "0";
        AdConfig.exitDialogEnabled = "1";
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Yes on the exit dialog dismisses it and moves on to the thank-you screen.
        exit.findViewById(R.id.img_exit_yes).performClick();
        assertFalse(exit.isShowing());
        assertEquals("ThankYouActivity", nextScreen());

        AdConfig.exitDialogEnabled = "0";
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void continueWalksTheExtraScreensToHome() {
        // Only extra screens 2, 4 and 6 are enabled, so Continue moves each screen to the next
        // enabled one after it: 1 to 2, 2 and 3 to 4, 4 and 5 to 6, and 6 to Home.
        AdConfig.extraScreen2Enabled = AdConfig.extraScreen4Enabled = AdConfig.extraScreen6Enabled = "1";
        open(ExtraScreenActivity.class).findViewById(R.id.ll_continue).performClick();
        assertEquals("ExtraScreen2Activity", nextScreen());
        open(ExtraScreen2Activity.class).findViewById(R.id.ll_continue).performClick();
        assertEquals("ExtraScreen4Activity", nextScreen());
        open(ExtraScreen3Activity.class).findViewById(R.id.ll_continue).performClick();
        assertEquals("ExtraScreen4Activity", nextScreen());
        open(ExtraScreen4Activity.class).findViewById(R.id.ll_continue).performClick();
        assertEquals("ExtraScreen6Activity", nextScreen());
        open(ExtraScreen5Activity.class).findViewById(R.id.ll_continue).performClick();
        assertEquals("ExtraScreen6Activity", nextScreen());
        open(ExtraScreen6Activity.class).findViewById(R.id.ll_continue).performClick();
        assertEquals("HomeActivity", nextScreen());
    }

    @Test
    public void extraScreensOpenTheirTools() {
        // Pairs each extra screen with the id name of its tool button and the screen that button
        // should open; ids are found by name through getIdentifier, so an unknown name gives 0 and
        // findViewById returns null.
        String[][] buttons = {{"searchnumber", "NumberSearchActivity"}, {"ll_contacts", "ContactDetailActivity"},
                {"brileto", "BrileToActivity"}, {"ll_Siminfo", "Sim_info_activity"}, {"ll_other", "ActivityBankService"}};
        Class<?>[] screens = {ExtraScreen2Activity.class, ExtraScreen3Activity.class, ExtraScreen4Activity.class,
                ExtraScreen5Activity.class, ExtraScreen6Activity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = open(screens[i].asSubclass(Activity.class));
            screen.findViewById(screen.getResources().getIdentifier(buttons[i][0], "id", screen.getPackageName())).performClick();
            assertEquals(buttons[i][1], nextScreen());
        }
    }

    @Test
    public void homeTilesOpenTheirScreensAndTheLocationTilesNeedLocation() {
        HomeActivity home = open(HomeActivity.class);
        // Discards activities started during Home's setup before any tile is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String[][] tiles = {{"ll_Brileto", "BrileToActivity"}, {"ll_bank_info", "ActivityBankService"},
                {"ll_location_info", "LocationInfoActivity"}, {"ll_recharge_plans", "RechargeMainActivity"},
                {"ll_search_number", "NumberSearchActivity"}, {"ll_settings", "SettingActivity"},
                {"ll_sim_card_info", "Sim_info_activity"}, {"ll_ussd_code", "USSDMainActivity"},
                {"ll_near_by_place", "NearByPlaceActivity"}, {"ll_traffic_area", "TrafficFinder"}};
        LocationManager location = home.getSystemService(LocationManager.class);
        // GPS is reported on, so the location-based tiles open their screens.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        for (String[] tile : tiles) {
            home.findViewById(home.getResources().getIdentifier(tile[0], "id", home.getPackageName())).performClick();
            assertEquals(tile[1], nextScreen());
        }

        // With both GPS and network providers off, the traffic tile starts nothing and shows the
        // no_gps dialog; after the looper runs, its positive button opens the location source
        // settings.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        home.findViewById(R.id.ll_traffic_area).performClick();
        assertNull(nextScreen());
        Dialog gps = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.no_gps), ((TextView) gps.findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) gps).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void backScreenRatingDialogGoesBackOrOnToThankYouWhoseOkClosesTheApp() {
        AdConfig.startScreenStatus = "1";
        BackActivity back = open(BackActivity.class);
        GridView grid = back.findViewById(R.id.gvAppList);
        // The grid must hold more than 4 entries so that position 5 exists; it opens the same link
        // as position 1 of the start grid.
        assertTrue(grid.getAdapter().getCount() > 4);
        grid.performItemClick(null, 5, 5);
        assertEquals("market://details?id=com.example.app2", shadowOf(back).getNextStartedActivity().getDataString());

        // Back opens the rating dialog each time: No returns to the start screen, and Yes goes on
        // to thank-you.
        back.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_exit_no).performClick();
        assertEquals("StartActivity", nextScreen());
        back.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.img_exit_yes).performClick();
        assertEquals("ThankYouActivity", nextScreen());

        ThankYouActivity thanks = open(ThankYouActivity.class);
        thanks.findViewById(R.id.ok).performClick();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void thankYouShowsTheNativeOfTheFirstPlatformThatHasAnId() {
        // Ads are on and only index 3 of the AdMob native ids is non-empty, while the stored
        // sequence lists another platform before Admob; the test expects the platform without an
        // id to be passed over and the AdMob native to be shown.
        AdConfig.adStatus = 1;
        AdConfig.admobNativeIds = new String[]{"", "", "", "admob-native-3", "", ""};
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0).edit()
                .putInt("app_howShowAdNative", 0).putString("app_adPlatformSequenceNative", "Facebookaudiencenetwork,Admob").commit();
        ThankYouActivity thanks = open(ThankYouActivity.class);
        // Idles the looper so posted work fills the ad container before its visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        View ad = thanks.findViewById(R.id.native_ad_container).findViewById(R.id.adview);
        assertEquals(View.VISIBLE, ad.getVisibility());
    }
}
