/*
 * Starting state of a GoogleApiConnectionManager. Remote callbacks are ignored, onDisconnect
 * reports that the manager is already disconnected, and execute throws IllegalStateException.
 * connect replaces the manager's currentState under its lock and wakes any threads waiting on
 * connectedCondition.
 */
package api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;

/**
 * Connection state before connect: calls are refused. connect moves the manager to the
 * connected state (the Play services handshake in between is not rebuilt).
 */
public final class DisconnectedConnectionState implements ConnectionState {
    public final GoogleApiConnectionManager manager;

    public DisconnectedConnectionState(GoogleApiConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void begin() {
    }

    @Override
    public void connect() {
        // signalAll on a Condition needs its lock held, and waiters see the new state only after
        // they reacquire the lock.
        manager.lock.lock();
        try {
            manager.currentState = new ConnectedConnectionState(manager);
            // begin runs before waiters are woken, so they find the connected state already set
            // up.
            manager.currentState.begin();
            manager.connectedCondition.signalAll();
        } finally {
            manager.lock.unlock();
        }
    }

    @Override
    public boolean onDisconnect() {
        // Nothing to tear down, since this state never connected.
        return true;
    }

    @Override
    public void onRemoteFailure(ConnectionResult connectionResult, Api<?> api, boolean oomConnection) {
    }

    @Override
    public void onConnected(Bundle connectionHints) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T apiMethodImpl) {
        throw new IllegalStateException("GoogleApiClient is not connected yet.");
    }
}
