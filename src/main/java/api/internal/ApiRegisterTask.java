package api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Wrapper task for API registration tasks. Handles callbacks when the task is unregistered.
 */
public final class ApiRegisterTask extends RegisterTask<Boolean> {

    public final ListenerHolder.ListenerKey<?> listenerKey;

    public ApiRegisterTask(ListenerHolder.ListenerKey<?> key, TaskCompletionSource<Boolean> source) {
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
    public final Feature[] getRequiredFeatures(ClientRecord<?> record) {
        if (record.listenerRegistrations.get(listenerKey) != null) {
            return record.listenerRegistrations.get(listenerKey).registerMethod.requiredFeatures;
        }
        return null;
    }

    @Override
    public final boolean shouldAutoResolve(ClientRecord<?> record) {
        if (record.listenerRegistrations.get(listenerKey) != null) {
            return record.listenerRegistrations.get(listenerKey).registerMethod.autoResolve;
        }
        return false;
    }

    @Override
    public final void unregister(ClientRecord<?> record) throws RemoteException {
        ListenerRegistration registration = record.listenerRegistrations.remove(listenerKey);
        if (registration != null) {
            // The registration's unregister method completes the task.
            registration.unregisterMethod.execute(record.client, source);
            return;
        }
        // Complete the task with false unless it is already complete.
        source.trySetResult(Boolean.FALSE);
    }
}
