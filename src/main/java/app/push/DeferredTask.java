package app.push;

public class DeferredTask implements Runnable {
    public final PushSession owner;

    public DeferredTask(PushSession owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // apply now if a target is set, otherwise mark it to run later
        if (owner.target != null) {
            owner.apply(null);
            // Cleared only after applying, so without a target the task stays pending.
            owner.pendingTask = null;
        } else {
            owner.runWhenReady = true;
        }
    }
}
