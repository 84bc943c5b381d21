package api.internal;

import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

/**
 * Stand-in for the API client implementation: its handler thread, and the callbacks that hear of
 * a connection failure.
 */
public class ApiClientImpl {
    public final Handler handler;

    public ApiClientImpl(Handler handler) {
        this.handler = handler;
    }

    /** Hears of a failed connection. */
    public interface ClientConnectionCallbacks {
        void onFailure(ConnectionResult result);
    }
}
