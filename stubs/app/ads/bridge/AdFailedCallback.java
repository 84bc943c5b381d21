// Stand-in for the Mobile Ads SDK's internal AdFailedCallback: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's "ad failed" listener call. */
public final class AdFailedCallback implements ListenerCallback<AdEventListener> {
    public final AdError error;

    public AdFailedCallback(AdError error) {
        this.error = error;
    }

    @Override
    public void call(AdEventListener listener) {
        listener.onAdFailed(error);
    }
}
