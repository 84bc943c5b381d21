// Stand-in for the Mobile Ads SDK's internal EmptySetModule: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's module of empty component sets. */
public final class EmptySetModule {
}
