// Stand-in for the Mobile Ads SDK's internal AdEvent: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's internal ad event. */
public class AdEvent {
    public final String name;

    public AdEvent(String name) {
        this.name = name;
    }
}
