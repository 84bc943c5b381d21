// Stand-in for the Mobile Ads SDK's internal TimelinePeriod: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the media player's timeline period: its uid, duration (C.TIME_UNSET if unknown) and start in its window. */
public final class TimelinePeriod {
    public Object uid;
    public long positionInWindowUs;
    public long durationUs = -9223372036854775807L;
}
