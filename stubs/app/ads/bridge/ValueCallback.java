package app.ads.bridge;

/** Stand-in for the Mobile Ads SDK's callback of an observable value: its value. */
public interface ValueCallback<T> {
    void onValue(T value);
}
