/*
 * Wraps the set from its provider in a new ProvidedListenerSet on every get.
 */
package app.ads.bridge;

import java.util.Set;

public final class SetProviderFactory implements InstanceFactory {
    public final ValueProvider<Set<ListenerRegistration<ProvidedListener>>> setProvider;

    public SetProviderFactory(ValueProvider<Set<ListenerRegistration<ProvidedListener>>> setProvider) {
        this.setProvider = setProvider;
    }

    @Override
    public final Object get() {
        // The provider must actually be a SetFactory; any other ValueProvider fails this cast.
        Set dependencies = ((SetFactory) setProvider).get();
        return new ProvidedListenerSet(dependencies);
    }
}
