// Stand-in for the Mobile Ads SDK's internal ReferenceReadyCallback: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in: hands the ready resource to a reference. */
public final class ReferenceReadyCallback implements ValueCallback<SharedResource> {
    public final ResourceReference reference;

    public ReferenceReadyCallback(ResourceReference reference) {
        this.reference = reference;
    }

    @Override
    public void onValue(SharedResource value) {
        reference.resource = value;
    }
}
