// Stand-in for the Mobile Ads SDK's internal PlayablePeriod: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the media player's media period. */
public interface PlayablePeriod {
}
