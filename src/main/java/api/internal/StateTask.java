package api.internal;

/**
 * Tasks which handle the management of connection state. These tasks execute as messages in the
 * {@link ConnectionHandler} of a GoogleApiConnectionManager.
 */
public abstract class StateTask {
    /**
     * Compared by reference with the manager's current state; a task whose state has since been
     * replaced is dropped unrun.
     */
    public final ConnectionState state;

    public StateTask(ConnectionState state) {
        this.state = state;
    }

    /**
     * Executed on the manager's handler thread, only while the manager is still in {@link #state}.
     */
    public abstract void run();
}
