/* Stand-in for Facebook Audience Network com.facebook.ads.InterstitialAd: a load answers later on the
   main looper; show() reports displayed, then dismissed. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        AudienceNetworkAds.answerLoad(this, listener, () -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * In this stub no ad screen opens: displayed is reported inside the call, and dismissed
     * follows on the next main-looper turn on its own, where the real ad waits for the user to
     * close it.
     */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        if (listener != null) listener.onInterstitialDisplayed(this);
        AudienceNetworkAds.later(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void destroy() {
    }

    public class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
