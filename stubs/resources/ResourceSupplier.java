package resources;

/** Stand-in for the Mobile Ads SDK's supplier of a shared resource. */
public interface ResourceSupplier<T> {
    T get();
}
