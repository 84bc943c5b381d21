/*
 * Holds the app's ad settings as public static fields and fills them from a cached JSON config
 * reply. loadAds walks the reply's APP_SETTINGS and EXTRA_DATA, copies matching keys into fields
 * by reflection through setMember, persists selected keys, and reports one outcome to a
 * NetworkCallback. getInstance must run first, because it sets currentActivity and preferences,
 * which loadAds, getPlacement and showFallbackAd read. Interstitials go through
 * InterstitialAdManager3, and in-house ones through FailedInterstitial, whose close returns
 * through onAdClosed to release whichever manager flow is waiting. showNativeAd walks
 * nativePlatformSequence, moving to the next platform when one has no id or fails to load.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.pesonal.adsdk.AppOpenManager;
import com.pesonal.adsdk.Interstitial.FailedInterstitial;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

import app.ads.AdManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gallanix.brileto.contacts.numberlocation.R;

/**
 * The ad settings of the app, filled by loadAds from the config reply, and the entry points the
 * screens call. A key of the reply's APP_SETTINGS or EXTRA_DATA named like one of the config
 * members below sets that member; APP_SETTINGS keys starting with "app_" and "AppOpenID1" go to
 * the package-named preferences.
 */
public class AdConfig {

    /** Called once when an ad flow ends (shown and closed, or nothing shown). */
    public interface AdListener {
        void onFinished();
    }

    /**
     * Created lazily by getInstance. Most state is static; only the native-ad fields further down
     * belong to the instance.
     */
    public static AdConfig instance;

    // ---- state ----
    /** The screen of the last getInstance/show call. */
    public static Activity currentActivity;
    /** The package-named preferences. */
    public static SharedPreferences preferences;
    /** The in-house ads of Advertise_List, parsed on first use. */
    public static ArrayList<AdItem> customAdList = new ArrayList<>();
    /** An ad is on screen. */
    public static boolean isAdShowing;
    /** Splash interstitial requests that reached the platform list; picks the in-house interstitial. */
    public static int interstitialAdCount;
    /** Every splash interstitial request. */
    public static int interstitialRequestCount;
    /** Picks the in-house native. */
    public static int nativeAdCount;
    /** In-house natives placed by AdManager. */
    public static int customNativeCount;
    /** FailedInterstitial displays. */
    public static int showCount;
    /** Picks the in-house app-open ad. */
    public static int appOpenAdCount;
    /** Picks the leading platform of the alternate list (IAM3). */
    public static int alternateShowCount;
    /** Picks the in-house interstitial of InterstitialAdManager. */
    public static int customAdIndex;
    /** Interstitials shown so far. */
    public static int totalInterstitialShown;

    // ---- on/off and mode ints (APP_SETTINGS) ----
    /** 0 turns every ad off. */
    public static int adStatus = 0;
    /** 1 = AdMob on. */
    public static int admobEnabled = 0;
    /** 1 = Facebook Audience Network on. */
    public static int facebookEnabled = 0;
    /** 1 = in-house "MyCustomAds" on. */
    public static int customAdsEnabled = 0;
    /** 1 = a 2 s progress dialog before an interstitial. */
    public static int showLoadingDialog = 0;
    /** 1 = the splash preloads the AdMob interstitial. */
    public static int admobInterstitialPreload = 0;
    /** 1 = the splash preloads the Facebook interstitial. */
    public static int facebookInterstitialPreload = 0;
    /** AdMob id choice: 0 round-robin, 1 fixed slot, 2 first then the rest on errors. */
    public static int admobIdMode = 1;
    /** Facebook id choice, as admobIdMode. */
    public static int facebookIdMode = 1;
    /** Interstitial frequency of the main clicks (calls naming a platform) and the native
     *  AdMob/Facebook alternation. */
    public static int mainAdPlacement = 0;
    /** Interstitial frequency of the inner and back clicks (calls with platform ""). */
    public static int backAdPlacement = 0;

