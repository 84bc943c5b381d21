/*
 * GoogleApiClient whose every overridden method throws UnsupportedOperationException with the
 * message field as its text. Any use of the client therefore fails with the same explanation and
 * changes no state. Nothing here sets message; if it is still null when a method runs, the
 * exception's message is null.
 */
package api.internal;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

/** Lightweight {@link GoogleApiClient} that is not able to connect. */
public class UnsupportedApiClient extends GoogleApiClient {
    /**
     * Text for every exception thrown by this client; it must be set before a method is called to
     * give a useful message.
     */
    public String message;

    @Override
    public void connect() {
        // Each method throws before doing anything, so no call leaves partial state behind.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void disconnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnected() {
        // Status queries throw too, rather than return false, so a caller cannot mistake this
        // client for one that is merely disconnected.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean hasConnectedApi(Api<?> api) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public ConnectionResult getConnectionResult(Api<?> api) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public ConnectionResult blockingConnect() {
        // Both blocking connect overloads throw at once and ignore any timeout, so no thread is
        // ever left waiting.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public ConnectionResult blockingConnect(long timeout, TimeUnit unit) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void reconnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        // Throws rather than return a PendingResult, so no result object is ever created.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void stopAutoManage(FragmentActivity activity) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnecting() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void registerConnectionCallbacks(ConnectionCallbacks callbacks) {
        // Registration throws, as do the checks and unregistration below, so no callback or
        // listener is ever stored or called.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callbacks) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Even dump throws, so a dump that reaches this client fails with the same message.
        throw new UnsupportedOperationException(message);
    }
}
