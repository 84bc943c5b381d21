// Stand-in for the Mobile Ads SDK's internal ContextSignalsTask: the members the app's copies call, no more.
package app.ads.bridge;

import java.util.concurrent.Callable;

/** Stand-in for the Mobile Ads SDK's task that reads the context signals. */
public final class ContextSignalsTask implements Callable<ContextSignals> {
    public final AsyncSignalProvider provider;

    public ContextSignalsTask(AsyncSignalProvider provider) {
        this.provider = provider;
    }

    @Override
    public ContextSignals call() {
        return new ContextSignals(provider.context);
    }
}
