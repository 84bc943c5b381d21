package app.ads.bridge;

/** Stand-in: a failure nobody needs to hear of. */
public final class IgnoringFailureCallback implements FailureCallback {
}
