// Stand-in for the Mobile Ads SDK's internal ResourceSupplier: the members the app's copies call, no more.
package resources;

/** Stand-in for the Mobile Ads SDK's supplier of a shared resource. */
public interface ResourceSupplier<T> {
    T get();
}
