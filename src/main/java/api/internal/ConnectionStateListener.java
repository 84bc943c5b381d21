package api.internal;

/**
 * Posts state changes to the handler of an {@link ApiClientImpl}.
 */
public final class ConnectionStateListener implements StateChangeNotifier.Listener {
    public final ApiClientImpl client;

    public ConnectionStateListener(ApiClientImpl client) {
        this.client = client;
    }

    @Override
    public final void onStateChanged(boolean isUp) {
        // Message what 1 carries the boxed isUp flag to the client's handler thread.
        client.handler.sendMessage(client.handler.obtainMessage(1, isUp));
    }
}
