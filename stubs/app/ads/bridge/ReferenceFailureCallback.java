package app.ads.bridge;

/** Stand-in: tells a reference that its resource failed. */
public final class ReferenceFailureCallback implements FailureCallback {
    public final ResourceReference reference;

    public ReferenceFailureCallback(ResourceReference reference) {
        this.reference = reference;
    }

    @Override
    public void onFailure(Throwable failure) {
        reference.failure = failure;
    }
}
