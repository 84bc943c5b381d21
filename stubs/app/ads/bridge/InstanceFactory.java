package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's component factory. */
public interface InstanceFactory {
    Object get();
}
