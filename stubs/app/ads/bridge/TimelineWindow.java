// Stand-in for the Mobile Ads SDK's internal TimelineWindow: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the media player's timeline window: its uid and default start position. */
public final class TimelineWindow {
    public static final Object SINGLE_UID = new Object();

    public Object uid;
    public long defaultPositionUs;
}
