/*
 * Keeps preloaded native ads from two ad networks in one shared instance and renders them into a
 * caller's container on demand. Each load method starts an asynchronous request. Its callback
 * stores the result in a slot field (fbNativeAd, fbNativeBannerAd, admobAdFirst, admobAdSecond or
 * admobAdThird) and resets that slot's retry counter. The show methods read AdConfig flags and ids
 * to choose a network, render the stored ad if one is ready, then clear the slot and request a
 * replacement, so a later show only has an ad if that reload has finished. When no network ad
 * applies, showCustomNativeAd builds an in-house ad from an AdConfig placement, and every slot,
 * counter and flag read here is shared by all callers of getInstance.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gallanix.brileto.contacts.numberlocation.R;

import ads.interstitial.AdConfig;
import ads.interstitial.AdItem;

import app.push.UiHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

public class AdManager {


    /**
     * Starts at -1 so the first showNativeAd or showNativeBannerAd call raises it to 0. Both
     * methods advance the same counter, so calls to one shift the alternation seen by the other.
     * With both networks enabled and pos 3, counts 0, 3 and 6 go to Facebook and 1, 2, 4 and 5 go
     * to AdMob.
     */
    public int requestCount = -1;

    /**
     * Created lazily by getInstance; being public and static, any code can also read or replace it
     * directly.
     */
    public static AdManager instance;

    /**
     * The Activity argument is not used. The first call creates the instance and each later call
     * returns that same object, so all slots and counters below are shared across screens.
     */
    public static AdManager getInstance(Activity mContext) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Loads one ad for adUnitid into admobAdThird through AdMob's AdLoader.
     */
    public void loadAdmobAdThird(final Activity activity, final String adUnitid) {
        // Replaces whatever admobAdThird held; the slot then stays filled until a show method
        // renders it and sets it back to null.
        com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener loadedListener =
                new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        admobAdThird = nativeAd;

                    }
                };



        // A builder with no settings, so the video options passed to the loader are the library
        // defaults.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();


        VideoOptions videoOptions = videoOptionsBuilder.build();


        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();

        // Video options reach the request only through the native ad options attached to the
        // loader below.
        adOptionsBuilder.setVideoOptions(videoOptions);


        NativeAdOptions nativeAdOptions = adOptionsBuilder.build();





        // Tracks only success and failure; the ad object itself arrives through loadedListener,
        // not here.
        AdListener adListener =
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A load error starts the whole load again at once with the same unit id,
                        // once: after that the slot waits for a show to reload it.
                        if (admobThirdRetries++ > 0) return;
                        loadAdmobAdThird(activity, adUnitid);

                    }

                    @Override
                    public void onAdLoaded() {
                        // Clearing the counter restores the single immediate retry. Example: fail
                        // (0 to 1, reload), fail (1 to 2, stop); a later load started by a show
                        // that also fails gets no retry (2 to 3); the first success sets 0 again.
                        admobThirdRetries = 0;

                    }
                };



        // Binds the unit id and both callbacks; loadAd returns at once and the callbacks run
        // later, so the slot is still empty when this method returns.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitid).forNativeAd(loadedListener)
                .withNativeAdOptions(nativeAdOptions).withAdListener(adListener).build();


        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);

    }

    /**
     * Same flow as loadAdmobAdThird, but fills admobAdSecond and counts errors in
     * admobSecondRetries; showNativeAd calls it with AdConfig.admobNativeIds[1].
     */
    public void loadAdmobAdSecond(final Activity activity, final String adUnitid) {
        com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener loadedListener =
                new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // Stored for the medium layout; showNativeAd renders it with type "0" and
                        // then clears it.
                        admobAdSecond = nativeAd;


                    }
                };



        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();


        VideoOptions videoOptions = videoOptionsBuilder.build();


        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();

        adOptionsBuilder.setVideoOptions(videoOptions);


        NativeAdOptions nativeAdOptions = adOptionsBuilder.build();





        AdListener adListener =
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Post-increment: the first error sees 0 and reloads once, every later
                        // error before a success returns here.
                        if (admobSecondRetries++ > 0) return;
                        // Recursive reload with the same activity and unit id captured by this
                        // listener.
                        loadAdmobAdSecond(activity, adUnitid);

                    }

                    @Override
                    public void onAdLoaded() {
                        // A success resets the counter so the next failure again gets one
                        // immediate reload.
                        admobSecondRetries = 0;

                    }
                };



        // The request is asynchronous; admobAdSecond is only set once onNativeAdLoaded runs.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitid).forNativeAd(loadedListener)
                .withNativeAdOptions(nativeAdOptions).withAdListener(adListener).build();


        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);

    }

    /**
     * Creates a fresh NativeAd per call and captures it in the listener, so each request fills
     * fbNativeAd with its own object.
     */
    public void loadFbNativeAd(final Activity context, final String adUnitid) {

        final NativeAd nativeAd = new NativeAd(context, adUnitid);
        nativeAd.loadAd(
                nativeAd
                        .buildLoadAdConfig()
                        .withAdListener(
                                new NativeAdListener() {
                                    @Override
                                    public void onMediaDownloaded(Ad ad) {
                                        // Native ad finished downloading all assets

                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // Native ad failed to load
                                        if (fbNativeRetries++ > 0) return;
                                        // Retries with the same context and id; the new call
                                        // builds another NativeAd object and listener.
                                        loadFbNativeAd(context, adUnitid);
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // Reset on success so the next error after this load is
                                        // retried once.
                                        fbNativeRetries = 0;


                                        // The captured object is final and non-null, so this acts
                                        // as an identity test: only the callback for the ad
                                        // created by this call stores it.
                                        if (nativeAd != null && nativeAd == ad) {

                                            fbNativeAd = nativeAd;

                                        }


                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                        // Native ad clicked

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                        // Native ad impression

                                    }
                                })
                        .build());
    }

    /**
     * Set only by a successful loadFbNativeAd; showFbNativeAd renders it once and sets it back to
     * null.
     */
    public NativeAd fbNativeAd;
    /**
     * admobAdSecond feeds the medium layout in showNativeAd, admobAdFirst feeds the small layout
     * in showNativeBannerAd, and admobAdThird is filled from AdConfig.admobBackupIds[1] and used
     * by both when their own slot is empty.
     */
    public com.google.android.gms.ads.nativead.NativeAd admobAdThird,admobAdFirst, admobAdSecond;
    /** Load errors since each slot's last loaded ad: only the first one loads again at once. */
    public int admobThirdRetries, admobSecondRetries, admobFirstRetries, fbNativeRetries, fbNativeBannerRetries;

    /**
     * Same flow as the other AdMob loaders, filling admobAdFirst for showNativeBannerAd with
     * AdConfig.admobNativeIds[2] and counting errors in admobFirstRetries.
     */
    public void loadAdmobAdFirst(final Activity activity, final String adUnitid) {
        com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener loadedListener =
                new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                        // Held for the small layout; showNativeBannerAd renders it with type "1"
                        // and then clears it.
                        admobAdFirst = nativeAd;


                    }
                };



        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();


        VideoOptions videoOptions = videoOptionsBuilder.build();


        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();

        adOptionsBuilder.setVideoOptions(videoOptions);


        NativeAdOptions nativeAdOptions = adOptionsBuilder.build();





        AdListener adListener =
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Only the first error since the last success reloads straight away.
                        if (admobFirstRetries++ > 0) return;
                        loadAdmobAdFirst(activity, adUnitid);

                    }

                    @Override
                    public void onAdLoaded() {
                        // Reset so the slot again gets one immediate reload on its next error.
                        admobFirstRetries = 0;

                    }
                };



        // Starts the asynchronous request; the slot stays null until the loaded callback runs.
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitid).forNativeAd(loadedListener)
                .withNativeAdOptions(nativeAdOptions).withAdListener(adListener).build();


        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);

    }

    /**
     * With a non-empty first Facebook native id it renders the stored ad if any and always starts
     * a new load; with an empty id it falls back to the custom medium ad when customAdFlag is "1".
     */
    public final void showFbNativeAd(final Activity context, ViewGroup nativeAdContainer) {
        // equalsIgnoreCase("") is true only for the empty string; a null id throws a
        // NullPointerException here.
        if (!AdConfig.facebookNativeIds[0].equalsIgnoreCase("")) {


            if (fbNativeAd != null) {

                // The container is made visible before filling, in case the caller had hidden it.
                nativeAdContainer.setVisibility(View.VISIBLE);
                // Releases the ad's earlier view bindings before it is registered on the newly
                // inflated view.
                fbNativeAd.unregisterView();


                // Inflated without a parent and then added by hand, so the container holds only
                // this view afterwards.
                final View adView =
                        LayoutInflater.from(context)
                                .inflate(R.layout.ads_nativ_fb, null);

                // Add the Native Ad view to your activity layout
                nativeAdContainer.removeAllViews();
                // Must be added before the lookups below only in the sense that the views live
                // inside adView; all ids are searched in adView, not in the container.
                nativeAdContainer.addView(adView);
                // Create native UI using the ad metadata.
                NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativview);

                // The AdChoices control is built from this ad and the layout, and inserted at
                // index 0 after clearing any earlier one.
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(context, fbNativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                MediaView nativeIconView = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
                TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
                nativeAdTitle.setText(fbNativeAd.getAdvertiserName());
                nativeAdBody.setText(fbNativeAd.getAdBodyText());
                nativeAdSocialContext.setText(fbNativeAd.getAdSocialContext());
                // INVISIBLE keeps the button's space in the layout when the ad has no call to
                // action, whereas GONE would collapse it.
                nativeAdCallToAction.setVisibility(fbNativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(fbNativeAd.getAdCallToAction());
                sponsoredLabel.setText(fbNativeAd.getSponsoredTranslation());

// Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only these views react to taps; the media view is handed to the registration
                // call separately.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdBody);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeIconView);
                clickableViews.add(nativeAdSocialContext);

// Register the clickable views for interaction.
                fbNativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeIconView, clickableViews);

                // Clearing before the reload means this ad is rendered once; the container keeps
                // showing it while the next ad loads.
                fbNativeAd = null;
                loadFbNativeAd(context, AdConfig.facebookNativeIds[0]);
            } else {
                // No ad ready: nothing is rendered on this call, the container keeps its previous
                // content and only a load is started.
                fbNativeAd = null;
                loadFbNativeAd(context, AdConfig.facebookNativeIds[0]);
            }
        } else {
            // The custom fallback uses the medium layout "0" and is gated by customAdFlag being
            // exactly "1".
            if (AdConfig.facebookNativeIds[0].equalsIgnoreCase("") && AdConfig.customAdFlag.equals("1")) {
                showCustomNativeAd(context,nativeAdContainer, "0");
            }
        }


    }

    /**
     * Does nothing when AdConfig has no "Native" placement. type "0" picks the medium layout, "1"
     * the small one and "2" the exit one; any other value keeps the medium layout inflated first.
     */
    public final void showCustomNativeAd(final Activity mContext, final ViewGroup nativeAdContainer, String type) {

        final AdItem adPlacement = AdConfig.getPlacement("Native");

        if (adPlacement != null) {


            // Inflated against the container for layout params but not attached; it is added only
            // at the end.
            View customNativeView =
                    LayoutInflater.from(mContext)
                            .inflate(R.layout.cust_med_native, nativeAdContainer, false);

            if (type.equals("0")) {
                customNativeView =
                        LayoutInflater.from(mContext)
                                .inflate(R.layout.cust_med_native, nativeAdContainer, false);
            } else if (type.equals("1")) {
                customNativeView =
                        LayoutInflater.from(mContext)
                                .inflate(R.layout.cust_small_native, nativeAdContainer, false);
            } else if (type.equals("2")) {
                customNativeView =
                        LayoutInflater.from(mContext)
                                .inflate(R.layout.cust_exit_native, nativeAdContainer, false);
            }


            // The same ids are looked up whichever layout was chosen, so each of the three layouts
            // needs all of them; a missing one gives null and the calls below throw.
            ImageView bannerIV = customNativeView.findViewById(R.id.iv_banner);
            ImageView iconIV = customNativeView.findViewById(R.id.iv_logo);
            TextView appNameTV = customNativeView.findViewById(R.id.tv_appname);
            LinearLayout appPanelLL = customNativeView.findViewById(R.id.ll_app_panel);
            RatingBar ratingRB = customNativeView.findViewById(R.id.ad_stars);
            TextView ratingTV = customNativeView.findViewById(R.id.tv_rating);
            TextView downloadTV = customNativeView.findViewById(R.id.tv_download);
            TextView descTV = customNativeView.findViewById(R.id.tv_desc);
            Button installBTN = customNativeView.findViewById(R.id.btn_install);

            // The banner loads asynchronously after this method returns; both listener methods
            // return false so Glide still handles the result itself.
            Glide.with(mContext)
                    .load(adPlacement.imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {


                    return false;
                }

                // Runs after the custom view was already added, so a failed banner removes the
                // whole ad and anything else in the container.
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Hide the ad when the banner image fails to load
                    nativeAdContainer.removeAllViews();

                    return false;
                }
            }).into(bannerIV);


            // No listener here: a failed icon leaves the icon view empty without removing the ad.
            Glide.with(mContext)
                    .load(adPlacement.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconIV);


            // Any link containing "http" is treated as a web link with fixed text and a hidden app
            // panel; otherwise the link is taken as an app id and the placement title is shown.
            if (adPlacement.link.contains("http")) {
                appNameTV.setText("Play & Win Coins Daily.");
                appPanelLL.setVisibility(View.GONE);
                installBTN.setText("Play Now");
            } else {
                appNameTV.setText(adPlacement.title.trim());
                appPanelLL.setVisibility(View.VISIBLE);
                installBTN.setText("Install");
            }


            // Float.parseFloat throws NumberFormatException on a non-numeric rating and
            // NullPointerException on null, before the view is added.
            ratingRB.setRating(Float.parseFloat(adPlacement.rating));
            ratingTV.setText("(" + adPlacement.rating + ")");
            // Example: downloads "10K" displays as "10K +".
            downloadTV.setText(adPlacement.downloads + " +");
            descTV.setText(adPlacement.description.trim());


            installBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String url = adPlacement.link;

                    // Uses the same "http" test as the display text, so the button label and its
                    // action always agree.
                    if (url.contains("http")) {
                        UiHelper.openUrl(mContext, url);
                    } else {
                        // A non-web link is appended as an app id to the Play Store details
                        // address and opened with ACTION_VIEW; startActivity throws if no app
                        // handles the intent.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + url));
                        mContext.startActivity(intent);
                    }

                }
            });

            // The container's old content is replaced only after the custom view is fully set up.
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(customNativeView);


            // Counted each time a custom ad is added, even if its banner later fails and removes
            // it.
            AdConfig.customNativeCount++;

        }


    }

    /**
     * type "0" uses the medium layout with a media view, "1" the small layout without one; any
     * other type returns before touching the container or binding the ad.
     */
    public void renderAdmobAd(Activity mContext, ViewGroup nativeAdContainer, com.google.android.gms.ads.nativead.NativeAd admobNativeAd, String type) {
        NativeAdView adView;
        if (type.equals("0")) {
            View adLayout =
                    mContext
                            .getLayoutInflater()
                            .inflate(R.layout.ad_unit_admob_med, null);


            // Background colour of the wrapper is applied before the layout is added.
            LinearLayout parentLL = adLayout.findViewById(R.id.ll_space);
            parentLL.setBackgroundColor(Color.parseColor("#EFEBEB"));


            // The layout must contain a NativeAdView with this id; the cast fails otherwise.
            adView = (NativeAdView) adLayout.findViewById(R.id.adview);

            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adLayout);
            // The ad view is kept hidden while its assets are filled and shown only after
            // setNativeAd at the end.
            adView.setVisibility(View.INVISIBLE);


            // Set the media view.
            adView.setMediaView(adView.findViewById(R.id.ad_media));

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

            // Media content is set through the registered media view, so setMediaView must come
            // first.
            adView.getMediaView().setMediaContent(admobNativeAd.getMediaContent());


            ((TextView) adView.getHeadlineView()).setText(admobNativeAd.getHeadline());

            ((TextView) adView.getBodyView()).setText(admobNativeAd.getBody());


            // The call-to-action view in the layout must be a Button for this cast.
            Button callToActionButton = ((Button) adView.getCallToActionView());

            callToActionButton.setText(admobNativeAd.getCallToAction());





            // A missing icon hides the icon view instead of leaving an empty image.
            if (admobNativeAd.getIcon() == null) {
                // The icon view in the layout must be an ImageView for the else branch cast.
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView())
                        .setImageDrawable(
                                admobNativeAd.getIcon().getDrawable());

                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // The price view ends up hidden whether or not a price exists; when one exists its
            // text is still set.
            if (admobNativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);

            } else {

                adView.getPriceView().setVisibility(View.GONE);
                ((TextView) adView.getPriceView()).setText(admobNativeAd.getPrice());
            }


            // Same for the store: hidden in both branches, text set only when present.
            if (admobNativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getStoreView()).setText(admobNativeAd.getStore());
            }


            // The rating is applied only when present, and the rating view is hidden in either
            // case on the next statement.
            if (admobNativeAd.getStarRating() != null)
                ((RatingBar) adView.getStarRatingView()).setRating(admobNativeAd.getStarRating().floatValue());

            adView.getStarRatingView().setVisibility(View.GONE);

            // Text is set only when present; the view itself is hidden after both branches.
            if (admobNativeAd.getAdvertiser() != null) {
                ((TextView) adView.getAdvertiserView()).setText(admobNativeAd.getAdvertiser());
            }


        } else {

            // Any type other than "0" or "1" returns here with the container unchanged.
            if (!type.equals("1")) {
                return;
            }


            // Small layout: unlike the medium one, no media view is registered or filled.
            View adLayout =
                    mContext
                            .getLayoutInflater()
                            .inflate(R.layout.ad_unit_admob_small, null);


            // Same wrapper and background handling as the medium branch.
            LinearLayout parentLL = adLayout.findViewById(R.id.ll_space);
            parentLL.setBackgroundColor(Color.parseColor("#EFEBEB"));


            adView = (NativeAdView) adLayout.findViewById(R.id.adview);

            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adLayout);
            // Hidden until the end for the same reason as in the medium branch.
            adView.setVisibility(View.INVISIBLE);


            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


            ((TextView) adView.getHeadlineView()).setText(admobNativeAd.getHeadline());

            ((TextView) adView.getBodyView()).setText(admobNativeAd.getBody());


            Button callToActionButton = ((Button) adView.getCallToActionView());

            callToActionButton.setText(admobNativeAd.getCallToAction());

            // Missing icon hides its view, as in the medium layout.
            if (admobNativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView())
                        .setImageDrawable(
                                admobNativeAd.getIcon().getDrawable());

                adView.getIconView().setVisibility(View.VISIBLE);
            }

            // Price hidden whether present or not, as in the medium branch.
            if (admobNativeAd.getPrice() == null) {
                adView.getPriceView().setVisibility(View.GONE);

            } else {

                adView.getPriceView().setVisibility(View.GONE);
                ((TextView) adView.getPriceView()).setText(admobNativeAd.getPrice());
            }


            // Store hidden in both branches, text set only when present.
            if (admobNativeAd.getStore() == null) {
                adView.getStoreView().setVisibility(View.GONE);
            } else {
                adView.getStoreView().setVisibility(View.GONE);
                ((TextView) adView.getStoreView()).setText(admobNativeAd.getStore());
            }


            // Rating set when present; its view is hidden either way.
            if (admobNativeAd.getStarRating() != null)
                ((RatingBar) adView.getStarRatingView()).setRating(admobNativeAd.getStarRating().floatValue());

            adView.getStarRatingView().setVisibility(View.GONE);

            if (admobNativeAd.getAdvertiser() != null) {
                ((TextView) adView.getAdvertiserView()).setText(admobNativeAd.getAdvertiser());
            }


        }


        // Shared by both layouts: the advertiser view is hidden after its text was set.
        adView.getAdvertiserView().setVisibility(View.GONE);

        // Binds the ad to the asset views registered above, so it must follow all the setXxxView
        // calls.
        adView.setNativeAd(admobNativeAd);

        // Shown only now, after the ad is bound to the view.
        adView.setVisibility(View.VISIBLE);

    }

    /**
     * Picks a source from AdConfig.facebookEnabled and admobEnabled, then either renders a stored
     * ad, starts loads, or shows the custom medium ad; requestCount rises on every call, including
     * ones that show nothing.
     */
    public void showNativeAd(Activity mContext, ViewGroup nativeAdContainer, int pos) {
        requestCount++;
        // Facebook only: every call goes to the Facebook native ad.
        if (AdConfig.facebookEnabled == 1 && AdConfig.admobEnabled == 0) {
            showFbNativeAd(mContext, nativeAdContainer);
        } else {
            if (AdConfig.facebookEnabled == 1 && AdConfig.admobEnabled == 1) {


                // With both networks on, pos 0 returns without showing anything, after
                // requestCount was already raised.
                if (pos == 0) {
                    return;
                }

                // Alternate between AdMob and Facebook by request count
                if (requestCount % pos != 0) {
                    // An empty second AdMob id skips AdMob entirely and falls back to the custom
                    // ad when customAdFlag is "1".
                    if (AdConfig.admobNativeIds[1].equalsIgnoreCase("")) {
                        if (AdConfig.admobNativeIds[1].equalsIgnoreCase("") && AdConfig.customAdFlag.equals("1")) {
                            showCustomNativeAd(mContext,nativeAdContainer, "0");
                        }
                    } else {
                        // Order of preference: the primary slot, then the backup slot; whichever
                        // is rendered is cleared and reloaded from its own id.
                        if (admobAdSecond != null) {
                            renderAdmobAd(mContext, nativeAdContainer, admobAdSecond, "0");
                            admobAdSecond = null;
                            loadAdmobAdSecond(mContext, AdConfig.admobNativeIds[1]);
                        } else {
                            if (admobAdThird != null) {
                                renderAdmobAd(mContext, nativeAdContainer, admobAdThird, "0");
                                admobAdThird = null;
                                loadAdmobAdThird(mContext, AdConfig.admobBackupIds[1]);
                            } else {
                                // Both slots empty: unless the id is "na", both loads start and
                                // nothing is shown on this call; "na" shows the custom ad instead
                                // when customAdFlag is "1".
                                if (!AdConfig.admobNativeIds[1].equalsIgnoreCase("na")) {
                                    admobAdSecond = null;
                                    loadAdmobAdSecond(mContext, AdConfig.admobNativeIds[1]);
                                    admobAdThird = null;
                                    loadAdmobAdThird(mContext, AdConfig.admobBackupIds[1]);
                                } else {
                                    if (AdConfig.customAdFlag.equals("1")) {
                                        showCustomNativeAd(mContext,nativeAdContainer, "0");
                                    }
                                }
                            }
                        }


                    }
                } else {
                    // Counts divisible by pos go to Facebook; with pos 1 every count does.
                    showFbNativeAd(mContext, nativeAdContainer);
                }

            } else {
                // Both networks off: the custom ad depends on fallbackFlag rather than
                // customAdFlag.
                if (AdConfig.facebookEnabled == 0 && AdConfig.admobEnabled == 0) {
                    if (AdConfig.fallbackFlag.equals("1")) {
                        showCustomNativeAd(mContext, nativeAdContainer, "0");
                    }
                } else {
                    // Reached for every other flag pair, such as admobEnabled 1 with
                    // facebookEnabled 0; the AdMob logic matches the alternating branch above.
                    if (AdConfig.admobNativeIds[1].equalsIgnoreCase("")) {
                        if (AdConfig.admobNativeIds[1].equalsIgnoreCase("") && AdConfig.customAdFlag.equals("1")) {
                            showCustomNativeAd(mContext,nativeAdContainer, "0");
                        }
                    } else {
                        // Primary medium slot first, then the backup; the one rendered is cleared
                        // and reloaded.
                        if (admobAdSecond != null) {
                            renderAdmobAd(mContext, nativeAdContainer, admobAdSecond, "0");
                            admobAdSecond = null;
                            loadAdmobAdSecond(mContext, AdConfig.admobNativeIds[1]);
                        } else {
                            if (admobAdThird != null) {
                                renderAdmobAd(mContext, nativeAdContainer, admobAdThird, "0");
                                admobAdThird = null;
                                loadAdmobAdThird(mContext, AdConfig.admobBackupIds[1]);
                            } else {
                                // "na" disables loading and shows the custom ad instead when
                                // customAdFlag is "1".
                                if (!AdConfig.admobNativeIds[1].equalsIgnoreCase("na")) {
                                    admobAdSecond = null;
                                    loadAdmobAdSecond(mContext, AdConfig.admobNativeIds[1]);
                                    admobAdThird = null;
                                    loadAdmobAdThird(mContext, AdConfig.admobBackupIds[1]);
                                } else {
                                    if (AdConfig.customAdFlag.equals("1")) {
                                        showCustomNativeAd(mContext,nativeAdContainer, "0");
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }


    }

    /**
     * Set only by a successful loadFbNativeBannerAd; showFbNativeBannerAd renders it once and sets
     * it back to null.
     */
    public NativeBannerAd fbNativeBannerAd;

    /**
     * Banner counterpart of loadFbNativeAd, filling fbNativeBannerAd and retrying once on an error.
     */
    public void loadFbNativeBannerAd(final Activity context, final String adUnitid) {

        // A fresh banner object per call, captured by the listener below.
        final NativeBannerAd fbnaBanner = new NativeBannerAd(context, adUnitid);
        fbnaBanner.loadAd(
                fbnaBanner
                        .buildLoadAdConfig()
                        .withAdListener(
                                new NativeAdListener() {
                                    @Override
                                    public void onMediaDownloaded(Ad ad) {
                                        // Native ad finished downloading all assets

                                    }

                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // Native ad failed to load
                                        if (fbNativeBannerRetries++ > 0) return;
                                        // Reloads with the same context and id; later errors
                                        // before a success return early.
                                        loadFbNativeBannerAd(context, adUnitid);
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // Reset on success so the next error is retried once.
                                        fbNativeBannerRetries = 0;


                                        if (fbnaBanner != null && fbnaBanner == ad) {
                                            // Media download is started for the captured banner
                                            // before it is stored in the slot.
                                            fbnaBanner.downloadMedia();
                                            fbNativeBannerAd = fbnaBanner;

                                        }


                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                        // Native ad clicked

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                        // Native ad impression

                                    }
                                })
                        .build());
    }

    /**
     * Like showFbNativeAd but for banner ads and the ads_nb_fb layout; it does not change the
     * container's visibility.
     */
    public final void showFbNativeBannerAd(final Activity context, ViewGroup nativeAdContainer) {
        if (!AdConfig.facebookNativeBannerIds[0].equalsIgnoreCase("")) {


            if (fbNativeBannerAd != null) {


                // Releases earlier bindings before registering the banner on the new view.
                fbNativeBannerAd.unregisterView();


                // Inflated without a parent and added after clearing the container.
                final View adView =
                        LayoutInflater.from(context)
                                .inflate(R.layout.ads_nb_fb, null);

                // Add the Native Ad view to your activity layout
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(adView);
                // Create native UI using the ad metadata.
                NativeAdLayout nativeAdLayout = adView.findViewById(R.id.nativview);

                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                // The AdChoices control is built from the banner ad and inserted at index 0.
                AdOptionsView adOptionsView = new AdOptionsView(context, fbNativeBannerAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);


                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                // The banner has no main media view; this view carries the icon and is passed to
                // registration.
                com.facebook.ads.MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
                TextView b_name = adView.findViewById(R.id.b_name);

                // b_name holds the call-to-action text, hidden but keeping its space when the ad
                // has none.
                b_name.setText(fbNativeBannerAd.getAdCallToAction());
                b_name.setVisibility(fbNativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(fbNativeBannerAd.getAdvertiserName());
                // The social-context view displays the ad body text.
                nativeAdSocialContext.setText(fbNativeBannerAd.getAdBodyText());

// Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only these views react to taps once registered.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(b_name);
                clickableViews.add(nativeAdIconView);
                clickableViews.add(nativeAdSocialContext);

// Register the clickable views for interaction.
                fbNativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);


                // Cleared so the same banner is not shown twice; the rendered view stays while the
                // next one loads.
                fbNativeBannerAd = null;
                loadFbNativeBannerAd(context, AdConfig.facebookNativeBannerIds[0]);
            } else {
                // No banner ready: nothing is rendered now, only a load starts.
                fbNativeBannerAd = null;
                loadFbNativeBannerAd(context, AdConfig.facebookNativeBannerIds[0]);
            }
        } else {
            // Fallback uses the medium custom layout "0" when customAdFlag is "1".
            if (AdConfig.facebookNativeBannerIds[0].equalsIgnoreCase("") && AdConfig.customAdFlag.equals("1")) {
                showCustomNativeAd(context,nativeAdContainer, "0");
            }
        }
    }

    /**
     * Same decision tree as showNativeAd, but uses admobNativeIds[2], the admobAdFirst slot, the
     * small AdMob and custom layouts ("1") and the Facebook native banner; it shares requestCount
     * with showNativeAd.
     */
    public void showNativeBannerAd(Activity context, ViewGroup nativeAdContainer, int pos) {

        requestCount++;

        if (AdConfig.facebookEnabled == 1 && AdConfig.admobEnabled == 0) {
            showFbNativeBannerAd(context, nativeAdContainer);
        } else {
            if (AdConfig.facebookEnabled == 1 && AdConfig.admobEnabled == 1) {


                // pos 0 shows nothing, after requestCount was already raised.
                if (pos == 0) {
                    return;
                }

                // Alternate between AdMob and Facebook by request count
                if (requestCount % pos != 0) {
                    // Empty third AdMob id skips AdMob and shows the small custom ad when
                    // customAdFlag is "1".
                    if (AdConfig.admobNativeIds[2].equalsIgnoreCase("")) {
                        if (AdConfig.admobNativeIds[2].equalsIgnoreCase("") && AdConfig.customAdFlag.equals("1")) {
                            showCustomNativeAd(context,nativeAdContainer, "1");
                        }
                    } else {
                        // Primary small slot first, then the shared backup slot also used by
                        // showNativeAd.
                        if (admobAdFirst != null) {
                            renderAdmobAd(context, nativeAdContainer, admobAdFirst, "1");
                            admobAdFirst = null;
                            loadAdmobAdFirst(context, AdConfig.admobNativeIds[2]);
                        } else {
                            if (admobAdThird != null) {
                                renderAdmobAd(context, nativeAdContainer, admobAdThird, "1");
                                admobAdThird = null;
                                loadAdmobAdThird(context, AdConfig.admobBackupIds[1]);
                            } else {
                                // Both slots empty: loads start and nothing is shown now, unless
                                // the id is "na", which shows the small custom ad when
                                // customAdFlag is "1".
                                if (!AdConfig.admobNativeIds[2].equalsIgnoreCase("na")) {
                                    admobAdFirst = null;
                                    loadAdmobAdFirst(context, AdConfig.admobNativeIds[2]);
                                    admobAdThird = null;
                                    loadAdmobAdThird(context, AdConfig.admobBackupIds[1]);
                                } else {
                                    if (AdConfig.customAdFlag.equals("1")) {
                                        showCustomNativeAd(context,nativeAdContainer, "1");
                                    }
                                }
                            }
                        }


                    }
                } else {
                    // Counts divisible by pos go to the Facebook banner.
                    showFbNativeBannerAd(context, nativeAdContainer);
                }

            } else {
                // Both networks off: the small custom ad depends on fallbackFlag.
                if (AdConfig.facebookEnabled == 0 && AdConfig.admobEnabled == 0) {
                    if (AdConfig.fallbackFlag.equals("1")) {
                        showCustomNativeAd(context, nativeAdContainer, "1");
                    }
                } else {
                    // All other flag pairs take the AdMob path with the same slot order as above.
                    if (AdConfig.admobNativeIds[2].equalsIgnoreCase("")) {
                        if (AdConfig.admobNativeIds[2].equalsIgnoreCase("") && AdConfig.customAdFlag.equals("1")) {
                            showCustomNativeAd(context,nativeAdContainer, "1");
                        }
                    } else {
                        // Render the primary slot, else the backup, clearing and reloading
                        // whichever was used.
                        if (admobAdFirst != null) {
                            renderAdmobAd(context, nativeAdContainer, admobAdFirst, "1");
                            admobAdFirst = null;
                            loadAdmobAdFirst(context, AdConfig.admobNativeIds[2]);
                        } else {
                            if (admobAdThird != null) {
                                renderAdmobAd(context, nativeAdContainer, admobAdThird, "1");
                                admobAdThird = null;
                                loadAdmobAdThird(context, AdConfig.admobBackupIds[1]);
                            } else {
                                // "na" disables loading and falls back to the small custom ad when
                                // customAdFlag is "1".
                                if (!AdConfig.admobNativeIds[2].equalsIgnoreCase("na")) {
                                    admobAdFirst = null;
                                    loadAdmobAdFirst(context, AdConfig.admobNativeIds[2]);
                                    admobAdThird = null;
                                    loadAdmobAdThird(context, AdConfig.admobBackupIds[1]);
                                } else {
                                    if (AdConfig.customAdFlag.equals("1")) {
                                        showCustomNativeAd(context,nativeAdContainer, "1");
                                    }
                                }
                            }
                        }


                    }
                }
            }
        }

    }
}
