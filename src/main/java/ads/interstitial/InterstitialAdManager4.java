/*
 * Shows interstitial ads by walking platformSequence, a list of network names whose head is the
 * network being tried now. showAd shows a ready AdMob, Facebook Audience Network or custom ad for
 * that head; if the network is disabled or has nothing loaded, it starts a load and calls
 * showNextAd, which drops the head and tries the next one. When the list runs out or an ad is
 * dismissed, notifyAdFinished calls the one-shot close listener. Load callbacks fill admobAd and
 * facebookAd. Placement ids are rotated by persisted counters in id mode 0, or walked as a stored
 * fallback list in mode 2. Flags and id arrays are shared through static AdConfig fields.
 */
package ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.gallanix.brileto.contacts.numberlocation.R;

import java.util.ArrayList;

public class InterstitialAdManager4 {
    public static InterstitialAdManager4 instance = null;
    /**
     * Static, so one listener serves every instance; notifyAdFinished clears it after its first
     * call.
     */
    public static AdCloseListener adCloseListener;
    /**
     * Last AdMob id chosen for a load; in mode 2 an empty value means the stored fallback list is
     * used up.
     */
    public String admobPlacementId = "";
    public String facebookPlacementId = "";
    /**
     * Rebuilt on each showAd call; it is only shown when AdConfig.showLoadingDialog is 1.
     */
    public Dialog progressDialog;
    /**
     * Static and overwritten by each constructor call; used to reach the InterstitialAdManager2
     * instance.
     */
    public static Activity appActivity;
    /**
     * Set by AdmobLoadCallback.onAdLoaded and cleared on a failed load or once the ad is shown, so
     * non-null means an ad is ready to show.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobAd;
    /**
     * Replaced by a new object on each loadFacebookInterstitial call, so a ready check reads the
     * latest load only.
     */
    public InterstitialAd facebookAd;
    /**
     * The caller fills this list; index 0 must be the network passed to showAd, because showNextAd
     * removes index 0 before moving on.
     */
    public ArrayList<String> platformSequence = new ArrayList<>();

    public InterstitialAdManager4(Activity activity) {
        appActivity = activity;
    }

