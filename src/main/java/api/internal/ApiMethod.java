package api.internal;

import androidx.annotation.RecentlyNonNull;

/**
 * An operation which executes on a client.
 *
 * @param <A> the client type for this method.
 * @param <ResultT> the result type returned from this method.
 */
public abstract class ApiMethod<A extends x4.a.b_2, ResultT> {

    public final w4.d_2[] requiredFeatures;
    public final boolean autoResolve;
    public final int featureCount;

    /**
     * <p>If {@code requiredFeatures} is not null, pass {@code true} for {@code autoResolve} to ensure
     * those features are available before executing this method.
     */
    public ApiMethod(@RecentlyNonNull w4.d_2[] requiredFeatures, boolean autoResolve, int featureCount) {
        this.requiredFeatures = requiredFeatures;
        // autoResolve is forced to false when requiredFeatures is null, even if true was passed.
        this.autoResolve = requiredFeatures != null && autoResolve;
        this.featureCount = featureCount;
    }

    /**
     * Called when this ApiMethod can be invoked.
     */
    public abstract void execute(@RecentlyNonNull A client, @RecentlyNonNull a6.i_2<ResultT> source);

    /**
     * Builder holding the settings for an {@link ApiMethod}.
     */
    public static class MethodBuilder<A extends x4.a.b_2, ResultT> {
        public b5.c_2<A, a6.i_2<ResultT>> runner;
        public w4.d_2[] features;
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
