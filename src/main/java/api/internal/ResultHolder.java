/*
 * Sign-out callback for a client record: when sign-out completes, it disconnects that record's
 * client.
 */
package api.internal;

import com.google.android.gms.common.internal.BaseGmsClient;

public final class ResultHolder implements BaseGmsClient.SignOutCallbacks {

    public final ClientRecord callback;

    public ResultHolder(ClientRecord callback) {
        this.callback = callback;
    }

    /** A signed-out client is disconnected. */
    @Override
    public final void onSignOutComplete() {
        // The reason is the client's full class name followed by the fixed text.
        callback.client.disconnect(callback.client.getClass().getName() + " disconnecting because it was signed out.");
    }
}
