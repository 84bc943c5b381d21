// Stand-in for the Mobile Ads SDK's internal AdClosedCallback: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's "ad closed" listener call. */
public final class AdClosedCallback implements ListenerCallback<AdEventListener> {
    public static final AdClosedCallback INSTANCE = new AdClosedCallback();

    @Override
    public void call(AdEventListener listener) {
        listener.onAdClosed();
    }
}
