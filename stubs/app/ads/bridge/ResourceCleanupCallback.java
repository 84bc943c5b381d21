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
