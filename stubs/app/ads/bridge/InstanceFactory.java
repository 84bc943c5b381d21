// Stand-in for the Mobile Ads SDK's internal InstanceFactory: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's component factory. */
public interface InstanceFactory {
    Object get();
}
