package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's activity lifecycle listener. */
public interface LifecycleListener {
    void onResume();
}
