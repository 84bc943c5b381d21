package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's ad request client. */
public class RequestClient {
}
