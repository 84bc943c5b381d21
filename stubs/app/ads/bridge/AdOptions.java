package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's ad options. */
public class AdOptions {
}
