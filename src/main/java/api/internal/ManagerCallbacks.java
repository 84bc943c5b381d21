/*
 * Lets clients report to their manager a successful connection, a suspension with its cause code,
 * or a remote failure for one Api.
 */
package api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

/**
 * What the clients report to their connection manager.
 */
public interface ManagerCallbacks {
    void onConnected(Bundle connectionHints);

    void onConnectionSuspended(int cause);

    void onRemoteFailure(ConnectionResult connectionResult, Api<?> api, boolean oomConnection);
}
