package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's request info. */
public class RequestInfo {
}
