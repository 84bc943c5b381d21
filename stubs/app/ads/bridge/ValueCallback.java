// Stand-in for the Mobile Ads SDK's internal ValueCallback: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's callback of an observable value: its value. */
public interface ValueCallback<T> {
    void onValue(T value);
}
