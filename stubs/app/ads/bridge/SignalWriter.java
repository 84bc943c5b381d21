// Stand-in for the Mobile Ads SDK's internal SignalWriter: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's writer of signals into a request Bundle. */
public interface SignalWriter {
    void accept(Object bundle);
}
