/*
 * Settings menu with two image buttons, each opening another screen and then requesting an AdMob
 * interstitial. Both buttons share this activity as their click listener, and onClick tells them
 * apart by view id. A native ad and a Facebook interstitial are requested on open. Back finishes
 * the screen and may show a back interstitial.
 */
package com.gallanix.brileto.contacts.numberlocation.mobiletools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.activity.ActivitySystemInfo;

import app.ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView systemUsageButton;
    public ImageView line1Button;
    public Activity activity;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
        setContentView(R.layout.activity_setting);
        activity = this;


        systemUsageButton = (ImageView) findViewById(R.id.system_usage);
        // The activity itself is the listener, so taps on both images go to onClick below.
        systemUsageButton.setOnClickListener(this);

        line1Button = (ImageView) findViewById(R.id.line1);
        line1Button.setOnClickListener(this);

        ImageView backImg = findViewById(R.id.back);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Banner Ad
        AdManager.getInstance(activity).showNativeAd(activity, findViewById(R.id.native_container), AdConfig.mainAdPlacement);

        // The interstitial on open names the Facebook network, while the button handlers name
        // AdMob, each with the main placement.
        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {

            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);

    }


    /**
     * Dispatches on the tapped view's id; any other id falls through both checks and does nothing.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.system_usage) {

            // Starts the system info screen first, then requests the interstitial with the main
            // placement.
            startActivity(new Intent(this, ActivitySystemInfo.class));

            AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                @Override
                public void onFinished() {
                }
            }, "Admob", AdConfig.mainAdPlacement);

        }

        if (id == R.id.line1) {

                // Opens the audio manager screen, which will itself request its own banner and
                // interstitial on create.
                startActivity(new Intent(this, Audio_manager_activity.class));

                AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {
                    }
                }, "Admob", AdConfig.mainAdPlacement);

        }
    }
}
