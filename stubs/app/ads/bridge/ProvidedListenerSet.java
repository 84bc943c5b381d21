// Stand-in for the Mobile Ads SDK's internal ProvidedListenerSet: the members the app's copies call, no more.
package app.ads.bridge;

import java.util.Set;

/** Stand-in for the Mobile Ads SDK's set of provided listeners. */
public final class ProvidedListenerSet extends ListenerDispatcher<ProvidedListener> {
    public ProvidedListenerSet(Set<ListenerRegistration<ProvidedListener>> set) {
        super(set);
    }
}
