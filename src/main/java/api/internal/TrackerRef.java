/*
 * Listener object that holds a reference to one PendingResultTracker.
 */
package api.internal;

public final class TrackerRef implements TrackerListener {

    public final PendingResultTracker tracker;

    public TrackerRef(PendingResultTracker tracker) {
        this.tracker = tracker;
    }
}
