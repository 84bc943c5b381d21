/*
 * Tests the router that maps push lifecycle events to handlers, plus some app.push helpers. The
 * router part checks that each event gets its handlers in a fixed order and that removing a
 * handler from the router's map removes it from getAllHandlers. ClickIdTracker should drop a click
 * id when sending fails and persist the kept set when sending succeeds. DeferredTask should wait
 * until its session has a target.
 */
package app.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.push.AppConfig;
import app.push.ClickIdTracker;
import app.push.DeferredTask;
import app.push.LifecycleEvents.LifecycleEvent;
import app.push.NotificationData;
import app.push.PrefsStore;
import app.push.PrefsWriter;
import app.push.PushManager;
import app.push.PushSession;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionRouterTest {
    @Test
    public void routesEachLifecycleEventToItsHandlers() {
        ActionRouter router = new ActionRouter(new PrefsWriter(), new AppConfig());
        EventHandler primary = router.getPrimaryHandler();
        EventHandler secondary = router.getSecondaryHandler();
        assertTrue(primary instanceof PrimaryHandler && secondary instanceof SecondaryHandler);
        // APP_OPEN goes to the secondary handler first and then the primary. NOTIFICATION_CLICK
        // goes only to the primary, and APP_CLOSE to none.
        assertEquals(Arrays.asList(secondary, primary), router.handlersFor(LifecycleEvent.APP_OPEN));
        assertEquals(Collections.singletonList(primary), router.handlersFor(LifecycleEvent.NOTIFICATION_CLICK));
        assertTrue(router.handlersFor(LifecycleEvent.APP_CLOSE).isEmpty());
        router.handlers.remove(SecondaryHandler.KEY);
        assertEquals(Collections.singletonList(primary), router.getAllHandlers());
    }

    @Test
    public void clickIdsAreKeptOnlyWhenSent() {
        PushManager manager = new PushManager();
        manager.clickedClickIds.addAll(Arrays.asList("a", "b"));
        // A failed send removes the notification's click id "b" from the manager's clicked set,
        // leaving "a".
        new ClickIdTracker(manager, new NotificationData("b")).onFailure(500, "down", null);
        assertEquals(Collections.singleton("a"), manager.clickedClickIds);
        // A successful send persists the current clicked set to PrefsStore under the prefs name
        // plus "/PREFS_OS_CLICKED_CLICK_IDS_IAMS".
        new ClickIdTracker(manager, new NotificationData("a")).onSuccess("{}");
        assertEquals(Collections.singleton("a"), (Set<?>) PrefsStore.values.get(PrefsStore.prefsName + "/PREFS_OS_CLICKED_CLICK_IDS_IAMS"));
    }

    @Test
    public void deferredTaskWaitsForItsTarget() {
        PushSession session = new PushSession();
        DeferredTask task = new DeferredTask(session);
        session.pendingTask = task;
        // With no target yet, running the task only sets runWhenReady. Once a target exists, the
        // next run invokes it exactly once and clears the session's pendingTask.
        task.run();
        assertTrue(session.runWhenReady);
        int[] runs = {0};
        session.target = () -> runs[0]++;
        task.run();
        assertEquals(1, runs[0]);
        assertNull(session.pendingTask);
    }
}
