/*
 * Wraps one child source and publishes a masked timeline, so periods can be created before the
 * child reports a timeline. A period created early is held as pendingPeriod and gets its wrapped
 * child period when the first non-empty child timeline arrives; later periods are wrapped at once.
 * The child's real first period uid is stored in the masked timeline and shown outward as the
 * placeholder uid, and mapped back when periods are created. Flags record whether the child was
 * requested and whether a timeline was received.
 */
package app.ads.bridge;

import android.util.Pair;

public final class PlaylistMediaSource extends CompositeSource {

    public final PlayableSource mediaSource;
    /**
     * Set from the constructor flag; when true, prepareSourceInternal leaves the child unprepared
     * and the first createPeriod starts it.
     */
    public final boolean deferredPreparation;
    /**
     * Current masked timeline; its windowUid and periodUid hold the uids that replace the
     * placeholders. It starts as a stub built from the child's media item with the placeholder
     * uids.
     */
    public MaskedTimeline timeline;
    /**
     * Period created before the first timeline; only one is held, so a second early createPeriod
     * overwrites it. releasePeriod clears it.
     */
    public PendingMediaPeriod pendingPeriod;
    /**
     * Set together with timelineInitialized but not reset by releaseSourceInternal, so after a
     * re-preparation the uids from the earlier timeline are kept instead of being replaced.
     */
    public boolean timelineChanged;
    public boolean timelineInitialized;
    public boolean mediaSourceRequested;
    /**
     * Scratch window and period, overwritten by each getWindow or getPeriod call here; read their
     * fields before the next such call.
     */
    public final TimelineWindow window;
    public final TimelinePeriod period;

    public PlaylistMediaSource(PlayableSource mediaSource, boolean deferPreparation) {
        this.mediaSource = mediaSource;
        boolean deferred = false;
        if (deferPreparation) {
            mediaSource.isSingleWindow();
            deferred = true;
        }
        this.deferredPreparation = deferred;
        this.window = new TimelineWindow();
        this.period = new TimelinePeriod();
        mediaSource.getInitialTimeline();
        MediaEntry mediaItem = mediaSource.getMediaItem();
        // Start from a placeholder timeline so uid lookups and period creation have something to
        // work on before the child reports one.
        this.timeline = new MaskedTimeline(new StubTimeline(mediaItem), TimelineWindow.SINGLE_UID, MaskedTimeline.PLACEHOLDER_PERIOD_UID);
    }

    @Override
    public final void prepareSourceInternal(DataTransferListener transferListener) {
        this.transferListener = transferListener;
        eventHandler = LooperUtil.createHandler(null);
        // Without deferral the child is prepared right away; with it, createPeriod triggers
        // preparation on first use.
        if (!this.deferredPreparation) {
            this.mediaSourceRequested = true;
            prepareChildSource(null, this.mediaSource);
        }
    }

