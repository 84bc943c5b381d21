package api.internal;

/**
 * Passes an error code to a client record when run.
 */
public final class ErrorDispatch implements Runnable {

    public final ClientRecord callback;
    public final int errorCode;

    public ErrorDispatch(
            ClientRecord callback,
            int errorCode) {
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        // Runs handleError with the code stored at construction, so an error can be posted as a
        // Runnable.
        callback.handleError(this.errorCode);
    }
}
