package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's default component. */
public final class DefaultComponent {
}
