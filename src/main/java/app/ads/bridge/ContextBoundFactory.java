/*
 * Builds a new ClientSignalSource on each get, pairing the shared background executor with a
 * client fetched from the provider at that moment. The executor is checked for null first, so a
 * missing executor fails before the client is requested.
 */
package app.ads.bridge;

public final class ContextBoundFactory implements InstanceFactory {

    public final ValueProvider<RequestClient> clientProvider;

    public ContextBoundFactory(ValueProvider<TaskExecutor> contextProvider, ValueProvider<RequestClient> clientProvider) {
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        TaskExecutor executor = SharedExecutors.background;
        checks.Checks.checkNotNull(executor);
        RequestClient client = clientProvider.get();
        return new ClientSignalSource(executor, client);
    }
}
