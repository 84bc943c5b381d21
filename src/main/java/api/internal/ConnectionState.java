/*
 * State-pattern contract: each state answers connect, disconnect, the remote callbacks and execute
 * its own way. DisconnectedConnectionState, for example, throws on execute and installs a
 * connected state on connect.
 */
package api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;

/**
 * One state of a GoogleApiConnectionManager, which forwards its calls to the current state.
 */
public interface ConnectionState {
    /** Runs once when the manager enters this state. */
    void begin();

    void connect();

    /** Returns true when the manager is disconnected afterwards. */
    boolean onDisconnect();

    void onRemoteFailure(ConnectionResult connectionResult, Api<?> api, boolean oomConnection);

    void onConnected(Bundle connectionHints);

    void onConnectionSuspended(int cause);

    <A extends Api.AnyClient, T extends ApiMethodImpl<? extends Result, A>> T execute(T apiMethodImpl);
}
