// Stand-in for the Mobile Ads SDK's internal ListenerCallback: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's call made on each registered listener. */
public interface ListenerCallback<T> {
    void call(T listener);
}
