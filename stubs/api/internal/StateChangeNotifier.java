package api.internal;

/**
 * Stand-in for the notifier of the app's foreground/background changes.
 */
public final class StateChangeNotifier {
    private StateChangeNotifier() {
    }

    /** Hears each change. */
    public interface Listener {
        void onStateChanged(boolean isUp);
    }
}
