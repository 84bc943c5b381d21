/*
 * Supplies context signals asynchronously: each get submits a new ContextSignalsTask, which is
 * given this provider, to the executor and returns that task's future without caching it.
 */
package app.ads.bridge;

import android.content.Context;

import future.ValueFuture;

public final class AsyncSignalProvider implements SignalProvider<ContextSignals> {

    public final Context context;
    public final TaskExecutor executor;

    public AsyncSignalProvider(Context context, TaskExecutor executor) {
        this.context = context;
        this.executor = executor;
    }

    @Override
    public final ValueFuture<ContextSignals> get() {
        return this.executor.submit(new ContextSignalsTask(this));
    }
}
