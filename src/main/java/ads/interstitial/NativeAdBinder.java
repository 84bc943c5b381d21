/*
 * Fills a given NativeAdView when a native ad loads. It registers the layout's child views as
 * asset views and writes the ad's media, headline, body and button text. It then shows or hides
 * the optional icon, price, store and rating views, attaches the ad and makes the view visible.
 * Only the view is kept from the constructor.
 */
package ads.interstitial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gallanix.brileto.contacts.numberlocation.R;

public class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {

public final NativeAdView nativeAdView;

    public NativeAdBinder(AdConfig owner, NativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {

        // Asset views are registered before setNativeAd so the SDK knows which views belong to the
        // ad. The casts below need the layout ids to be these widget types.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        ((TextView)nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView)nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button)nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            // GONE frees the icon's space, while the price, store and rating views below use
            // INVISIBLE and keep theirs.
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() != null) {
            ((TextView)nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        // The advertiser text may be filled above, but the view is hidden in every case.
        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
       // Attaching the ad after every asset is filled registers the view for the ad's clicks and
       // impressions, and the view is shown only then.
       nativeAdView.setNativeAd(nativeAd);
       nativeAdView.setVisibility(View.VISIBLE);
    }
}
