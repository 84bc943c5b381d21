// Stand-in for the Mobile Ads SDK's internal ConnectionMonitor: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's connection monitor: hears the error codes reported. */
public class ConnectionMonitor {
    public void handleError(int code) {
    }
}
