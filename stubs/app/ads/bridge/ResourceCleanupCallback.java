// Stand-in for the Mobile Ads SDK's internal ResourceCleanupCallback: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in: closes the shared resource once nobody holds it. */
public final class ResourceCleanupCallback implements ValueCallback<SharedResource> {
    public ResourceCleanupCallback(ReferenceCountedResource owner) {
    }

    @Override
    public void onValue(SharedResource value) {
        value.close();
    }
}
