/*
 * Runs an ApiMethod on a client record and completes its TaskCompletionSource. The method
 * completes the task itself on success. A RemoteException becomes an ApiException or
 * ResolvableApiException, and a RuntimeException is set on the task directly. setResult hooks the
 * task into the result callbacks on the main thread. The required features and the auto-resolve
 * flag are read from the method, whatever record is passed.
 */
package api.internal;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.common.api.Status;

/**
 * Wrapper task for API calls. Handles callbacks when the API method is executed
 * successfully or exceptionally.
 */
public final class ResolvingApiCallTask<ResultT> extends FeatureApiMethodTask {
    public final ApiMethod<Api.AnyClient, ResultT> apiMethod;
    public final TaskCompletionSource<ResultT> taskSource;
    public final ResultHandler resultHandler;

    public ResolvingApiCallTask(int statusCode, ApiMethod<Api.AnyClient, ResultT> apiMethod, TaskCompletionSource<ResultT> taskSource, ResultHandler resultHandler) {
        super(statusCode);
        this.taskSource = taskSource;
        this.apiMethod = apiMethod;
        this.resultHandler = resultHandler;
        // A task with status code 2 cannot carry an auto-resolving method, so construction fails
        // and no such task exists.
        if (statusCode == 2 && apiMethod.autoResolve) {
            throw new IllegalArgumentException("Best-effort write calls cannot pass methods "
                    + "that should auto-resolve missing features.");
        }
    }

    @Override
    public final void run(ClientRecord<?> callback) {
        try {
            try {
                // The inner try sorts exceptions by type, and the outer try lets whatever it
                // rethrows leave run.
                apiMethod.execute(callback.client, taskSource);
            } catch (DeadObjectException ex) {
                // a DeadObjectException is passed on to the caller.
                throw ex;
            } catch (RemoteException ex) {
                // Any other remote error fails the task through onFailure with a REMOTE_EXCEPTION
                // status.
                onFailure(ApiMethodTask.toStatus(ex));
            } catch (RuntimeException ex) {
                // trySetException does nothing if the method has already completed the task.
                taskSource.trySetException(ex);
            }
        } catch (Throwable undeclared) {
            // The rethrown DeadObjectException is a checked exception that run does not declare.
            // sneakyThrow throws it, or any other throwable, unchanged, so its return value is
            // never used.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void setResult(ResultCallbacks callbacks, boolean primary) {
        TaskCompletionSource<ResultT> source = taskSource;
        // Stores whether or not the task was a primary or non-primary task.
        callbacks.taskPending.put(source, primary);
        TaskResultCallback<ResultT> callback = new TaskResultCallback<>(callbacks, source);

        Task<ResultT> task = source.getTask();
        // The callback runs on the main thread after the task completes, whether it succeeded or
        // failed.
        task.addOnCompleteListener(TaskExecutors.MAIN_THREAD, callback);
    }

    @Override
    public final void onFailure(Status status) {
        TaskCompletionSource<ResultT> tcs = taskSource;
        // A status that has a resolution becomes a ResolvableApiException, so the caller can start
        // the resolution. Otherwise it becomes a plain ApiException.
        Exception exception = status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status);
        tcs.trySetException(exception);
    }

    @Override
    public final Feature[] getRequiredFeatures(ClientRecord<?> callback) {
        return apiMethod.requiredFeatures;
    }

    @Override
    public final boolean shouldAutoResolve(ClientRecord<?> callback) {
        return apiMethod.autoResolve;
    }

    @Override
    public final void onException(Exception exception) {
        taskSource.trySetException(exception);
    }

    // Rethrows any throwable without the compiler requiring it to be declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure this cast checks nothing, so the throwable is thrown as it is.
        throw (T) thrown;
    }
}
