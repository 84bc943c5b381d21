/*
 * Holds one process-wide executor that runs background tasks on at most two named threads.
 */
package api.internal;

import com.google.android.gms.common.util.concurrent.NamedThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Simple global executor for api background tasks
 */
public final class GacExecutor {

    public static final ExecutorService executor;

    static {
        // Core and maximum size are both 2, and the queue is unbounded, so extra tasks wait in the
        // queue and never add threads.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), // Unbounded queue
                new NamedThreadFactory("GAC_Executor"));
        // Lets even core threads end after 60 idle seconds, so an unused pool keeps no threads.
        pool.allowCoreThreadTimeOut(true);
        // The wrapper hides the pool's setters, so users of the shared executor cannot resize or
        // reconfigure it.
        executor = Executors.unconfigurableExecutorService(pool);
    }
}
