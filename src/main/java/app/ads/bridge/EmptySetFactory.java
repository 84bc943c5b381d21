/*
 * Supplies an empty set; Collections.emptySet returns an immutable shared instance, so adding to
 * the result throws UnsupportedOperationException.
 */
package app.ads.bridge;

import java.util.Collections;
import java.util.Set;

public final class EmptySetFactory implements InstanceFactory {

    public EmptySetFactory(EmptySetModule module) {
    }

    @Override
    public final Object get() {
        Set<?> emptySet = Collections.emptySet();
        checks.Checks.checkNotNull(emptySet);
        return emptySet;
    }
}
