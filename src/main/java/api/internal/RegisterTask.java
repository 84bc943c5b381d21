/*
 * Runs a call whose outcome goes to a task: run invokes unregister on the client record and maps
 * each failure onto source. Remote errors fail the task with an ApiException, and runtime errors
 * fail it with the raw exception. A DeadObjectException also propagates so the caller sees the
 * remote process is gone.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A listener (un)registration call whose outcome completes a task.
 */
public abstract class RegisterTask<T> extends FeatureApiMethodTask {
    public final TaskCompletionSource<T> source;

    public RegisterTask(int statusCode, TaskCompletionSource<T> source) {
        super(statusCode);
        this.source = source;
    }

    /**
     * run completes source only on failure, so success is left to the implementation of
     * unregister.
     */
    public abstract void unregister(ClientRecord<?> record) throws RemoteException;

    @Override
    public void run(ClientRecord<?> record) throws DeadObjectException {
        try {
            unregister(record);
        } catch (DeadObjectException e) {
            onFailure(ApiMethodTask.toStatus(e));
            throw e;
        } catch (RemoteException e) {
            onFailure(ApiMethodTask.toStatus(e));
        } catch (RuntimeException e) {
            onException(e);
        }
    }

    @Override
    public void onFailure(Status status) {
        // trySetException does nothing if the task already completed, so a late failure never
        // overwrites an earlier outcome.
        source.trySetException(new ApiException(status));
    }

    @Override
    public void onException(Exception exception) {
        source.trySetException(exception);
    }
}
