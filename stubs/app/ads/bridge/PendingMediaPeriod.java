// Stand-in for the Mobile Ads SDK's internal PendingMediaPeriod: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the media player's period that waits for its source's timeline, then wraps the real period. */
public final class PendingMediaPeriod implements PlayablePeriod {
    public final PeriodId id;
    public final BufferAllocator allocator;
    public final long preparePositionUs;
    public long positionOverrideUs = -9223372036854775807L;
    public PlayableSource mediaSource;
    public PlayablePeriod wrappedPeriod;

    public PendingMediaPeriod(PeriodId id, BufferAllocator allocator, long preparePositionUs) {
        this.id = id;
        this.allocator = allocator;
        this.preparePositionUs = preparePositionUs;
    }

    public void createWrappedPeriod(PeriodId periodId) {
        long positionUs = positionOverrideUs != -9223372036854775807L ? positionOverrideUs : preparePositionUs;
        wrappedPeriod = mediaSource.createPeriod(periodId, allocator, positionUs);
    }
}
