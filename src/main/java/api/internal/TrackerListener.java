package api.internal;

/**
 * The listener a PendingResultTracker sets on each result it tracks.
 */
public interface TrackerListener {
}
