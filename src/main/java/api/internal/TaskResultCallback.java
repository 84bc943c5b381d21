/*
 * Completion listener paired with one task source; on success, failure or cancellation alike it
 * removes that source from taskPending, as ResultCallback does for pending results.
 */
package api.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Takes a task out of ResultCallbacks once it completes.
 */
public class TaskResultCallback<T> implements OnCompleteListener<T> {
    public final ResultCallbacks callbacks;
    public final TaskCompletionSource<T> source;

    public TaskResultCallback(ResultCallbacks callbacks, TaskCompletionSource<T> source) {
        this.callbacks = callbacks;
        this.source = source;
    }

    @Override
    public void onComplete(Task<T> task) {
        callbacks.taskPending.remove(source);
    }
}
