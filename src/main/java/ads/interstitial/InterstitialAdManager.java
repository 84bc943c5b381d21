/*
 * Runs one interstitial request across ad platforms. setupAndShow builds platformQueue from saved
 * preferences and hands its head to showInterstitial. A branch that shows an ad returns and leaves
 * completion to that ad's dismissal callback. A branch with nothing to show mostly starts a reload
 * and calls showNextPlatform, which drops the head and tries the next entry until the queue is
 * empty and notifyFinished fires the stored callback. Ad unit ids come from AdConfig arrays,
 * either round-robin through persisted counters (nextAdId, id mode 0) or from a persisted list
 * that rotateAdId refills and pops after load failures (id mode 2).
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
import com.pesonal.adsdk.Interstitial.FailedInterstitial;
import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAdManager {

    /**
     * Single shared manager created lazily by getInstance; the constructor is public, so a
     * separately built object would hold its own ads and queue but share the static callback and
     * appActivity.
     */
    public static InterstitialAdManager instance = null;
    public com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    public InterstitialAd facebookAd;
    /**
     * Static, so the dismissal listeners reach the one pending callback; setupAndShow overwrites
     * it and notifyFinished clears it after firing.
     */
    public static InterstitialCallback callback;
    /**
     * Set by the constructor and by every getInstance call, so it holds the Activity from the most
     * recent call; the custom-ad branch reads preferences and starts its screen from it.
     */
    public static Activity appActivity;
    public Dialog progressDialog;
    public String admobUnitId = "";
    public String facebookUnitId = "";
    /**
     * Platforms still to try for the current request, in order; index 0 is the one
     * showInterstitial is handling, and showNextPlatform removes it before moving on.
     */
    public ArrayList<String> platformQueue = new ArrayList<>();

    public InterstitialAdManager(Activity activity) {
        appActivity = activity;
    }

    public static InterstitialAdManager getInstance(Activity activity) {
        appActivity = activity;
        if (instance == null) {
            instance = new InterstitialAdManager(activity);
        }
        return instance;
    }

    /**
     * context is cast to Activity on the show and load paths, so a non-Activity context throws
     * ClassCastException there. adType is expected to match the head of platformQueue, because
     * showNextPlatform removes index 0 as the platform just tried.
     */
    public final void showInterstitial(final String adType, final Context context) {

        AdItem customAd = null;

        // The dialog is rebuilt on each call and replaces any previous instance, even when the
        // chosen branch never shows it.
        progressDialog = new Dialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.ad_progress_dialog, null);
        progressDialog.setContentView(view);
        progressDialog.setCancelable(false);
        progressDialog.getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        //ADMOB INTERSTITIAL AD
        if (adType.equals("Admob") && AdConfig.admobEnabled == 1) {
            // A ready AdMob ad is shown and the method returns without touching platformQueue;
            // completion then comes from AdmobInterstitialListener when the ad is dismissed or
            // fails to show.
            if (admobAd != null) {


                if (AdConfig.showLoadingDialog == 1) {
                    progressDialog.show();

                    // Keeps the loading dialog up for 2000 ms before showing; the 10 ms ticks do
                    // nothing, and only onFinish matters.
                    CountDownTimer timer = new CountDownTimer(2000, 10) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            progressDialog.dismiss();
                            // A load error can clear the ad while the dialog is up: the next
                            // platform then gets its turn.
                            if (admobAd == null) {
                                showNextPlatform(context);
                                return;
                            }
                            admobAd.show((Activity) context);
                            AdConfig.isAdShowing = true;
                        }
                    };
                    timer.start();
                    // Returning skips showNextPlatform; completion is left to
                    // AdmobInterstitialListener's dismissal, which calls notifyFinished.
                    return;

                } else {
                    if (admobAd != null) {
                        admobAd.show((Activity) context);
                    } else {
                        if (!InterstitialAdManager2.getInstance(appActivity).isAdLoaded()) {
                            return;
                        }
                        loadAdmobAd((Activity) context, AdConfig.admobInterstitialIds[5]);
                        // Fall back to the second AdMob interstitial
                        InterstitialAdManager2 secondManager = InterstitialAdManager2.getInstance(appActivity);
                        secondManager.loadingDialog = new Dialog(context);
                        View secondView = LayoutInflater.from(context).inflate(R.layout.ad_progress_dialog, null);
                        secondManager.loadingDialog.setContentView(secondView);
                        secondManager.loadingDialog.setCancelable(false);
                        secondManager.loadingDialog.getWindow()
                                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        com.google.android.gms.ads.interstitial.InterstitialAd secondAd = secondManager.interstitialAd;
                        if (secondAd == null) {
                            if (!secondManager.lastAdId.isEmpty()) {
                                secondManager.loadAd((Activity) context, secondManager.lastAdId);
                            }
                            AdConfig.isAdShowing = false;
                        } else if (AdConfig.showLoadingDialog != 1) {
                            secondAd.show((Activity) context);
                            AdConfig.isAdShowing = true;
                        } else {
                            secondManager.loadingDialog.show();
                            CountDownTimer secondTimer = new InterstitialCountdownTimer(secondManager, 2000, 10L, (Activity) context);
                            secondTimer.start();
                        }
                    }
                }
                AdConfig.isAdShowing = true;
                return;
            }
            // No AdMob ad is ready, so a reload starts at once; if the second AdMob manager
            // reports a loaded ad, that ad is shown in place of this one.
            loadAdmobAd((Activity) context, AdConfig.admobInterstitialIds[5]);
            if (InterstitialAdManager2.getInstance(appActivity).isAdLoaded()) {
                // Fall back to the second AdMob interstitial
                InterstitialAdManager2 secondManager = InterstitialAdManager2.getInstance(appActivity);
                secondManager.loadingDialog = new Dialog(context);
                View secondView = LayoutInflater.from(context).inflate(R.layout.ad_progress_dialog, null);
                secondManager.loadingDialog.setContentView(secondView);
                secondManager.loadingDialog.setCancelable(false);
                secondManager.loadingDialog.getWindow()
                        .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                com.google.android.gms.ads.interstitial.InterstitialAd secondAd = secondManager.interstitialAd;
                // When the second manager holds no ad, its last id is reloaded if one is known;
                // this manager's queue is not advanced either way.
                if (secondAd == null) {
                    if (!secondManager.lastAdId.isEmpty()) {
                        secondManager.loadAd((Activity) context, secondManager.lastAdId);
                    }
                    AdConfig.isAdShowing = false;
                } else if (AdConfig.showLoadingDialog != 1) {
                    secondAd.show((Activity) context);
                    AdConfig.isAdShowing = true;
                } else {
                    // Same 2000 ms / 10 ms dialog delay as above, run by
                    // InterstitialCountdownTimer for the second manager's ad.
                    secondManager.loadingDialog.show();
                    CountDownTimer secondTimer = new InterstitialCountdownTimer(secondManager, 2000, 10L, (Activity) context);
                    secondTimer.start();
                }
                AdConfig.isAdShowing = true;
                // Returns without showNextPlatform, so the queue does not advance; completion is
                // left to Admob2InterstitialListener, which ends with AdConfig.onAdClosed.
                return;
            }
            // Neither manager has an ad. In id mode 2 the stored id list is refilled and
            // admobUnitId set to its first pick. A reload runs only when that id is non-empty, and
            // the request then moves on at showNextPlatform.
            if (AdConfig.admobIdMode == 2) {
                this.admobUnitId = rotateAdId("Admob", "I", "First");
            }
            if (!this.admobUnitId.isEmpty()) {
                loadAdmobAd((Activity) context, AdConfig.admobInterstitialIds[5]);
            }
            AdConfig.isAdShowing = false;
        } else if (adType.equals("Facebookaudiencenetwork") && AdConfig.facebookEnabled == 1 && facebookAd != null) {
            // Reached only with a non-null facebookAd; a null one or a disabled platform falls to
            // the last else and on to the next platform.
            AdConfig.isAdShowing = true;
            if (facebookAd.isAdLoaded()) {

                if (AdConfig.showLoadingDialog == 1) {
                    progressDialog.show();
                    CountDownTimer timer = new CountDownTimer(2000, 100) {

                        public void onTick(long millisUntilFinished) {
                        }

                        public void onFinish() {
                            progressDialog.dismiss();
                            facebookAd.show();
                            AdConfig.isAdShowing = true;
                        }
                    };
                    timer.start();

                } else {
                    facebookAd.show();
                    AdConfig.isAdShowing = true;
                }
                // Completion for a shown Facebook ad comes from onInterstitialDismissed in
                // loadFacebookAd's listener, which calls notifyFinished.
                return;
            }
            // Not loaded yet: facebookAd is replaced by a fresh load, and this request moves on to
            // the next platform without waiting for it.
            AdConfig.isAdShowing = false;
            if (AdConfig.facebookIdMode == 2) {
                this.facebookUnitId = rotateAdId("Facebookaudiencenetwork", "I", "First");
            }
            loadFacebookAd((Activity) context, this.facebookUnitId);
        } else {
            if (adType.equals("MyCustomAds") && AdConfig.customAdsEnabled == 1) {
                // An id of "na" (any case) at index 5 of the AdMob interstitial ids ends the whole
                // request here and skips any platforms left in the queue.
                if (AdConfig.admobInterstitialIds[5].equalsIgnoreCase("na")) {
                    AdConfig.isAdShowing = false;
                    notifyFinished();
                    return;
                }

                getInstance(appActivity);
                // The saved list is parsed only while AdConfig.customAdList is empty, so a
                // non-empty result is cached for later calls; an empty saved string makes
                // JSONArray throw, which leaves an empty list.
                if (AdConfig.customAdList.size() == 0) {
                    // Read the custom ads saved in the preferences
                    ArrayList<AdItem> adList = new ArrayList<>();
                    SharedPreferences preferences = appActivity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
                    try {
                        String savedList = preferences.getString("Advertise_List", "");
                        JSONArray array = new JSONArray(savedList);
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject jsonObject = array.getJSONObject(j);
                            AdItem placement = new AdItem();
                            // The value is unused, but getInt throws when ad_id is missing or not
                            // a number; since the catch sits outside the loop, parsing stops there
                            // and the entries read so far are kept.
                            jsonObject.getInt("ad_id");
                            placement.title = jsonObject.getString("app_name");
                            placement.link = jsonObject.getString("app_packageName");
                            placement.iconUrl = jsonObject.getString("app_logo");
                            placement.imageUrl = jsonObject.getString("app_banner");
                            placement.description = jsonObject.getString("app_shortDecription");
                            placement.rating = jsonObject.getString("app_rating");
                            placement.downloads = jsonObject.getString("app_download");
                            placement.adFormat = jsonObject.getString("app_AdFormat");
                            adList.add(placement);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AdConfig.customAdList = adList;
                }
                // Keeps entries whose comma-separated adFormat has an exact "Interstitial" item:
                // "Banner,Interstitial" matches, while "Banner, Interstitial" does not because the
                // split leaves a leading space.
                ArrayList arrayList = new ArrayList<>();
                if (AdConfig.customAdList.size() != 0) {
                    for (int i = 0; i < AdConfig.customAdList.size(); i++) {
                        if (!AdConfig.customAdList.get(i).adFormat.isEmpty()) {
                            if (Arrays.asList(AdConfig.customAdList.get(i).adFormat.split(",")).contains("Interstitial")) {
                                arrayList.add(AdConfig.customAdList.get(i));
                            }
                        }
                    }
                }
                // The chosen entry is customAdIndex % size: index 4 over 3 matching entries picks
                // entry 1. The index is read here but not advanced. i2 may reach size, but get
                // runs only when i2 equals the remainder, which is below size; a negative index
                // matches nothing and leaves customAd null.
                int count = AdConfig.customAdIndex;
                if (arrayList.size() != 0) {
                    int i2 = 0;
                    while (i2 <= arrayList.size()) {
                        if (count % arrayList.size() == i2) {
                            customAd = (AdItem) arrayList.get(i2);
                        }
                        i2++;
                    }
                }
                // A selected entry opens the extra screen when the flag is "1"; its close
                // (AdConfig.onAdClosed) calls notifyFinished. Otherwise the next platform is tried.
                if (customAd != null) {
                    try {
                        AdConfig.isAdShowing = false;
                        if (AdConfig.failedInterstitialEnabled.equals("1")) {
                            appActivity.startActivity(new Intent(appActivity, FailedInterstitial.class));
                            return;
                        }
                    } catch (Exception e) {
                        AdConfig.isAdShowing = false;
                        e.printStackTrace();
                        return;
                    }
                }
            }
            AdConfig.isAdShowing = false;
        }
        // Branches that did not return end here: the current platform is dropped and the next one
        // tried, or the callback fires when none are left.
        showNextPlatform(context);
    }

    /**
     * In id mode 0 the given id is ignored and nextAdId picks the next one round-robin; otherwise
     * adId is used as passed. admobUnitId records the id actually requested, and refreshAdIds
     * compares against it to skip duplicate loads.
     */
    public final void loadAdmobAd(final Activity context, String adId) {
        if (AdConfig.admobIdMode == 0) {
            adId = nextAdId("Admob", "I");
        }
        admobUnitId = adId;
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
        // The load is asynchronous; admobAd keeps its old value until one of the callbacks below
        // runs.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, adId, builder.build(), new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
                admobAd = loadedAd;
                // The listener reloads and calls notifyFinished on dismissal or show failure, and
                // clears admobAd once shown, so showInterstitial does not reuse a spent ad.
                loadedAd.setFullScreenContentCallback(new AdmobInterstitialListener(InterstitialAdManager.this, context));
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                // In id mode 2 each failure pops the head of the stored ADMOB_I list through
                // rotateAdId and retries with it; the chain stops when the list is empty and
                // rotateAdId returns "". Other modes do not retry.
                admobAd = null;
                if (AdConfig.admobIdMode == 2) {
                    admobUnitId = rotateAdId("Admob", "I", "Next");
                    if (!admobUnitId.isEmpty()) {
                        loadAdmobAd(context, admobUnitId);
                    }
                }
            }
        });

    }

    /**
     * In id mode 2 the passed ids are replaced by rotateAdId's first picks. A load runs only when
     * ads are on (adStatus not 0), the platform is enabled, and the id is non-empty and differs
     * from the one last requested, so repeated calls with the same id do not reload.
     */
    public void refreshAdIds(Activity activity, String admobId, String facebookId) {
        if (AdConfig.admobIdMode == 2) {
            admobId = rotateAdId("Admob", "I", "First");
        }
        if (AdConfig.facebookIdMode == 2) {
            facebookId = rotateAdId("Facebookaudiencenetwork", "I", "First");
        }
        if (AdConfig.adStatus != 0) {
            if (AdConfig.admobEnabled == 1) {
                if (!admobId.isEmpty()) {
                    if (!admobUnitId.equals(admobId)) {
                        loadAdmobAd(activity, admobId);
                    }
                }
            }
            if (AdConfig.facebookEnabled == 1) {
                if (!facebookId.isEmpty() && !facebookUnitId.equals(facebookId)) {
                    loadFacebookAd(activity, facebookId);
                }
            }
        }
    }

    /**
     * Entry point for one interstitial request; the callback is stored first, so the early exits
     * and later completion all go through it.
     */
    public void setupAndShow(Context context, InterstitialCallback mCallback) {
        callback = mCallback;
        if (AdConfig.adStatus == 0) {
            if (callback != null) {
                callback.onFinished();
                callback = null;
            }
            return;
        }
        // Mode 0 uses the saved sequence as is. Mode 1 puts one rotating entry from the alternate
        // list first, then the rest of the sequence. Any other mode, or an empty list for the
        // chosen mode, finishes at once.
        int howShowAd = AdConfig.preferences.getInt("app_howShowAdInterstitial", 0);
        String adPlatformSequenceInterstitial = AdConfig.preferences.getString("app_adPlatformSequenceInterstitial", "");
        String alernateAdShowInterstitial = AdConfig.preferences.getString("app_alernateAdShowInterstitial", "");
        platformQueue = new ArrayList<>();
        if (howShowAd == 0 && !adPlatformSequenceInterstitial.isEmpty()) {
            String[] split = adPlatformSequenceInterstitial.split(",");
            for (int i = 0; i < split.length; i++) {
                platformQueue.add(split[i]);
            }
        } else if (howShowAd == 1 && !alernateAdShowInterstitial.isEmpty()) {
            String[] alternateList = alernateAdShowInterstitial.split(",");
            // The leading entry is the one at alternateShowCount % length, so each request leads
            // with the next entry; split of a non-empty string never returns an empty array.
            int alternateCount = AdConfig.alternateShowCount++;
            for (int i2 = 0; i2 <= 10; i2++) {
                if (alternateCount % alternateList.length == i2) {
                    platformQueue.add(alternateList[i2]);
                }
            }
            // Example: alternate list "Admob,Facebookaudiencenetwork" with count 3 leads with
            // Facebookaudiencenetwork, and sequence "Admob,Facebookaudiencenetwork,MyCustomAds"
            // then adds only entries unlike the head, giving Facebookaudiencenetwork, Admob,
            // MyCustomAds.
            String[] sequenceList = adPlatformSequenceInterstitial.split(",");
            for (int i3 = 0; i3 < sequenceList.length; i3++) {
                if (platformQueue.size() != 0 && !platformQueue.get(0).equals(sequenceList[i3])) {
                    platformQueue.add(sequenceList[i3]);
                }
            }
        } else {
            if (callback != null) {
                callback.onFinished();
                callback = null;
            }
            return;
        }
        if (platformQueue.size() != 0) {
            showInterstitial(platformQueue.get(0), context);
        }
    }

    /**
     * With "First", the id array minus index 0 and empty entries is saved as the retry list, and
     * the id at index 5 (AdMob) or 4 (Facebook) is returned: AdMob ids a,b,c,d,e,f store
     * "b,c,d,e,f" and return f. With "Next", the saved list's head is returned and the rest
     * written back, so "b,c,d" yields b and stores "c,d". Any other position returns "" without
     * writing.
     */
    public final String rotateAdId(String platform, String adType, String position) {
        String adID = "";
        SharedPreferences.Editor edit = AdConfig.preferences.edit();
        if (position.equals("First")) {
            if (platform.equals("Admob")) {
                if (adType.equals("I")) {
                    edit.putString("ADMOB_I", joinIds(AdConfig.admobInterstitialIds));
                    adID = AdConfig.admobInterstitialIds[5];
                }
            } else if (platform.equals("Facebookaudiencenetwork") && adType.equals("I")) {
                edit.putString("FACEBOOK_I", joinIds(AdConfig.facebookInterstitialIds));
                adID = AdConfig.facebookInterstitialIds[4];
            }
        } else if (position.equals("Next")) {
            String iCount = "";
            if (platform.equals("Admob")) {
                if (adType.equals("I")) {
                    iCount = AdConfig.preferences.getString("ADMOB_I", "");
                    if (!iCount.isEmpty()) {
                        String[] iIdList = iCount.split(",");
                        adID = iIdList[0];
                        iCount = joinIds(iIdList);
                        edit.putString("ADMOB_I", iCount);
                    }
                }
            } else if (platform.equals("Facebookaudiencenetwork") && adType.equals("I")) {
                iCount = AdConfig.preferences.getString("FACEBOOK_I", "");
                if (!iCount.isEmpty()) {
                    String[] iIdList2 = iCount.split(",");
                    adID = iIdList2[0];
                    iCount = joinIds(iIdList2);
                    edit.putString("FACEBOOK_I", iCount);
                }
            }
        } else {
            return adID;
        }
        edit.commit();
        return adID;
    }

    /**
     * Each call increments a persisted counter for the platform and type, then picks the counter
     * modulo the number of non-empty ids. Example: ids A, "", B with counter 3 give 3 % 2 = 1, so
     * B. Every non-empty id can be returned in turn; an unknown platform or type returns
     * "". Once the counter passes Integer.MAX_VALUE it turns negative, and negative remainders
     * return "".
     */
    public final String nextAdId(String platform, String adType) {
        SharedPreferences.Editor edit = AdConfig.preferences.edit();
        String[] adIds = {"", "", "", "", ""};
        int count = 0;
        if (platform.equals("Admob") && adType.equals("B")) {
            adIds = AdConfig.admobBannerIds;
            count = AdConfig.preferences.getInt("count_admob_B", 0) + 1;
            edit.putInt("count_admob_B", count);
        } else if (platform.equals("Admob") && adType.equals("I")) {
            adIds = AdConfig.admobInterstitialIds;
            count = AdConfig.preferences.getInt("count_admob_I", 0) + 1;
            edit.putInt("count_admob_I", count);
        } else if (platform.equals("Admob") && adType.equals("N")) {
            adIds = AdConfig.admobNativeIds;
            count = AdConfig.preferences.getInt("count_admob_N", 0) + 1;
            edit.putInt("count_admob_N", count);
        } else if (platform.equals("Facebookaudiencenetwork") && adType.equals("B")) {
            adIds = AdConfig.facebookBannerIds;
            count = AdConfig.preferences.getInt("count_facebook_B", 0) + 1;
            edit.putInt("count_facebook_B", count);
        } else if (platform.equals("Facebookaudiencenetwork") && adType.equals("I")) {
            adIds = AdConfig.facebookInterstitialIds;
            count = AdConfig.preferences.getInt("count_facebook_I", 0) + 1;
            edit.putInt("count_facebook_I", count);
        } else if (platform.equals("Facebookaudiencenetwork") && adType.equals("N")) {
            adIds = AdConfig.facebookNativeIds;
            count = AdConfig.preferences.getInt("count_facebook_N", 0) + 1;
            edit.putInt("count_facebook_N", count);
        } else if (platform.equals("Facebookaudiencenetwork") && adType.equals("NB")) {
            adIds = AdConfig.facebookNativeBannerIds;
            count = AdConfig.preferences.getInt("count_facebook_NB", 0) + 1;
            edit.putInt("count_facebook_NB", count);
        }
        edit.commit();
        // Empty ids are dropped so the rotation cycles only over ids that are set; with none left
        // the method returns "".
        ArrayList array = new ArrayList();
        for (int i = 0; i < adIds.length; i++) {
            if (!adIds[i].isEmpty()) {
                array.add(adIds[i]);
            }
        }
        String[] newIds = new String[array.size()];
        int index = 0;
        while (index < newIds.length) {
            newIds[index] = (String) array.get(index);
            index++;
        }
        String adID = "";
        if (newIds.length != 0) {
            if (count % newIds.length == 0) {
                adID = newIds[0];
            } else if (count % newIds.length == 1) {
                adID = newIds[1];
            } else if (count % newIds.length == 2) {
                adID = newIds[2];
            } else if (count % newIds.length == 3) {
                adID = newIds[3];
            } else if (count % newIds.length == 4) {
                adID = newIds[4];
            } else if (count % newIds.length > 4) {
                adID = newIds[count % newIds.length];
            }
        }
        return adID;
    }

    /**
     * Skips index 0 and empty entries and joins the rest with commas: ["a","","b","c"] gives
     * "b,c", and an array of length 0 or 1 gives "".
     */
    public final String joinIds(String[] iIdList) {
        String retData = "";
        for (int i = 1; i < iIdList.length; i++) {
            if (!iIdList[i].isEmpty()) {
                if (retData.isEmpty()) {
                    retData = iIdList[i];
                } else {
                    retData = retData + "," + iIdList[i];
                }
            }
        }
        return retData;
    }

    /**
     * Fires the stored callback at most once: it is cleared right after, so later calls do nothing
     * until setupAndShow stores a new one.
     */
    public void notifyFinished() {
        if (callback != null) {
            callback.onFinished();
            callback = null;
        }
    }

    public interface InterstitialCallback {
        void onFinished();
    }

    /**
     * In id mode 0 the given id is replaced by nextAdId's round-robin pick. Each call builds a new
     * InterstitialAd and replaces facebookAd, so this manager no longer holds the earlier object.
     */
    public final void loadFacebookAd(final Activity context, String adId) {
        if (AdConfig.facebookIdMode == 0) {
            adId = nextAdId("Facebookaudiencenetwork", "I");
        }
        facebookUnitId = adId;
        facebookAd = new InterstitialAd(context, facebookUnitId);
        com.facebook.ads.InterstitialAd interstitialAd = facebookAd;
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new AbstractAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // In id mode 2 each load error retries with the next id popped from the saved
                // FACEBOOK_I list and stops once that list is empty; other modes do not retry.
                if (AdConfig.facebookIdMode == 2) {
                    facebookUnitId = rotateAdId("Facebookaudiencenetwork", "I", "Next");
                    if (!facebookUnitId.isEmpty()) {
                        loadFacebookAd(context, facebookUnitId);
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // A dismissal starts the next load, from the refilled list's first pick in mode 2
                // or else the current id, and then ends the pending request.
                AdConfig.isAdShowing = false;
                if (AdConfig.facebookIdMode == 2) {
                    facebookUnitId = rotateAdId("Facebookaudiencenetwork", "I", "First");
                }
                loadFacebookAd(context, facebookUnitId);
                notifyFinished();

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                super.onInterstitialDisplayed(ad);
                AdConfig.isAdShowing = true;
            }
        }).build());
    }

    /**
     * Drops the platform just tried and hands the next one to showInterstitial. With queue [Admob,
     * MyCustomAds] and nothing to show, Admob is removed and MyCustomAds tried; if that also falls
     * through, the empty queue triggers notifyFinished.
     */
    public final void showNextPlatform(Context context) {
        if (platformQueue.size() != 0) {
            platformQueue.remove(0);
            if (platformQueue.size() != 0) {
                showInterstitial(platformQueue.get(0), context);
                return;
            }
        }
        notifyFinished();
    }
}
