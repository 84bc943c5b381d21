// Stand-in for the Mobile Ads SDK's internal EventTarget: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's target of shared events. */
public class EventTarget {
}