    public final void showAd(final String adNetwork, final Context context) {
        // The dialog is not cancelable, so the user can't dismiss it during the two-second wait
        // before the ad opens.
        this.progressDialog = new Dialog(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.ad_progress_dialog, null);
        this.progressDialog.setContentView(dialogView);
        this.progressDialog.setCancelable(false);
        this.progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (adNetwork.equals("Admob") && AdConfig.admobEnabled == 1) {
            if (this.admobAd != null) {
                if (AdConfig.showLoadingDialog == 1) {
                    this.progressDialog.show();
                    (new CountDownTimer(2000L, 10L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            InterstitialAdManager4.this.progressDialog.dismiss();
                            // Checked again because a callback can clear admobAd during the
                            // two-second wait.
                            if (InterstitialAdManager4.this.admobAd != null) {
                                InterstitialAdManager4.this.admobAd.show((Activity)context);
                                AdConfig.isAdShowing = true;
                            } else {
                                // No ad is left, so a new load starts and the flow moves to the
                                // next network right away.
                                InterstitialAdManager4.this.loadAdmobInterstitial((Activity)context, AdConfig.admobInterstitialIds[3]);
                                InterstitialAdManager4.this.showNextAd(context);
                            }

                        }
                    }).start();
                    // Returns here so the shared isAdShowing line below is skipped; the timer sets
                    // the flag itself.
                    return;
                } else if (this.admobAd != null) {
                    this.admobAd.show((Activity)context);
                    AdConfig.isAdShowing = true;
                } else {
                    // Falls back to the InterstitialAdManager2 instance, but only when it reports
                    // a loaded ad; otherwise nothing is shown.
                    if (!InterstitialAdManager2.getInstance(appActivity).isAdLoaded()) {
                        return;
                    }

                    Activity activity = (Activity)context;
                    this.loadAdmobInterstitial(activity, AdConfig.admobInterstitialIds[3]);
                    InterstitialAdManager2 fallbackManager = InterstitialAdManager2.getInstance(appActivity);
                    fallbackManager.loadingDialog = new Dialog(activity);
                    View fallbackView = LayoutInflater.from(activity).inflate(R.layout.ad_progress_dialog, null);
                    fallbackManager.loadingDialog.setContentView(fallbackView);
                    fallbackManager.loadingDialog.setCancelable(false);
                    fallbackManager.loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    com.google.android.gms.ads.interstitial.InterstitialAd fallbackAd = fallbackManager.interstitialAd;
                    if (fallbackAd == null) {
                        // With no ad but a remembered id, the fallback manager reloads so a later
                        // call has something to show.
                        if (!fallbackManager.lastAdId.isEmpty()) {
                            fallbackManager.loadAd(activity, fallbackManager.lastAdId);
                        }

                        AdConfig.isAdShowing = false;
                    } else if (AdConfig.showLoadingDialog == 1) {
                        fallbackManager.loadingDialog.show();
                        // Same two-second wait as above, run by a timer bound to the fallback
                        // manager and this activity.
                        new InterstitialCountdownTimer(fallbackManager, 2000, 10L, activity).start();
                    } else {
                        fallbackAd.show(activity);
                        AdConfig.isAdShowing = true;
                    }
                }

                // Every path of the ready-ad branch that gets here leaves isAdShowing true, even
                // one that set it false just above.
                AdConfig.isAdShowing = true;
                return;
            } else {
                Activity activity = (Activity)context;
                // No AdMob ad is ready: a load starts at once so a later call may have one, and
                // then the fallback manager is tried.
                this.loadAdmobInterstitial(activity, AdConfig.admobInterstitialIds[3]);
                if (InterstitialAdManager2.getInstance(appActivity).isAdLoaded()) {
                    InterstitialAdManager2 fallbackManager = InterstitialAdManager2.getInstance(appActivity);
                    fallbackManager.loadingDialog = new Dialog(activity);
                    View fallbackView = LayoutInflater.from(activity).inflate(R.layout.ad_progress_dialog, null);
                    fallbackManager.loadingDialog.setContentView(fallbackView);
                    fallbackManager.loadingDialog.setCancelable(false);
                    fallbackManager.loadingDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    com.google.android.gms.ads.interstitial.InterstitialAd fallbackAd = fallbackManager.interstitialAd;
                    if (fallbackAd == null) {
                        if (!fallbackManager.lastAdId.isEmpty()) {
                            fallbackManager.loadAd(activity, fallbackManager.lastAdId);
                        }

                        AdConfig.isAdShowing = false;
                    } else if (AdConfig.showLoadingDialog == 1) {
                        fallbackManager.loadingDialog.show();
                        new InterstitialCountdownTimer(fallbackManager, 2000, 10L, activity).start();
                    } else {
                        fallbackAd.show(activity);
                        AdConfig.isAdShowing = true;
                    }

                    AdConfig.isAdShowing = true;
                    return;
                }

                // In mode 2 this picks the primary id and stores the fallback ids for later failed
                // loads.
                if (AdConfig.admobIdMode == 2) {
                    this.admobPlacementId = this.pickPlacementId("Admob", "I", "First");
                }

                // A second load request is made only when a placement id is known; control then
                // falls through to showNextAd.
                if (!this.admobPlacementId.isEmpty()) {
                    this.loadAdmobInterstitial(activity, AdConfig.admobInterstitialIds[3]);
                }
            }
        } else if (adNetwork.equals("Facebookaudiencenetwork") && AdConfig.facebookEnabled == 1 && this.facebookAd != null) {
            if (this.facebookAd.isAdLoaded()) {
                if (AdConfig.showLoadingDialog == 1) {
                    this.progressDialog.show();
                    (new CountDownTimer(2000L, 100L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            InterstitialAdManager4.this.progressDialog.dismiss();
                            InterstitialAdManager4.this.facebookAd.show();
                        }
                    }).start();
                } else {
                    this.facebookAd.show();
                }
                // Returns so showNextAd is not called; the dismissal listener ends the flow later.
                return;
            } else {
                if (AdConfig.facebookIdMode == 2) {
                    this.facebookPlacementId = this.pickPlacementId("Facebookaudiencenetwork", "I", "First");
                }

                // Starts a load for a later call; the sequence still moves on at the end, since no
                // ad is ready now.
                this.loadFacebookInterstitial((Activity)context, this.facebookPlacementId);
            }
        } else if (adNetwork.equals("MyCustomAds") && AdConfig.customAdsEnabled == 1) {
            // An id of "na" in either array, in any case, turns custom ads off, and the flow ends
            // at once instead of going to the next network.
            if (AdConfig.admobInterstitialIds[3].equalsIgnoreCase("na") || AdConfig.customAdIds[1].equalsIgnoreCase("na")) {
                this.notifyAdFinished();
                return;
            }

            // The custom ad reports its end through onFinished, which ends the whole flow.
            AdConfig.getInstance((Activity)context).showCustomInterstitial((Activity)context, new AdConfig.AdListener() {
                @Override
                public void onFinished() {
                    InterstitialAdManager4.this.notifyAdFinished();
                }
            });
            return;
        }

        // Reached when the network is disabled, its name is unknown, or no ad was ready.
        this.showNextAd(context);
    }

    /**
     * Example: with [Admob, Facebookaudiencenetwork], the first call removes Admob and shows
     * Facebook; the next call empties the list and notifies. An empty list notifies at once.
     */
    public final void showNextAd(Context context) {
        if (this.platformSequence.size() != 0) {
            this.platformSequence.remove(0);
            if (this.platformSequence.size() != 0) {
                this.showAd((String)this.platformSequence.get(0), context);
                return;
            }
        }

        this.notifyAdFinished();
    }

    // "First" returns the primary placement id and stores the fallback ids; "Next" takes the next stored fallback id.
    public final String pickPlacementId(String network, String adType, String position) {
        String placementId = "";
        SharedPreferences.Editor editor;
        String[] remainingIds;
        // Example with AdMob ids [a,b,c,d,e]: "First" returns d and stores "b,c,d,e"; each "Next"
        // then returns the head, b, and stores "c,d,e".
        if (position.equals("First")) {
            editor = AdConfig.preferences.edit();
            if (network.equals("Admob")) {
                if (adType.equals("I")) {
                    String[] admobIds = AdConfig.admobInterstitialIds;
                    placementId = admobIds[3];
                    editor.putString("ADMOB_I", this.joinPlacementIds(admobIds));
                }
            } else if (network.equals("Facebookaudiencenetwork")) {
                if (adType.equals("I")) {
                    String[] facebookIds = AdConfig.facebookInterstitialIds;
                    placementId = facebookIds[2];
                    editor.putString("FACEBOOK_I", this.joinPlacementIds(facebookIds));
                }
            }
        } else if (position.equals("Next")) {
            editor = AdConfig.preferences.edit();
            if (network.equals("Admob")) {
                if (adType.equals("I")) {
                    String storedIds = AdConfig.preferences.getString("ADMOB_I", "");
                    if (!storedIds.isEmpty()) {
                        // For "x", split gives ["x"], whose join is "", so the call after that
                        // finds nothing and returns "".
                        remainingIds = storedIds.split(",");
                        placementId = remainingIds[0];
                        editor.putString("ADMOB_I", this.joinPlacementIds(remainingIds));
                    }
                }
            } else if (network.equals("Facebookaudiencenetwork")) {
                if (adType.equals("I")) {
                    String storedIds = AdConfig.preferences.getString("FACEBOOK_I", "");
                    if (!storedIds.isEmpty()) {
                        remainingIds = storedIds.split(",");
                        placementId = remainingIds[0];
                        editor.putString("FACEBOOK_I", this.joinPlacementIds(remainingIds));
                    }
                }
            }
        } else {
            // Any other position returns "" without opening an editor or writing.
            return placementId;
        }

        // commit writes right away, so a "Next" call made from a load callback reads the updated
        // list.
        editor.commit();
        return placementId;
    }

    // Rotates through the configured placement ids using a persisted counter per network and ad type.
    public final String selectPlacementByCount(String network, String adType) {
        // Each counter goes up before use, so the first call has count 1 and picks the second
        // non-empty id.
        SharedPreferences.Editor editor = AdConfig.preferences.edit();
        String[] placementIds = new String[]{"", "", "", "", ""};
        int count = 0;
        if (network.equals("Admob")) {
            String[] admobIds;
            int admobCount;
            if (adType.equals("B")) {
                admobIds = AdConfig.admobBannerIds;
                admobCount = AdConfig.preferences.getInt("count_admob_B", 0) + 1;
                editor.putInt("count_admob_B", admobCount);
            } else if (adType.equals("I")) {
                admobIds = AdConfig.admobInterstitialIds;
                admobCount = AdConfig.preferences.getInt("count_admob_I", 0) + 1;
                editor.putInt("count_admob_I", admobCount);
            } else {
                if (!adType.equals("N")) {
                    count = 0;
                    editor.commit();
                    ArrayList ids = new ArrayList();

                    // Empty entries are skipped, so the count rotates over configured ids only.
                    for(int index = 0; index < placementIds.length; ++index) {
                        if (!placementIds[index].isEmpty()) {
                            ids.add(placementIds[index]);
                        }
                    }

                    return ids.size() == 0 ? "" : (count % ids.size() == 0 ? (String)ids.get(0) : (count % ids.size() == 1 ? (String)ids.get(1) : (count % ids.size() == 2 ? (String)ids.get(2) : (count % ids.size() == 3 ? (String)ids.get(3) : (count % ids.size() == 4 ? (String)ids.get(4) : "")))));
                }

                admobIds = AdConfig.admobNativeIds;
                admobCount = AdConfig.preferences.getInt("count_admob_N", 0) + 1;
                editor.putInt("count_admob_N", admobCount);
            }

            // Example: ids [a,"",b] give [a,b]; count 1 gives b, count 2 gives a, count 3 gives b
            // again.
            placementIds = admobIds;
            count = admobCount;
            editor.commit();
            ArrayList ids = new ArrayList();

            for(int index = 0; index < placementIds.length; ++index) {
                if (!placementIds[index].isEmpty()) {
                    ids.add(placementIds[index]);
                }
            }

            // Remainders 0 to 4 are picked in turn; the last branch is only reached with more than
            // five non-empty ids.
            return ids.size() == 0 ? "" : (count % ids.size() == 0 ? (String)ids.get(0) : (count % ids.size() == 1 ? (String)ids.get(1) : (count % ids.size() == 2 ? (String)ids.get(2) : (count % ids.size() == 3 ? (String)ids.get(3) : (count % ids.size() == 4 ? (String)ids.get(4) : count > 0 ? (String)ids.get(count % ids.size()) : "")))));
        } else {
            // An unknown network uses the empty default array, so it returns "" and writes no
            // counter.
            if (!network.equals("Facebookaudiencenetwork")) {
                editor.commit();
                ArrayList ids = new ArrayList();

                for(int index = 0; index < placementIds.length; ++index) {
                    if (!placementIds[index].isEmpty()) {
                        ids.add(placementIds[index]);
                    }
                }

                return ids.size() == 0 ? "" : (count % ids.size() == 0 ? (String)ids.get(0) : (count % ids.size() == 1 ? (String)ids.get(1) : (count % ids.size() == 2 ? (String)ids.get(2) : (count % ids.size() == 3 ? (String)ids.get(3) : (count % ids.size() == 4 ? (String)ids.get(4) : "")))));
            }

            int facebookCount;
            if (adType.equals("B")) {
                placementIds = AdConfig.facebookBannerIds;
                facebookCount = AdConfig.preferences.getInt("count_facebook_B", 0) + 1;
                editor.putInt("count_facebook_B", facebookCount);
            } else if (adType.equals("I")) {
                placementIds = AdConfig.facebookInterstitialIds;
                facebookCount = AdConfig.preferences.getInt("count_facebook_I", 0) + 1;
                editor.putInt("count_facebook_I", facebookCount);
            } else if (adType.equals("N")) {
                placementIds = AdConfig.facebookNativeIds;
                facebookCount = AdConfig.preferences.getInt("count_facebook_N", 0) + 1;
                editor.putInt("count_facebook_N", facebookCount);
            } else {
                // Facebook also knows NB, native banner; any other type returns "".
                if (!adType.equals("NB")) {
                    facebookCount = 0;
                    placementIds = new String[]{"", "", "", "", ""};
                    count = facebookCount;
                    editor.commit();
                    ArrayList ids = new ArrayList();

                    for(int index = 0; index < placementIds.length; ++index) {
                        if (!placementIds[index].isEmpty()) {
                            ids.add(placementIds[index]);
                        }
                    }

                    return ids.size() == 0 ? "" : (count % ids.size() == 0 ? (String)ids.get(0) : (count % ids.size() == 1 ? (String)ids.get(1) : (count % ids.size() == 2 ? (String)ids.get(2) : (count % ids.size() == 3 ? (String)ids.get(3) : (count % ids.size() == 4 ? (String)ids.get(4) : "")))));
                }

                placementIds = AdConfig.facebookNativeBannerIds;
                facebookCount = AdConfig.preferences.getInt("count_facebook_NB", 0) + 1;
                editor.putInt("count_facebook_NB", facebookCount);
            }

            count = facebookCount;
            editor.commit();
            ArrayList ids = new ArrayList();

            for(int index = 0; index < placementIds.length; ++index) {
                if (!placementIds[index].isEmpty()) {
                    ids.add(placementIds[index]);
                }
            }

            // Same rotation as the AdMob branch, over this network's own counter, so counters
            // never mix across networks or types.
            return ids.size() == 0 ? "" : (count % ids.size() == 0 ? (String)ids.get(0) : (count % ids.size() == 1 ? (String)ids.get(1) : (count % ids.size() == 2 ? (String)ids.get(2) : (count % ids.size() == 3 ? (String)ids.get(3) : (count % ids.size() == 4 ? (String)ids.get(4) : count > 0 ? (String)ids.get(count % ids.size()) : "")))));
        }
    }

    // Joins the non-empty ids after the first entry into a comma-separated list.
    public final String joinPlacementIds(String[] ids) {
        String joined = "";

        // Starts at index 1, so entry 0 is always left out; ["a","","c","d"] gives "c,d", and an
        // array of length 0 or 1 gives "".
        for(int index = 1; index < ids.length; ++index) {
            if (!ids[index].isEmpty()) {
                if (joined.isEmpty()) {
                    joined = ids[index];
                } else {
                    joined = joined + "," + ids[index];
                }
            }
        }

        return joined;
    }

    public void notifyAdFinished() {
        // The listener is cleared before its call, so it runs at most once for each listener set.
        if (adCloseListener != null) {
            AdCloseListener listener = adCloseListener;
            // Clearing before the call also keeps any new listener that onAdClosed installs.
            adCloseListener = null;
            listener.onAdClosed();
        }

    }

    public final void loadAdmobInterstitial(Activity activity, String placementId) {
        String selectedId = placementId;
        // In mode 0 the passed id is ignored and the next rotated id is used; other modes load the
        // given id.
        if (AdConfig.admobIdMode == 0) {
            selectedId = this.selectPlacementByCount("Admob", "I");
        }

        // Recorded before the async load, so a failure callback can move on from the id that was
        // tried.
        this.admobPlacementId = selectedId;
        com.google.android.gms.ads.AdRequest.Builder requestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        // The result comes back later in AdmobLoadCallback; the call itself shows nothing.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, selectedId, requestBuilder.build(), new AdmobLoadCallback(this, activity));
    }

    public final void loadFacebookInterstitial(final Activity activity, String placementId) {
        String selectedId = placementId;
        if (AdConfig.facebookIdMode == 0) {
            selectedId = this.selectPlacementByCount("Facebookaudiencenetwork", "I");
        }

        this.facebookPlacementId = selectedId;
        this.facebookAd = new InterstitialAd(activity, selectedId);
        this.facebookAd.loadAd(this.facebookAd.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // In mode 2 a failed load retries with the next stored id, and stops once the list
                // returns "".
                if (AdConfig.facebookIdMode == 2) {
                    InterstitialAdManager4.this.facebookPlacementId = InterstitialAdManager4.this.pickPlacementId("Facebookaudiencenetwork", "I", "Next");
                    if (!InterstitialAdManager4.this.facebookPlacementId.isEmpty()) {
                        InterstitialAdManager4.this.loadFacebookInterstitial(activity, InterstitialAdManager4.this.facebookPlacementId);
                    }
                }

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                if (AdConfig.facebookIdMode == 2) {
                    InterstitialAdManager4.this.facebookPlacementId = InterstitialAdManager4.this.pickPlacementId("Facebookaudiencenetwork", "I", "First");
                }

                // Reloading before notifying means an ad may be loading by the time the caller
                // shows one again.
                InterstitialAdManager4.this.loadFacebookInterstitial(activity, InterstitialAdManager4.this.facebookPlacementId);
                InterstitialAdManager4.this.notifyAdFinished();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }
        }).build());
    }

    // Receives the result of an AdMob interstitial load request.
    public static class AdmobLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
        public final InterstitialAdManager4 manager;
        public final Activity activity;

        AdmobLoadCallback(InterstitialAdManager4 manager, Activity activity) {
            this.manager = manager;
            this.activity = activity;
        }

        @Override
        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
            // Storing the ad is what lets showAd treat AdMob as ready; the show callback reaches
            // this manager back through this object.
            this.manager.admobAd = ad;
            ad.setFullScreenContentCallback(new InterstitialShowCallback(this));
        }

        @Override
        public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadError) {
            // Cleared so showAd never shows a stale ad after a failed load.
            this.manager.admobAd = null;
            if (AdConfig.admobIdMode == 2) {
                // In mode 2 each failure walks one step down the stored fallback list until it is
                // empty.
                this.manager.admobPlacementId = this.manager.pickPlacementId("Admob", "I", "Next");
                if (!this.manager.admobPlacementId.isEmpty()) {
                    this.manager.loadAdmobInterstitial(this.activity, this.manager.admobPlacementId);
                }
            }

        }
    }

    /**
     * Called once when the splash interstitial flow ends.
     */
    public interface AdCloseListener {
        void onAdClosed();
    }
}
