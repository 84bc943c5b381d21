// Stand-in for the push SDK's internal PushSession: the members the app's copies call, no more.
package app.push;

/**
 * Stand-in for the push SDK's session: work waits in pendingTask until a target is set, then
 * apply hands it to the target.
 */
public class PushSession {
    public Runnable target;
    public Runnable pendingTask;
    public boolean runWhenReady;

    public void apply(Object unused) {
        target.run();
    }
}
