package api.internal;

import com.google.android.gms.common.ConnectionResult;

/**
 * Reports a connection failure to a client record when run.
 */
public final class ResultDelivery implements Runnable {
    public final ClientRecord callback;
    public final ConnectionResult result;

    public ResultDelivery(ClientRecord callback, ConnectionResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // Passes the stored result with a null second argument.
        this.callback.onConnectionFailed(this.result, null);
    }
}
