// Stand-in for the Mobile Ads SDK's internal AdEventSource: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's ad event interface. */
public interface AdEventSource {
    void onAdClosed();

    void onAdFailed(AdError error);

    void onAdEvent(AdEvent event);
}
