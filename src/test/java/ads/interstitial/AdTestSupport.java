/*
 * Puts the ad code into a known state before each test and drives the Robolectric main looper.
 * Static singletons and AdConfig settings outlive a test within the JVM, so freshHost clears them,
 * builds and fully sets up a BaseActivity host, and lets AdConfig.getInstance read it.
 * storeAdvertiseList copies the list from the JSON data file into preferences, and idle and
 * idleUntil run queued main-thread work.
 */
package ads.interstitial;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.pesonal.adsdk.AppOpenManager;

import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import base.BaseActivity;

/** Shared set-up of the ad tests: fresh singletons and settings, a host screen, the looper. */
final class AdTestSupport {
    /**
     * The path is relative to the working directory of the test run.
     */
    static final File DATA = new File("stubs/server/config-data.json");

    static Activity freshHost() throws Exception {
        InterstitialAdManager.instance = null;
        InterstitialAdManager2.instance = null;
        InterstitialAdManager3.instance = null;
        InterstitialAdManager3.loadCount = -1;
        InterstitialAdManager4.instance = null;
        InterstitialAdManager5.instance = null;
        AdManager.instance = null;
        AppOpenManager.appOpenAd = null;
        MobileAds.failLoads = false;
        AudienceNetworkAds.failLoads = false;
        AdConfig.customAdList.clear();
        AdConfig.isAdShowing = false;
        AdConfig.adStatus = 1;
        AdConfig.admobEnabled = 0;
        AdConfig.facebookEnabled = 0;
        AdConfig.customAdsEnabled = 0;
        AdConfig.showLoadingDialog = 0;
        AdConfig.admobIdMode = 1;
        AdConfig.facebookIdMode = 1;
        AdConfig.customAdFlag = "0";
        AdConfig.failedInterstitialEnabled = "0";
        AdConfig.nativeAdCount = 0;
        AdConfig.interstitialAdCount = 0;
        AdConfig.alternateShowCount = 0;
        // Each named public static field is replaced by reflection with a fresh empty id list, so
        // no ids carry over between tests.
        for (String name : new String[]{"admobInterstitialIds", "admobNativeIds", "admobBackupIds",
                "facebookInterstitialIds", "facebookNativeIds", "facebookNativeBannerIds", "customAdIds", "admobAppOpenIds"}) {
            AdConfig.class.getField(name).set(null, AdConfig.emptyIds());
        }
        // Built after the reset, so the activity's set-up runs against the cleared state.
        Activity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AdConfig.getInstance(host);
        return host;
    }

    /** Stores the data file's Advertise_List in "ad_pref", as SplashConfigListener does. */
    static void storeAdvertiseList(Context context) throws Exception {
        org.json.JSONObject data = new org.json.JSONObject(new String(Files.readAllBytes(DATA.toPath())));
        // Keyed first by package name, then by the app key; a missing key throws JSONException.
        String list = data.getJSONObject(context.getPackageName()).getJSONObject("YOUR_APP_KEY")
                .getJSONArray("Advertise_List").toString();
        // commit writes synchronously, so the value can be read as soon as this returns.
        context.getSharedPreferences("ad_pref", 0).edit().putString("Advertise_List", list).commit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 500 rounds of about 20 ms each, roughly ten seconds. The loop ends without
        // failing if the condition never holds, and a last idle runs either way.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        idle();
    }
}
