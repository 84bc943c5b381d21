/*
 * onCreate settles the config URL, opens the package-named preferences, calls AdConfig.getInstance
 * with this activity and starts the Mobile Ads SDK. The fields are the state a subclass builds on:
 * the retry handler and runnable that onDestroy cancels, the connection result of the polling, and
 * the app-open flags that SplashAdListener consults when the ad answers.
 */
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.google.android.gms.ads.MobileAds;

import ads.interstitial.AdConfig;
import ads.interstitial.NetworkCallback;
import ads.interstitial.NoOpAdListener;
import ads.interstitial.SplashAdListener;
import app.push.UiHelper;

/**
 * Base of the splash: what the config request, the retry polling and the app-open ad share.
 */
public class ADS_SplashActivity extends AppCompatActivity {
    /** The config says the app needs the internet (app_needInternet). */
    public static boolean needInternet = false;
    /**
     * Where the config request goes. Its first value is the string resource config_url (the
     * config server on this machine); a test may set it before the splash starts.
     */
    public static String apiUrl;
    public int versionCode;
    public String versionName = "";
    public String appKey = "";
    /** First launch, first of the day or a repeat. */
    public int launchCode;
    /** The package-named preferences. */
    public SharedPreferences preferences;
    public Handler retryHandler;
    public Runnable retryRunnable;
    /** Last result of the retry polling. */
    public boolean isConnected = true;
    /** The app-open load has answered (loaded or failed). */
    public boolean isAppOpenLoaded;
    /** Show the app-open ad as soon as its load answers. */
    public boolean showAppOpenOnLoad;
    public AppOpenManager appOpenManager;

    /**
     * Returns the appKey of the first argument; the second argument is never read.
     */
    public static String getAppKey(ADS_SplashActivity splashActivity, Activity activity) {
        return splashActivity.appKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only while still null, so a value already assigned stays, and every later splash
        // keeps the same URL.
        if (apiUrl == null) {
            apiUrl = getString(R.string.config_url);
        }
        // Named after the package, so these settings live in one file for the whole app.
        preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        AdConfig.getInstance(this);
        // initialize starts the SDK, and its completion is reported to NoOpAdListener.
        MobileAds.initialize(this, new NoOpAdListener());
    }

    /** The splash is done: its retry poller stops with it. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // retryHandler is set only once polling starts, hence the null check. Removing
        // retryRunnable keeps a pending retry from firing after the activity is gone.
        if (retryHandler != null) {
            retryHandler.removeCallbacks(retryRunnable);
        }
    }

    public boolean isInternetConnected() {
        return UiHelper.isNetworkConnected(this);
    }

    /** Loads the app-open ad; when it answers, SplashAdListener shows it if asked and goes on. */
    public void loadAppOpenAd(NetworkCallback callback) {
        // Each call creates a new manager and replaces any earlier one in appOpenManager.
        appOpenManager = new AppOpenManager();
        appOpenManager.loadAd(new SplashAdListener(this, callback));
    }

    /** Opens the Play Store page of the app the config moves users to. */
    public void openLink(Activity activity) {
        // AdConfig.newAppPackage forms the store id, so it must be set before this is called, and
        // a handler for market: links must exist.
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + AdConfig.newAppPackage)));
    }
}
