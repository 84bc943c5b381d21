/*
 * Runnable that calls resume() on the client record it was built with and does nothing else.
 */
package api.internal;

/**
 * Resumes a client record when run.
 */
public final class ConnectionRunnable implements Runnable {

    public final ClientRecord callback;

    public ConnectionRunnable(ClientRecord callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.resume();
    }
}
