// Stand-in for the Mobile Ads SDK's internal AdOptions: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's ad options. */
public class AdOptions {
}
