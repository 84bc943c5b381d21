package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's call made on each registered listener. */
public interface ListenerCallback<T> {
    void call(T listener);
}
