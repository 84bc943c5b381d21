package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's module of empty component sets. */
public final class EmptySetModule {
}
