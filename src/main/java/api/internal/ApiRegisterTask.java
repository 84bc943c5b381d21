package api.internal;

/**
 * Wrapper task for API registration tasks. Handles callbacks when the task is unregistered.
 */
public final class ApiRegisterTask extends RegisterTask<Boolean> {

    public final ListenerHolder.ListenerKey<?> listenerKey;

    public ApiRegisterTask(ListenerHolder.ListenerKey<?> key, a6.i_2<Boolean> source) {
        // Passes status code 4 to the base task.
        super(4, source);
        this.listenerKey = key;
    }

    /**
     * primary is ignored because this task records nothing in the callbacks.
     */
    @Override
    public final void setResult(ResultCallbacks callbacks, boolean primary) {
        // This implementation ignores the callbacks.
    }

    @Override
    public final w4.d_2[] getRequiredFeatures(ClientRecord<?> record) {
        if (record.listenerRegistrations.get(listenerKey) != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final boolean shouldAutoResolve(ClientRecord<?> record) {
        if (record.listenerRegistrations.get(listenerKey) != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final void unregister(ClientRecord<?> record) {
        if (record.listenerRegistrations.remove(listenerKey) != null) {
            throw null;
        }
        // Complete the task with false unless it is already complete.
        a6.a0_2<Boolean> task = source.a_4;
        synchronized (task.a_4) {
            if (task.c) {
                return;
            }
            task.c = true;
            task.e = Boolean.FALSE;
        }
        // Listeners are notified outside the lock, and only by the call that completed the task.
        task.b.a(task);
    }
}
