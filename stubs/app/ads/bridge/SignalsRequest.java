// Stand-in for the Mobile Ads SDK's internal SignalsRequest: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's signals request message. */
public final class SignalsRequest {
    private static final SignalsRequest defaultInstance = new SignalsRequest();

    public static SignalsRequest defaultInstance() {
        return defaultInstance;
    }
}
