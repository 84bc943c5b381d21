/*
 * Holds a resource obtained from a supplier and counts outstanding references to it, cleaning it
 * up only after close has been called and every acquired reference released. acquire hands out a
 * ResourceReference and registers callbacks on the value, release lowers the count and close marks
 * the resource closed; both then call checkAndNotify, which registers the cleanup callback once
 * both conditions hold. Every count and flag change happens under one lock object.
 */
package app.ads.bridge;

public final class ReferenceCountedResource extends ObservableValue<SharedResource> {

    /**
     * Guards closed and refCount; Java monitors are reentrant, so checkAndNotify can lock again
     * while release or close hold it.
     */
    public final Object lock;
    public boolean closed;
    /**
     * Never negative: release requires it above zero before decrementing.
     */
    public int refCount;

    public ReferenceCountedResource(resources.ResourceSupplier<SharedResource> input) {
        this.lock = new Object();
        set(input.get());

        this.closed = false;
        this.refCount = 0;
    }

    public final ResourceReference acquire() {
        ResourceReference owner = new ResourceReference(this);
        synchronized (this.lock) {
            // Registration and the count increase happen inside the lock, so checkAndNotify never
            // sees a reference half-registered.
            addCallbacks(new ReferenceReadyCallback(owner), new ReferenceFailureCallback(owner));
            checks.Checks.checkState(refCount >= 0);
            refCount++;
            return owner;
        }
    }

    public final void release() {
        synchronized (this.lock) {
            // Releasing more than was acquired fails this check instead of driving the count below
            // zero.
            checks.Checks.checkState(refCount > 0);
            logging.DebugLog.trace();

            refCount--;
            checkAndNotify();
        }
    }

    public final void close() {
        synchronized (this.lock) {
            checks.Checks.checkState(refCount >= 0);
            logging.DebugLog.trace();

            // Close does not clean up while references remain; the last release does.
            closed = true;
            checkAndNotify();
        }
    }

    // Cleans up once the resource is closed and no references remain.
    public final void checkAndNotify() {
        synchronized (this.lock) {
            checks.Checks.checkState(refCount >= 0);
            // E.g. two acquires then close leave refCount at 2, so nothing happens; the second
            // release brings it to 0 and registers the cleanup.
            if (closed && refCount == 0) {
                logging.DebugLog.trace();
                addCallbacks(new ResourceCleanupCallback(this), new IgnoringFailureCallback());
            } else {
                logging.DebugLog.trace();
            }
        }
    }
}
