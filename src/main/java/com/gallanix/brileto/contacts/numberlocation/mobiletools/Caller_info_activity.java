/*
 * Shows the caller info fragment in this screen's fragment_container, under a back image, a native
 * banner and an opening interstitial. A back press finishes the screen and, when backAdEnabled is
 * "1", requests one more interstitial. Unlike the audio screen, nothing here preloads that ad.
 */
package com.gallanix.brileto.contacts.numberlocation.mobiletools;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gallanix.brileto.contacts.numberlocation.R;

import app.ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fragments.CallerInfoFragment;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

public class Caller_info_activity extends AppCompatActivity {

    public Activity activity;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The flag is a String compared with equals, so any value other than exactly "1", such as
        // "true", keeps the back ad off.
        if (AdConfig.backAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(activity).showInterstitial(activity, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {
                }
            }, "", AdConfig.backAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_info_activity);
        activity = this;
        ImageView backImg = findViewById(R.id.back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

// Banner Ad
        AdManager.getInstance(activity).showNativeBannerAd(activity, findViewById(R.id.native_container), AdConfig.mainAdPlacement);
        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {
            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        CallerInfoFragment callerInfoFragment = new CallerInfoFragment();

        // replace swaps out whatever the container holds; the commit is scheduled and applied
        // after onCreate returns.
        fragmentTransaction.replace(R.id.fragment_container, callerInfoFragment);
        fragmentTransaction.commit();
    }
}
