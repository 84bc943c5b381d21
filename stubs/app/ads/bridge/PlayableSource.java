// Stand-in for the Mobile Ads SDK's internal PlayableSource: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the media player's media source. */
public interface PlayableSource {
    default boolean isSingleWindow() {
        return true;
    }

    default PlaybackTimeline getInitialTimeline() {
        return null;
    }

    MediaEntry getMediaItem();

    PlayablePeriod createPeriod(PeriodId id, BufferAllocator allocator, long startPositionUs);

    void releasePeriod(PlayablePeriod period);
}
