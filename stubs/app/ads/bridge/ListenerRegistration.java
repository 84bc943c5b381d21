// Stand-in for the Mobile Ads SDK's internal ListenerRegistration: the members the app's copies call, no more.
package app.ads.bridge;

import java.util.concurrent.Executor;

/** Stand-in for the Mobile Ads SDK's listener registration: a listener and the executor it is called on. */
public final class ListenerRegistration<T> {
    public final T listener;
    public final Executor executor;

    public ListenerRegistration(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
