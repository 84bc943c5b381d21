/* Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdLoader: a native load answers
   later on the main looper with a native ad of empty content (or an error when MobileAds.failLoads). */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * In this stub the request, ad unit and options are ignored. A later main-looper turn hands
     * over a new NativeAd and then calls onAdLoaded. If failLoads was set at the call, it calls
     * only onAdFailedToLoad with code 3.
     */
    public void loadAd(AdRequest request) {
        final boolean fail = MobileAds.failLoads;
        MobileAds.later(new Runnable() {
            @Override
            public void run() {
                if (fail) {
                    if (builder.adListener != null) builder.adListener.onAdFailedToLoad(MobileAds.loadError());
                } else {
                    if (builder.nativeListener != null) builder.nativeListener.onNativeAdLoaded(new NativeAd());
                    if (builder.adListener != null) builder.adListener.onAdLoaded();
                }
            }
        });
    }

    public static class Builder {
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
