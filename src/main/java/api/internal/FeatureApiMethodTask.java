package api.internal;

import com.google.android.gms.common.Feature;

/**
 * Variant of {@link ApiMethodTask} that can require features before executing.
 */
public abstract class FeatureApiMethodTask extends ApiMethodTask {
    public FeatureApiMethodTask(int statusCode) {
        super(statusCode);
    }

    /**
     * May return null, as ApiRegisterTask and ResolvingApiCallTask can.
     */
    public abstract Feature[] getRequiredFeatures(ClientRecord<?> callback);

    public abstract boolean shouldAutoResolve(ClientRecord<?> callback);
}
