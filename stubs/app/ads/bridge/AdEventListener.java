// Stand-in for the Mobile Ads SDK's internal AdEventListener: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's listener of ad events. */
public interface AdEventListener extends AdEventSource {
}
