package api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Play services record of one API client: the client, its listener
 * registrations, and the calls that would resume it or report its errors (the Play services
 * side of those is not rebuilt).
 */
public class ClientRecord<O> {
    public final Api.Client client;
    public final Map<ListenerHolder.ListenerKey<?>, ListenerRegistration> listenerRegistrations = new HashMap<>();

    public ClientRecord(Api.Client client) {
        this.client = client;
    }

    public void resume() {
    }

    public void handleError(int errorCode) {
    }

    public void onConnectionFailed(ConnectionResult result, Exception exception) {
    }
}
