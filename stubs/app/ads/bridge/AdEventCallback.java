// Stand-in for the Mobile Ads SDK's internal AdEventCallback: the members the app's copies call, no more.
package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's "ad event" listener call. */
public final class AdEventCallback implements ListenerCallback<AdEventListener> {
    public final AdEvent event;

    public AdEventCallback(AdEvent event) {
        this.event = event;
    }

    @Override
    public void call(AdEventListener listener) {
        listener.onAdEvent(event);
    }
}
