// Stand-in for the Mobile Ads SDK's internal ObservableValue: the members the app's copies call, no more.
package app.ads.bridge;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mobile Ads SDK's settable value: value callbacks run once it is set. */
public class ObservableValue<T> {
    private final List<ValueCallback<? super T>> callbacks = new ArrayList<>();
    private boolean done;
    private T value;

    public final synchronized void addCallbacks(ValueCallback<? super T> onValue, FailureCallback onFailure) {
        if (done) {
            onValue.onValue(value);
        } else {
            callbacks.add(onValue);
        }
    }

    public final synchronized void set(T value) {
        if (done) {
            return;
        }
        done = true;
        this.value = value;
        for (ValueCallback<? super T> callback : new ArrayList<>(callbacks)) {
            callback.onValue(value);
        }
        callbacks.clear();
    }
}
