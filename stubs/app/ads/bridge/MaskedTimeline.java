// Stand-in for the Mobile Ads SDK's internal MaskedTimeline: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the media player's masking timeline: a timeline whose placeholder uids are replaced. */
public final class MaskedTimeline extends PlaybackTimeline {
    public static final Object PLACEHOLDER_PERIOD_UID = new Object();

    public final PlaybackTimeline timeline;
    public final Object windowUid;
    public final Object periodUid;

    public MaskedTimeline(PlaybackTimeline timeline, Object windowUid, Object periodUid) {
        this.timeline = timeline;
        this.windowUid = windowUid;
        this.periodUid = periodUid;
    }

    @Override
    public boolean isEmpty() {
        return timeline.isEmpty();
    }

    @Override
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        timeline.getWindow(windowIndex, window, defaultPositionProjectionUs);
        if (window.uid != null && window.uid.equals(windowUid)) {
            window.uid = TimelineWindow.SINGLE_UID;
        }
        return window;
    }

    @Override
    public int indexOfPeriod(Object uid) {
        return timeline.indexOfPeriod(PLACEHOLDER_PERIOD_UID.equals(uid) && periodUid != null ? periodUid : uid);
    }

    @Override
    public TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds) {
        timeline.getPeriod(periodIndex, period, setIds);
        if (period.uid != null && period.uid.equals(periodUid)) {
            period.uid = PLACEHOLDER_PERIOD_UID;
        }
        return period;
    }
}
