// Stand-in for the Mobile Ads SDK's internal ResourceReference: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for one user's reference to a ReferenceCountedResource: the resource once ready. */
public final class ResourceReference {
    public final ReferenceCountedResource owner;
    public SharedResource resource;

    public ResourceReference(ReferenceCountedResource owner) {
        this.owner = owner;
    }

    public void release() {
        owner.release();
    }
}
