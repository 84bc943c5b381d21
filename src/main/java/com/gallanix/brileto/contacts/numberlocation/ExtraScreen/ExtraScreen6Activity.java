/*
 * Shows a screen with a full-screen ad requested on entry, a native ad, an animated header and,
 * when ads are on and the ad list has at least six items, a banner image loaded from the sixth
 * item's URL. Its two buttons lead to HomeActivity or ActivityBankService, and each starts the
 * next screen before requesting an interstitial. Pressing back can request one more interstitial
 * on the back placement. The screen keeps no state beyond a reference to itself, which is passed
 * to the ad calls.
 */
package com.gallanix.brileto.contacts.numberlocation.ExtraScreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gallanix.brileto.contacts.numberlocation.BankInfo.ActivityBankService;
import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.activity.HomeActivity;

import app.ads.AdManager;
import app.push.UiHelper;
import ads.interstitial.AdConfig;
import ads.interstitial.InterstitialAdManager3;
import ads.interstitial.AdItem;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ExtraScreen6Activity extends AppCompatActivity {
    /**
     * Set to this instance in onCreate, and read by the ad calls in onClick. The buttons exist
     * only after setContentView, so any click arrives after it is set.
     */
    public Activity activity;

    @Override
    public void onBackPressed() {
        // The activity starts finishing before the interstitial is requested. onClosed is empty,
        // so nothing runs after the ad closes.
        super.onBackPressed();
        // The back interstitial is shown only when backAdEnabled is exactly "1". Any other value
        // skips the ad.
        if(AdConfig.backAdEnabled.equals("1"))
            InterstitialAdManager3.getInstance(this).showInterstitial(this, new InterstitialAdManager3.AdClosedListener() {
                @Override
                public void onClosed() {
                }
            }, "", AdConfig.backAdPlacement);
    }// :: onBackPressed

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below. Before this line, each
        // lookup returns null.
        setContentView(R.layout.activity_extra_screen6);

        activity = ExtraScreen6Activity.this;

        // Requested on every creation, tagged "Facebookaudiencenetwork" with the main placement.
        // The empty onFinished lets onCreate continue without waiting.
        AdConfig.getInstance(this).showInterstitial(activity, new AdConfig.AdListener() {
            @Override
            public void onFinished() {
            }
        }, "Facebookaudiencenetwork", AdConfig.mainAdPlacement);

        // The native ad fills native_container and the header animation fills rl_anim_header, both
        // from activity_extra_screen6.
        AdManager.getInstance(this).showNativeAd(activity, (ViewGroup) findViewById(R.id.native_container), AdConfig.mainAdPlacement);
        UiHelper.showAnimHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header));
        // Read once. Index 5 of this list supplies the banner below, so the list needs at least
        // six items.
        ArrayList<AdItem> adItems = AdConfig.getInstance(activity).getAdItems();

        // When ads are disabled, the ad label is hidden and no banner is loaded. A null list, or one
        // too short to hold index 5, also skips the banner, but the label stays visible.
        if (!AdConfig.getInstance(activity).isAdsEnabled()) {
            findViewById(R.id.text_ad).setVisibility(View.GONE);
        } else if (adItems != null && adItems.size() > 5) {
            // Both listener callbacks return false, so Glide keeps its default handling on success
            // and on failure; the listener adds no behaviour of its own.
            Glide.with(activity).load(adItems.get(5).imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })

                    .into((ImageView) findViewById(R.id.iv_banner));
        }
    } //::onCreate

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Dispatches on the clicked view's id. Any id other than ll_continue and ll_other does
     * nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_continue:
                // Navigation does not wait for the ad. The next screen is started first, and
                // onFinished is empty, so dismissing the interstitial changes nothing.
                startActivity(new Intent(this, HomeActivity.class));
                AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {
                    }
                }, "Admob", AdConfig.mainAdPlacement);

                break;
            case R.id.ll_other:
                // Same order as the continue case: ActivityBankService starts first, and the
                // interstitial request follows without waiting for it.
                startActivity(new Intent(this, ActivityBankService.class));
                AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {
                    }
                }, "Admob", AdConfig.mainAdPlacement);

                break;
        }
    } //::onClick
}
