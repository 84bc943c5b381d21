// Stand-in for the Mobile Ads SDK's internal IgnoringFailureCallback: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in: a failure nobody needs to hear of. */
public final class IgnoringFailureCallback implements FailureCallback {
}
