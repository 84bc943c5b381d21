package api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play services record of one API client: the client, its listener
 * registrations and the calls that resume it or report its errors.
 */
public class ClientRecord<O> {
    public final Api.Client client;
    public final Map<ListenerHolder.ListenerKey<?>, Object> listenerRegistrations = new HashMap<>();
    public int resumeCount;
    public int lastErrorCode;
    public ConnectionResult lastFailure;

    public ClientRecord(Api.Client client) {
        this.client = client;
    }

    public void resume() {
        resumeCount++;
    }

    public void handleError(int errorCode) {
        lastErrorCode = errorCode;
    }

    public void onConnectionFailed(ConnectionResult result, Exception exception) {
        lastFailure = result;
    }
}
