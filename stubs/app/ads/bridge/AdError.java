// Stand-in for the Mobile Ads SDK's internal AdError: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's internal ad error. */
public class AdError {
    public final int code;

    public AdError(int code) {
        this.code = code;
    }
}
