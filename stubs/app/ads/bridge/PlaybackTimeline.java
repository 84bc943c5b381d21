// Stand-in for the Mobile Ads SDK's internal PlaybackTimeline: the members the app's copies call, no more.
package app.ads.bridge;

import android.util.Pair;

/** Stand-in for the media player's timeline of windows and periods. */
public abstract class PlaybackTimeline {
    public abstract boolean isEmpty();

    public abstract TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs);

    public abstract int indexOfPeriod(Object uid);

    public abstract TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean setIds);

    public final TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period) {
        return getPeriod(indexOfPeriod(uid), period, true);
    }

    /** The period of the window and the position in it; the stand-in timelines have one period per window. */
    public Pair<Object, Long> getPeriodPosition(TimelineWindow window, TimelinePeriod period, int windowIndex, long windowPositionUs) {
        getPeriod(windowIndex, period, true);
        return Pair.create(period.uid, windowPositionUs);
    }
}
