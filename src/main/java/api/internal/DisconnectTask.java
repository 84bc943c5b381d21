package api.internal;

/**
 * StateTask which resets the connection of the api client.
 */
public final class DisconnectTask extends StateTask {
    public final ConnectedConnectionState connectedState;

    public DisconnectTask(ConnectedConnectionState state, ConnectionState connectedState) {
        super(connectedState);
        this.connectedState = state;
    }

    @Override
    public final void run() {
        // Reset the state and report a suspension with cause 1.
        this.connectedState.manager.resetState(null);
        // Reports cause 1 after the reset, the same order onConnectionSuspended uses.
        this.connectedState.manager.failureHandler.handle(1, false);
    }
}
