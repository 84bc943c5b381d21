// Stand-in for the Mobile Ads SDK's internal SharedExecutors: the members the app's copies call, no more.
package app.ads.bridge;

import java.util.concurrent.Executors;

/** Stand-in for the Mobile Ads SDK's shared executors. */
public final class SharedExecutors {
    public static final TaskExecutor background = new TaskExecutor(Executors.newCachedThreadPool());

    private SharedExecutors() {
    }
}
