/*
 * Keeps two event handlers in a concurrent map under their own keys and picks which of them
 * receive a lifecycle event. The constructor builds both around one shared ViewHost. A lookup
 * returns null for a key with no handler, and the list builders leave such gaps out.
 */
package app.router;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.push.AppConfig;
import app.push.LifecycleEvents;
import app.push.PrefsWriter;

public class ActionRouter {
    public ViewHost host;

    public ConcurrentHashMap<String, EventHandler> handlers;

    public EventHandler getPrimaryHandler() {
        return handlers.get(PrimaryHandler.KEY);
    }

    public EventHandler getSecondaryHandler() {
        return handlers.get(SecondaryHandler.KEY);
    }

    /**
     * The order is secondary first, then primary; a new list is built on each call, so callers may
     * change it.
     */
    public List<EventHandler> getAllHandlers() {
        List<EventHandler> list = new ArrayList<>();
        EventHandler eventHandler = getSecondaryHandler();
        if (eventHandler != null) {
            list.add(eventHandler);
        }
        EventHandler eventHandler2 = getPrimaryHandler();
        if (eventHandler2 != null) {
            list.add(eventHandler2);
        }
        return list;
    }

    /**
     * APP_CLOSE gets an empty list, APP_OPEN gets secondary then primary, and every other event
     * gets only the primary handler.
     */
    public List<EventHandler> handlersFor(LifecycleEvents.LifecycleEvent lifecycleEvent) {
        List<EventHandler> list = new ArrayList<>();
        if (lifecycleEvent.equals(LifecycleEvents.LifecycleEvent.APP_CLOSE)) {
            return list;
        }
        if (lifecycleEvent.equals(LifecycleEvents.LifecycleEvent.APP_OPEN)) {
            EventHandler secondaryHandler = getSecondaryHandler();
            if (secondaryHandler != null) {
                list.add(secondaryHandler);
            }
        }
        EventHandler primaryHandler = getPrimaryHandler();
        if (primaryHandler != null) {
            list.add(primaryHandler);
        }
        return list;
    }

    public ActionRouter(PrefsWriter prefsWriter, AppConfig appConfig) {
        this.handlers = new ConcurrentHashMap<>();
        this.host = new ViewHost(prefsWriter);
        this.handlers.put(PrimaryHandler.KEY, new PrimaryHandler(this.host, appConfig));
        this.handlers.put(SecondaryHandler.KEY, new SecondaryHandler(this.host, appConfig));
    }
}
