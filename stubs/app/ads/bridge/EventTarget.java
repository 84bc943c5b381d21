package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's target of shared events. */
public class EventTarget {
}
