// Stand-in for the push SDK's internal PrimaryHandler: the members the app's copies call, no more.
package app.router;

import app.push.AppConfig;

/**
 * Stand-in for the push SDK's notification channel handler.
 */
public class PrimaryHandler extends EventHandler {
    public static final String KEY = "notification";

    public PrimaryHandler(ViewHost host, AppConfig config) {
        super(host, config);
    }
}
