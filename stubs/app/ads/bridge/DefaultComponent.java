// Stand-in for the Mobile Ads SDK's internal DefaultComponent: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's default component. */
public final class DefaultComponent {
}
