/*
 * Listens to a connection and passes each error code on to the wrapped ConnectionMonitor's
 * handleError; state changes are received but not acted on.
 */
package app.ads.bridge;

public final class ConnectionStateForwarder implements connection.StateListener {
    public final ConnectionMonitor wrapped;

    public ConnectionStateForwarder(ConnectionMonitor monitor) {
        this.wrapped = monitor;
    }

    @Override
    public final void onStateChanged(boolean state) {
    }

    @Override
    public final void onError(int code) {
        this.wrapped.handleError(code);
    }
}
