package ads.interstitial;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.gallanix.brileto.contacts.numberlocation.R;

import app.ads.bridge.r80;

/**
 * Binds a loaded native ad into the given NativeAdView layout.
 */
public class NativeAdBinder implements q4.b_2.b_3 {

public final NativeAdView nativeAdView;

    public NativeAdBinder(AdConfig owner, NativeAdView nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    @Override
    public void a(q4.b_2 nativeAd) {

        // Every asset view is registered before any is filled, so the getters below return these
        // views.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        nativeAdView.getMediaView().setMediaContent(nativeAd.e());
        ((TextView)nativeAdView.getHeadlineView()).setText(nativeAd.d());
        ((TextView)nativeAdView.getBodyView()).setText(nativeAd.b());
        ((Button)nativeAdView.getCallToActionView()).setText(nativeAd.c());
        // Throws ClassCastException if the ad is any other implementation.
        r80 nativeAd1 = (r80) nativeAd;
        if (nativeAd1.c == null) {
            // GONE removes the icon's space from the layout, while the optional fields below use
            // INVISIBLE and keep it.
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)nativeAdView.getIconView()).setImageDrawable(nativeAd1.c.b);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }


        if (nativeAd.f() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getPriceView()).setText(nativeAd.f());
        }

        if (nativeAd.h() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)nativeAdView.getStoreView()).setText(nativeAd.h());
        }

        if (nativeAd.g() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)nativeAdView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // The text is set, but the advertiser view is always hidden afterwards.
        if (nativeAd.a() != null) {
            ((TextView)nativeAdView.getAdvertiserView()).setText(nativeAd.a());
        }
        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
       // Called only after every view is registered and filled, then the view is made visible.
       nativeAdView.setNativeAd(nativeAd);
       nativeAdView.setVisibility(View.VISIBLE);
    }
}
