// Stand-in for the Mobile Ads SDK's internal AdapterInitializationCallback: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's adapter initialization callback. */
public interface AdapterInitializationCallback {
    void onInitializationComplete(String message);
}
