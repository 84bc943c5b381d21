/*
 * Sequences interstitial requests across Admob, Facebook Audience Network and a custom ad list,
 * trying one platform after another until one shows or the queue runs out. showInterstitial
 * applies the master switch and the frequency gate, then builds pendingPlatforms from the caller's
 * sequence or the stored sequential and alternate settings, and hands the head of that queue to
 * showAd. A platform that cannot show passes control to showNextAd, which drops the head and tries
 * the next entry. The static closedListener is one-shot: the paths that end a request call it
 * through notifyClosed, showNextAd or a dismissal callback, then clear it. Loading runs apart from
 * showing: loadAdmobAd and loadFacebookAd fill admobAd and facebookAd in the background, picking
 * unit ids round robin (pickAdId) or from a stored rotation list that advances on each load
 * failure (rotateAdId).
 */
package ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.pesonal.adsdk.AppOpenManager;
import com.pesonal.adsdk.Interstitial.FailedInterstitial;
import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * InterstitialAdManager3 — Coordinator between Admob and Facebook interstitial ads.
 * Handles loading via loadAdmobAd / loadFacebookAd and showing with progress dialogs.
 */
public class InterstitialAdManager3 {

    /**
     * Single shared instance; getInstance creates it on first use and afterwards only refreshes
     * currentActivity.
     */
    public static InterstitialAdManager3 instance;
    /**
     * The loaded Admob ad, null until a load succeeds; AdmobDismissCallback sets it back to null
     * as soon as the ad is shown, so a non-null value means a loaded ad that has not been shown
     * yet.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    /**
     * Rebuilt on each showAd call and shown only when AdConfig.showLoadingDialog is 1, for the
     * 2000 ms before the ad appears.
     */
    public Dialog progressDialog;
    public InterstitialAd facebookAd;
    /**
     * Static and overwritten by every getInstance and constructor call; selectAd reads preferences
     * through it and the custom-ad paths start FailedInterstitial from it, so it must be set
     * before those run.
     */
    public static Activity currentActivity;

    // Rotation tracking fields
    public String lastAdmobId = "";
    /**
     * This field and lastAdmobId hold the unit ids of the latest load requests and are written
     * before the load answers; loadInterstitialAds compares against them to skip repeat requests,
     * and the reload paths reuse them.
     */
    public String lastFacebookId = "";

    /**
     * Listener for the request in progress; static, so a new showInterstitial call replaces any
     * listener still waiting.
     */
    public static InterstitialAdManager3.AdClosedListener closedListener;
    /**
     * Starts at -1 so the first request becomes 0, which passes the frequency check for any
     * frequency.
     */
    public static int loadCount = -1;
    public static int cycleCount = -1;
    /**
     * Queue of platform names still to try for the current request; the head is the platform
     * showAd is working on, and showNextAd removes it before moving on.
     */
    public ArrayList<String> pendingPlatforms = new ArrayList<>();

    public static InterstitialAdManager3 getInstance(Activity activity) {
        currentActivity = activity;
        if (instance == null) {
            instance = new InterstitialAdManager3(activity);
        }
        return instance;
    }

    public InterstitialAdManager3(Activity activity) {
        currentActivity = activity;
    }

