package api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Message;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.Status;

/**
 *  Connection state during which calls to the api client should be serviced immediately.
 */
public final class ConnectedConnectionState implements ConnectionState {

    public final GoogleApiConnectionManager manager;

    public ConnectedConnectionState(GoogleApiConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void begin() {
        // no-op
    }

    @Override
    public final void connect() {
        // no-op
    }

    @Override
    public final boolean onDisconnect() {
        // Reset the manager to a new DisconnectedState.
        this.manager.resetState(null);
        // Returning true lets the manager clear its error records.
        return true;
    }

    @Override
    public final void onRemoteFailure(ConnectionResult connectionResult, Api<?> api, boolean oomConnection) {
        // no-op
    }

    @Override
    public final void onConnected(Bundle connectionHints) {
        // no-op
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        // The state is reset before the failure handler runs, so the handler sees a disconnected
        // manager.
        this.manager.resetState(null);
        this.manager.failureHandler.handle(cause, false);
    }

    @Override
    public final <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T apiMethodImpl) {
        try {
            // Track the pending result and attach the tracker's listener to it.
            PendingResultTracker tracker = this.manager.owner.pendingResultTracker;
            // Tracked before execution, so releaseAll can reach it even if the call fails.
            tracker.pendingResults.add(apiMethodImpl);
            apiMethodImpl.releaseListener.set(tracker.ref);
            Api.Client connectedClient =
                    this.manager.owner.apis.get(apiMethodImpl.clientKey);
            Preconditions.checkNotNull(connectedClient, "Appropriate Api was not requested.");
            // Runs when the client is connected or has no error record; otherwise it fails with
            // status 17 without calling the client.
            if (connectedClient.isConnected() || !manager.failedConnections.containsKey(apiMethodImpl.clientKey)) {
                apiMethodImpl.execute((A) connectedClient);
            } else {
                apiMethodImpl.setFailedResult(new Status(CommonStatusCodes.API_NOT_CONNECTED, null));
            }
        } catch (DeadObjectException e) {
            // transition to disconnected
            final DisconnectTask task = new DisconnectTask(this, this);
            final Message message = this.manager.messageHandler.obtainMessage(1, task);
            this.manager.messageHandler.sendMessage(message);
        }
        // The same object is returned in every case, including after a dead connection.
        return apiMethodImpl;
    }
}
