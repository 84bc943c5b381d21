package api.internal;

import com.google.android.gms.common.api.GoogleApiClient;

/** Lightweight {@link GoogleApiClient} that is not able to connect. */
public class UnsupportedApiClient extends GoogleApiClient {
    public String message;

    @Override
    public void connect() {
        // The message may be null; every operation throws UnsupportedOperationException carrying
        // it.
        throw new UnsupportedOperationException(message);
    }

    @Override
    public void disconnect() {
        throw new UnsupportedOperationException(message);
    }

    @Override
    public boolean h() {
        throw new UnsupportedOperationException(message);
    }
}
