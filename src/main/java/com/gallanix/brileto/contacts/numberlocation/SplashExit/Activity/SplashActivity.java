/*
 * Runs the launch screen. It first sets up push messaging. Then it either opens a link carried in
 * the "NotiUrl" extra and finishes, or fetches the app's remote configuration with a Volley POST
 * and sends the user onward. The request's listeners receive a NetworkCallback, and its onSuccess
 * chooses between an app-open ad, a delayed interstitial, or going straight on. The three static
 * helpers share one rule: while IntroPreferences reports a first launch they open TermsActivity;
 * otherwise they go to StartActivity or MainActivity as AdConfig.startScreenStatus decides,
 * possibly after an interstitial. State is shared through static fields of AdConfig,
 * InterstitialAdManager4, AppOpenManager and ADS_SplashActivity, so hostActivity and
 * firstLaunchPrefs must be set in onCreate before any helper runs.
 */
package com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.pesonal.adsdk.ADS_SplashActivity;
import com.pesonal.adsdk.AppOpenManager;
import com.gallanix.brileto.contacts.numberlocation.R;

import splash.IntroPreferences;
import splash.OpenUrlOrAdClickListener;
import splash.OpenUrlClickListener;
import splash.SplashContinueCallback;
import splash.SplashProceedCallback;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import com.onesignal.OneSignal;
import app.push.UiHelper;

import ads.interstitial.AdConfig;
import ads.interstitial.AesHexDecryptor;
import ads.interstitial.AppConfigRequest;
import ads.interstitial.InterstitialAdManager4;
import ads.interstitial.NetworkCallback;
import ads.interstitial.NetworkErrorListener;
import ads.interstitial.RetryClickListener;
import ads.interstitial.RetryRunnable;
import ads.interstitial.SplashConfigListener;

