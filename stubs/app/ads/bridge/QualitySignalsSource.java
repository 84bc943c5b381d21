// Stand-in for the Mobile Ads SDK's internal QualitySignalsSource: the members the app's copies call, no more.
package app.ads.bridge;

import android.os.Bundle;

/** Stand-in for the Mobile Ads SDK's source of quality signals for a request. */
public class QualitySignalsSource {
    public static final Object LOCK = new Object();

    public final Collector collector = new Collector();
    public final RequestContext requestContext = new RequestContext();
    public final Signals signals = new Signals();
    public final SessionState sessionState = new SessionState();
    public String sequenceNumber = "";
    public String sessionId = "";

    /** Collects the signals of a request into signals. */
    public class Collector {
        public void collect(Object request) {
            signals.bundle.putString("request", String.valueOf(request));
        }
    }

    /** The request the signals are for. */
    public static class RequestContext {
        public Object request;
    }

    /** The collected signals. */
    public static class Signals {
        public final Bundle bundle = new Bundle();

        public Bundle toBundle() {
            return new Bundle(bundle);
        }
    }

    /** Whether the session id may be sent. */
    public static class SessionState {
        public boolean hideSessionId;

        public boolean hidesSessionId() {
            return hideSessionId;
        }
    }
}
