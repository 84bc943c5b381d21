// Stand-in for the push SDK's internal ViewHost: the members the app's copies call, no more.
package app.router;

import app.push.PrefsWriter;

/**
 * Stand-in for the push SDK's store shared by the event handlers; it writes through PrefsWriter.
 */
public class ViewHost {
    public final PrefsWriter prefsWriter;

    public ViewHost(PrefsWriter prefsWriter) {
        this.prefsWriter = prefsWriter;
    }
}
