// Stand-in for the push SDK's internal LifecycleEvents: the members the app's copies call, no more.
package app.push;

/**
 * Stand-in for the push SDK's app lifecycle events.
 */
public final class LifecycleEvents {
    private LifecycleEvents() {
    }

    /** How the app was entered or left. */
    public enum LifecycleEvent {
        NOTIFICATION_CLICK,
        APP_OPEN,
        APP_CLOSE
    }
}
