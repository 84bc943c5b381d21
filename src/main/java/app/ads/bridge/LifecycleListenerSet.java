/*
 * Fans the resume event out through the inherited dispatch, passing LifecycleListener::onResume as
 * the action applied to the listeners registered in the set given at construction.
 */
package app.ads.bridge;

import java.util.Set;

public final class LifecycleListenerSet extends ListenerDispatcher<LifecycleListener> implements LifecycleListener {

    @Override
    public final void onResume() {
        dispatch(LifecycleListener::onResume);
    }

    public LifecycleListenerSet(Set<ListenerRegistration<LifecycleListener>> set) {
        super(set);
    }
}
