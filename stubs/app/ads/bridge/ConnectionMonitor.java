package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's connection monitor: hears the error codes reported. */
public class ConnectionMonitor {
    public void handleError(int code) {
    }
}
