// Stand-in for the Mobile Ads SDK's internal LifecycleListener: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's activity lifecycle listener. */
public interface LifecycleListener {
    void onResume();
}
