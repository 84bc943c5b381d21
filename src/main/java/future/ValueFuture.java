/*
 * Marker interface that adds nothing to Future beyond a narrower type name.
 */
package future;

import java.util.concurrent.Future;

public interface ValueFuture<V> extends Future<V> {
}
