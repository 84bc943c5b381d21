package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's callback of an observable value's failure. */
public interface FailureCallback {
    void onFailure(Throwable failure);
}
