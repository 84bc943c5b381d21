// Stand-in for the Mobile Ads SDK's internal UnifiedNativeAdLoadedListener: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's listener of loaded unified native ads. */
public interface UnifiedNativeAdLoadedListener {
    void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
}
