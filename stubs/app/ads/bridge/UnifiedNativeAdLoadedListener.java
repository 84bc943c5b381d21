package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's listener of loaded unified native ads. */
public interface UnifiedNativeAdLoadedListener {
    void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
}
