package api.internal;

import android.os.RemoteException;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An operation which executes on a client.
 *
 * @param <A> the client type for this method.
 * @param <ResultT> the result type returned from this method.
 */
public abstract class ApiMethod<A extends Api.AnyClient, ResultT> {

    public final Feature[] requiredFeatures;
    public final boolean autoResolve;
    public final int featureCount;

    /**
     * <p>If {@code requiredFeatures} is not null, pass {@code true} for {@code autoResolve} to ensure
     * those features are available before executing this method.
     */
    public ApiMethod(@RecentlyNonNull Feature[] requiredFeatures, boolean autoResolve, int featureCount) {
        this.requiredFeatures = requiredFeatures;
        // autoResolve is forced to false when requiredFeatures is null, even if true was passed.
        this.autoResolve = requiredFeatures != null && autoResolve;
        this.featureCount = featureCount;
    }

    /**
     * Called when this ApiMethod can be invoked.
     */
    public abstract void execute(@RecentlyNonNull A client, @RecentlyNonNull TaskCompletionSource<ResultT> source) throws RemoteException;

    /**
     * Builder holding the settings for an {@link ApiMethod}.
     */
    public static class MethodBuilder<A extends Api.AnyClient, ResultT> {
        public RemoteCall<A, TaskCompletionSource<ResultT>> runner;
        public Feature[] features;
        /**
         * Defaults to true. ApiMethod ignores a true value given with null features.
         */
        public boolean autoResolve = true;

        /**
         * The tag is not stored.
         */
        public MethodBuilder(BuilderAccessTag tag) {
        }
    }
}
