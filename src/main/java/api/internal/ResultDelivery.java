package api.internal;

/**
 * Reports a connection failure to a client record when run.
 */
public final class ResultDelivery implements Runnable {
    public final ClientRecord callback;
    public final w4.b_2 result;

    public ResultDelivery(ClientRecord callback, w4.b_2 result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        // Passes the stored result with a null second argument.
        this.callback.onConnectionFailed(this.result, null);
    }
}
