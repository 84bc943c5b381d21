// Stand-in for the Mobile Ads SDK's internal StubTimeline: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the media player's placeholder timeline: one window, one period of unknown length. */
public final class StubTimeline extends PlaybackTimeline {
    public final MediaEntry mediaItem;

    public StubTimeline(MediaEntry mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        window.uid = TimelineWindow.SINGLE_UID;
        window.defaultPositionUs = 0L;
        return window;
    }

    @Override
    public int indexOfPeriod(Object uid) {
        return MaskedTimeline.PLACEHOLDER_PERIOD_UID.equals(uid) ? 0 : -1;
    }

    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        period.uid = setIds ? MaskedTimeline.PLACEHOLDER_PERIOD_UID : null;
        period.durationUs = -9223372036854775807L;
        period.positionInWindowUs = 0L;
        return period;
    }
}
