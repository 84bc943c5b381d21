/*
 * A screen one step later in the same flag-driven chain. On creation it requests an interstitial
 * and a native ad and starts the animated header. With ads enabled, it loads the third configured
 * ad item's image into the banner. Continue checks the extraScreen4, 5 and 6 flags in that order
 * and opens the first one set to "1", otherwise HomeActivity. The contacts button opens
 * ContactDetailActivity, and the share button passes the package name to AppUtils.openPlayStore.
 * Each navigation starts the target activity and then requests an interstitial whose finish
 * callback does nothing.
 */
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
import com.gallanix.brileto.contacts.numberlocation.contactloader.ContactDetailActivity;

import ads.interstitial.AdItem;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.push.UiHelper;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;

import ads.interstitial.AdConfig;
import ads.interstitial.AppUtils;
import ads.interstitial.InterstitialAdManager3;

public class ExtraScreen3Activity extends AppCompatActivity {

    /**
     * Set to this in onCreate; the click handler uses it for the ad calls and as the context of
     * the ContactDetailActivity intent.
     */
    public Activity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_screen3);
        activity = this;
        AdConfig.getInstance(this).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {

            }
        }, "Facebookaudiencenetwork",AdConfig.mainAdPlacement);

        AdManager.getInstance(this).showNativeAd(activity,
                (ViewGroup) findViewById(R.id.native_container),
                AdConfig.mainAdPlacement);
        UiHelper.showAnimHeader(this, findViewById(R.id.rl_anim_header));
        ArrayList<AdItem> list = AdConfig.getInstance(activity).getAdItems();
        boolean isAdsEnabled = AdConfig.getInstance(activity).isAdsEnabled();

        // Index 2 needs at least three items. A list of exactly two keeps the ad label showing,
        // and no image is loaded.
        if (!isAdsEnabled) {
            findViewById(R.id.text_ad).setVisibility(View.GONE);
        } else if (list != null && list.size() > 2) {
            AdItem ad = list.get(2);

            Glide.with(activity).load(ad.imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                            // False hands the drawable back to Glide to set on iv_banner.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // False keeps Glide's own failure handling for the target.
                            return false;
                        }

                    })
                    .into((ImageView) findViewById(R.id.iv_banner));
        }

    }

    public void onBackPressed() {

        super.onBackPressed();

        if (AdConfig.backAdEnabled.equals("1")) {
            InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {
                }
            }, "", AdConfig.backAdPlacement);
        }
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_continue:
                // Screen 3 is not checked again; the search starts at screen 4. If 4 is "0" and 5
                // is "1", continue opens ExtraScreen5Activity.
                if (AdConfig.extraScreen4Enabled.equals("1")) {
                    Intent i2 = new Intent(getApplicationContext(), ExtraScreen4Activity.class);
                    startActivity(i2);
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.mainAdPlacement);
                } else if (AdConfig.extraScreen5Enabled.equals("1")) {
                    Intent i3 = new Intent(getApplicationContext(), ExtraScreen5Activity.class);
                    startActivity(i3);
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.mainAdPlacement);
                } else if (AdConfig.extraScreen6Enabled.equals("1")) {
                    Intent i4 = new Intent(getApplicationContext(), ExtraScreen6Activity.class);
                    startActivity(i4);
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.mainAdPlacement);
                } else {
                    // Intent(Context, Class) takes only the package name from its context, so this
                    // and getApplicationContext() build the same explicit intent.
                    Intent i5 = new Intent(this, HomeActivity.class);
                    startActivity(i5);
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.mainAdPlacement);
                }
                break;
            case R.id.ll_contacts:
                // ContactDetailActivity is opened with no extras.
                Intent i6 = new Intent(activity, ContactDetailActivity.class);
                startActivity(i6);
                AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {

                    }
                }, "Admob",AdConfig.mainAdPlacement);
                break;
            case R.id.ll_share:
                AppUtils.openPlayStore(this, getPackageName());
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
