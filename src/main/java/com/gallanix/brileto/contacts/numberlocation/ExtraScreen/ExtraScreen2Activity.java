/*
 * One screen in a chain of optional screens that ends at HomeActivity. On creation it requests an
 * interstitial and a native ad and starts the animated header. When ads are enabled, it also loads
 * the image of the second configured ad item into the banner view. onClick routes taps by view id.
 * Continue walks the extraScreen3 to extraScreen6 flags in order and opens the first screen whose
 * flag is "1", falling back to HomeActivity; the other ids pass the package name to
 * AppUtils.openPlayStore or open NumberSearchActivity. Each navigation tap starts the next
 * activity first and then requests an interstitial with an empty listener, so nothing waits for
 * the ad.
 */
package com.gallanix.brileto.contacts.numberlocation.ExtraScreen;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ads.AdManager;

import com.gallanix.brileto.contacts.numberlocation.R;
import com.gallanix.brileto.contacts.numberlocation.SearchNumber.NumberSearchActivity;
import com.gallanix.brileto.contacts.numberlocation.activity.HomeActivity;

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

public class ExtraScreen2Activity extends AppCompatActivity {

    /**
     * Set to this in onCreate, before the ad calls and the Glide load that use it.
     */
    public ExtraScreen2Activity activity;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extra_screen2);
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
        // Items are read by index, one per screen: this screen uses index 1, and screens 3, 4 and
        // 5 use indices 2, 3 and 4.
        ArrayList<AdItem> list = AdConfig.getInstance(activity).getAdItems();
        boolean isAdsEnabled = AdConfig.getInstance(activity).isAdsEnabled();

        // With ads off, the ad label is hidden and no image is loaded. With ads on but fewer than
        // two items, for example a list of one, the label stays visible and iv_banner is left as
        // the layout sets it.
        if (!isAdsEnabled) {
            findViewById(R.id.text_ad).setVisibility(View.GONE);
        } else if (list != null && list.size() > 1) {
            AdItem ad = list.get(1);

            Glide.with(activity).load(ad.imageUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                            // Returning false lets Glide go on and place the drawable into
                            // iv_banner; true would mean the listener had handled it itself.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // False lets Glide run its normal failure handling on the target, such
                            // as showing an error placeholder if one was set.
                            return false;
                        }

                    })
                    .into((ImageView) findViewById(R.id.iv_banner));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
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
                // Flags are checked in order and only the first equal to "1" is opened. With
                // screen 3 at "0" and screen 4 at "1", continue opens ExtraScreen4Activity even if
                // 5 and 6 are also "1".
                if (AdConfig.extraScreen3Enabled.equals("1")) {
                    Intent i = new Intent(getApplicationContext(), ExtraScreen3Activity.class);
                    // The next screen is started before the interstitial is requested, and the
                    // listener is empty, so nothing runs when the ad finishes.
                    startActivity(i);
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.mainAdPlacement);
                } else if (AdConfig.extraScreen4Enabled.equals("1")) {
                    Intent i1 = new Intent(getApplicationContext(), ExtraScreen4Activity.class);
                    startActivity(i1);
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.mainAdPlacement);
                } else if (AdConfig.extraScreen5Enabled.equals("1")) {
                    Intent i2 = new Intent(getApplicationContext(), ExtraScreen5Activity.class);
                    startActivity(i2);
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.mainAdPlacement);
                } else if (AdConfig.extraScreen6Enabled.equals("1")) {
                    Intent i3 = new Intent(getApplicationContext(), ExtraScreen6Activity.class);
                    startActivity(i3);
                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.mainAdPlacement);
                } else {
                    // With no later screen enabled, the chain ends at HomeActivity; this screen
                    // does not call finish itself.
                    Intent i4 = new Intent(this, HomeActivity.class);
                    startActivity(i4);

                    AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                        @Override
                        public void onFinished() {

                        }
                    }, "Admob",AdConfig.mainAdPlacement);
                }
                break;

            case R.id.ll_privacy:
                // Passes this app's own package name to AppUtils.openPlayStore.
                AppUtils.openPlayStore(this, getPackageName());
                break;

            case R.id.searchnumber:
                Intent i5 = new Intent(this, NumberSearchActivity.class);
                startActivity(i5);
                AdConfig.getInstance(activity).showInterstitial(activity, new AdConfig.AdListener() {
                    @Override
                    public void onFinished() {

                    }
                }, "Admob",AdConfig.mainAdPlacement);
                break;

        }
    }
}
