// Stand-in for the push SDK's internal Callbacks: the members the app's copies call, no more.
package app.push;

/**
 * Stand-in for the push SDK's callback types.
 */
public final class Callbacks {
    private Callbacks() {
    }

    /** Something that listens to a push session. */
    public interface Listener {
    }
}
