// Stand-in for the Mobile Ads SDK's internal ListenerDispatcher: the members the app's copies call, no more.
package app.ads.bridge;

import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the Mobile Ads SDK's listener set: dispatch calls every listener on its executor. */
public class ListenerDispatcher<T> {
    public final Set<ListenerRegistration<T>> registrations = new LinkedHashSet<>();

    public ListenerDispatcher(Set<ListenerRegistration<T>> set) {
        registrations.addAll(set);
    }

    public final void dispatch(ListenerCallback<T> callback) {
        for (ListenerRegistration<T> registration : registrations) {
            registration.executor.execute(() -> callback.call(registration.listener));
        }
    }
}
