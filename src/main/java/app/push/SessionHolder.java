/*
 * Holds a fixed PushSession so it can be passed on as a Callbacks.Listener.
 */
package app.push;

public class SessionHolder implements Callbacks.Listener {
    public final PushSession target;

    public SessionHolder(PushSession target) {
        this.target = target;
    }
}