    @Override
    public final void onChildTimelineRefreshed(Object id, PlayableSource mediaSource, PlaybackTimeline newTimeline) {
        PeriodId newCandidateId = null;
        // Once a timeline was received the uids are fixed: only the child timeline is swapped in,
        // and a pending period just has its override clamped to the new period bounds.
        if (this.timelineInitialized) {

            this.timeline = new MaskedTimeline(newTimeline, this.timeline.windowUid, this.timeline.periodUid);
            PendingMediaPeriod pendingPeriod = this.pendingPeriod;
            if (pendingPeriod != null) {
                this.updatePendingPeriodPosition(pendingPeriod.positionOverrideUs);
            }
        } else if (newTimeline.isEmpty()) {

            // An empty timeline has no window to read; earlier uids are kept after a release,
            // otherwise the placeholders. A pending period stays pending until a non-empty
            // timeline arrives.
            this.timeline = this.timelineChanged ? new MaskedTimeline(newTimeline, this.timeline.windowUid, this.timeline.periodUid) : new MaskedTimeline(newTimeline, TimelineWindow.SINGLE_UID, MaskedTimeline.PLACEHOLDER_PERIOD_UID);
        } else {
            // First non-empty timeline: window 0's uid and default position are the starting
            // point.
            newTimeline.getWindow(0, this.window, 0L);
            Object newWindowUid = this.window.uid;
            PendingMediaPeriod pendingPeriod = this.pendingPeriod;
            long windowPositionUs = this.window.defaultPositionUs;
            if (pendingPeriod != null) {
                long pendingPositionUs = pendingPeriod.preparePositionUs;
                MaskedTimeline oldTimeline = this.timeline;
                PeriodId periodId = pendingPeriod.id;
                Object periodUid = periodId.periodUid;
                oldTimeline.getPeriodByUid(periodUid, this.period);
                // The pending period's position in its window; the old window's default position
                // there is taken as no seek, so the new window starts at its own default.
                long windowPreparePositionUs = this.period.positionInWindowUs + pendingPositionUs;
                // this.timeline still holds the previous timeline here. E.g. with an old default
                // of 0, a period offset of 0 and a prepare position of 0 the sum equals the
                // default, so the new window's default (say 5,000,000 us) is used; a prepare
                // position of 2,000,000 us would be kept instead.
                this.timeline.getWindow(0, this.window, 0L);
                windowPositionUs = windowPreparePositionUs != this.window.defaultPositionUs ? windowPreparePositionUs : windowPositionUs;
            }
            // Converts the window position into the uid of the period holding it and the position
            // within that period.
            Pair pair = newTimeline.getPeriodPosition(this.window, this.period, 0, windowPositionUs);
            Object newPeriodUid = pair.first;
            long newWindowPositionUs = (Long) pair.second;

            // First preparation stores the new real uids; after a release the earlier uids are
            // kept.
            this.timeline = this.timelineChanged ?
                    new MaskedTimeline(newTimeline, this.timeline.windowUid, this.timeline.periodUid) :
                    new MaskedTimeline(newTimeline, newWindowUid, newPeriodUid);
            PendingMediaPeriod mediaPeriod = this.pendingPeriod;
            if (mediaPeriod != null) {
                // The pending period's override becomes the converted period position, clamped to
                // that period's duration.
                this.updatePendingPeriodPosition(newWindowPositionUs);
                PeriodId mediaPeriodId = mediaPeriod.id;
                Object mediaPeriodUid = mediaPeriodId.periodUid;
                // A pending period that asked for the placeholder uid is pointed at the real uid
                // stored in the timeline; any other uid passes through unchanged.
                boolean timelineUidIsDummy = this.timeline.periodUid != null && mediaPeriodUid.equals(MaskedTimeline.PLACEHOLDER_PERIOD_UID);
                newCandidateId = mediaPeriodId.withPeriodUid(timelineUidIsDummy ? this.timeline.periodUid : mediaPeriodUid);
            }
        }
        // Both flags are set before publishing, on every path.
        this.timelineChanged = true;
        this.timelineInitialized = true;
        this.publishTimeline(this.timeline);
        // Only the first non-empty timeline with a pending period reaches here; the wrapped child
        // period is created after the timeline is published.
        if (newCandidateId != null) {

            PendingMediaPeriod mediaPeriod = this.pendingPeriod;
            mediaPeriod.getClass();
            mediaPeriod.createWrappedPeriod(newCandidateId);
        }
    }

    // Maps a child period id whose uid was replaced back to the placeholder period uid.
    @Override
    public final PeriodId mapChildPeriodId(Object id, PeriodId mediaPeriodId) {
        Object mediaPeriodUid = mediaPeriodId.periodUid;
        Object replacedPeriodUid = this.timeline.periodUid;
        // E.g. if the timeline stored real uid R, a child id for R comes back with the placeholder
        // uid; an id for any other uid, or any id while no uid is stored, keeps its uid.
        boolean isReplacedUid = replacedPeriodUid != null && replacedPeriodUid.equals(mediaPeriodUid);
        return mediaPeriodId.withPeriodUid(isReplacedUid ? MaskedTimeline.PLACEHOLDER_PERIOD_UID : mediaPeriodUid);
    }

