// Stand-in for the push SDK's internal EventHandler: the members the app's copies call, no more.
package app.router;

import app.push.AppConfig;

/**
 * Stand-in for the push SDK's handler of lifecycle events for one channel.
 */
public abstract class EventHandler {
    public final ViewHost host;
    public final AppConfig config;

    public EventHandler(ViewHost host, AppConfig config) {
        this.host = host;
        this.config = config;
    }
}
