package api.internal;

import com.google.android.gms.common.api.Api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the API client that owns a GoogleApiConnectionManager: its clients by key and the
 * tracker of its pending results.
 */
public class ClientOwner {
    public final PendingResultTracker pendingResultTracker = new PendingResultTracker();
    public final Map<Api.AnyClientKey<?>, Api.Client> apis = new HashMap<>();
}
