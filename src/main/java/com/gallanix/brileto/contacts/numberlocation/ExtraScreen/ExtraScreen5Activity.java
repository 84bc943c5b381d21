package com.gallanix.brileto.contacts.numberlocation.ExtraScreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ads.AdManager;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.activity.HomeActivity;
import com.gallanix.brileto.contacts.numberlocation.siminfo.Sim_info_activity;

import c8.AdItem;

import e3.r_2;

import i.j_2;

import java.util.ArrayList;

import app.push.UiHelper;

import u3.e_2;

import v3.h_2;

import y2.b_2;

import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;

/**
 * Fifth extra screen. Continue goes to screen 6 only when its flag is "1", otherwise to
 * HomeActivity.
 */
public class ExtraScreen5Activity extends j_2 {

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_screen5);
        activity = this;

        // The native ad and animated header are set up before the Facebook ad request. No step
        // here depends on the others finishing.
        AdManager.getInstance(this).showNativeAd(activity,
                (ViewGroup) findViewById(R.id.native_container),
                AdConfig.nativePosition);
        UiHelper.showAnimHeader(this, findViewById(R.id.rl_anim_header));

        AdConfig.getInstance(activity).loadFacebookAd(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {

            }
        }, "Facebookaudiencenetwork",AdConfig.nativePosition);



        // Screen N uses ad item index N-1, so this screen uses index 4.
        ArrayList<AdItem> list = AdConfig.getInstance(activity).getAdItems();
        boolean isAdsEnabled = AdConfig.getInstance(activity).isAdsEnabled();

        if (!isAdsEnabled) {
            findViewById(R.id.text_ad).setVisibility(View.GONE);
        } else if (list != null && list.size() > 4) {
            AdItem ad = list.get(4);

            b_2.e(activity).k(ad.imageUrl)
                    .r(new e_2() {
                        @Override
                        public boolean a(Object resource, Object model, h_2 target, b3.a dataSource, boolean isFirstResource) {

                            Drawable drawable = (Drawable) resource;

                            return false;
                        }

                        @Override
                        public boolean b(r_2 error, Object model, h_2 target, boolean isFirstResource) {
                            return false;
                        }

                    })
                    .x((ImageView) findViewById(R.id.iv_banner));
        }

    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();

        if (AdConfig.backPressEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {
                }
            }, "", AdConfig.interstitialPosition);
        }
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_continue:
                // Only screen 6 remains after this one. Any value other than "1" falls through to
                // HomeActivity.
                if (AdConfig.screen6Enabled.equals("1")) {
                    Intent i1 = new Intent(getApplicationContext(), ExtraScreen6Activity.class);
                    startActivity(i1);
                    AdConfig.getInstance(activity).loadAdmobAd(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.nativePosition);
                } else {
                    Intent i2 = new Intent(this, HomeActivity.class);
                    startActivity(i2);
                    AdConfig.getInstance(activity).loadAdmobAd(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.nativePosition);
                }
                break;

            // Opens Sim_info_activity without extras. This screen is not finished, so back returns
            // here.
            case R.id.ll_Siminfo:
                Intent i3 = new Intent(this, Sim_info_activity.class);
                startActivity(i3);
                AdConfig.getInstance(activity).loadAdmobAd(activity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {

                    }
                }, "Admob",AdConfig.nativePosition);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
