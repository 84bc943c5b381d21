package api.internal;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A WeakListenerRegistry is a container for a set of listener holders, which are held weakly.
 */
public class WeakListenerRegistry {
    /**
     * Holders with no other strong reference drop out of the set once collected.
     */
    public final Set<ListenerHolder<?>> listeners = Collections.newSetFromMap(new WeakHashMap<>());
}
