// Stand-in for the Mobile Ads SDK's internal EventHandlers: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's shared event handler. */
public final class EventHandlers {
    public static final EventHandler<EventTarget> shared = new EventHandler<>();

    private EventHandlers() {
    }
}
