/*
 * Recovers from a failure while preparing a click URL by returning the string it was built with,
 * so the failed step yields that string in place of a result. The throwable is reported under a
 * fixed tag only when the reporting flag is on.
 */
package app.ads.bridge;

public final class ClickUrlErrorHandler implements Transform {
    public final String firstParty;

    public ClickUrlErrorHandler(String str) {
        this.firstParty = str;
    }

    @Override
    public final Object apply(Object obj) {
        String str = this.firstParty;
        Throwable th = (Throwable) obj;
        EventHandler<EventTarget> handler = EventHandlers.shared;
        if (LoggingFlags.reportClickAttestationErrors.value().booleanValue()) {
            services.AdServices.instance.exceptionReporter.report(th, "prepareClickUrl.attestation2");
        }
        return str;
    }
}
