// Stand-in for the Mobile Ads SDK's internal SignalProvider: the members the app's copies call, no more.
package app.ads.bridge;

import future.ValueFuture;

/** Stand-in for the Mobile Ads SDK's provider of one kind of request signals. */
public interface SignalProvider<T> {
    ValueFuture<T> get();
}
