package com.pesonal.adsdk.Interstitial;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallanix.brileto.contacts.numberlocation.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import base.BaseActivity;

import app.push.UiHelper;

import anim.SlideAnimationListener;
import anim.ZoomInAnimationListener;

import ads.interstitial.AdConfig;
import ads.interstitial.AdItem;

/**
 * Full-screen interstitial that shows the "Interstitial" placement from AdConfig in one of three
 * layouts picked by adStyle. Every close path clears AdConfig.isAdShowing and calls onAdClosed.
 */
public class FailedInterstitial extends BaseActivity {
    // Selects the ad layout and animation; advances on each display and wraps from 2 back to 0
    public static int adStyle;
    /**
     * Set to this activity in onCreate. The click handlers use it to open links.
     */
    public Context context;
    public ImageView mediaView;
    public LinearLayout closeButtonLayout;
    /**
     * Placement fetched in onCreate. Every click handler and delayed task reads its link again
     * from here.
     */
    public AdItem ad;
    public RatingBar ratingBar;
    public TextView callToActionView, titleView, socialContextView, rateView, downloadView;
    /**
     * Copy of ad.link, reassigned before each "http" check.
     */
    public String adLink;
    /**
     * Shown only for links that do not contain "http", that is, package ids.
     */
    public LinearLayout userCountLayout, playStoreLayout;

