// Stand-in for the Mobile Ads SDK's internal TimelinePeriod: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the media player's timeline period: its uid and duration (C.TIME_UNSET if unknown). */
public final class TimelinePeriod {
    public Object uid;
    public long durationUs = -9223372036854775807L;
}
