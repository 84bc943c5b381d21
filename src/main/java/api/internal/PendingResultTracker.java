package api.internal;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps weak track of the pending results created by an API client so that they can be
 * released together.
 */
public final class PendingResultTracker {
    public static final Status connectionLostStatus = new Status(CommonStatusCodes.INTERNAL_ERROR, "The connection to Google Play " +
            "services was lost");

    /**
     * Weak keys let abandoned results be collected; the synchronized wrapper guards adds coming
     * from other threads.
     */
    public final Set<BasePendingResult<?>> pendingResults =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<BasePendingResult<?>, Boolean>()));

    public final TrackerListener ref = new TrackerRef(this);

    public final void releaseAll() {
        // Iterates a snapshot so results can be removed during the loop.
        BasePendingResult<?>[] resultsToCancel = pendingResults.toArray(new BasePendingResult[0]);
        for (BasePendingResult<?> result : resultsToCancel) {
            // Detaches the tracker's listener, set in ConnectedConnectionState.execute, before the
            // result is released.
            ((ApiMethodImpl<?, ?>) result).releaseListener.set(null);
            // zaa(): cancels the result unless it is chained to a live client, then reports
            // whether it is cancelled.
            boolean removable = result.zaa();
            // Results that are not yet removable stay tracked.
            if (removable) {
                pendingResults.remove(result);
            }
        }
    }
}
