/*
 * Shows a two-tab system information screen. onCreate puts BatteryInfoFragment into the frame
 * container, and the two tab icons swap that container between BatteryInfoFragment and
 * DeviceInfoFragment while changing their own drawables to mark the chosen tab. Ads come in three
 * steps: a native banner and an interstitial request on open, an interstitial load when
 * AdConfig.adsEnabled is "1", and an interstitial shown after back handling under that same flag.
 */
package com.gallanix.brileto.contacts.numberlocation.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ads.AdManager;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

import battery.BatteryInfoFragment;
import battery.DeviceInfoFragment;

import com.gallanix.brileto.contacts.numberlocation.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Two-tab screen: the system1 and system2 icons switch the frame container between
 * BatteryInfoFragment and DeviceInfoFragment.
 */
public class ActivitySystemInfo extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and passed to the ad calls; it stays null until onCreate
     * runs.
     */
    public Activity hostActivity;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() has already run, so the interstitial is asked for after the screen
        // has begun to close. Its close listener does nothing.
        if (AdConfig.adsEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).showInterstitial
                    (this, new InterstitialAdManager3.AdClosedListener() {
                        @Override
                        public void onClosed() {

                        }
                    }, "", AdConfig.mainAdPlacement);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_);

        hostActivity=this;
        final ImageView systemInfo1 = (ImageView) findViewById(R.id.system1);
        final ImageView systemInfo2 = (ImageView) findViewById(R.id.system2);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The battery fragment is shown on open without a tap, so the screen starts on the first
        // tab. replace drops whatever framcontainer already holds.
        fragmentTransaction.replace(R.id.framcontainer, new BatteryInfoFragment());
        fragmentTransaction.commit();

        AdManager.getInstance(this).showNativeBannerAd(hostActivity, (ViewGroup) findViewById(R.id.native_container), AdConfig.mainAdPlacement);
        AdConfig.getInstance(hostActivity).showInterstitial(hostActivity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {

            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);

        systemInfo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tapped tab gets its plain drawable and the other tab gets its variant
                // drawable. The second listener mirrors this with the pair swapped.
                systemInfo1.setImageResource(R.drawable.system_info_1);
                systemInfo2.setImageResource(R.drawable.system_info_22);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // A new fragment is built on every tap, even when that tab is already showing, so
                // the shown fragment starts over each time.
                fragmentTransaction.replace(R.id.framcontainer, new BatteryInfoFragment());
                fragmentTransaction.commit();
            }
        });
        systemInfo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                systemInfo2.setImageResource(R.drawable.system_info_2);
                systemInfo1.setImageResource(R.drawable.system_info_11);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.framcontainer, new DeviceInfoFragment());
                fragmentTransaction.commit();
            }
        });

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon goes through onBackPressed, so it takes the same ad step as the
                // system back action.
                onBackPressed();

            }
        });

        // Uses the same flag that onBackPressed checks. The third entry of admobInterstitialIds is
        // passed with an empty string argument.
        if (AdConfig.adsEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).loadInterstitialAds(this, AdConfig.admobInterstitialIds[2], "");
        }


    }
}
