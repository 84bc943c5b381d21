// Stand-in for the Mobile Ads SDK's internal Flags: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's flags, at their defaults. */
public final class Flags {
    public static final Flag<Boolean> dispatchAdEvents = new Flag<>("gads:dispatch_ad_events", true);
    public static final Flag<Boolean> useProvidedQualitySignals = new Flag<>("gads:use_provided_quality_signals", false);
    public static final Flag<Boolean> lockQualitySignals = new Flag<>("gads:lock_quality_signals", false);

    private Flags() {
    }
}
