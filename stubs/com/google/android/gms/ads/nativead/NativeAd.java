/* Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.nativead.NativeAd: a loaded ad
   with empty content (empty texts, no icon, price, store or rating). */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    /**
     * Gives fixed empty or null values throughout, unlike the SDK, whose getters return the loaded
     * ad's assets.
     */
    public String getAdvertiser() {
        return null;
    }

    public String getBody() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    public String getHeadline() {
        return "";
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
