// Stand-in for the Mobile Ads SDK's internal CompositeSource: the members the app's copies call, no more.
package app.ads.bridge;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the media player's source made of child sources: a prepared child's timeline is
 * handed to onChildTimelineRefreshed, and the source's own timeline is what it last published.
 */
public abstract class CompositeSource implements PlayableSource {
    public DataTransferListener transferListener;
    public Handler eventHandler;
    public PlaybackTimeline timeline;
    public final Map<Object, PlayableSource> children = new HashMap<>();

    public abstract void prepareSourceInternal(DataTransferListener transferListener);

    public abstract void onChildTimelineRefreshed(Object id, PlayableSource source, PlaybackTimeline timeline);

    public abstract PeriodId mapChildPeriodId(Object id, PeriodId periodId);

    public abstract void maybeThrowRefreshError();

    public void releaseSourceInternal() {
        children.clear();
        timeline = null;
    }

    public final void prepareChildSource(Object id, PlayableSource source) {
        children.put(id, source);
        PlaybackTimeline childTimeline = source.getInitialTimeline();
        if (childTimeline != null) {
            onChildTimelineRefreshed(id, source, childTimeline);
        }
    }

    public final void publishTimeline(PlaybackTimeline timeline) {
        this.timeline = timeline;
    }
}
