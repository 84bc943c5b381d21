// Stand-in for the Mobile Ads SDK's internal FailureCallback: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's callback of an observable value's failure (no failure is made here). */
public interface FailureCallback {
}
