// Stand-in for the Mobile Ads SDK's internal EventHandler: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's handler of events for one target type. */
public class EventHandler<T> {
}