    /**
     * A non-empty adPlatformSequence is a comma-separated platform list that overrides the stored
     * settings and forces sequential order; frequency 0 shows on every call, otherwise only on
     * every frequency-th call.
     */
    public void showInterstitial(Context context, InterstitialAdManager3.AdClosedListener listener, String adPlatformSequence, int frequency) {
        closedListener = listener;
        loadCount++;

        // With ads switched off the listener is released at once so the caller's flow continues.
        if (AdConfig.adStatus == 0) {
            if (closedListener != null) {
                closedListener.onClosed();
                closedListener = null;
            }
            return;
        }

        // Example with frequency 3: successive calls make loadCount 0, 1, 2, 3, so the first and
        // fourth requests show an ad and the second and third take this skip path.
        if (frequency != 0 && (loadCount % frequency) != 0) {
            // Not the right frequency
            if (AdConfig.customAdOnSkip.equals("1") && !AdConfig.admobInterstitialIds[2].equalsIgnoreCase("na")) {
                // Custom fallback ad
                AdItem adItem = getInstance(currentActivity).selectAd("Interstitial");
                // When a custom ad matches, FailedInterstitial is started and the listener stays
                // registered here; with no match the listener is released.
                if (adItem != null) {
                    try {
                        AdConfig.isAdShowing = false;
                        if (AdConfig.customAdOnSkip.equals("1")) {
                            Intent intent = new Intent(currentActivity, FailedInterstitial.class);
                            currentActivity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (closedListener != null) {
                        closedListener.onClosed();
                        closedListener = null;
                    }
                }
            } else if (AdConfig.appOpenAdOnSkip.equals("1") && AdConfig.admobAppOpenIds[3] != null) {
                // Open app ad as fallback
                AppOpenManager appOpenManager = new AppOpenManager();
                // PrimaryAppOpenCallback releases the listener once its follow-up app-open load
                // answers.
                AppOpenManager.AppOpenCallback openAdCallback = new PrimaryAppOpenCallback(this, appOpenManager);
                appOpenManager.show(openAdCallback);
            } else {
                if (closedListener != null) {
                    closedListener.onClosed();
                    closedListener = null;
                }
            }
            return;
        }

        cycleCount++;

        int howShow = 0;
        // Stored display mode: 0 uses the sequential list in order, 1 leads with one entry of the
        // alternate list; any other value, or an empty list for the chosen mode, releases the
        // listener without showing anything.
        howShow = AdConfig.preferences.getInt("app_howShowAdInterstitial", 0);
        String sequentialAdIds = AdConfig.preferences.getString("app_adPlatformSequenceInterstitial", "");
        String alternateAdIds = AdConfig.preferences.getString("app_alernateAdShowInterstitial", "");

        if (!adPlatformSequence.isEmpty()) {
            howShow = 0;
            sequentialAdIds = adPlatformSequence;
        }

        // A fresh queue for each request, so any queue left from an earlier request is dropped.
        pendingPlatforms = new ArrayList<>();
        if (howShow == 0 && !sequentialAdIds.isEmpty()) {
            String[] adId = sequentialAdIds.split(",");
            for (int i = 0; i < adId.length; i++) {
                pendingPlatforms.add(adId[i]);
            }
        } else if (howShow == 1 && !alternateAdIds.isEmpty()) {
            String[] adId = alternateAdIds.split(",");
            // Picks the entry at alternateShowCount % length. For example
            // "Admob,Facebookaudiencenetwork" with a count of 3 gives 3 % 2 = 1, so
            // Facebookaudiencenetwork leads; at most one value of r matches.
            for (int r = 0; r <= 10; r++) {
                if (AdConfig.alternateShowCount % adId.length == r) {
                    pendingPlatforms.add(adId[r]);
                }
            }
            // Each request advances the count, so the next one leads with the next entry.
            AdConfig.alternateShowCount++;

            // The stored sequential list follows as fallback, skipping any entry equal to the
            // leader: sequential "Admob,Facebookaudiencenetwork,MyCustomAds" with leader
            // Facebookaudiencenetwork gives the queue Facebookaudiencenetwork, Admob, MyCustomAds.
            String[] adId1 = sequentialAdIds.split(",");
            for (int j = 0; j < adId1.length; j++) {
                if (pendingPlatforms.size() != 0) {
                    if (!pendingPlatforms.get(0).equals(adId1[j])) {
                        pendingPlatforms.add(adId1[j]);
                    }
                }
            }
        } else {
            if (closedListener != null) {
                closedListener.onClosed();
                closedListener = null;
            }
        }

        // Nothing queued: when no list matched the mode, the listener was already released just
        // above.
        if (pendingPlatforms.size() == 0) {
            return;
        }

        if (AdConfig.appOpenAdBeforeInterstitial.equals("1") && AdConfig.admobAppOpenIds[3] != null) {
            // Show open app ad before interstitial
            AppOpenManager appOpenManager = new AppOpenManager();
            // SecondaryAppOpenCallback only reloads the app-open ad and then releases the
            // listener; it does not call showAd, so the queued interstitials are not shown on this
            // path.
            AppOpenManager.AppOpenCallback openAdCallback = new SecondaryAppOpenCallback(this, appOpenManager);
            appOpenManager.show(openAdCallback);
        } else {
            // Proceed directly to interstitial progress
            showAd(pendingPlatforms.get(0), context);
        }
    }

    /**
     * Tries one platform and then shows its ad, ends the request, or hands over to showNextAd.
     * context must be an Activity because the Admob and fallback paths cast it; each branch sets
     * AdConfig.isAdShowing before it returns.
     */
    public final void showAd(String adPlatform, Context context) {
        // A new dialog on every call, full width and wrap height, and not cancellable so the user
        // cannot close it during the delay.
        progressDialog = new Dialog(context);
        View progressBar = LayoutInflater.from(context).inflate(R.layout.ad_progress_dialog, null);
        progressDialog.setContentView(progressBar);
        progressDialog.setCancelable(false);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        progressDialog.getWindow().setLayout(width, height);

        if (adPlatform.equals("Admob") && AdConfig.admobEnabled == 1) {
            if (admobAd != null) {
                if (AdConfig.showLoadingDialog == 1) {
                    progressDialog.show();
                    // The ad is shown after a fixed 2000 ms with the dialog up; the ticks do
                    // nothing.
                    CountDownTimer adDelay = new CountDownTimer(2000L, 10) {
                        @Override
                        public void onTick(long millisecondsUntilDone) {
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            // Checked again because the ad can be shown or cleared during the
                            // delay; if it is gone, a reload starts and the next platform is
                            // tried.
                            if (admobAd != null) {
                                admobAd.show((Activity) context);
                                AdConfig.isAdShowing = true;
                            } else {
                                loadAdmobAd((Activity) context, AdConfig.admobInterstitialIds[2]);
                                showNextAd(context);
                            }
                        }
                    };
                    adDelay.start();
                    return;
                } else {
                    // Without the loading dialog the ad shows at once; isAdShowing is set at the
                    // end of this branch.
                    if (admobAd != null) {
                        admobAd.show((Activity) context);
                    } else {
                        if (!InterstitialAdManager2.getInstance(currentActivity).isAdLoaded()) {
                            return;
                        }
                        Activity activity = (Activity) context;
                        // A reload for this manager starts, and meanwhile the ad held by
                        // InterstitialAdManager2 is used in its place.
                        loadAdmobAd(activity, AdConfig.admobInterstitialIds[2]);

                        // Fall back to the interstitial held by InterstitialAdManager2
                        InterstitialAdManager2 fallbackManager = InterstitialAdManager2.getInstance(currentActivity);
                        // InterstitialAdManager2's dialog is rebuilt the same way as this one's
                        // before it is used.
                        fallbackManager.loadingDialog = new Dialog(activity);
                        View fallbackProgress = LayoutInflater.from(activity).inflate(R.layout.ad_progress_dialog, null);
                        fallbackManager.loadingDialog.setContentView(fallbackProgress);
                        fallbackManager.loadingDialog.setCancelable(false);
                        fallbackManager.loadingDialog.getWindow().setLayout(width, height);
                        // InterstitialAdManager2 has no ad either: it starts its own reload, but only when
                        // it has a stored unit id.
                        if (fallbackManager.interstitialAd == null) {
                            if (!fallbackManager.lastAdId.isEmpty()) {
                                fallbackManager.loadAd(activity, fallbackManager.lastAdId);
                            }
                            AdConfig.isAdShowing = false;
                        } else if (AdConfig.showLoadingDialog != 1) {
                            fallbackManager.interstitialAd.show(activity);
                            AdConfig.isAdShowing = true;
                        } else {
                            fallbackManager.loadingDialog.show();
                            CountDownTimer fallbackDelay = new InterstitialCountdownTimer(fallbackManager, 2000, 10L, activity);
                            fallbackDelay.start();
                        }
                    }
                    AdConfig.isAdShowing = true;
                    return;
                }
            } else {
                // No local ad: request one, then try the ad held by InterstitialAdManager2.
                Activity activity = (Activity) context;
                // Started before the fallback check, so a new Admob request is made whichever path
                // follows.
                loadAdmobAd(activity, AdConfig.admobInterstitialIds[2]);

                // When InterstitialAdManager2 reports a loaded ad, the request ends inside this
                // block and the remaining queued platforms are not tried.
                if (InterstitialAdManager2.getInstance(currentActivity).isAdLoaded()) {
                    // Fall back to the interstitial held by InterstitialAdManager2
                    InterstitialAdManager2 fallbackManager = InterstitialAdManager2.getInstance(currentActivity);
                    fallbackManager.loadingDialog = new Dialog(activity);
                    View fallbackProgress = LayoutInflater.from(activity).inflate(R.layout.ad_progress_dialog, null);
                    fallbackManager.loadingDialog.setContentView(fallbackProgress);
                    fallbackManager.loadingDialog.setCancelable(false);
                    fallbackManager.loadingDialog.getWindow().setLayout(width, height);
                    if (fallbackManager.interstitialAd == null) {
                        if (!fallbackManager.lastAdId.isEmpty()) {
                            fallbackManager.loadAd(activity, fallbackManager.lastAdId);
                        }
                        AdConfig.isAdShowing = false;
                    } else if (AdConfig.showLoadingDialog != 1) {
                        fallbackManager.interstitialAd.show(activity);
                        AdConfig.isAdShowing = true;
                    } else {
                        fallbackManager.loadingDialog.show();
                        CountDownTimer fallbackDelay = new InterstitialCountdownTimer(fallbackManager, 2000, 10L, activity);
                        fallbackDelay.start();
                    }
                    AdConfig.isAdShowing = true;
                    return;
                }
                // No fallback ad either: in rotation mode 2 lastAdmobId is reset to the first
                // rotation id, and a non-empty id triggers another load, which uses element 2 of
                // admobInterstitialIds (or its own round-robin pick in mode 0) rather than
                // lastAdmobId.
                if (AdConfig.admobIdMode == 2) lastAdmobId = rotateAdId("Admob", "I", "First");
                if (!lastAdmobId.isEmpty()) {
                    loadAdmobAd(activity, AdConfig.admobInterstitialIds[2]);
                }
            }
            // Admob could not show, so the next queued platform is tried.
            AdConfig.isAdShowing = false;
            showNextAd(context);
            return;
        }

        // Only a Facebook ad that reports loaded is shown; an unloaded one is reloaded, with the
        // first rotation id in mode 2, and the next platform is tried. While facebookAd is still
        // null no load is started here.
        if (adPlatform.equals("Facebookaudiencenetwork") && AdConfig.facebookEnabled == 1) {
            if (facebookAd != null) {
                AdConfig.isAdShowing = true;
                if (facebookAd.isAdLoaded()) {
                    if (AdConfig.showLoadingDialog == 1) {
                        progressDialog.show();
                        // Same fixed 2000 ms delay as the Admob path, here with 100 ms ticks.
                        CountDownTimer adDelay = new CountDownTimer(2000L, 100) {
                            @Override
                            public void onTick(long millisecondsUntilDone) {
                            }

                            @Override
                            public void onFinish() {
                                progressDialog.dismiss();
                                facebookAd.show();
                                AdConfig.isAdShowing = true;
                            }
                        };
                        adDelay.start();
                    } else {
                        facebookAd.show();
                        AdConfig.isAdShowing = true;
                    }
                    return;
                } else {
                    AdConfig.isAdShowing = false;
                    if (AdConfig.facebookIdMode == 2)
                        lastFacebookId = rotateAdId("Facebookaudiencenetwork", "I", "First");
                    loadFacebookAd((Activity) context, lastFacebookId);
                }
            }
            AdConfig.isAdShowing = false;
            showNextAd(context);
            return;
        }

        if (adPlatform.equals("MyCustomAds") && AdConfig.customAdsEnabled == 1) {
            // The value "na" in element 2 of admobInterstitialIds switches custom ads off here;
            // the request then ends with the listener released instead of moving on to later
            // platforms.
            if (AdConfig.admobInterstitialIds[2].equalsIgnoreCase("na")) {
                AdConfig.isAdShowing = false;
                notifyClosed();
                return;
            } else {
                // A matching custom ad opens FailedInterstitial when failedInterstitialEnabled is
                // "1"; its close (AdConfig.onAdClosed) calls the listener. Otherwise, or with no
                // match, the next platform is tried.
                AdItem adItem = getInstance(currentActivity).selectAd("Interstitial");
                if (adItem != null) {
                    try {
                        AdConfig.isAdShowing = false;
                        if (AdConfig.failedInterstitialEnabled.equals("1")) {
                            Intent intent = new Intent(currentActivity, FailedInterstitial.class);
                            currentActivity.startActivity(intent);
                            return;
                        }
                    } catch (Exception e) {
                        // A failure while starting the activity ends the request here without
                        // releasing the listener.
                        AdConfig.isAdShowing = false;
                        e.printStackTrace();
                        return;
                    }
                }
            }
        }

        // Reached for a disabled or unrecognised platform and for custom ads that did not open
        // FailedInterstitial.
        AdConfig.isAdShowing = false;
        showNextAd(context);
    }


    /**
     * Drops the platform just tried from the head of the queue, then tries the new head; with the
     * queue empty the request ends and the listener is released. Each call removes one entry, so a
     * chain of synchronous fallbacks is no deeper than the queue.
     */
    public final void showNextAd(Context context) {
        if (pendingPlatforms.size() != 0) {
            pendingPlatforms.remove(0);
        }

        if (pendingPlatforms.size() != 0) {
            showAd(pendingPlatforms.get(0), context);
        } else {
            if (closedListener != null) {
                closedListener.onClosed();
                closedListener = null;
            }
        }
    }

    /**
     * Preloads both platforms. In rotation mode 2 the given ids are replaced by the first rotation
     * id. A load is skipped when its id equals the one last requested, which also covers a request
     * still in flight; in mode 0 the stored id is the round-robin pick that loadAdmobAd or
     * loadFacebookAd made.
     */
    public void loadInterstitialAds(Activity activity, String admobAdId, String facebookAdId) {
        if (AdConfig.admobIdMode == 2) {
            admobAdId = rotateAdId("Admob", "I", "First");
        }
        if (AdConfig.facebookIdMode == 2) {
            facebookAdId = rotateAdId("Facebookaudiencenetwork", "I", "First");
        }
        if (AdConfig.adStatus != 0) {
            // Only reload when the ad unit differs from the one already requested
            if (AdConfig.admobEnabled == 1 && !admobAdId.isEmpty() && !lastAdmobId.equals(admobAdId)) {
                loadAdmobAd(activity, admobAdId);
            }
            if (AdConfig.facebookEnabled == 1 && !facebookAdId.isEmpty() && !lastFacebookId.equals(facebookAdId)) {
                loadFacebookAd(activity, facebookAdId);
            }
        }
    }

    /**
     * In mode 0 the given id is ignored in favour of the next round-robin id from pickAdId. The
     * result arrives asynchronously in admobAd, and each loaded ad gets an AdmobDismissCallback,
     * which clears admobAd on show and reloads on dismissal.
     */
    public final void loadAdmobAd(Activity activity, String adUnitId) {

        if (AdConfig.admobIdMode == 0) {
            adUnitId = pickAdId("Admob", "I");
        }
        lastAdmobId = adUnitId;
        com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adUnitId, adRequestBuilder.build(), new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
                admobAd = loadedAd;
                loadedAd.setFullScreenContentCallback(new AdmobDismissCallback(InterstitialAdManager3.this, activity));
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
                admobAd = null;
                // In rotation mode 2 each failure retries with the next stored id until the stored
                // list is empty and rotateAdId returns ""; see rotateAdId for the order.
                if (AdConfig.admobIdMode == 2) {
                    lastAdmobId = rotateAdId("Admob", "I", "Next");
                    if (!lastAdmobId.isEmpty()) {
                        loadAdmobAd(activity, lastAdmobId);
                    }
                }
            }
        });
    }

    /**
     * Called once when an interstitial request is finished, whether or not an ad was shown.
     */
    @FunctionalInterface
    public interface AdClosedListener {
        void onClosed();
    }

    /**
     * Facebook counterpart of loadAdmobAd; facebookAd is assigned before the load completes, so
     * showAd has to check isAdLoaded rather than null.
     */
    public final void loadFacebookAd(Activity activity, String adUnitId) {
        if (AdConfig.facebookIdMode == 0) {
            adUnitId = pickAdId("Facebookaudiencenetwork", "I");
        }
        lastFacebookId = adUnitId;
        facebookAd = new InterstitialAd(activity, adUnitId);
        facebookAd.loadAd(facebookAd.buildLoadAdConfig()
                .withAdListener(new AbstractAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        super.onAdLoaded(ad);
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        super.onError(ad, error);
                        // Same failure rotation as the Admob load: retries with the next stored id
                        // until the list is used up.
                        if (AdConfig.facebookIdMode == 2) {
                            lastFacebookId = rotateAdId("Facebookaudiencenetwork", "I", "Next");
                            if (!lastFacebookId.isEmpty()) {
                                loadFacebookAd(activity, lastFacebookId);
                            }
                        }
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        super.onInterstitialDisplayed(ad);
                        AdConfig.isAdShowing = true;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        AdConfig.isAdShowing = false;
                        // After a dismissal the next ad is loaded, from the first rotation id in
                        // mode 2 and otherwise with the id last requested (picked again in mode
                        // 0), and then the listener is released.
                        if (AdConfig.facebookIdMode == 2) {
                            lastFacebookId = rotateAdId("Facebookaudiencenetwork", "I", "First");
                        }
                        loadFacebookAd(activity, lastFacebookId);
                        notifyClosed();
                    }
                })
                .build());
    }

    /**
     * Returns the custom ad to show for a format, or null. The list is parsed from the
     * "Advertise_List" JSON in the "ad_pref" preferences only while AdConfig.customAdList is
     * empty, so an empty or unparsable list is read again on every call; the view counter is read
     * but not advanced here.
     */
    public AdItem selectAd(String type) {
        int adsViewCount = 0;
        if (AdConfig.customAdList.size() == 0) {
            ArrayList<AdItem> addList = new ArrayList<>();
            SharedPreferences preferences = currentActivity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
            try {
                JSONArray jsonObject = new JSONArray(preferences.getString("Advertise_List", ""));
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONObject object = jsonObject.getJSONObject(i);
                    AdItem adModel = new AdItem();
                    // The value is not kept, but getInt throws when ad_id is missing or not
                    // numeric; any JSONException ends the loop, and the entries read before it are
                    // kept.
                    object.getInt("ad_id");
                    adModel.title = object.getString("app_name");
                    adModel.link = object.getString("app_packageName");
                    adModel.iconUrl = object.getString("app_logo");
                    adModel.imageUrl = object.getString("app_banner");
                    adModel.description = object.getString("app_shortDecription");
                    adModel.rating = object.getString("app_rating");
                    adModel.downloads = object.getString("app_download");
                    adModel.adFormat = object.getString("app_AdFormat");
                    addList.add(adModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdConfig.customAdList = addList;
        }
        ArrayList<AdItem> adFormatList = new ArrayList<>();

        if (AdConfig.customAdList.size() != 0) {
            for (int f = 0; f < AdConfig.customAdList.size(); f++) {
                if (!AdConfig.customAdList.get(f).adFormat.isEmpty()) {
                    // app_AdFormat is a comma-separated list matched exactly:
                    // "Interstitial,Native" matches both types, while " Native" with a leading
                    // space does not match Native.
                    List<String> adTypes = Arrays.asList(AdConfig.customAdList.get(f).adFormat.split(","));
                    if (adTypes.contains(type)) {
                        adFormatList.add(AdConfig.customAdList.get(f));
                    }
                }
            }
        }

        // Banner and NativeBanner always take the first match; an unrecognised type also keeps 0.
        if (type.equals("Banner") || type.equals("NativeBanner")) {
            adsViewCount = 0;
        } else if (type.equals("Native")) {
            adsViewCount = AdConfig.nativeAdCount;
        } else if (type.equals("Interstitial")) {
            adsViewCount = AdConfig.interstitialAdCount;
        } else if (type.equals("AppOpen")) {
            adsViewCount = AdConfig.appOpenAdCount;
        }

        AdItem selectedAd = null;
        if (adFormatList.size() != 0) {
            // Round robin by counter: interstitialAdCount 5 with 3 matches selects index 5 % 3 =
            // 2. The get happens only for i equal to that index, which is below the list size.
            for (int i = 0; i <= adFormatList.size(); i++) {
                if (i == (adsViewCount % adFormatList.size())) {
                    selectedAd = adFormatList.get(i);
                }
            }
        }

        return selectedAd;
    }

    // Takes the first ("First") or next ("Next") ad id and stores the remaining ids for later rotation
    public final String rotateAdId(String platform, String type, String position) {
        // Example for Admob with admobInterstitialIds {"a","b","c"}: "First" returns "c" and
        // stores "b,c"; each "Next" returns the head of the stored list and stores the rest,
        // giving "b", then "c", then "" once the list is empty. For Facebook, "First" returns
        // element 1 and stores the list the same way.
        String adId = "";
        SharedPreferences.Editor editor;
        if (position.equals("First")) {
            editor = AdConfig.preferences.edit();
            if (platform.equals("Admob")) {
                if (type.equals("I")) {
                    String[] ids = AdConfig.admobInterstitialIds;
                    adId = ids[2];
                    editor.putString("ADMOB_I", joinRemainingIds(ids));
                }
            } else if (platform.equals("Facebookaudiencenetwork") && type.equals("I")) {
                String[] ids = AdConfig.facebookInterstitialIds;
                adId = ids[1];
                editor.putString("FACEBOOK_I", joinRemainingIds(ids));
            }
        } else {
            // An unknown position returns "" without touching preferences; an unknown platform or
            // type still commits an empty edit and returns "".
            if (!position.equals("Next")) {
                return adId;
            }
            editor = AdConfig.preferences.edit();
            if (platform.equals("Admob")) {
                if (type.equals("I")) {
                    String savedIds = AdConfig.preferences.getString("ADMOB_I", "");
                    if (!savedIds.isEmpty()) {
                        String[] ids = savedIds.split(",");
                        adId = ids[0];
                        editor.putString("ADMOB_I", joinRemainingIds(ids));
                    }
                }
            } else if (platform.equals("Facebookaudiencenetwork") && type.equals("I")) {
                String savedIds = AdConfig.preferences.getString("FACEBOOK_I", "");
                if (!savedIds.isEmpty()) {
                    String[] ids = savedIds.split(",");
                    adId = ids[0];
                    editor.putString("FACEBOOK_I", joinRemainingIds(ids));
                }
            }
        }
        editor.commit();
        return adId;
    }

    // Picks an ad id in round-robin order using a per-format counter kept in preferences
    public final String pickAdId(String platform, String type) {
        // The counter is incremented and stored before use, so the first call for a format uses
        // count 1. Example: ids {"x","","y","",""} keep x and y, so counts 1, 2, 3 give y, x, y.
        // An unknown platform or type leaves count 0 and five empty strings, and returns "".
        SharedPreferences.Editor editor = AdConfig.preferences.edit();
        String[] ids = new String[]{"", "", "", "", ""};
        String adId = "";
        int count;
        if (platform.equals("Admob")) {
            if (type.equals("B")) {
                ids = AdConfig.admobBannerIds;
                count = AdConfig.preferences.getInt("count_admob_B", 0) + 1;
                editor.putInt("count_admob_B", count);
            } else if (type.equals("I")) {
                ids = AdConfig.admobInterstitialIds;
                count = AdConfig.preferences.getInt("count_admob_I", 0) + 1;
                editor.putInt("count_admob_I", count);
            } else if (type.equals("N")) {
                ids = AdConfig.admobNativeIds;
                count = AdConfig.preferences.getInt("count_admob_N", 0) + 1;
                editor.putInt("count_admob_N", count);
            } else {
                count = 0;
            }
        } else if (platform.equals("Facebookaudiencenetwork")) {
            if (type.equals("B")) {
                ids = AdConfig.facebookBannerIds;
                count = AdConfig.preferences.getInt("count_facebook_B", 0) + 1;
                editor.putInt("count_facebook_B", count);
            } else if (type.equals("I")) {
                ids = AdConfig.facebookInterstitialIds;
                count = AdConfig.preferences.getInt("count_facebook_I", 0) + 1;
                editor.putInt("count_facebook_I", count);
            } else if (type.equals("N")) {
                ids = AdConfig.facebookNativeIds;
                count = AdConfig.preferences.getInt("count_facebook_N", 0) + 1;
                editor.putInt("count_facebook_N", count);
            } else if (type.equals("NB")) {
                ids = AdConfig.facebookNativeBannerIds;
                count = AdConfig.preferences.getInt("count_facebook_NB", 0) + 1;
                editor.putInt("count_facebook_NB", count);
            } else {
                count = 0;
            }
        } else {
            count = 0;
        }
        editor.commit();

        ArrayList<String> availableIds = new ArrayList<>();
        // Empty entries are skipped, so the rotation covers only the ids that are set.
        for (int i = 0; i < ids.length; i++) {
            if (!ids[i].isEmpty()) {
                availableIds.add(ids[i]);
            }
        }
        if (availableIds.size() != 0) {
            int index = count % availableIds.size();
            // A negative index (a counter past Integer.MAX_VALUE) yields "".
            if (index >= 0) {
                adId = availableIds.get(index);
            }
        }
        return adId;
    }

    // Joins the non-empty ids after the first one with commas
    public final String joinRemainingIds(String[] ids) {
        // Element 0 is never included and empty entries are dropped: {"a","","c","d"} gives "c,d",
        // while a one-element array or an all-empty tail gives "".
        String joined = "";
        for (int i = 1; i < ids.length; i++) {
            if (!ids[i].isEmpty()) {
                if (joined.isEmpty()) {
                    joined = ids[i];
                } else {
                    joined = joined + "," + ids[i];
                }
            }
        }
        return joined;
    }

    /**
     * Calls the pending listener and then clears it, so a later dismissal or failure callback for
     * the same request finds nothing to call.
     */
    public void notifyClosed() {
        AdClosedListener listener = closedListener;
        if (listener != null) {
            listener.onClosed();
            closedListener = null;
        }
    }

}