    /**
     * Clears the shared flag, ends the activity and tells AdConfig the ad has closed, in that
     * order. The null-placement path and the catch block in onCreate repeat these same three
     * steps.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdConfig.isAdShowing = false;
        finish();
        AdConfig.getInstance(this).onAdClosed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        int layoutId;
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.cust_int);
        this.context = this;
        // Picks the layout from the style value before it is advanced: 2 gives cust_int2, 1 gives
        // cust_int1, and 0 or any other value gives cust_int.
        int initialStyle = adStyle;
        if (initialStyle == 2) {
            layoutId = R.layout.cust_int2;
        } else {
            layoutId = initialStyle == 1 ? R.layout.cust_int1 : R.layout.cust_int;
        }
        setContentView(layoutId);
        // Marked as showing before the placement lookup, so each early exit below has to clear it
        // again.
        AdConfig.isAdShowing = true;
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.llPersonalAd);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.llPersonalAdCenter);
        AdConfig.getInstance(this);
        AdItem placement = AdConfig.getPlacement("Interstitial");
        this.ad = placement;
        // No placement is configured, so the ad closes at once without showing anything or
        // counting a display.
        if (placement == null) {
            AdConfig.isAdShowing = false;
            finish();
            AdConfig.getInstance(this).onAdClosed();
            return;
        }
        // Any failure while binding lands in the catch block. Examples are a findViewById that
        // returns null in the chosen layout, or a rating such as "4.5 stars" that Float.parseFloat
        // rejects with a NumberFormatException. A rating of "4.5" sets both the text and the
        // stars.
        try {
            this.mediaView = (ImageView) findViewById(R.id.native_ad_media);
            this.titleView = (TextView) findViewById(R.id.native_ad_title);
            this.socialContextView = (TextView) findViewById(R.id.native_ad_social_context);
            this.rateView = (TextView) findViewById(R.id.txt_rate);
            this.downloadView = (TextView) findViewById(R.id.txt_download);
            this.callToActionView = (TextView) findViewById(R.id.native_ad_call_to_action);
            this.closeButtonLayout = (LinearLayout) findViewById(R.id.adPersonalCloseBtn);
            this.userCountLayout = (LinearLayout) findViewById(R.id.userCount);
            this.playStoreLayout = (LinearLayout) findViewById(R.id.adPersonalLlPlayStore);
            TextView textView = (TextView) findViewById(R.id.querkaText);
            this.ratingBar = (RatingBar) findViewById(R.id.ad_stars);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.int_bg);

            // The icon and the main image are both loaded by Glide with automatic disk caching.
            DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
            Glide.with(this).load(this.ad.iconUrl).diskCacheStrategy(cacheStrategy).into((ImageView) findViewById(R.id.native_ad_icon));
            Glide.with(this).load(this.ad.imageUrl).diskCacheStrategy(cacheStrategy).into(this.mediaView);
            this.titleView.setText(this.ad.title);
            this.socialContextView.setText(this.ad.description);
            this.rateView.setText(this.ad.rating);
            this.ratingBar.setRating(Float.parseFloat(this.ad.rating));
            this.downloadView.setText(this.ad.downloads);
            // A link containing "http" is opened as a web page, otherwise it is treated as a Play Store package id
            String str = this.ad.link;
            this.adLink = str;
            // For a web link, the user count, close-button row and Play Store row are hidden, and
            // the button reads "Play Game" or "Play Now". For a package id those rows are shown,
            // and the button reads "Install" or "Download". adStyle has not been advanced yet at
            // this point, so the label matches the layout chosen above.
            if (str.contains("http")) {
                this.userCountLayout.setVisibility(View.GONE);
                this.closeButtonLayout.setVisibility(View.GONE);
                this.playStoreLayout.setVisibility(View.GONE);
                if (adStyle == 1) {
                    this.callToActionView.setText("Play Game");
                } else {
                    this.callToActionView.setText("Play Now");
                }
            } else {
                this.userCountLayout.setVisibility(View.VISIBLE);
                this.closeButtonLayout.setVisibility(View.VISIBLE);
                this.playStoreLayout.setVisibility(View.VISIBLE);
                if (adStyle == 1) {
                    this.callToActionView.setText("Install");
                } else {
                    this.callToActionView.setText("Download");
                }
            }
            // The style is copied before each branch writes the next value, so the animations
            // below still follow the layout that was inflated.
            int style = adStyle;
            // Style 2: the block with id llcus3 slides up over 2000 ms from one and a half of its
            // own heights below. One second later the remaining pieces fade in: the web text for a
            // link containing "http", the Play Store row otherwise. The fade starts while llcus3
            // is still moving.
            if (style == 2) {
                adStyle = 0;
                slideUp(findViewById(R.id.llcus3), 2000);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FadeIn(FailedInterstitial.this.findViewById(R.id.llPersonalAd));
                        FadeIn(FailedInterstitial.this.findViewById(R.id.main));
                        FadeIn(FailedInterstitial.this.findViewById(R.id.aa));
                        FailedInterstitial failedInterstitial = FailedInterstitial.this;
                        failedInterstitial.adLink = failedInterstitial.ad.link;
                        if (FailedInterstitial.this.adLink.contains("http")) {
                            FadeIn(FailedInterstitial.this.findViewById(R.id.querkaText));
                        } else {
                            FadeIn(FailedInterstitial.this.findViewById(R.id.adPersonalLlPlayStore));
                        }
                        FadeIn(FailedInterstitial.this.findViewById(R.id.adPersonalLlCloseInstallBtns));
                    }
                }, 1000);
            } else if (style == 1) {
                adStyle = style + 1;
                View findViewById = findViewById(R.id.native_ad_icon);
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
                loadAnimation.setFillAfter(true);
                findViewById.startAnimation(loadAnimation);
                // Type 1 is Animation.RELATIVE_TO_SELF. The icon starts 1.5 of its own heights
                // below its place and moves up to it over 2000 ms, and the fill flags keep it
                // there after the end.
                Animation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.5f, 1, 0.0f);
                translateAnimation.setDuration(2000);
                translateAnimation.setFillAfter(true);
                translateAnimation.setAnimationListener(new ZoomInAnimationListener(this, findViewById));
                translateAnimation.setFillEnabled(true);
                findViewById.startAnimation(translateAnimation);
                slideUp(findViewById(R.id.cvTopAd), 2000);
                this.adLink = this.ad.link;
                // Style 1 shows the web text only for a link containing "http" and hides it
                // otherwise.
                if (this.adLink.contains("http")) {
                    findViewById(R.id.querkaText).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.querkaText).setVisibility(View.GONE);
                }
                // The 2200 ms delay lets the 2000 ms slides finish before the top block and the
                // centred button row fade in.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FadeIn(FailedInterstitial.this.findViewById(R.id.aa));
                        FadeIn(FailedInterstitial.this.findViewById(R.id.adPersonalLlCloseInstallBtnsCenter));
                    }
                }, 2200);
            } else {
                adStyle = style + 1;
                View findViewById2 = findViewById(R.id.native_ad_icon);
                // Style 0: the icon drops into place from two of its own heights above over 1000
                // ms.
                Animation translateAnimation2 = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -2.0f, 1, 0.0f);
                translateAnimation2.setDuration(1000);
                translateAnimation2.setFillAfter(true);
                translateAnimation2.setAnimationListener(new SlideAnimationListener(this, findViewById2));
                translateAnimation2.setFillEnabled(true);
                findViewById2.startAnimation(translateAnimation2);
                // After 800 ms the other pieces slide in with staggered durations, so they settle
                // in order: title at 600 ms, user count 800, web text 900, banner 1000,
                // description 1200, Play Store row 1400, and the button row last at 1600. The link
                // decides whether the web text or the install rows move.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FailedInterstitial failedInterstitial = FailedInterstitial.this;
                        failedInterstitial.slideDown(failedInterstitial.findViewById(R.id.native_ad_title), 600);
                        FailedInterstitial failedInterstitial2 = FailedInterstitial.this;
                        failedInterstitial2.slideDown(failedInterstitial2.findViewById(R.id.banner), 1000);
                        FailedInterstitial failedInterstitial3 = FailedInterstitial.this;
                        failedInterstitial3.slideDown(failedInterstitial3.findViewById(R.id.native_ad_social_context), 1200);
                        FailedInterstitial failedInterstitial4 = FailedInterstitial.this;
                        failedInterstitial4.adLink = failedInterstitial4.ad.link;
                        if (FailedInterstitial.this.adLink.contains("http")) {
                            FailedInterstitial failedInterstitial5 = FailedInterstitial.this;
                            failedInterstitial5.slideDown(failedInterstitial5.findViewById(R.id.querkaText), 900);
                        } else {
                            FailedInterstitial failedInterstitial6 = FailedInterstitial.this;
                            failedInterstitial6.slideDown(failedInterstitial6.findViewById(R.id.userCount), 800);
                            FailedInterstitial failedInterstitial7 = FailedInterstitial.this;
                            failedInterstitial7.slideDown(failedInterstitial7.findViewById(R.id.adPersonalLlPlayStore), 1400);
                        }
                        FailedInterstitial failedInterstitial8 = FailedInterstitial.this;
                        failedInterstitial8.slideDown(failedInterstitial8.findViewById(R.id.adPersonalLlCloseInstallBtns), 1600);
                    }
                }, 800);
            }
            findViewById(R.id.native_ad_title).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FailedInterstitial failedInterstitial = FailedInterstitial.this;
                    failedInterstitial.adLink = failedInterstitial.ad.link;
                    if (FailedInterstitial.this.adLink.contains("http")) {
                        UiHelper.openUrl(FailedInterstitial.this.context, FailedInterstitial.this.ad.link);
                    } else {
                        FailedInterstitial.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("market://details?id=").append(FailedInterstitial.this.adLink).toString())));
                    }
                    AdConfig.isAdShowing = false;
                }
            });
            findViewById(R.id.querkaText).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FailedInterstitial failedInterstitial = FailedInterstitial.this;
                    failedInterstitial.adLink = failedInterstitial.ad.link;
                    if (FailedInterstitial.this.adLink.contains("http")) {
                        UiHelper.openUrl(FailedInterstitial.this.context, FailedInterstitial.this.ad.link);
                    } else {
                        FailedInterstitial.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("market://details?id=").append(FailedInterstitial.this.adLink).toString())));
                    }
                    AdConfig.isAdShowing = false;
                }
            });
            findViewById(R.id.native_ad_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FailedInterstitial failedInterstitial = FailedInterstitial.this;
                    failedInterstitial.adLink = failedInterstitial.ad.link;
                    if (FailedInterstitial.this.adLink.contains("http")) {
                        UiHelper.openUrl(FailedInterstitial.this.context, FailedInterstitial.this.ad.link);
                    } else {
                        FailedInterstitial.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("market://details?id=").append(FailedInterstitial.this.adLink).toString())));
                    }
                    AdConfig.isAdShowing = false;
                }
            });
            findViewById(R.id.userCount).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FailedInterstitial failedInterstitial = FailedInterstitial.this;
                    failedInterstitial.adLink = failedInterstitial.ad.link;
                    if (FailedInterstitial.this.adLink.contains("http")) {
                        UiHelper.openUrl(FailedInterstitial.this.context, FailedInterstitial.this.ad.link);
                    } else {
                        FailedInterstitial.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("market://details?id=").append(FailedInterstitial.this.adLink).toString())));
                    }
                    AdConfig.isAdShowing = false;
                }
            });
            findViewById(R.id.native_ad_media).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FailedInterstitial failedInterstitial = FailedInterstitial.this;
                    failedInterstitial.adLink = failedInterstitial.ad.link;
                    if (FailedInterstitial.this.adLink.contains("http")) {
                        UiHelper.openUrl(FailedInterstitial.this.context, FailedInterstitial.this.ad.link);
                    } else {
                        FailedInterstitial.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("market://details?id=").append(FailedInterstitial.this.adLink).toString())));
                    }
                    AdConfig.isAdShowing = false;
                }
            });
            findViewById(R.id.native_ad_social_context).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FailedInterstitial failedInterstitial = FailedInterstitial.this;
                    failedInterstitial.adLink = failedInterstitial.ad.link;
                    if (FailedInterstitial.this.adLink.contains("http")) {
                        UiHelper.openUrl(FailedInterstitial.this.context, FailedInterstitial.this.ad.link);
                    } else {
                        FailedInterstitial.this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("market://details?id=").append(FailedInterstitial.this.adLink).toString())));
                    }
                    AdConfig.isAdShowing = false;
                }
            });
            // Same handler as the others, but it passes the activity directly, which is the same
            // object held in context.
            findViewById(R.id.native_ad_call_to_action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FailedInterstitial failedInterstitial = FailedInterstitial.this;
                    failedInterstitial.adLink = failedInterstitial.ad.link;
                    if (FailedInterstitial.this.adLink.contains("http")) {
                        UiHelper.openUrl(FailedInterstitial.this, FailedInterstitial.this.ad.link);
                    } else {
                        FailedInterstitial.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("market://details?id=").append(FailedInterstitial.this.adLink).toString())));
                    }
                    AdConfig.isAdShowing = false;
                }
            });
            // Both close controls finish the activity and notify AdConfig before clearing the
            // flag, the reverse of the back-button order.
            findViewById(R.id.ImgClose).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FailedInterstitial.this.finish();
                    AdConfig.getInstance(FailedInterstitial.this).onAdClosed();
                    AdConfig.isAdShowing = false;
                }
            });
            this.closeButtonLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FailedInterstitial.this.finish();
                    AdConfig.getInstance(FailedInterstitial.this).onAdClosed();
                    AdConfig.isAdShowing = false;
                }
            });
            // A display is counted only after every view is bound and every listener is set. The
            // null-placement and exception exits do not count one.
            AdConfig.showCount++;
        } catch (Exception unused) {
            AdConfig.isAdShowing = false;
            finish();
            AdConfig.getInstance(this).onAdClosed();
        }
    }

    /**
     * Moves the view into place over i milliseconds from five of its own heights below, and keeps
     * it there. The view is made visible when the animation starts, so views hidden in the layout
     * appear as they move.
     */
    public void slideDown(View view, int i) {
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 5.0f, 1, 0.0f);
        translateAnimation.setDuration(i);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        translateAnimation.setFillEnabled(true);
        view.startAnimation(translateAnimation);
    }

    /**
     * Same as slideDown, but starting only one and a half of its own heights below.
     */
    public void slideUp(View view, int i) {
        TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 1.5f, 1, 0.0f);
        translateAnimation.setDuration(i);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        translateAnimation.setFillEnabled(true);
        view.startAnimation(translateAnimation);
    }

    /**
     * Plays the fade_in resource on the view and makes the view visible only once the fade ends.
     * The listener is attached just after startAnimation and still fires, because the animation
     * runs on later frames.
     */
    public void FadeIn(final View view) {
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        view.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
