// Stand-in for the Mobile Ads SDK's internal ValueProvider: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's provider of one value. */
public interface ValueProvider<T> {
    T get();
}