import utils.ConnectivityUtils;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class SplashActivity extends ADS_SplashActivity {

    /**
     * Set to this activity in onCreate; the static helpers use it as the Context for the
     * TermsActivity intent.
     */
    public Activity hostActivity;
    /**
     * Created in onCreate on both startup paths before the callbacks that use it. Every static
     * helper reads isFirstTimeLaunch from it, so none may run before it is assigned.
     */
    public IntroPreferences firstLaunchPrefs;

    /**
     * Reached from onSuccess when AppOpenManager.enabled is true. After the first launch, a
     * splashAdStatus of "1" hands navigation to the interstitial shown by AdConfig, with
     * SplashContinueCallback as its follow-up; any other value starts the next screen at once and
     * finishes the splash. On a first launch it opens TermsActivity and does not finish the
     * splash.
     */
    public static void showAdAndProceed(SplashActivity hostActivity) {
        if (!hostActivity.firstLaunchPrefs.isFirstTimeLaunch()) {
            if (AdConfig.splashAdStatus.equals("1")) {
                AdConfig.getInstance(hostActivity).showInterstitialAd(hostActivity, new SplashContinueCallback(hostActivity));
            } else {
                // startScreenStatus "1" picks StartActivity; any other non-null value, including
                // an empty one, picks MainActivity.
                hostActivity.startActivity(AdConfig.startScreenStatus.equals("1") ?
                        new Intent(hostActivity, StartActivity.class) :
                        new Intent(hostActivity, MainActivity.class));
                // Finishing removes the splash, so back from the next screen does not return to
                // it.
                hostActivity.finish();
            }
        } else {
            hostActivity.startActivity(new Intent(hostActivity.hostActivity, TermsActivity.class));
        }
    }

    /**
     * Same routing as showAdAndProceed without any ad. It is used when the splash-ad check fails,
     * or when app-open ads are off and the internet requirement is met.
     */
    public static void proceedToNextScreen(SplashActivity hostActivity) {
        if (!hostActivity.firstLaunchPrefs.isFirstTimeLaunch()) {
            hostActivity.startActivity(AdConfig.startScreenStatus.equals("1") ?
                    new Intent(hostActivity, StartActivity.class) :
                    new Intent(hostActivity, MainActivity.class));
            hostActivity.finish();
        } else {
            hostActivity.startActivity(new Intent(hostActivity.hostActivity, TermsActivity.class));
        }
    }

    /**
     * Builds the order in which ad networks are tried for this interstitial and asks
     * InterstitialAdManager4 to show the first one. SplashProceedCallback is stored as the static
     * close listener, so navigation continues from there once the ad closes. The manager is a
     * lazily created singleton bound to this activity through its static appActivity field. Only
     * the 4000 ms delayed task in onSuccess calls this.
     */
    public static void loadInterstitialAndProceed(SplashActivity hostActivity) {
        if (!hostActivity.firstLaunchPrefs.isFirstTimeLaunch()) {
            InterstitialAdManager4.appActivity = hostActivity;
            if (InterstitialAdManager4.instance == null) {
                InterstitialAdManager4.instance = new InterstitialAdManager4(hostActivity);
            }
            InterstitialAdManager4 interstitialAdManager4 = InterstitialAdManager4.instance;
            InterstitialAdManager4.adCloseListener = new SplashProceedCallback(hostActivity);
            // Counts every request, including ones made with adStatus 0; interstitialAdCount below
            // only counts requests made while adStatus is non-zero.
            AdConfig.interstitialRequestCount++;
            // With adStatus 0 no ad is attempted. The listener fires at once and is cleared so it
            // cannot fire a second time.
            if (AdConfig.adStatus == 0) {
                InterstitialAdManager4.AdCloseListener listener = InterstitialAdManager4.adCloseListener;
                if (listener != null) {
                    listener.onAdClosed();
                    InterstitialAdManager4.adCloseListener = null;
                }
            } else {
                AdConfig.interstitialAdCount++;
                // Mode 0 uses the comma-separated sequence as it is. Mode 1 starts from a rotating
                // entry of the alternate list and then appends the sequence. Any other mode, or an
                // empty list for the chosen mode, shows no ad.
                int howShowAd = AdConfig.preferences.getInt("app_howShowAdInterstitial", 0);
                String platformSequence = AdConfig.preferences.getString("app_adPlatformSequenceInterstitial", "");
                String alternatePlatforms = AdConfig.preferences.getString("app_alernateAdShowInterstitial", "");
                // A fresh list on every call, so entries from an earlier request are never reused.
                interstitialAdManager4.platformSequence = new ArrayList<>();
                if (howShowAd == 0 && !platformSequence.isEmpty()) {
                    String[] platforms = platformSequence.split(",");
                    for (int i = 0; i < platforms.length; i++) {
                        interstitialAdManager4.platformSequence.add(platforms[i]);
                    }
                } else if (howShowAd == 1 && !alternatePlatforms.isEmpty()) {
                    String[] platforms = alternatePlatforms.split(",");
                    // Rotate the first platform by the number of shown interstitials
                    for (int i = 0; i <= 10; i++) {
                        // Example: alternate list "p,q" and interstitialAdCount 3 give 3 % 2 = 1,
                        // so "q" goes first; the next request, at count 4, puts "p" first.
                        if (AdConfig.interstitialAdCount % platforms.length == i) {
                            interstitialAdManager4.platformSequence.add(platforms[i]);
                        }
                    }
                    // Every sequence entry that differs from the first entry is appended. With
                    // alternate "p,q", sequence "p,q,r" and count 3, the list becomes q, p, r.
                    String[] sequencePlatforms = platformSequence.split(",");
                    for (int i = 0; i < sequencePlatforms.length; i++) {
                        if (interstitialAdManager4.platformSequence.size() != 0
                                && !interstitialAdManager4.platformSequence.get(0).equals(sequencePlatforms[i])) {
                            interstitialAdManager4.platformSequence.add(sequencePlatforms[i]);
                        }
                    }
                } else {
                    // No usable list: the listener is closed at once so navigation still
                    // continues, and the list stays empty so nothing is shown below.
                    InterstitialAdManager4.AdCloseListener listener = InterstitialAdManager4.adCloseListener;
                    if (listener != null) {
                        listener.onAdClosed();
                        InterstitialAdManager4.adCloseListener = null;
                    }
                }
                // Only the first entry is passed to showAd; the full order stays in the manager's
                // platformSequence field.
                if (interstitialAdManager4.platformSequence.size() != 0) {
                    interstitialAdManager4.showAd(interstitialAdManager4.platformSequence.get(0), hostActivity);
                }
            }
        } else {
            // First launch: no ad counters change and the terms screen opens.
            hostActivity.startActivity(new Intent(hostActivity.hostActivity, TermsActivity.class));
        }
    }

    /**
     * Push setup runs first. The "NotiUrl" extra then decides between opening a notification link
     * and the normal config fetch. The normal fetch appears twice, once for a "false" or blank
     * extra and once for no extra, with the same steps in the same order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must be set before any callback or static helper reads it.
        hostActivity = SplashActivity.this;
        // Runs on every launch before anything else; any failure is swallowed inside it.
        printKeyHash();

        // OneSignal Initialization
        OneSignal.Builder pushConfig = OneSignal.startInit(this);
        // Notifications that arrive while the app is in front are shown as system notifications,
        // and the device is unsubscribed when the user disables notifications.
        pushConfig.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        pushConfig.unsubscribeWhenNotificationsAreDisabled(true);
        pushConfig.init();

        // load ONESIGNAL_GOOGLE_PROJECT_NUMBER and ONESIGNAL_APP_ID from manifest meta data
        try {
            // metaData is null when the manifest declares none. That exception, like any other
            // here, is caught below; OneSignal.init is then skipped and startup continues.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;

            String sender_id = bundle.getString("onesignal_google_project_number");
            // Drops the first four characters when the value is longer than four, so a
            // 16-character value keeps its last 12; shorter or missing values pass through
            // unchanged.
            if (sender_id != null && sender_id.length() > 4)
                sender_id = sender_id.substring(4);
            String onesignal_id = bundle.getString("onesignal_app_id");

            // A second init, this time with ids taken from the manifest; it runs after the
            // builder's init above.
            OneSignal.init(this, sender_id, onesignal_id);

        } catch (Throwable t) {
            t.printStackTrace();
        }

        // A "NotiUrl" extra whose value is "false" or blank behaves like no extra and runs the
        // normal startup; any other value is treated as a link from a notification.
        if (getIntent() != null && getIntent().hasExtra("NotiUrl")) {

            String get_notify_url = getIntent().getStringExtra("NotiUrl");

            // Blank is judged after trimming, so a value of only spaces also takes the normal
            // startup.
            if (get_notify_url.equals("false") || get_notify_url.trim().isEmpty()) {

                firstLaunchPrefs = new IntroPreferences(this);

                // versionCode stays 0 if the package lookup fails. It is also copied to the
                // inherited field and passed to SplashConfigListener.
                int versionCode = 0;
                try {
                    PackageManager manager = getPackageManager();
                    PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                    versionCode = info.versionCode;
                    this.versionCode = versionCode;
                    versionName = info.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // Callbacks for the config response. They are handed to SplashConfigListener,
                // NetworkErrorListener and RetryClickListener, which receive the same instance.
                NetworkCallback networkCallback = new NetworkCallback() {

                    @Override
                    public void onUpdateAvailable(String url) {
                        SplashActivity activity = SplashActivity.this;
                        Dialog dialog = new Dialog(activity);
                        dialog.setCancelable(false);
                        View view = activity.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                        dialog.setContentView(view);
                        TextView updateButton = (TextView) view.findViewById(R.id.update);
                        TextView titleText = (TextView) view.findViewById(R.id.txt_title);
                        TextView descriptionText = (TextView) view.findViewById(R.id.txt_decription);
                        updateButton.setText("Update Now");
                        titleText.setText("Update our new app now and enjoy");
                        descriptionText.setText("");
                        descriptionText.setVisibility(View.GONE);
                        updateButton.setOnClickListener(new OpenUrlClickListener(activity, url));
                        // create() runs before show() on API 21 and up. The window size is set
                        // after show(): -1 is MATCH_PARENT wide and -2 is WRAP_CONTENT tall, with
                        // a transparent background.
                        if (Build.VERSION.SDK_INT >= 21) {
                            dialog.create();
                        }
                        dialog.show();
                        Window window = dialog.getWindow();
                        window.setLayout(-1, -2);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }

                    @Override
                    public void onReload() {
                        // The restarted instance carries no "NotiUrl" extra, so it runs the
                        // no-extra branch of onCreate and repeats the whole startup.
                        Intent i = new Intent(SplashActivity.this, SplashActivity.class);
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onNewAppAvailable(String url) {
                        SplashActivity activity = SplashActivity.this;
                        Dialog dialog = new Dialog(activity);
                        dialog.setCancelable(false);
                        View view = activity.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                        dialog.setContentView(view);
                        TextView installButton = (TextView) view.findViewById(R.id.update);
                        TextView titleText = (TextView) view.findViewById(R.id.txt_title);
                        TextView descriptionText = (TextView) view.findViewById(R.id.txt_decription);
                        installButton.setText("Install Now");
                        titleText.setText("Install our new app now and enjoy");
                        descriptionText.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
                        installButton.setOnClickListener(new OpenUrlOrAdClickListener(activity, url));
                        if (Build.VERSION.SDK_INT >= 21) {
                            dialog.create();
                        }
                        dialog.show();
                        Window window = dialog.getWindow();
                        window.setLayout(-1, -2);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }

                    @Override
                    public void onJsonData(JSONObject resultObj) {
                        // Receives the parsed response; only toString is called on it here.
                        resultObj.toString();
                    }

                    @Override
                    public void onSuccess() {
                        // Both reads open the same package-named preferences file. A missing flag
                        // counts as false and a missing id as empty, and either one sends control
                        // to the else branch.
                        boolean isAppOpenIsOnByAdmin = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("app_AppOpenAdStatus", false);
                        String appOpenID = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("AppOpenID1", "");

                        if (isAppOpenIsOnByAdmin && !appOpenID.isEmpty() && UiHelper.isNetworkConnected(SplashActivity.this)) {
                            if (AppOpenManager.enabled) {
                                // With needInternet set, UiHelper.isNetworkConnected must pass again before loading;
                                // otherwise only the toast shows and navigation stops.
                                if (!ADS_SplashActivity.needInternet)
                                    new AppOpenManager().loadAd();
                                else {
                                    if (UiHelper.isNetworkConnected(SplashActivity.this))
                                        new AppOpenManager().loadAd();
                                    else {
                                        Toast.makeText(SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                // Reached only after an app-open load was started.
                                // showAdAndProceed still applies the first-launch and
                                // splashAdStatus rules.
                                showAdAndProceed(SplashActivity.this);
                            } else {
                                // With app-open ads off there is no ad here; with needInternet
                                // set, UiHelper.isNetworkConnected must still pass before moving on.
                                if (ADS_SplashActivity.needInternet && !UiHelper.isNetworkConnected(SplashActivity.this)) {
                                    Toast.makeText(SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    proceedToNextScreen(SplashActivity.this);
                                }
                            }
                        } else {
                            // Same AppOpenManager.enabled path, reached when the app-open flag,
                            // its id or the UiHelper.isNetworkConnected check fails.
                            if (AppOpenManager.enabled) {
                                if (!ADS_SplashActivity.needInternet)
                                    new AppOpenManager().loadAd();
                                else {
                                    if (UiHelper.isNetworkConnected(SplashActivity.this))
                                        new AppOpenManager().loadAd();
                                    else {
                                        Toast.makeText(SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                                showAdAndProceed(SplashActivity.this);
                            } else {
                                // Neither app-open path applies here. When the splash-ad check
                                // passes, interstitials start preloading now and the decision is
                                // made 4000 ms later; otherwise the app moves on at once.
                                if (ConnectivityUtils.isSplashAdEnabled(hostActivity)) {
                                    new AppOpenManager().loadAd();

                                    InterstitialAdManager4.appActivity = hostActivity;
                                    if (InterstitialAdManager4.instance == null) {
                                        InterstitialAdManager4.instance = new InterstitialAdManager4(hostActivity);
                                    }

                                    InterstitialAdManager4 interstitialAdManager4 = InterstitialAdManager4.instance;
                                    Activity activity = SplashActivity.this;
                                    String admobPlacementId;

                                    // Index 3 is read directly, so admobInterstitialIds needs at
                                    // least four entries. admobIdMode 2 replaces this default with
                                    // pickPlacementId's choice, and an empty result skips the
                                    // AdMob preload.
                                    admobPlacementId = AdConfig.admobInterstitialIds[3];
                                    if (AdConfig.admobIdMode == 2) {
                                        admobPlacementId = interstitialAdManager4.pickPlacementId("Admob", "I", "First");
                                    }

                                    // The Facebook id stays empty, and so is never preloaded,
                                    // unless facebookIdMode is 2.
                                    String facebookPlacementId = "";
                                    if (AdConfig.facebookIdMode == 2) {
                                        facebookPlacementId = interstitialAdManager4.pickPlacementId("Facebookaudiencenetwork", "I", "First");
                                    }

                                    if (AdConfig.adStatus != 0) {
                                        if (AdConfig.admobInterstitialPreload == 1 && !admobPlacementId.isEmpty()) {
                                            // The comparison uses the singleton's current id, so a
                                            // manager that already holds this placement from an
                                            // earlier launch is not asked to load it again.
                                            if (!interstitialAdManager4.admobPlacementId.equals(admobPlacementId))
                                                interstitialAdManager4.loadAdmobInterstitial(activity, admobPlacementId);
                                        }

                                        if (AdConfig.facebookInterstitialPreload == 1 && !facebookPlacementId.isEmpty()) {
                                            if (!interstitialAdManager4.facebookPlacementId.equals(facebookPlacementId))
                                                interstitialAdManager4.loadFacebookInterstitial(activity, facebookPlacementId);
                                        }
                                    }

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // isSplashAdEnabled is checked again when the delay
                                            // ends; if it holds and UiHelper.isNetworkConnected fails, only a toast
                                            // shows and the splash stays.
                                            if (ConnectivityUtils.isSplashAdEnabled(hostActivity)) {
                                                if (!UiHelper.isNetworkConnected(SplashActivity.this)) {
                                                    Toast.makeText(SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                                } else {
                                                    loadInterstitialAndProceed(SplashActivity.this);
                                                }
                                            } else loadInterstitialAndProceed(SplashActivity.this);
                                        }
                                    }, 4000);
                                } else {
                                    proceedToNextScreen(SplashActivity.this);
                                }
                            }
                        }
                    }
                };

                // The retry dialog is built here and shared. It is shown now only when the device
                // is offline with needInternet set, and the same dialog and button go to
                // RetryRunnable and to both request listeners.
                Activity activity = hostActivity;
                Dialog dialog = new Dialog(activity);
                dialog.setCancelable(false);
                View view = getLayoutInflater().inflate(R.layout.retry_layout, null);
                dialog.setContentView(view);
                TextView retryButton = (TextView) view.findViewById(R.id.retry_buttton);
                SharedPreferences adPrefs = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor adPrefsEditor = adPrefs.edit();
                // A stored "need_internet" value overrides the static default; the default is used
                // only when nothing is stored.
                ADS_SplashActivity.needInternet = adPrefs.getBoolean("need_internet", ADS_SplashActivity.needInternet);
                if (!isInternetConnected() && ADS_SplashActivity.needInternet) {
                    // isConnected is inherited; it is set false only on this offline path.
                    isConnected = false;
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setLayout(-1, -2);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                // The inherited preferences field must be assigned before the launch-code logic
                // below reads it.
                preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
                dialog.dismiss();
                retryHandler = new Handler();
                // RetryRunnable receives the dialog and button and runs after 1000 ms; a tap on
                // the button goes to RetryClickListener with the same networkCallback.
                retryRunnable = new RetryRunnable(this, retryButton, activity, dialog);
                retryHandler.postDelayed(retryRunnable, 1000L);
                retryButton.setOnClickListener(new RetryClickListener(this, networkCallback));

                Calendar calendar = Calendar.getInstance();
                // The day boundary follows the Asia/Calcutta zone, not the device zone, so near
                // midnight "today" can differ from the local date.
                calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
                String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(calendar.getTime());
                // A missing "firsttime" value defaults to "true", so a fresh install takes the
                // first branch.
                String firstTime = preferences.getString("firsttime", "true");
                SharedPreferences.Editor appPrefsEditor = preferences.edit();
                // Launch code: first launch ever, first launch of the day, or a repeated launch
                int code;
                // Example: a fresh install stores today and "false" and yields 13421. A later
                // launch on the same day finds the same date and yields 87332. The first launch on
                // the next day yields 26894 and stores the new date.
                if (firstTime.equals("true")) {
                    appPrefsEditor.putString("date", today).apply();
                    appPrefsEditor.putString("firsttime", "false").apply();
                    code = 13421;
                } else if (!today.equals(preferences.getString("date", ""))) {
                    appPrefsEditor.putString("date", today).apply();
                    code = 26894;
                } else {
                    code = 87332;
                }
                launchCode = code;
                try {
                    // If decryption throws, the error is only printed and apiUrl keeps whatever
                    // value it already held, with no path appended.
                    apiUrl = AesHexDecryptor.decryptHex("03A5572412334DD5C63ED9414FBA524FB1BC55C71EE27F27280A26BF15904496CCCDB3321C3F3E48DAF2CF4D6FCCDA2F");
                    apiUrl = apiUrl + "v1/get_app.php";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                appKey = "YOUR_APP_KEY";
                // A new Volley queue on every launch; Volley.newRequestQueue starts dispatching as
                // soon as it returns.
                RequestQueue requestQueue = Volley.newRequestQueue(activity);
                // POST to apiUrl. SplashConfigListener handles the response and
                // NetworkErrorListener handles a failure, both with the shared dialog, button and
                // networkCallback.
                Request<String> request = new AppConfigRequest(this, Request.Method.POST, apiUrl,
                        new SplashConfigListener(this, adPrefsEditor, dialog, retryButton, activity, networkCallback, versionCode),
                        new NetworkErrorListener(this, dialog, retryButton, activity, networkCallback), activity);
                // Caching is off, so every launch asks the server instead of reusing an earlier
                // response.
                request.setShouldCache(false);
                requestQueue.add(request);
            } else {
                String get_notify_type;
                // Any link containing play.google.com is opened with a plain ACTION_VIEW intent;
                // everything else goes to Chrome as a custom tab.
                if (get_notify_url.trim().contains("play.google.com")) {
                    get_notify_type = "app";
                } else {
                    get_notify_type = "chrome";
                }

                if (get_notify_type.equalsIgnoreCase("App")) {
                    ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

                    // Offline only shows a toast; the activity still finishes at the end of this
                    // branch.
                    if (!isConnected) {
                        Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    } else {
                        Uri uri = Uri.parse(get_notify_url);
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (Exception e) {
                            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                } else if (get_notify_type.equalsIgnoreCase("chrome")) {
                    // Open the link in a Chrome custom tab
                    Intent builder = new Intent(Intent.ACTION_VIEW);
                    Bundle bundle = new Bundle();
                    // A SESSION extra holding a null binder marks the intent as a custom-tab
                    // request with no bound session; the toolbar colour and instant-app extras use
                    // the same custom-tabs keys.
                    bundle.putBinder("android.support.customtabs.extra.SESSION", null);
                    builder.putExtras(bundle);
                    builder.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(this, R.color.colorPrimary));
                    builder.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Pinned to the Chrome package, so no other browser is offered.
                    builder.setPackage("com.android.chrome");
                    builder.setData(Uri.parse(get_notify_url));
                    startActivity(builder, null);
                }

                // Finishes in every notification-link case, whether or not the link opened, so the
                // normal startup never runs.
                finish();
            }
        } else {

            // No "NotiUrl" extra: the same startup steps as the "false"/blank branch above, with
            // the same callbacks and the same request.
            firstLaunchPrefs = new IntroPreferences(this);

            // Same fallback as above: versionCode stays 0 when getPackageInfo throws
            // NameNotFoundException, and versionName keeps its earlier value.
            int versionCode = 0;
            try {
                PackageManager manager = getPackageManager();
                PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                versionCode = info.versionCode;
                this.versionCode = versionCode;
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // A separate NetworkCallback instance with the same behaviour as the one in the
            // "NotiUrl" branch.
            NetworkCallback networkCallback = new NetworkCallback() {

                @Override
                public void onUpdateAvailable(String url) {
                    SplashActivity activity = SplashActivity.this;
                    Dialog dialog = new Dialog(activity);
                    dialog.setCancelable(false);
                    View view = activity.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                    dialog.setContentView(view);
                    TextView updateButton = (TextView) view.findViewById(R.id.update);
                    TextView titleText = (TextView) view.findViewById(R.id.txt_title);
                    TextView descriptionText = (TextView) view.findViewById(R.id.txt_decription);
                    updateButton.setText("Update Now");
                    titleText.setText("Update our new app now and enjoy");
                    descriptionText.setText("");
                    descriptionText.setVisibility(View.GONE);
                    updateButton.setOnClickListener(new OpenUrlClickListener(activity, url));
                    if (Build.VERSION.SDK_INT >= 21) {
                        dialog.create();
                    }
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setLayout(-1, -2);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }

                @Override
                public void onReload() {
                    Intent i = new Intent(SplashActivity.this, SplashActivity.class);
                    startActivity(i);
                    finish();
                }

                @Override
                public void onNewAppAvailable(String url) {
                    SplashActivity activity = SplashActivity.this;
                    Dialog dialog = new Dialog(activity);
                    dialog.setCancelable(false);
                    View view = activity.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
                    dialog.setContentView(view);
                    TextView installButton = (TextView) view.findViewById(R.id.update);
                    TextView titleText = (TextView) view.findViewById(R.id.txt_title);
                    TextView descriptionText = (TextView) view.findViewById(R.id.txt_decription);
                    installButton.setText("Install Now");
                    titleText.setText("Install our new app now and enjoy");
                    descriptionText.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
                    installButton.setOnClickListener(new OpenUrlOrAdClickListener(activity, url));
                    if (Build.VERSION.SDK_INT >= 21) {
                        dialog.create();
                    }
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setLayout(-1, -2);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }

                @Override
                public void onJsonData(JSONObject resultObj) {
                    resultObj.toString();
                }

                @Override
                public void onSuccess() {
                    boolean isAppOpenIsOnByAdmin = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("app_AppOpenAdStatus", false);
                    String appOpenID = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("AppOpenID1", "");

                    if (isAppOpenIsOnByAdmin && !appOpenID.isEmpty() && UiHelper.isNetworkConnected(SplashActivity.this)) {
                        if (AppOpenManager.enabled) {
                            if (!ADS_SplashActivity.needInternet)
                                new AppOpenManager().loadAd();
                            else {
                                if (UiHelper.isNetworkConnected(SplashActivity.this))
                                    new AppOpenManager().loadAd();
                                else {
                                    Toast.makeText(SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            showAdAndProceed(SplashActivity.this);
                        } else {
                            if (ADS_SplashActivity.needInternet && !UiHelper.isNetworkConnected(SplashActivity.this)) {
                                Toast.makeText(SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                proceedToNextScreen(SplashActivity.this);
                            }
                        }
                    } else {
                        // Example: with the app-open flag false and AppOpenManager.enabled false,
                        // control reaches the splash-ad check below instead of moving straight on.
                        if (AppOpenManager.enabled) {
                            if (!ADS_SplashActivity.needInternet)
                                new AppOpenManager().loadAd();
                            else {
                                if (UiHelper.isNetworkConnected(SplashActivity.this))
                                    new AppOpenManager().loadAd();
                                else {
                                    Toast.makeText(SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            showAdAndProceed(SplashActivity.this);
                        } else {
                            // isSplashAdEnabled is asked twice, now and again when the delayed
                            // task runs, and the two answers can differ.
                            if (ConnectivityUtils.isSplashAdEnabled(hostActivity)) {
                                new AppOpenManager().loadAd();

                                InterstitialAdManager4.appActivity = hostActivity;
                                if (InterstitialAdManager4.instance == null) {
                                    InterstitialAdManager4.instance = new InterstitialAdManager4(hostActivity);
                                }

                                InterstitialAdManager4 interstitialAdManager4 = InterstitialAdManager4.instance;
                                Activity activity = SplashActivity.this;
                                String admobPlacementId;

                                admobPlacementId = AdConfig.admobInterstitialIds[3];
                                if (AdConfig.admobIdMode == 2) {
                                    admobPlacementId = interstitialAdManager4.pickPlacementId("Admob", "I", "First");
                                }

                                String facebookPlacementId = "";
                                if (AdConfig.facebookIdMode == 2) {
                                    facebookPlacementId = interstitialAdManager4.pickPlacementId("Facebookaudiencenetwork", "I", "First");
                                }

                                if (AdConfig.adStatus != 0) {
                                    if (AdConfig.admobInterstitialPreload == 1 && !admobPlacementId.isEmpty()) {
                                        if (!interstitialAdManager4.admobPlacementId.equals(admobPlacementId))
                                            interstitialAdManager4.loadAdmobInterstitial(activity, admobPlacementId);
                                    }

                                    if (AdConfig.facebookInterstitialPreload == 1 && !facebookPlacementId.isEmpty()) {
                                        if (!interstitialAdManager4.facebookPlacementId.equals(facebookPlacementId))
                                            interstitialAdManager4.loadFacebookInterstitial(activity, facebookPlacementId);
                                    }
                                }

                                // Runs 4000 ms later so the preloads have time; the splash-ad
                                // check and UiHelper.isNetworkConnected are repeated then.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ConnectivityUtils.isSplashAdEnabled(hostActivity)) {
                                            if (!UiHelper.isNetworkConnected(SplashActivity.this)) {
                                                Toast.makeText(SplashActivity.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                            } else {
                                                loadInterstitialAndProceed(SplashActivity.this);
                                            }
                                        } else loadInterstitialAndProceed(SplashActivity.this);
                                    }
                                }, 4000);
                            } else {
                                proceedToNextScreen(SplashActivity.this);
                            }
                        }
                    }
                }
            };

            Activity activity = hostActivity;
            Dialog dialog = new Dialog(activity);
            dialog.setCancelable(false);
            View view = getLayoutInflater().inflate(R.layout.retry_layout, null);
            dialog.setContentView(view);
            TextView retryButton = (TextView) view.findViewById(R.id.retry_buttton);
            SharedPreferences adPrefs = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor adPrefsEditor = adPrefs.edit();
            ADS_SplashActivity.needInternet = adPrefs.getBoolean("need_internet", ADS_SplashActivity.needInternet);
            // Offline with needInternet on: the retry dialog is shown. Online, or with
            // needInternet off, startup carries on without it.
            if (!isInternetConnected() && ADS_SplashActivity.needInternet) {
                isConnected = false;
                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(-1, -2);
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
            dialog.dismiss();
            retryHandler = new Handler();
            retryRunnable = new RetryRunnable(this, retryButton, activity, dialog);
            retryHandler.postDelayed(retryRunnable, 1000L);
            retryButton.setOnClickListener(new RetryClickListener(this, networkCallback));

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
            // Formatting with Locale.US keeps month abbreviations in English, so the stored "date"
            // string compares equal across launches whatever the device language.
            String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(calendar.getTime());
            String firstTime = preferences.getString("firsttime", "true");
            SharedPreferences.Editor appPrefsEditor = preferences.edit();
            // Launch code: first launch ever, first launch of the day, or a repeated launch
            int code;
            if (firstTime.equals("true")) {
                appPrefsEditor.putString("date", today).apply();
                appPrefsEditor.putString("firsttime", "false").apply();
                code = 13421;
            } else if (!today.equals(preferences.getString("date", ""))) {
                appPrefsEditor.putString("date", today).apply();
                code = 26894;
            } else {
                code = 87332;
            }
            launchCode = code;
            try {
                apiUrl = AesHexDecryptor.decryptHex("03A5572412334DD5C63ED9414FBA524FB1BC55C71EE27F27280A26BF15904496CCCDB3321C3F3E48DAF2CF4D6FCCDA2F");
                // The path is appended to the decrypted base directly, with no separator added.
                apiUrl = apiUrl + "v1/get_app.php";
            } catch (Exception e) {
                e.printStackTrace();
            }
            appKey = "YOUR_APP_KEY";
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            Request<String> request = new AppConfigRequest(this, Request.Method.POST, apiUrl,
                    new SplashConfigListener(this, adPrefsEditor, dialog, retryButton, activity, networkCallback, versionCode),
                    new NetworkErrorListener(this, dialog, retryButton, activity, networkCallback), activity);
            request.setShouldCache(false);
            requestQueue.add(request);
        }
    }

    /**
     * Back is ignored on the splash, so the user cannot leave while the config loads or while the
     * retry dialog is up.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Each digest uses the JCA "SHA" algorithm, SHA-1, and is Base64-encoded with flag 0,
     * Android's DEFAULT, which ends the text with a newline. Any exception, including one from a
     * missing signatures array, is caught and ignored.
     */
    public void printKeyHash() {
        // Computes the SHA hash of each signing certificate; the result is not used
        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), PackageManager.GET_SIGNATURES);
            for (android.content.pm.Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashkey = new String(Base64.encode(md.digest(), 0));
            }
        } catch (Exception e) {
        }
    }
}