    // ---- "1"/"0" flags (EXTRA_DATA) ----
    /** "1" = ads in the screens that check it. */
    public static String adsEnabled = "0";
    /** "1" = the splash shows an interstitial. */
    public static String splashAdStatus = "0";
    /** "1" = StartActivity after the splash, else MainActivity. */
    public static String startScreenStatus = "0";
    /** "1" = back opens BackActivity. */
    public static String backActivityEnabled = "0";
    /** "1" = the exit dialog on back in MainActivity. */
    public static String exitDialogEnabled = "0";
    /** "1" = the "more" button of MainActivity. */
    public static String moreButtonVisible = "0";
    /** "1" = MainActivity's start button shows an interstitial. */
    public static String interstitialEnabled = "0";
    /** "1" = an interstitial on back. */
    public static String backAdEnabled = "0";
    /** "1" = an interstitial on back in the audio screen. */
    public static String audioBackAdEnabled = "0";
    /** "1" = an interstitial in the number search details. */
    public static String detailsAdEnabled = "0";
    /** "1" = an interstitial in the call-screen previews. */
    public static String previewAdEnabled = "0";
    /** "1" = open the in-house FailedInterstitial. */
    public static String failedInterstitialEnabled = "0";
    /** "1" = the splash preloads InterstitialAdManager5. */
    public static String extraInterstitialStatus = "0";
    /** "1" = an in-house interstitial on frequency-skipped clicks. */
    public static String customAdOnSkip = "0";
    /** "1" = an app-open ad on frequency-skipped clicks. */
    public static String appOpenAdOnSkip = "0";
    /** "1" = an app-open ad before each interstitial. */
    public static String appOpenAdBeforeInterstitial = "0";
    /** "1" = an in-house native where an AdMob/Facebook id is empty or "na". */
    public static String customAdFlag = "0";
    /** "1" = an in-house native when AdMob and Facebook are both off. */
    public static String fallbackFlag = "0";
    /** "1" = the animated header (qureka_anim_header). */
    public static String headerAnimEnabled = "0";
    /** "1" = the first/second/third animated icon. */
    public static String firstAnimEnabled = "0", secondAnimEnabled = "0", thirdAnimEnabled = "0";
    /** "1" = the extra screen N of the onboarding chain. */
    public static String extraScreenEnabled = "0", extraScreen2Enabled = "0", extraScreen3Enabled = "0",
            extraScreen4Enabled = "0", extraScreen5Enabled = "0", extraScreen6Enabled = "0";

    // ---- links and images (EXTRA_DATA) ----
    /** Links of the first/second/third animated icon. */
    public static String firstActionUrl = "", secondActionUrl = "", thirdActionUrl = "";
    /** Images of the header and the three animated icons. */
    public static String headerAnimImage = "", firstAnimImage = "", secondAnimImage = "", thirdAnimImage = "";
    /** Privacy policy page. */
    public static String privacyPolicyUrl = "";
    /** "More apps" page. */
    public static String moreAppsUrl = "";

    // ---- ad unit ids (APP_SETTINGS arrays; "" = none, "na" = in-house instead) ----
    /** AdMob interstitial ids: [1] splash preload, [2] IAM3, [3] IAM4, [4] IAM5, [5] IAM. */
    public static String[] admobInterstitialIds = emptyIds();
    /** AdMob interstitial ids of InterstitialAdManager2 ([1]). */
    public static String[] admobSecondInterstitialIds = emptyIds();
    /** AdMob app-open ids ([3]). */
    public static String[] admobAppOpenIds = emptyIds();
    /** AdMob banner ids. */
    public static String[] admobBannerIds = emptyIds();
    /** AdMob native ids: [1] medium, [2] small. */
    public static String[] admobNativeIds = emptyIds();
    /** AdMob backup native ids ([1]). */
    public static String[] admobBackupIds = emptyIds();
    /** Facebook interstitial ids: [0] splash/IAM5, [1] IAM3, [2] IAM4, [4] IAM. */
    public static String[] facebookInterstitialIds = emptyIds();
    /** Facebook native ids ([0]). */
    public static String[] facebookNativeIds = emptyIds();
    /** Facebook native banner ids ([0]). */
    public static String[] facebookNativeBannerIds = emptyIds();
    /** Facebook banner ids. */
    public static String[] facebookBannerIds = emptyIds();
    /** In-house ad ids ([1] "na" = no in-house splash interstitial). */
    public static String[] customAdIds = emptyIds();

