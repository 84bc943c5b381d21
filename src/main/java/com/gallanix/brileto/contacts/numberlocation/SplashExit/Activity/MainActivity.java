/*
 * Builds the app's main screen. It loads ads, and when launched with the "facebookadshow" extra it
 * shows or reloads a Facebook interstitial. It wires the start, more-apps, share, rate and privacy
 * buttons, and handles the back key. Most branches read static string flags on AdConfig, each
 * compared against "1". The start button opens the first enabled extra screen, or HomeActivity if
 * none is enabled, and then requests an interstitial. Back behaves in one of three ways depending
 * on network and flags: it opens BackActivity, shows a rating exit dialog, or requires a second
 * press within 2000 ms. The backPressedOnce field carries state between back presses.
 */
package com.gallanix.brileto.contacts.numberlocation.SplashExit.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.InterstitialAd;
import com.pesonal.adsdk.Interstitial.FailedInterstitial;
import com.gallanix.brileto.contacts.numberlocation.ExtraScreen.ExtraScreen2Activity;
import com.gallanix.brileto.contacts.numberlocation.ExtraScreen.ExtraScreen3Activity;
import com.gallanix.brileto.contacts.numberlocation.ExtraScreen.ExtraScreen4Activity;
import com.gallanix.brileto.contacts.numberlocation.ExtraScreen.ExtraScreen5Activity;
import com.gallanix.brileto.contacts.numberlocation.ExtraScreen.ExtraScreen6Activity;
import com.gallanix.brileto.contacts.numberlocation.ExtraScreen.ExtraScreenActivity;
import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.activity.HomeActivity;

import base.BaseActivity;

import app.ads.AdManager;
import app.push.UiHelper;
import ads.interstitial.AdConfig;
import ads.interstitial.AdCountDownTimer;
import ads.interstitial.AdItem;
import ads.interstitial.InterstitialAdManager;
import ads.interstitial.InterstitialAdManager3;
import ads.interstitial.InterstitialAdManager5;
import ads.interstitial.AppUtils;
import utils.ConnectivityUtils;
import com.bumptech.glide.Glide;

import splash.NoOpCallbackC;
import splash.NoOpCallbackD;
import splash.NoOpCallbackE;
import splash.NoOpCallbackF;
import splash.NoOpCallbackG;
import splash.NoOpCallbackH;
import splash.NoOpCallbackI;

import java.io.File;
import java.io.FileOutputStream;

