/*
 * Tests the api.internal client plumbing under Robolectric. It covers a connection manager that
 * accepts calls only while connected, a listener holder that delivers on its looper, a named
 * executor, a notification canceller, and the task types that run ApiMethod objects against a
 * client record and complete a TaskCompletionSource. The tests build their collaborators directly
 * and share the proxy client CONNECTED and the Call subclass. Main-looper work runs only when the
 * shadow looper is idled, so posted callbacks land at known points.
 */
package api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiInternalTest {
    /**
     * Dynamic proxy for Api.Client that answers Boolean.TRUE to isConnected and null to every
     * other method, so it acts as a client that is always connected. Because it is one shared
     * instance, assertSame against it shows which client a call or runner actually received.
     */
    static final Api.Client CONNECTED = (Api.Client) Proxy.newProxyInstance(ApiInternalTest.class.getClassLoader(),
            new Class<?>[] {Api.Client.class}, (proxy, method, args) -> method.getName().equals("isConnected") ? Boolean.TRUE : null);

    /**
     * Minimal ApiMethodImpl that records each client it runs on and then completes with
     * Status.RESULT_SUCCESS. createFailedResult hands back the given status, so a failure surfaces
     * as exactly the status passed in, and later assertions can read its message.
     */
    static class Call extends ApiMethodImpl<Status, Api.AnyClient> {
        final List<Api.AnyClient> ranOn = new ArrayList<>();

        Call(Api.AnyClientKey<Api.AnyClient> key) {
            super(key, Looper.getMainLooper());
        }

        @Override
        protected void doExecute(Api.AnyClient client) {
            ranOn.add(client);
            setResult(Status.RESULT_SUCCESS);
        }

        @Override
        protected Status createFailedResult(Status status) {
            return status;
        }
    }

    @Test
    public void connectionManagerServesCallsOnlyWhileConnected() {
        ClientOwner owner = new ClientOwner();
        Api.AnyClientKey<Api.AnyClient> key = new Api.AnyClientKey<>();
        owner.apis.put(key, CONNECTED);
        List<Integer> suspensions = new ArrayList<>();
        ConnectionStep step = new ConnectionStep();
        // The single ConnectionStep in the list is handed the manager during construction, which
        // the assertSame below checks. The last lambda collects suspension causes so the test can
        // confirm they are reported.
        GoogleApiConnectionManager manager = new GoogleApiConnectionManager(RuntimeEnvironment.getApplication(), owner,
                new ReentrantLock(), Looper.getMainLooper(), GoogleApiAvailabilityLight.getInstance(), new HashMap<>(), null,
                new HashMap<>(), null, new ArrayList<>(Collections.singletonList(step)), (cause, oom) -> suspensions.add(cause));
        assertSame(manager, step.owner);
        assertFalse(manager.isConnected());
        try {
            manager.execute(new Call(key));
            fail();
        } catch (IllegalStateException expected) {
        }

        manager.connect();
        assertTrue(manager.isConnected());
        Call call = new Call(key);
        assertSame(call, manager.execute(call));
        assertSame(CONNECTED, call.ranOn.get(0));
        assertTrue(call.isReady());
        assertTrue(owner.pendingResultTracker.pendingResults.contains(call));
        owner.pendingResultTracker.releaseAll();
        assertTrue(call.isCanceled() && owner.pendingResultTracker.pendingResults.isEmpty());

        // Suspending with cause 2 drops the connection and passes that cause, once, to the
        // suspension callback given to the constructor.
        manager.onConnectionSuspended(2);
        assertFalse(manager.isConnected());
        assertEquals(Collections.singletonList(2), suspensions);
        // A fresh connect followed by disconnect must also end disconnected, so disconnect works
        // after a resumed connection, not only after a suspension.
        manager.connect();
        manager.disconnect();
        assertFalse(manager.isConnected());
    }

    @Test
    public void listenerHolderNotifiesOnItsLooper() {
        StringBuilder heard = new StringBuilder();
        ListenerHolder<StringBuilder> holder = new ListenerHolder<>(Looper.getMainLooper(), heard, "log");
        ListenerHolder.Notifier<StringBuilder> notifier = new ListenerHolder.Notifier<StringBuilder>() {
            public void notifyListener(StringBuilder listener) {
                listener.append("event;");
            }

            public void onNotifyFailed() {
                heard.append("failed;");
            }
        };
        holder.notify(notifier);
        assertEquals("", heard.toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("event;", heard.toString());
        holder.listener = null;
        holder.notify(notifier);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("event;failed;", heard.toString());

        // Keys compare by listener and tag. A different StringBuilder with the same "log" tag does
        // not match, and StringBuilder does not override equals, so this is instance identity.
        assertEquals(holder.listenerKey, new ListenerHolder.ListenerKey<>(heard, "log"));
        assertNotEquals(holder.listenerKey, new ListenerHolder.ListenerKey<>(new StringBuilder(), "log"));
    }

    @Test
    public void executorAndNotificationCancellerDoTheirWork() throws Exception {
        // The executor's worker threads carry names starting with "GAC_Executor", which the
        // submitted task reads back from its own thread.
        assertTrue(GacExecutor.executor.submit(() -> Thread.currentThread().getName()).get().startsWith("GAC_Executor"));

        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts a notification under the id the canceller clears; after run the shadow manager
        // must hold none.
        manager.notify(10436, new Notification());
        new NotificationCanceller(new NotificationOwner(context)).run();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void apiCallTasksCompleteTheirTasks() throws Exception {
        TaskCompletionSource<String> failing = new TaskCompletionSource<>();
        ApiMethod<Api.AnyClient, String> throwing = new ApiMethod<Api.AnyClient, String>(null, true, 0) {
            public void execute(Api.AnyClient client, TaskCompletionSource<String> source) {
                throw new IllegalStateException("boom");
            }
        };
        new ResolvingApiCallTask<>(0, throwing, failing, null).run(new ClientRecord<>(CONNECTED));
        assertEquals("boom", failing.getTask().getException().getMessage());

        ApiMethod.MethodBuilder<Api.AnyClient, String> builder = new ApiMethod.MethodBuilder<>(null);
        builder.runner = (client, source) -> source.setResult(client == CONNECTED ? "ran" : "other");
        TaskCompletionSource<String> done = new TaskCompletionSource<>();
        // ServiceRegisterTask delegates to the builder's runner, passing the client through
        // unchanged, so the runner sees CONNECTED and sets "ran".
        new ServiceRegisterTask(builder, null, false, 0).execute(CONNECTED, done);
        assertEquals("ran", done.getTask().getResult());

        TaskCompletionSource<Boolean> unregistered = new TaskCompletionSource<>();
        // The record has no registration under this key, so the task completes with FALSE rather
        // than failing.
        new ApiRegisterTask(new ListenerHolder.ListenerKey<>("l", "id"), unregistered).run(new ClientRecord<>(CONNECTED));
        assertEquals(Boolean.FALSE, unregistered.getTask().getResult());

        ResultCallbacks callbacks = new ResultCallbacks();
        Call call = new Call(new Api.AnyClientKey<>());
        // setResult with true registers the call in callbacks.basePending. onException removes it
        // again and fails the call. The failure message is the exception's simple class name, a
        // colon, and its message, here "IllegalArgumentException: null". A status listener added
        // after that still fires at once with this status.
        ExceptionReportingTask<Call> task = new ExceptionReportingTask<>(0, call);
        task.setResult(callbacks, true);
        assertTrue(callbacks.basePending.containsKey(call));
        task.onException(new IllegalArgumentException());
        assertTrue(callbacks.basePending.isEmpty());
        List<String> messages = new ArrayList<>();
        call.addStatusListener(status -> messages.add(status.getStatusMessage()));
        assertEquals(Collections.singletonList("IllegalArgumentException: null"), messages);
    }

    @Test
    public void registerTaskServesAndUnregistersAnExistingRegistration() throws Exception {
        Feature[] features = {new Feature("listen", 1)};
        ListenerHolder.ListenerKey<String> key = new ListenerHolder.ListenerKey<>("l", "id");
        ClientRecord<?> record = new ClientRecord<>(CONNECTED);
        record.listenerRegistrations.put(key, new ListenerRegistration(new ApiMethod<Api.AnyClient, Void>(features, true, 0) {
            public void execute(Api.AnyClient client, TaskCompletionSource<Void> source) {
            }
        }, new ApiMethod<Api.AnyClient, Boolean>(null, false, 0) {
            public void execute(Api.AnyClient client, TaskCompletionSource<Boolean> source) {
                source.setResult(client == CONNECTED);
            }
        }));
        TaskCompletionSource<Boolean> unregistered = new TaskCompletionSource<>();
        ApiRegisterTask task = new ApiRegisterTask(key, unregistered);
        assertSame(features, task.getRequiredFeatures(record));
        assertTrue(task.shouldAutoResolve(record));
        task.run(record);
        assertEquals(Boolean.TRUE, unregistered.getTask().getResult());
        assertTrue(record.listenerRegistrations.isEmpty());
    }
}
