// Stand-in for the Mobile Ads SDK's internal LoggingFlags: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's logging flags, at their defaults. */
public final class LoggingFlags {
    public static final Flag<Boolean> reportClickAttestationErrors = new Flag<>("gads:report_click_attestation_errors", false);

    private LoggingFlags() {
    }
}