//Home Page
public class MainActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate before any listener is registered; the click handlers and
     * onBackPressed pass it to ad and connectivity helpers.
     */
    public Activity activity;
    /**
     * Copied from the launching intent's "facebookadshow" boolean extra, defaulting to false when
     * absent; it only gates the Facebook interstitial block in onCreate.
     */
    public boolean facebookAdShown;

    // back press
    public boolean backPressedOnce = false;

    /**
     * Runs in a fixed order: layout, ad setup, an optional Facebook interstitial, an optional
     * interstitial preload, and then the button wiring, so every listener exists before the user
     * can tap anything.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeee);

        activity = MainActivity.this;

        // Calls the InterstitialAdManager singleton with the sixth entry of
        // AdConfig.admobInterstitialIds, so that array must hold at least six ids or this throws.
        InterstitialAdManager.getInstance(this).refreshAdIds(this, AdConfig.admobInterstitialIds[5], "");

        AdManager.getInstance(this).showNativeAd(activity,findViewById(R.id.native_ad_container),AdConfig.mainAdPlacement);


        UiHelper.showAnimHeaders(this, findViewById(R.id.rl_anim1), findViewById(R.id.rl_anim2), findViewById(R.id.rl_anim3));


        // An intent without the extra gives false, so the whole Facebook block below is skipped.
        facebookAdShown = getIntent().getBooleanExtra("facebookadshow", false);
        if (facebookAdShown) {
            //Interstitial Ad
            InterstitialAdManager5 facebookInterstitial = InterstitialAdManager5.getInstance(activity);
            // The listener is a static field, so this assignment replaces any listener set earlier
            // by another screen; its empty onFinished means nothing runs here when that manager
            // reports it is finished.
            InterstitialAdManager5.listener = new InterstitialAdManager5.InterstitialListener() {
                @Override
                public void onFinished() {

                }
            };
            // The returned instance is discarded; the call is made before the static placement and
            // facebookEnabled are read below.
            AdConfig.getInstance(activity);
            AdItem adItem = AdConfig.getPlacement("Interstitial");
            // Nothing happens unless facebookEnabled is exactly 1 and the manager already holds an
            // InterstitialAd object; a null ad skips both branches silently.
            if (AdConfig.facebookEnabled == 1) {
                InterstitialAd interstitialAd = facebookInterstitial.interstitialAd;
                if (interstitialAd != null) {
                    // A loaded ad is not shown directly: a progress dialog is shown, and an
                    // AdCountDownTimer is started with the manager, 2000, 100L and that dialog.
                    if (interstitialAd.isAdLoaded()) {
                        // short progress dialog before the loaded ad is shown
                        Dialog dialog = new Dialog(activity);
                        dialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.ad_progress_dialog, null));
                        // Not cancelable, so the back key cannot dismiss the dialog while the
                        // timer runs.
                        dialog.setCancelable(false);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.show();
                        new AdCountDownTimer(facebookInterstitial, 2000, 100L, dialog).start();
                    } else {
                        // An ad that is not loaded yet starts a fresh load with the first Facebook
                        // id; every path below then clears isAdShowing and moves on without
                        // showing it.
                        AdConfig.isAdShowing = false;
                        facebookInterstitial.loadAd(activity, AdConfig.facebookInterstitialIds[0]);
                        if (adItem != null) {
                            try {
                                // The flag "1" sends the user to FailedInterstitial, launched from
                                // the static currentActivity; any other value calls continueFlow.
                                // Any exception here is caught and logged, and isAdShowing is
                                // still cleared; that includes a null flag or a null
                                // currentActivity.
                                if (AdConfig.failedInterstitialEnabled.equals("1")) {
                                    AdConfig.isAdShowing = false;
                                    InterstitialAdManager5.currentActivity.startActivity(new Intent(activity, FailedInterstitial.class));
                                } else {
                                    AdConfig.isAdShowing = false;
                                    facebookInterstitial.continueFlow();
                                }
                            } catch (Exception e) {
                                AdConfig.isAdShowing = false;
                                e.printStackTrace();
                            }
                        } else {
                            // With no "Interstitial" placement configured, the flow continues
                            // without the failed-ad screen.
                            AdConfig.isAdShowing = false;
                            facebookInterstitial.continueFlow();
                        }
                    }
                }
            }
        }

        /*Interstitial Ad*/
        if (AdConfig.interstitialEnabled.equalsIgnoreCase("1")) {
            // Preloads with the third AdMob id. Only this flag is compared with equalsIgnoreCase,
            // though for "1" that gives the same result as equals.
            InterstitialAdManager3.getInstance(this).loadInterstitialAds(MainActivity.this, AdConfig.admobInterstitialIds[2], "");
        }

        // Without a network the tap does nothing and shows no message. Otherwise the first flag
        // equal to "1" wins. For example, extraScreenEnabled "0" and extraScreen2Enabled "1" opens
        // ExtraScreen2Activity, even if later flags are also "1". In each branch the next screen
        // is started first, and then showInterstitial is called with this activity, a
        // branch-specific callback, "Admob" and the main placement.
        findViewById(R.id.img_start).setOnClickListener(v -> {
            if (ConnectivityUtils.isNetworkAvailable(activity)) {
                if (AdConfig.extraScreenEnabled.equals("1")) {
                    startActivity(new Intent(getApplicationContext(), ExtraScreenActivity.class));
                    AdConfig.getInstance(activity).showInterstitial(activity,new NoOpCallbackC(MainActivity.this),"Admob",AdConfig.mainAdPlacement);
                } else if (AdConfig.extraScreen2Enabled.equals("1")) {
                    startActivity(new Intent(getApplicationContext(), ExtraScreen2Activity.class));
                    AdConfig.getInstance(activity).showInterstitial(activity, new NoOpCallbackD(MainActivity.this),"Admob",AdConfig.mainAdPlacement);
                } else if (AdConfig.extraScreen3Enabled.equals("1")) {
                    startActivity(new Intent(getApplicationContext(), ExtraScreen3Activity.class));
                    AdConfig.getInstance(activity).showInterstitial(activity,new NoOpCallbackE(MainActivity.this),"Admob",AdConfig.mainAdPlacement);
                } else if (AdConfig.extraScreen4Enabled.equals("1")) {
                    startActivity(new Intent(getApplicationContext(), ExtraScreen4Activity.class));
                    AdConfig.getInstance(activity).showInterstitial(activity,new NoOpCallbackF(MainActivity.this),"Admob",AdConfig.mainAdPlacement);
                } else if (AdConfig.extraScreen5Enabled.equals("1")) {
                    startActivity(new Intent(getApplicationContext(), ExtraScreen5Activity.class));
                    AdConfig.getInstance(activity).showInterstitial(activity, new NoOpCallbackG(MainActivity.this),"Admob",AdConfig.mainAdPlacement);
                } else if (AdConfig.extraScreen6Enabled.equals("1")) {
                    startActivity(new Intent(getApplicationContext(), ExtraScreen6Activity.class));
                    AdConfig.getInstance(activity).showInterstitial(activity, new NoOpCallbackH(MainActivity.this),"Admob",AdConfig.mainAdPlacement);
                } else {
                    startActivity(new Intent(MainActivity.this, HomeActivity.class));
                    AdConfig.getInstance(activity).showInterstitial(activity, new NoOpCallbackI(MainActivity.this),"Admob",AdConfig.mainAdPlacement);
                }
            }
        });

        // Shows a short toast when offline; otherwise it opens moreAppsUrl with ACTION_VIEW.
        findViewById(R.id.img_more).setOnClickListener(v -> {
            if (!ConnectivityUtils.isNetworkAvailable(activity)) {
                Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                Uri uri = Uri.parse(AdConfig.moreAppsUrl);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // Any exception from startActivity is caught, for example when no app handles
                    // the URI, and reported with a toast instead of crashing.
                    startActivity(goToMarket);
                } catch (Exception e) {
                    Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Offline taps are ignored without feedback, unlike the more-apps and privacy buttons.
        findViewById(R.id.img_share).setOnClickListener(v -> {
            if (ConnectivityUtils.isNetworkAvailable(activity))
                shareImageUri(activity);
        });

        // Has no connectivity check; the Play Store page is opened through AppUtils with this
        // package name.
        findViewById(R.id.img_rate).setOnClickListener(v -> AppUtils.openPlayStore(activity, getPackageName()));

        // When online, WebActivity opens only if privacyPolicyUrl is non-empty. The URL is not put
        // in the intent, so WebActivity must read it itself.
        findViewById(R.id.img_privacy).setOnClickListener(v -> {
            if (!ConnectivityUtils.isNetworkAvailable(activity)) {
                Toast.makeText(activity, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
            } else {
                if (!AdConfig.privacyPolicyUrl.equals("")) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // There is no else branch, so any value other than "1" leaves the button with whatever
        // visibility the layout gives it.
        if (AdConfig.moreButtonVisible.equals("1")) {
            findViewById(R.id.img_more).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decodes the bundled banner drawable and writes it to the external cache. It then sends one
     * ACTION_SEND with the image as EXTRA_STREAM and a fixed Play Store link as EXTRA_TEXT,
     * through a chooser.
     */
    public void shareImageUri(Activity activity1) {
        // The parameter is copied into a local that shadows the activity field, so everything
        // below uses the caller's activity.
        Activity activity = activity1;
        Bitmap bm = BitmapFactory.decodeResource(activity.getResources(), R.drawable.banner);
        // If external storage is unavailable, getExternalCacheDir returns null. The path then
        // becomes "null/banner.jpg", opening it throws, and the catch below shows the toast.
        File photo = new File(activity.getExternalCacheDir() + "/banner.jpg");
        try {
            FileOutputStream fos = new FileOutputStream(photo);
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            // The stream is flushed and closed before the intent is built, so the receiving app
            // reads a complete file.
            fos.close();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.gallanix.brileto.contacts.numberlocation&hl=en");
            intent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photo) : Uri.fromFile(photo));
            // The chooser lets the user pick the target app; the same file is overwritten on every
            // share.
            activity.startActivity(Intent.createChooser(intent, "Share Image using"));
        } catch (Exception e) {
            // Any failure while writing or sharing is reported to the user; nothing is shared.
            Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Never calls super, so back never finishes this activity by default. Each path either opens
     * another screen, shows a dialog, or uses the two-press exit.
     */
    @Override
    public void onBackPressed() {
        if (ConnectivityUtils.isNetworkAvailable(activity)) {
            if (AdConfig.backActivityEnabled.equals("1")) {
                // When this flag is "1", it takes priority over the exit dialog.
                startActivity(new Intent(this, BackActivity.class));
            } else if (AdConfig.exitDialogEnabled.equals("1")) {
                // A new dialog is built on every back press; it can be dismissed by touching
                // outside it.
                final Dialog dialog = new Dialog(this, R.style.MyDialog);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setContentView(R.layout.main_back_dailog);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                ImageView exit_yes_button = (ImageView) dialog.findViewById(R.id.img_exit_yes);
                ImageView smile_1 = (ImageView) dialog.findViewById(R.id.smile_1);
                ImageView smile_2 = (ImageView) dialog.findViewById(R.id.smile_2);
                ImageView smile_3 = (ImageView) dialog.findViewById(R.id.smile_3);
                ImageView smile_4 = (ImageView) dialog.findViewById(R.id.smile_4);
                ImageView smile_5 = (ImageView) dialog.findViewById(R.id.smile_5);

                // Each smiley fills itself and every smiley before it, and shows the rest empty.
                // Tapping the first one fills only smile_1 and empties the other four.
                smile_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Glide.with(MainActivity.this).load(R.drawable.fill_1).into(smile_1);
                        Glide.with(MainActivity.this).load(R.drawable.unfill_1).into(smile_2);
                        Glide.with(MainActivity.this).load(R.drawable.unfill_1).into(smile_3);
                        Glide.with(MainActivity.this).load(R.drawable.unfill_1).into(smile_4);
                        Glide.with(MainActivity.this).load(R.drawable.unfill_1).into(smile_5);
                    }
                });
                // Tapping the second fills smile_1 and smile_2 and empties smiles 3 to 5.
                smile_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Glide.with(MainActivity.this).load(R.drawable.fill_2).into(smile_2);
                        Glide.with(MainActivity.this).load(R.drawable.fill_1).into(smile_1);
                        Glide.with(MainActivity.this).load(R.drawable.unfill_1).into(smile_3);
                        Glide.with(MainActivity.this).load(R.drawable.unfill_1).into(smile_4);
                        Glide.with(MainActivity.this).load(R.drawable.unfill_1).into(smile_5);
                    }
                });
                // Tapping the third fills smiles 1 to 3, empties 4 and 5, and shows a thank-you
                // toast, but does not open the store.
                smile_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Glide.with(MainActivity.this).load(R.drawable.fill_3).into(smile_3);
                        Glide.with(MainActivity.this).load(R.drawable.fill_1).into(smile_1);
                        Glide.with(MainActivity.this).load(R.drawable.fill_2).into(smile_2);
                        Glide.with(MainActivity.this).load(R.drawable.unfill_1).into(smile_4);
                        Glide.with(MainActivity.this).load(R.drawable.unfill_1).into(smile_5);
                        Toast.makeText(MainActivity.this, "Thank You For given Review..", Toast.LENGTH_LONG).show();
                    }
                });
                // Ratings of four and five also open the store listing for this package.
                smile_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Glide.with(MainActivity.this).load(R.drawable.fill_4).into(smile_4);
                        Glide.with(MainActivity.this).load(R.drawable.fill_1).into(smile_1);
                        Glide.with(MainActivity.this).load(R.drawable.fill_2).into(smile_2);
                        Glide.with(MainActivity.this).load(R.drawable.fill_3).into(smile_3);
                        // Set synchronously rather than through Glide, but with the same empty
                        // image the other handlers use.
                        smile_5.setImageDrawable(getResources().getDrawable(R.drawable.unfill_1));
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // Tapping the fifth fills all five smileys before opening the store.
                smile_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Glide.with(MainActivity.this).load(R.drawable.fill_5).into(smile_5);
                        Glide.with(MainActivity.this).load(R.drawable.fill_1).into(smile_1);
                        Glide.with(MainActivity.this).load(R.drawable.fill_2).into(smile_2);
                        Glide.with(MainActivity.this).load(R.drawable.fill_3).into(smile_3);
                        // Set synchronously, like smile_5 in the four-smiley handler.
                        smile_4.setImageDrawable(getResources().getDrawable(R.drawable.fill_4));

                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                });

                // The dialog is dismissed and ThankYouActivity is started before the interstitial
                // is requested. This activity is not finished here, and the callback's onFinished
                // does nothing.
                exit_yes_button.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("NewApi")
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                        startActivity(new Intent(MainActivity.this, ThankYouActivity.class));
                        InterstitialAdManager.getInstance(activity).setupAndShow(activity, new InterstitialAdManager.InterstitialCallback() {
                            @Override
                            public void onFinished() {

                            }
                        });
                    }
                });
                // Shown only after every listener is attached, so no tap can reach an unwired
                // button.
                dialog.show();

            } else {


                // The first press sets the flag, shows a toast and schedules a reset after 2000
                // ms. A second press inside that window calls finishAffinity, which finishes this
                // activity and those below it in the task with the same affinity.
                if (backPressedOnce) {
                    finishAffinity();
                } else {
                    backPressedOnce = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    // The reset is posted on the main looper, so it runs on the UI thread, the
                    // same thread that reads the flag.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            backPressedOnce = false;
                        }
                    }, 2000);
                }

            }
        } else {
            // When offline, the two-press exit is used whatever the flags say, so BackActivity and
            // the exit dialog are reached only with a network.
            if (backPressedOnce) {
                finishAffinity();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                // The no-argument Handler binds to the calling thread's looper. Here that is the
                // main thread, because onBackPressed runs on it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Only calls super; this activity does no work on resume.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

}
