// Stand-in for the Mobile Ads SDK's internal SetFactory: the members the app's copies call, no more.
package app.ads.bridge;

import java.util.Set;

/** Stand-in for the Mobile Ads SDK's provider of a set of components. */
public final class SetFactory<T> implements ValueProvider<Set<T>> {
    public final Set<T> set;

    public SetFactory(Set<T> set) {
        this.set = set;
    }

    @Override
    public Set<T> get() {
        return set;
    }
}
