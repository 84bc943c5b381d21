package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's connection monitor: keeps the last error code reported. */
public class ConnectionMonitor {
    public int lastError;

    public void handleError(int code) {
        lastError = code;
    }
}
