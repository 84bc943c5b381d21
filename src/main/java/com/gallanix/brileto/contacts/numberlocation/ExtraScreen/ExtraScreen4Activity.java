/*
 * Another screen of the chain. On creation it requests an interstitial and a native ad and starts
 * the animated header. When ads are enabled and at least four ad items are configured, it loads
 * the image of the item at index 3 into the banner. Continue opens ExtraScreen5Activity if its
 * flag is "1", else ExtraScreen6Activity if that flag is "1", else HomeActivity. The brileto
 * button opens BrileToActivity. Each of these taps starts the activity before requesting an
 * interstitial with an empty listener.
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
import com.gallanix.brileto.contacts.numberlocation.brileto.Activity.BrileToActivity;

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
import ads.interstitial.InterstitialAdManager3;

public class ExtraScreen4Activity extends AppCompatActivity {

    /**
     * Assigned this in onCreate, before the ad calls that use it.
     */
    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_screen4);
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

        // With ads off, the ad label is hidden. With ads on and three or fewer items, the label
        // stays visible and the image load is skipped.
        if (!isAdsEnabled) {
            findViewById(R.id.text_ad).setVisibility(View.GONE);
        } else if (list != null && list.size() > 3) {
            AdItem ad = list.get(3);

            Glide.with(activity).load(ad.imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                            // False lets Glide set the loaded drawable on iv_banner itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // False leaves failure handling to Glide and the target.
                            return false;
                        }

                    })
                    .into((ImageView) findViewById(R.id.iv_banner));
        }
   }

    @Override
    public void onBackPressed() {

        // The base class handles back before the flag check, so the ad request comes after this
        // screen starts finishing. Any value other than the exact string "1" skips it.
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
                // Only screens 5 and 6 remain to try. With 5 at "0" and 6 at "1", continue opens
                // ExtraScreen6Activity; with both at "0" it opens HomeActivity.
                if (AdConfig.extraScreen5Enabled.equals("1")) {
                    Intent i1 = new Intent(getApplicationContext(), ExtraScreen5Activity.class);
                    startActivity(i1);
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.mainAdPlacement);
                } else if (AdConfig.extraScreen6Enabled.equals("1")) {
                    Intent i2 = new Intent(getApplicationContext(), ExtraScreen6Activity.class);
                    startActivity(i2);
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.mainAdPlacement);
                } else {
                    // Intent(Context, Class) uses only the context's package name, so this builds
                    // the same intent the application context would.
                    Intent i3 = new Intent(this, HomeActivity.class);
                    startActivity(i3);
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.mainAdPlacement);
                }
                break;

            // Opens BrileToActivity without extras. This screen stays in the back stack
            // beneath it.
            case R.id.brileto:
                Intent i4 = new Intent(this, BrileToActivity.class);
                startActivity(i4);
                AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {

                    }
                }, "Admob",AdConfig.mainAdPlacement);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
