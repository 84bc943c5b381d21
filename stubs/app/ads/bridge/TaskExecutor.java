// Stand-in for the Mobile Ads SDK's internal TaskExecutor: the members the app's copies call, no more.
package app.ads.bridge;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

import future.ValueFuture;

/** Stand-in for the Mobile Ads SDK's task executor: runs a task and hands back its future. */
public class TaskExecutor {
    public final ExecutorService executor;

    public TaskExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public <T> ValueFuture<T> submit(Callable<T> task) {
        Result<T> future = new Result<>(task);
        executor.execute(future);
        return future;
    }

    static final class Result<T> extends FutureTask<T> implements ValueFuture<T> {
        Result(Callable<T> task) {
            super(task);
        }
    }
}
