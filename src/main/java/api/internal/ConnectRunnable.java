package api.internal;

import com.google.android.gms.common.ConnectionResult;

/**
 * Reports a failure with code 4 to the callbacks of a {@link ManagerBase}.
 */
public final class ConnectRunnable implements Runnable {

    public final ManagerBase manager;
    
    public ConnectRunnable(ManagerBase manager) {
        this.manager = manager;
    }

    /**
     * Assumes the manager's callbacks are ApiClientImpl.ClientConnectionCallbacks; any other type
     * fails the cast.
     */
    @Override
    public final void run() {
        ((ApiClientImpl.ClientConnectionCallbacks) manager.callbacks).onFailure(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
    }
}
