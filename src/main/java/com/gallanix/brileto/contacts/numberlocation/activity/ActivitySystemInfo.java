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
import battery.HomeFragment;

import com.gallanix.brileto.contacts.numberlocation.R;

import i.j_2;

import y0.a;
import y0.c0_2;
import y0.l0_2;

/**
 * Two-tab screen: the system1 and system2 icons switch the frame container between
 * BatteryInfoFragment and HomeFragment.
 */
public class ActivitySystemInfo extends j_2 {
    public Activity hostActivity;

    @Override
    public void onBackPressed() {
        h.a();
        // adsEnabled must be non-null, or equals throws. Only the exact string "1" shows the
        // interstitial, and its close callback does nothing.
        if (AdConfig.adsEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).showInterstitial
                    (this, new InterstitialAdManager3.AdClosedListener() {
                        @Override
                        public void onClosed() {

                        }
                    }, "", AdConfig.adType);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_);

        hostActivity=this;
        final ImageView systemInfo1 = (ImageView) findViewById(R.id.system1);
        final ImageView systemInfo2 = (ImageView) findViewById(R.id.system2);
        // The first tab's fragment is placed on create, so the container matches system1 being the
        // selected icon.
        c0_2 fragmentManager = x();
        l0_2 fragmentTransaction = new a(fragmentManager);
        fragmentTransaction.f(R.id.framcontainer, new BatteryInfoFragment());
        fragmentTransaction.c();

        AdManager.getInstance(this).showNativeBannerAd(hostActivity, (ViewGroup) findViewById(R.id.native_container), AdConfig.adUnitId);
        AdConfig.getInstance(hostActivity).loadAd(hostActivity, new AdConfig.AdListener() {
            @Override
            public void onAdClosed() {

            }
        }, "Facebookaudiencenetwork", AdConfig.adUnitId);

        systemInfo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tab swaps both icons so exactly one shows its selected drawable. A fresh
                // fragment is built on every tap, even when that tab is already showing.
                systemInfo1.setImageResource(R.drawable.system_info_1);
                systemInfo2.setImageResource(R.drawable.system_info_22);
                c0_2 fragmentManager = x();
                l0_2 fragmentTransaction = new a(fragmentManager);
                fragmentTransaction.f(R.id.framcontainer, new BatteryInfoFragment());
                fragmentTransaction.c();
            }
        });
        systemInfo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                systemInfo2.setImageResource(R.drawable.system_info_2);
                systemInfo1.setImageResource(R.drawable.system_info_11);
                c0_2 fragmentManager = x();
                l0_2 fragmentTransaction = new a(fragmentManager);
                fragmentTransaction.f(R.id.framcontainer, new HomeFragment());
                fragmentTransaction.c();
            }
        });

        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the header button and the system back key take
                // the same ad path.
                onBackPressed();

            }
        });

        // adIds needs at least three entries, because index 2 is the one this screen passes.
        if (AdConfig.adsEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).refreshAdIds(this, AdConfig.adIds[2], "");
        }


    }
}