    @Override
    public final PendingMediaPeriod createPeriod(PeriodId mediaPeriodId, BufferAllocator allocator, long startPosition) {
        PendingMediaPeriod mediaPeriod = new PendingMediaPeriod(mediaPeriodId, allocator, startPosition);
        PlayableSource mediaSource = this.mediaSource;
        // A fresh period has no source yet; the assert guards this one-time assignment.
        checks.Checks.assertState(mediaPeriod.mediaSource == null);
        mediaPeriod.mediaSource = mediaSource;
        // After the first timeline, the child period is created at once, with the placeholder uid
        // translated to the stored real uid.
        if (this.timelineInitialized) {
            Object mediaPeriodUid = mediaPeriodId.periodUid;
            boolean timelineUidIsDummy = this.timeline.periodUid != null && mediaPeriodUid.equals(MaskedTimeline.PLACEHOLDER_PERIOD_UID);
            mediaPeriod.createWrappedPeriod(mediaPeriodId.withPeriodUid(timelineUidIsDummy ? this.timeline.periodUid : mediaPeriodUid));
        } else {
            // Before it, the period waits as pendingPeriod, and the child is prepared here if
            // deferral held it back.
            this.pendingPeriod = mediaPeriod;
            if (!this.mediaSourceRequested) {
                this.mediaSourceRequested = true;
                prepareChildSource(null, this.mediaSource);
            }
        }
        // The same wrapper is returned either way, even before its child period exists.
        return mediaPeriod;
    }

    // Clamps the pending period's position override to just before the end of its period.
    public final void updatePendingPeriodPosition(long timeUs) {
        // Expects pendingPeriod to be set; both callers check it first.
        PendingMediaPeriod mediaPeriod = this.pendingPeriod;
        int periodIndex = this.timeline.indexOfPeriod(mediaPeriod.id.periodUid);
        // A uid the current timeline doesn't know leaves the override as it was.
        if (periodIndex == -1) {
            return;
        }

        this.timeline.getPeriod(periodIndex, this.period, false);
        long periodDurationUs = this.period.durationUs;
        // The value -9223372036854775807 marks an unknown duration and skips clamping. E.g.
        // duration 10,000,000 and time 12,000,000 give 9,999,999; duration 0 gives 0 through
        // Math.max.
        timeUs = periodDurationUs != -9223372036854775807L && timeUs >= periodDurationUs ? Math.max(0L, periodDurationUs + -1L) : timeUs;
        mediaPeriod.positionOverrideUs = timeUs;
    }

    @Override
    public final void releasePeriod(PlayablePeriod mediaPeriod) {
        PendingMediaPeriod mediaPeriodImpl = (PendingMediaPeriod) mediaPeriod;
        PlayablePeriod wrappedPeriod = mediaPeriodImpl.wrappedPeriod;
        // Only a period whose child period was created has anything to release in the child
        // source.
        if (wrappedPeriod != null) {
            PlayableSource src = mediaPeriodImpl.mediaSource;
            src.getClass();
            src.releasePeriod(wrappedPeriod);
        }
        // Dropping the pending reference keeps a later first timeline from creating a child period
        // for a released wrapper.
        if (mediaPeriod == this.pendingPeriod) {
            this.pendingPeriod = null;
        }
    }

    @Override
    public final void maybeThrowRefreshError() {
    }

    @Override
    public final void releaseSourceInternal() {
        // Clearing these makes the next preparation request the child again and treat its first
        // timeline as new; timelineChanged stays set.
        this.timelineInitialized = false;
        this.mediaSourceRequested = false;
        super.releaseSourceInternal();
    }

    @Override
    public final MediaEntry getMediaItem() {
        return this.mediaSource.getMediaItem();
    }
}
