package app.ads.bridge;

/** Stand-in for a listener the Mobile Ads SDK's components provide. */
public interface ProvidedListener {
}
