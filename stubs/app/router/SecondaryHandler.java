// Stand-in for the push SDK's internal SecondaryHandler: the members the app's copies call, no more.
package app.router;

import app.push.AppConfig;

/**
 * Stand-in for the push SDK's in-app message channel handler.
 */
public class SecondaryHandler extends EventHandler {
    public static final String KEY = "in_app_message";

    public SecondaryHandler(ViewHost host, AppConfig config) {
        super(host, config);
    }
}