    /** Package of the app the config moves users to (app_newPackageName). */
    public static String newAppPackage = "";
    /** The listener of the open in-house interstitial, called by onAdClosed. */
    public static AdListener customAdListener;

    /**
     * Each call returns a fresh six-slot array, so fields never share one. setMember only ever
     * stores arrays at least this long, which keeps indexes 0 to 5 valid.
     */
    public static String[] emptyIds() {
        return new String[]{"", "", "", "", "", ""};
    }

    /** Keeps the activity and opens the package-named preferences. */
    public static AdConfig getInstance(Activity activity) {
        // Every call replaces the remembered activity and reopens preferences, so static helpers
        // work with the latest caller.
        currentActivity = activity;
        preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /**
     * Fills the members and the package-named preferences from the cached reply ("response"), then
     * tells the callback: update, new app, or go on. A missing or refused reply leaves the
     * defaults (ads off) and goes on.
     */
    public void loadAds(NetworkCallback callback, int versionCode) {
        String url = null;
        // Chooses between onNewAppAvailable and onUpdateAvailable once url has been set.
        boolean newApp = false;
        try {
            // A missing cache parses as an empty object, whose STATUS reads false. The defaults
            // then stay and onSuccess runs.
            JSONObject reply = new JSONObject(preferences.getString("response", "{}"));
            if (reply.optBoolean("STATUS")) {
                // getJSONObject throws when APP_SETTINGS is absent. The catch below then ends the
                // load, fields set before the throw keep their new values, and onSuccess still
                // runs.
                JSONObject settings = reply.getJSONObject("APP_SETTINGS");
                SharedPreferences.Editor editor = preferences.edit();
                for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Object value = settings.get(key);
                    // Only these keys are persisted. The value's JSON type picks the preference
                    // setter, and any other type is stored as its string form.
                    if (key.startsWith("app_") || key.equals("AppOpenID1")) {
                        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
                        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
                        else editor.putString(key, String.valueOf(value));
                    }
                    // Every key, persisted or not, also goes to setMember, which ignores keys
                    // without a public field of that name. A non-numeric value for an int field
                    // throws and aborts the rest of the load.
                    setMember(key, value);
                }
                // apply queues one write for all the settings keys and does not block.
                editor.apply();
                // EXTRA_DATA is optional; without it neither the flag fields nor onJsonData are
                // touched.
                JSONObject extra = reply.optJSONObject("EXTRA_DATA");
                if (extra != null) {
                    for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // EXTRA_DATA keys only set fields and are never written to preferences.
                        setMember(key, extra.get(key));
                    }
                    // The callback runs after every EXTRA_DATA field is filled, so it can read the
                    // new values.
                    callback.onJsonData(extra);
                }
                // A missing or non-boolean app_AppOpenAdStatus switches AppOpenManager off.
                AppOpenManager.enabled = settings.optBoolean("app_AppOpenAdStatus", false);
                customAdList = new ArrayList<>();
                newAppPackage = settings.optString("app_newPackageName", "");
                // The update check wins over the redirect. For example, versionCode 5 with
                // app_versionCode 7 and status "1" yields this app's store URL even when a
                // redirect is also configured.
                if (settings.optString("app_updateAppDialogStatus").equals("1")
                        && versionCode < settings.optInt("app_versionCode", 0)) {
                    url = "https://play.google.com/store/apps/details?id=" + currentActivity.getPackageName();
                } else if (settings.optString("app_redirectOtherAppStatus").equals("1") && !newAppPackage.isEmpty()) {
                    url = "https://play.google.com/store/apps/details?id=" + newAppPackage;
                    newApp = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exactly one callback runs. It sits after the try, so a failed parse still ends in
        // onSuccess.
        if (url == null) {
            callback.onSuccess();
        } else if (newApp) {
            callback.onNewAppAvailable(url);
        } else {
            callback.onUpdateAvailable(url);
        }
    }

    /** Sets the static member named key (int, String or String[]) when there is one. */
    public static void setMember(String key, Object value) throws Exception {
        Field field;
        try {
            // getField sees only public fields, and an unknown key makes the method return
            // quietly.
            field = AdConfig.class.getField(key);
        } catch (NoSuchFieldException e) {
            return;
        }
        if (field.getType() == int.class) {
            // Both JSON numbers and numeric strings work; for example, 1 and "1" both become 1.
            // Anything else throws NumberFormatException to the caller.
            field.setInt(null, Integer.parseInt(String.valueOf(value)));
        } else if (field.getType() == String.class) {
            // Any value is stored as its string form, so JSON 1 becomes "1" and true becomes
            // "true".
            field.set(null, String.valueOf(value));
        } else if (field.getType() == String[].class && value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            String[] ids = emptyIds();
            // Keeps at least six slots. A three-element reply gives six entries with the last
            // three empty, and an eight-element reply gives eight.
            if (array.length() > ids.length) ids = new String[array.length()];
            // optString's fallback fills the slots past the end of the reply's array with "".
            for (int i = 0; i < ids.length; i++) ids[i] = array.optString(i, "");
            field.set(null, ids);
        }
    }

    /**
     * Shows an interstitial through InterstitialAdManager3. platformSequence "" takes the
     * configured order; frequency n shows on every n-th call (0 = every call). The listener is
     * always called once when the flow ends.
     */
    public void showInterstitial(Activity activity, final AdListener listener, String platformSequence, int frequency) {
        // Stored before showing so that getPlacement and the other static helpers use this screen.
        currentActivity = activity;
        // The wrapper turns the manager's close callback into the caller's listener, and a null
        // listener is allowed.
        InterstitialAdManager3.getInstance(activity).showInterstitial(activity, new InterstitialAdManager3.AdClosedListener() {
            @Override
            public void onClosed() {
                if (listener != null) listener.onFinished();
            }
        }, platformSequence, frequency);
    }

    /** The splash interstitial: the configured order, every time. */
    public void showInterstitialAd(Activity activity, AdListener listener) {
        showInterstitial(activity, listener, "", 0);
    }

    /** Opens FailedInterstitial with an in-house ad; the listener runs when it closes, or now when there is none. */
    public void showCustomInterstitial(Activity activity, AdListener listener) {
        currentActivity = activity;
        // Without an in-house interstitial, nothing opens and the listener runs at once. Unlike
        // showInterstitial, listener must not be null here.
        if (getPlacement("Interstitial") == null) {
            listener.onFinished();
            return;
        }
        // Stored statically so onAdClosed can end this flow. A second call before the close
        // replaces the first listener, which then never runs.
        customAdListener = listener;
        activity.startActivity(new Intent(activity, FailedInterstitial.class));
    }

    /** FailedInterstitial (or a stand-in ad of InterstitialAdManager2) closed: ends the flow that opened it. */
    public void onAdClosed() {
        isAdShowing = false;
        // The listener is cleared before it runs, so a repeated close cannot call it twice.
        AdListener listener = customAdListener;
        customAdListener = null;
        if (listener != null) listener.onFinished();
        // Every existing manager is told, because this method cannot tell which one opened the ad.
        // InterstitialAdManager5's continueFlow does nothing when no listener waits.
        if (InterstitialAdManager3.instance != null) InterstitialAdManager3.instance.notifyClosed();
        if (InterstitialAdManager.instance != null) InterstitialAdManager.instance.notifyFinished();
        if (InterstitialAdManager4.instance != null) InterstitialAdManager4.instance.notifyAdFinished();
        if (InterstitialAdManager5.instance != null) InterstitialAdManager5.instance.continueFlow();
    }

    /** The in-house ad of this format ("Interstitial", "Native", ...), or null. */
    public static AdItem getPlacement(String type) {
        // Needs currentActivity to be set already, by getInstance or by a show call.
        return InterstitialAdManager3.getInstance(currentActivity).selectAd(type);
    }

    /** ThankYouActivity's native ad: its AdMob and Facebook ids, and the platforms to try in order. */
    public String admobNativeId = "", facebookNativeId = "";
    /**
     * Filled by the caller before showNativeAd; the list order is the fallback chain.
     */
    public ArrayList<String> nativePlatformSequence = new ArrayList<>();

    /**
     * Shows the platform's native ad in the container ("Admob" with admobNativeId on the colour, the Facebook
     * native of AdManager, or the in-house native "MyCustomAds"); a platform without an id, or
     * whose load fails, hands on to the next one of nativePlatformSequence.
     */
    public void showNativeAd(String platform, final ViewGroup container, final String type, final String color) {
        final Activity activity = currentActivity;
        final AdManager manager = AdManager.getInstance(activity);
        // indexOf gives -1 for a platform not in the list, so next is 0, which the check treats as
        // no next platform. With [Admob, MyCustomAds], Admob leads to MyCustomAds and MyCustomAds
        // leads to null.
        int next = nativePlatformSequence.indexOf(platform) + 1;
        final String nextPlatform = next > 0 && next < nativePlatformSequence.size() ? nativePlatformSequence.get(next) : null;
        if (platform.equals("Admob") && !admobNativeId.isEmpty()) {
            View adLayout = activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med, container, false);
            // color is a hex string without '#', for example "FFFFFF"; Color.parseColor throws on
            // other text.
            adLayout.setBackgroundColor(Color.parseColor("#" + color));
            NativeAdView adView = adLayout.findViewById(R.id.adview);
            // Hidden while the ad loads, so the empty template is not shown. The loaded ad goes to
            // NativeAdBinder.
            adView.setVisibility(View.INVISIBLE);
            // Clears any earlier ad so that the container holds only this layout.
            container.removeAllViews();
            container.addView(adLayout);
            new AdLoader.Builder(activity, admobNativeId)
                    .forNativeAd(new NativeAdBinder(this, adView))
                    .withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // The failed layout is removed and the chain moves on. After the last
                            // platform, the container stays empty.
                            container.removeAllViews();
                            if (nextPlatform != null) showNativeAd(nextPlatform, container, type, color);
                        }
                    }).build().loadAd(new AdRequest.Builder().build());
        } else if (platform.equals("Facebookaudiencenetwork") && !facebookNativeId.isEmpty()) {
            manager.showFbNativeAd(activity, container);
        } else if (platform.equals("MyCustomAds")) {
            // The in-house native has no id check, and type is passed through to AdManager
            // unchanged.
            manager.showCustomNativeAd(activity, container, type);
        } else if (nextPlatform != null) {
            showNativeAd(nextPlatform, container, type, color);
        }
    }

    /** Every in-house ad of Advertise_List. */
    public ArrayList<AdItem> getAdItems() {
        // Called only for its side effect; the lookup's result is dropped, and customAdList is
        // returned as the lookup left it.
        getPlacement("Interstitial");
        return customAdList;
    }

    public boolean isAdsEnabled() {
        // setMember stores JSON 1 and "1" alike as "1", so both turn ads on, while true becomes
        // "true" and does not.
        return adsEnabled.equals("1");
    }

    /** An image of an in-house native failed: shows the in-house native in its place. */
    public void showFallbackAd(ViewGroup container, String adUnitId, String placement) {
        // Always draws the in-house native with type "0" into the container, using the activity
        // stored last.
        AdManager.getInstance(currentActivity).showCustomNativeAd(currentActivity, container, "0");
    }
}
