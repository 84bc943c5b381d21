// Stand-in for the Mobile Ads SDK's internal MediaEntry: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the media player's media item. */
public final class MediaEntry {
    public final String uri;

    public MediaEntry(String uri) {
        this.uri = uri;
    }
}
