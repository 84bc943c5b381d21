// Stand-in for the Mobile Ads SDK's internal HeaderProto: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's request header message. */
public final class HeaderProto {
    private static final HeaderProto defaultInstance = new HeaderProto();

    public static HeaderProto defaultInstance() {
        return defaultInstance;
    }
}
