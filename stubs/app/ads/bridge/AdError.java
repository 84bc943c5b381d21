package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's internal ad error. */
public class AdError {
    public final int code;

    public AdError(int code) {
        this.code = code;
    }
}
