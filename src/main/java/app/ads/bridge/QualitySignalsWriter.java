/*
 * Fills a request Bundle with quality signals plus a sequence number and session id. A flag
 * chooses between the Bundle given at construction and a fresh collection from the source, and a
 * second flag decides whether that collection runs under a shared static lock.
 */
package app.ads.bridge;

import android.os.Bundle;

public final class QualitySignalsWriter implements SignalWriter {

    public final QualitySignalsSource source;
    public final Bundle providedSignals;

    public QualitySignalsWriter(QualitySignalsSource source, Bundle bundle) {
        this.source = source;
        this.providedSignals = bundle;
    }

    @Override
    public final void accept(Object obj) {
        QualitySignalsSource source = this.source;
        Bundle bundle = this.providedSignals;
        Bundle bundle2 = (Bundle) obj;
        Flag<Boolean> flag = Flags.useProvidedQualitySignals;
        ClientSettings settings = ClientSettings.instance;
        // When set, the provided Bundle is stored as is and the source's collector is not run.
        if (settings.flagValues.read(flag).booleanValue()) {
            bundle2.putBundle("quality_signals", bundle);
        } else {
            Flag<Boolean> lockFlag = Flags.lockQualitySignals;
            if (settings.flagValues.read(lockFlag).booleanValue()) {
                // Collection and conversion share one block, so no other holder of
                // QualitySignalsSource.LOCK runs between them.
                synchronized (QualitySignalsSource.LOCK) {
                    source.collector.collect(source.requestContext.request);
                    bundle2.putBundle("quality_signals", source.signals.toBundle());
                }
            } else {
                source.collector.collect(source.requestContext.request);
                bundle2.putBundle("quality_signals", source.signals.toBundle());
            }
        }
        // These two keys are written on every path; a source that hides its session id gets an
        // empty value.
        bundle2.putString("seq_num", source.sequenceNumber);
        bundle2.putString("session_id", source.sessionState.hidesSessionId() ? "" : source.sessionId);
    }
}
