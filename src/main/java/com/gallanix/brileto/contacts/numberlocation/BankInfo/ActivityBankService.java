/*
 * Shows the bank service screen. It inflates its layout and wires the back arrow to the same back
 * handling as the system button. It then asks the ad singletons for a native banner and an
 * interstitial, and fills the fragment container with a fresh ContentFragment. On back, the base
 * class handles the press first; only after that, and only when the back-ad flag is "1", is a
 * back-placement interstitial requested.
 */
package com.gallanix.brileto.contacts.numberlocation.BankInfo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ads.AdManager;

import com.gallanix.brileto.contacts.numberlocation.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fragments.ContentFragment;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

public class ActivityBankService extends AppCompatActivity {
    public Activity activity;

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // The flag is a string compared with equals, so only the exact text "1" shows the ad;
        // values such as "true" or "01" skip it.
        if (AdConfig.backAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {
                }
            }, "", AdConfig.backAdPlacement);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankservice_activity);
        activity = this;
        ((ImageView) findViewById(R.id.id_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        AdManager.getInstance(this).showNativeBannerAd(activity,
                (ViewGroup) findViewById(R.id.native_container),
                AdConfig.mainAdPlacement);

        AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {

            }
        }, "Facebookaudiencenetwork",AdConfig.mainAdPlacement);



        SharedPreferences sharedPreferences = getSharedPreferences("ADS USER PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in fragment_container_bank, so when onCreate runs
        // again after recreation the container still ends up with one ContentFragment, the new
        // one. commit is asynchronous, so the fragment is attached when the transaction runs, not
        // at this line.
        fragmentTransaction.replace(R.id.fragment_container_bank, new ContentFragment());
        fragmentTransaction.commit();

    }
}
