// Stand-in for the Mobile Ads SDK's internal ProvidedListener: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for a listener the Mobile Ads SDK's components provide. */
public interface ProvidedListener {
}
