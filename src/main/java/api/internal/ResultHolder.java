package api.internal;

/**
 * Keeps the client record it was built with.
 */
public final class ResultHolder implements z4.b_2.e_2 {

    public final ClientRecord callback;

    public ResultHolder(ClientRecord callback) {
        this.callback = callback;
    }
}
