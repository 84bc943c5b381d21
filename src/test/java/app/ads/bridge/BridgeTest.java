/*
 * Tests assorted helpers in app.ads.bridge with Robolectric: byte copying and iteration, an ad
 * event dispatcher gated by a client flag, a reference-counted closable resource, a writer that
 * fills request bundles with quality signals, and a playlist media source that defers period
 * creation until its child's timeline arrives. The flag test writes to the shared
 * ClientSettings.instance and clears it in finally, so the order of tests cannot leak the flag.
 * The media tests build the child source and timelines inline and record which periods the child
 * is asked to create.
 */
package app.ads.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    @Test
    public void bytesAreCopiedAndIterated() {
        byte[] source = {1, 2, 3, 4};
        // Copies only the first 3 bytes into a new array, so writing 9 into source[0] afterwards
        // leaves the copy as {1, 2, 3}.
        ByteArrayCopy copy = new ByteArrayCopy(source, 3);
        source[0] = 9;
        assertArrayEquals(new byte[] {1, 2, 3}, copy.bytes);
        ByteStringIterator it = new ByteStringIterator(new ProtoBytes(copy.bytes));
        // Iterating the three bytes sums 1 + 2 + 3 = 6; a further nextByte past the end throws
        // NoSuchElementException instead of returning a value.
        int sum = 0;
        while (it.hasNext()) {
            sum += it.nextByte();
        }
        assertEquals(6, sum);
        try {
            it.nextByte();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void adEventsReachListenersWhileTheFlagAllows() {
        List<String> heard = new ArrayList<>();
        AdEventListener listener = new AdEventListener() {
            public void onAdClosed() { heard.add("closed"); }
            public void onAdFailed(AdError error) { heard.add("failed " + error.code); }
            public void onAdEvent(AdEvent event) { heard.add(event.name); }
        };
        // Runnable::run as the executor makes delivery synchronous, so heard can be checked
        // straight after each call.
        AdEventDispatcher dispatcher = new AdEventDispatcher(Collections.singleton(new ListenerRegistration<>(listener, Runnable::run)));
        dispatcher.onAdClosed();
        dispatcher.onAdFailed(new AdError(3));
        dispatcher.onAdEvent(new AdEvent("impression"));
        // Setting the dispatchAdEvents flag to false makes onAdEvent drop the "click" event; the
        // other callbacks were already delivered before the flag changed.
        ClientSettings.instance.flagValues.values.put(Flags.dispatchAdEvents.name, false);
        try {
            dispatcher.onAdEvent(new AdEvent("click"));
        } finally {
            ClientSettings.instance.flagValues.values.clear();
        }
        assertEquals(List.of("closed", "failed 3", "impression"), heard);
    }

    @Test
    public void sharedResourceClosesOnceClosedAndUnreferenced() {
        // Closing the owner while a reference is still held must not close the resource. Releasing
        // the last reference closes it. A further release on the owner, with no reference
        // outstanding, throws IllegalStateException.
        SharedResource resource = new SharedResource();
        ReferenceCountedResource counted = new ReferenceCountedResource(() -> resource);
        ResourceReference reference = counted.acquire();
        assertSame(resource, reference.resource);
        counted.close();
        assertFalse(resource.closed);
        reference.release();
        assertTrue(resource.closed);
        try {
            counted.release();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void signalWritersFillTheRequestBundle() {
        // The writer copies the sequence number into "seq_num" and attaches a "quality_signals"
        // bundle. Because hideSessionId is set, "session_id" is written as an empty string instead
        // of "session".
        Bundle request = new Bundle();
        QualitySignalsSource source = new QualitySignalsSource();
        source.sequenceNumber = "7";
        source.sessionId = "session";
        source.sessionState.hideSessionId = true;
        new QualitySignalsWriter(source, new Bundle()).accept(request);
        assertEquals("7", request.getString("seq_num"));
        assertEquals("", request.getString("session_id"));
        assertNotNull(request.getBundle("quality_signals"));
    }

    @Test
    public void playlistSourceWrapsThePeriodOnceTheChildTimelineArrives() {
        List<Object> calls = new ArrayList<>();
        MediaEntry entry = new MediaEntry("clip.mp4");
        PlayableSource child = new PlayableSource() {
            public MediaEntry getMediaItem() { return entry; }
            public PlayablePeriod createPeriod(PeriodId id, BufferAllocator allocator, long startUs) {
                calls.add(id.periodUid);
                return new PlayablePeriod() { };
            }
            public void releasePeriod(PlayablePeriod period) { calls.add("released"); }
        };
        PlaylistMediaSource source = new PlaylistMediaSource(child, false);
        source.prepareSourceInternal(null);
        PendingMediaPeriod period = source.createPeriod(new PeriodId(MaskedTimeline.PLACEHOLDER_PERIOD_UID), new BufferAllocator(), 0);
        assertSame(period, source.pendingPeriod);
        assertTrue(calls.isEmpty());

        source.onChildTimelineRefreshed(null, child, new StubTimeline(entry));
        assertSame(source.timeline, ((CompositeSource) source).timeline);
        assertEquals(List.of(MaskedTimeline.PLACEHOLDER_PERIOD_UID), calls);
        assertSame(entry, source.getMediaItem());
        source.releasePeriod(period);
        assertEquals("released", calls.get(1));
        assertNull(source.pendingPeriod);
    }

    @Test
    public void aLiveWindowsPeriodStartsAtTheWindowsDefaultPosition() {
        List<Long> starts = new ArrayList<>();
        MediaEntry entry = new MediaEntry("live.m3u8");
        PlayableSource child = new PlayableSource() {
            public MediaEntry getMediaItem() { return entry; }
            public PlayablePeriod createPeriod(PeriodId id, BufferAllocator allocator, long startUs) {
                starts.add(startUs);
                return new PlayablePeriod() { };
            }
            public void releasePeriod(PlayablePeriod period) { }
        };
        PlaybackTimeline live = new PlaybackTimeline() {
            public boolean isEmpty() { return false; }
            public TimelineWindow getWindow(int index, TimelineWindow window, long projectionUs) {
                window.uid = "live";
                window.defaultPositionUs = 5_000_000L;
                return window;
            }
            public int indexOfPeriod(Object uid) { return "live-period".equals(uid) ? 0 : -1; }
            public TimelinePeriod getPeriod(int index, TimelinePeriod period, boolean setIds) {
                period.uid = "live-period";
                return period;
            }
        };
        PlaylistMediaSource source = new PlaylistMediaSource(child, false);
        source.prepareSourceInternal(null);
        source.createPeriod(new PeriodId(MaskedTimeline.PLACEHOLDER_PERIOD_UID), new BufferAllocator(), 0);
        source.onChildTimelineRefreshed(null, child, live);
        assertEquals(List.of(5_000_000L), starts);
    }
}
