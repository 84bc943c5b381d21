package api.internal;

/**
 * StateTask which resets the connection of the api client.
 */
public final class DisconnectTask extends StateTask {
    public final ConnectedConnectionState connectedState;

    public DisconnectTask(ConnectedConnectionState connectedState, ConnectionState state) {
        super(state);
        this.connectedState = connectedState;
    }

    @Override
    public final void run() {
        // Reset the state and report a suspension with cause 1.
        this.connectedState.manager.resetState(null);
        // Reports cause 1 after the reset, the same order onConnectionSuspended uses.
        this.connectedState.manager.failureHandler.handle(1, false);
    }
}
