/*
 * Two synchronized maps with weak keys, one for pending results and one for task sources. Weak
 * keys let an abandoned call drop out even if its completion listener never runs.
 */
package api.internal;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The calls of a client still waiting for their results, each marked primary or not; a call
 * leaves its map when its result arrives.
 */
public class ResultCallbacks {
    public final Map<BasePendingResult<?>, Boolean> basePending = Collections.synchronizedMap(new WeakHashMap<>());
    public final Map<TaskCompletionSource<?>, Boolean> taskPending = Collections.synchronizedMap(new WeakHashMap<>());
}
