// Stand-in for the Mobile Ads SDK's internal Transform: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's function applied to a value or failure. */
public interface Transform {
    Object apply(Object input);
}
