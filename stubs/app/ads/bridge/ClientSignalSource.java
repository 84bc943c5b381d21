// Stand-in for the Mobile Ads SDK's internal ClientSignalSource: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's signal source of a request client. */
public final class ClientSignalSource {
    public final TaskExecutor executor;
    public final RequestClient client;

    public ClientSignalSource(TaskExecutor executor, RequestClient client) {
        this.executor = executor;
        this.client = client;
    }
}
