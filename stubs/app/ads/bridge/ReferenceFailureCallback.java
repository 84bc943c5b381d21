// Stand-in for the Mobile Ads SDK's internal ReferenceFailureCallback: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in: would tell a reference that its resource failed. */
public final class ReferenceFailureCallback implements FailureCallback {
    public ReferenceFailureCallback(ResourceReference reference) {
    }
}
