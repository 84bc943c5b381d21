/*
 * Turns ad lifecycle calls into callback objects and hands each one to the inherited dispatch for
 * the registered listeners.
 */
package app.ads.bridge;

import java.util.Set;

public final class AdEventDispatcher extends ListenerDispatcher<AdEventListener> implements AdEventSource {

    @Override
    public final void onAdClosed() {
        // Closing carries no data, so one shared callback instance serves every close.
        dispatch(AdClosedCallback.INSTANCE);
    }

    @Override
    public final void onAdFailed(AdError error) {
        dispatch(new AdFailedCallback(error));
    }

    @Override
    public final void onAdEvent(AdEvent event) {
        // Ad events go out only while the dispatch flag is on; otherwise they are dropped.
        if (ClientSettings.instance.flagValues.read(Flags.dispatchAdEvents).booleanValue()) {
            dispatch(new AdEventCallback(event));
        }
    }

    public AdEventDispatcher(Set<ListenerRegistration<AdEventListener>> set) {
        super(set);
    }
}
