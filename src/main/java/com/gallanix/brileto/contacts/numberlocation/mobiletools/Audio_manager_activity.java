/*
 * Hosts the audio manager fragment under a header with a back image and ad slots. onCreate wires
 * back, requests a native banner and an interstitial, and puts an AudioManagerFragment into
 * fragment_container. When audioBackAdEnabled is "1", it also preloads the interstitial that
 * onBackPressed shows under the same flag.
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

import fragments.AudioManagerFragment;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

public class Audio_manager_activity extends AppCompatActivity {

    public Activity activity;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same flag as the preload at the end of onCreate, so loading and showing the
        // back ad are switched on or off together.
        if (AdConfig.audioBackAdEnabled.equals("1")) {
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
        setContentView(R.layout.activity_audio_manager_activity);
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

        AudioManagerFragment audioManagerFragment = new AudioManagerFragment();

        // replace removes any fragment already in the container, and commit schedules the change
        // rather than running it at once.
        fragmentTransaction.replace(R.id.fragment_container, audioManagerFragment);
        fragmentTransaction.commit();

        if (AdConfig.audioBackAdEnabled.equals("1")) {
            // Preloads with the third AdMob interstitial id, index 2, and an empty label, so it is
            // requested before any back press.
            InterstitialAdManager3.getInstance(activity).loadInterstitialAds(Audio_manager_activity.this, AdConfig.admobInterstitialIds[2], "");
        }
    }
}
