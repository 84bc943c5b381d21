/*
 * Loads Google interstitial ads through one shared instance, choosing the ad unit from AdConfig
 * settings. In id mode 0, loadAd rotates over the configured ids by a request counter saved in
 * AdConfig.preferences. In mode 2, preloadAd seeds a comma-separated queue of ids in the same
 * preferences, and each failed load pops the next id and retries until the queue is empty. The
 * loaded ad and the last requested id sit in fields that preloadAd, isAdLoaded and the countdown
 * timer read.
 */
package ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class InterstitialAdManager2 {
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    public String lastAdId = "";
    public Dialog loadingDialog;

    /**
     * Created by the first getInstance call and returned for every later activity.
     */
    public static InterstitialAdManager2 instance;

    /**
     * The activity is not kept. getInstance reuses the first instance, so later activities never
     * reach this constructor.
     */
    public InterstitialAdManager2(final Activity context) {
    }

    public static InterstitialAdManager2 getInstance(Activity activity) {
        if (instance == null) {
            instance = new InterstitialAdManager2(activity);
        }
        return instance;
    }

    /**
     * In mode 0 the adUnitId argument is replaced by the rotated id; other modes load the id
     * given.
     */
    public final void loadAd(final Activity activity, String adUnitId) {
        if (AdConfig.admobIdMode == 0){
            SharedPreferences.Editor editor = AdConfig.preferences.edit();
            String[] selectedAdIds = AdConfig.admobInterstitialIds;
            // Incremented and committed before the choice, so the first call uses count 1 and the
            // count survives restarts.
            int count = AdConfig.preferences.getInt("count_admob_I", 0) + 1;
            editor.putInt("count_admob_I", count);
            editor.commit();

            ArrayList<String> admobAdMobList = new ArrayList<>();
            // Empty slots are dropped, so [a,"",b] rotates over [a,b] only.
            for (int i = 0; i < selectedAdIds.length; i++) {
                if(!selectedAdIds[i].isEmpty())  admobAdMobList.add(selectedAdIds[i]);
            }

            // Rotate through the configured ids by request count
            if(admobAdMobList.size() != 0){
                // Example with [a,b]: count 3 gives 3 % 2 = 1, so b is used. A remainder of 5 or
                // more takes the id at that place too; only a negative count yields an empty id.
                if (count % admobAdMobList.size() == 0) {
                    adUnitId = admobAdMobList.get(0);

                } else if (count % admobAdMobList.size() == 1) {
                    adUnitId = admobAdMobList.get(1);

                } else if (count % admobAdMobList.size() == 2) {
                    adUnitId = admobAdMobList.get(2);

                } else if (count % admobAdMobList.size() == 3) {
                    adUnitId = admobAdMobList.get(3);

                } else if (count % admobAdMobList.size() == 4) {
                    adUnitId = admobAdMobList.get(4);
                }else {
                    adUnitId = count > 0 ? admobAdMobList.get(count % admobAdMobList.size()) : "";
                }
            }else {
                // With no configured id, the load is still made with an empty id.
                adUnitId = "";
            }
        }

        // Recorded before the request so preloadAd can skip an id already in flight or loaded.
        this.lastAdId = adUnitId;
        com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adUnitId, builder.build(), new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd loadedAd) {
                InterstitialAdManager2.this.interstitialAd = loadedAd;
                loadedAd.setFullScreenContentCallback(new Admob2InterstitialListener(InterstitialAdManager2.this, activity));
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
                // Cleared so isAdLoaded reports false and the countdown timer requests a new load.
                interstitialAd = null;
                if (AdConfig.admobIdMode == 2) {
                    // Mode 2 fallback takes the queue head: stored "b,c" gives b and leaves "c".
                    // An empty result ends the retries.
                    String fetchedAdId = fetchAdId("Admob2", "I", "Next");
                    lastAdId = fetchedAdId;
                    if(!lastAdId.isEmpty()){
                        loadAd(activity,lastAdId);
                    }
                }
            }
        });
    }


    /**
     * Mode 2 ignores admobAdId and starts a fresh queue. The load runs only when admobEnabled is 1
     * and the id is non-empty and differs from lastAdId, so repeating a preload for the same id
     * does nothing.
     */
    public void preloadAd(final Activity activity, String admobAdId, String placement) {
        if (AdConfig.admobIdMode == 2) {
            admobAdId = fetchAdId("Admob2", "I", "First");
        }


        if(AdConfig.admobEnabled == 1){
            if (!admobAdId.isEmpty()
                    && !lastAdId.equals(admobAdId)) {
                loadAd(activity, admobAdId);
            }
        }

    }

    public final String fetchAdId(String network, String adType, String step) {
        SharedPreferences.Editor editor;

        String adId = "";
        if (step.equals("First")) {
            editor = AdConfig.preferences.edit();

            if (network.equals("Admob2") && adType.equals("I")) {
                String[] selectedAdMobIds = AdConfig.admobInterstitialIds;
                adId = selectedAdMobIds[2];
                String number_str = "";
                // Example: [a,b,c] returns c and saves "b,c"; [a,b,""] returns an empty id, which
                // preloadAd does not load, and saves "b".
                for (int i = 1; i < selectedAdMobIds.length; i++) {
                    if (!selectedAdMobIds[i].isEmpty()) {
                        if(number_str.isEmpty()){
                            number_str = selectedAdMobIds[i];
                        }else {
                            number_str += "," + selectedAdMobIds[i];
                        }
                    }
                }
                editor.putString("ADMOB_I", number_str);
            }
        }  else if (step.equals("Next")) {

            editor = AdConfig.preferences.edit();

            if (network.equals("Admob2") && adType.equals("I")) {
                String savedIds = AdConfig.preferences.getString("ADMOB_I", "");
                if (!savedIds.isEmpty()) {
                    String[] ids = savedIds.split(",");
                    String firstId = ids[0];
                    String remainingIds = "";
                    for (int i = 1; i < ids.length; i++) {
                        if (!ids[i].isEmpty()) {
                            if(remainingIds.isEmpty()){
                                remainingIds = ids[i];
                            }else {
                                remainingIds += "," + ids[i];
                            }
                        }
                    }
                    editor.putString("ADMOB_I", remainingIds);
                    adId = firstId;
                }
            }
        } else {
            return adId;
        }
        editor.commit();
        return adId;
    }

    // Joins the non-empty ids after the first one with commas
    public final String joinIds(String[] ids) {
        // Example: [a,"",b,c] gives "b,c". Index 0 is always skipped, so one entry gives an empty
        // string.
        String joined = "";
        for (int i = 1; i < ids.length; i++) {
            if (!ids[i].isEmpty()) {
                if (joined.isEmpty()) {
                    joined = ids[i];
                } else {
                    joined += "," + ids[i];
                }
            }
        }
        return joined;
    }

    public boolean isAdLoaded() {
        return interstitialAd != null;
    }
}
