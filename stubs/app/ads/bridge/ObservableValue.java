package app.ads.bridge;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Mobile Ads SDK's settable value: callbacks run once it is set or fails. */
public class ObservableValue<T> {
    private final List<Object[]> callbacks = new ArrayList<>();
    private boolean done;
    private T value;
    private Throwable failure;

    public final synchronized void addCallbacks(ValueCallback<? super T> onValue, FailureCallback onFailure) {
        if (done) {
            run(onValue, onFailure);
        } else {
            callbacks.add(new Object[] {onValue, onFailure});
        }
    }

    public final synchronized void set(T value) {
        finish(value, null);
    }

    public final synchronized void setFailure(Throwable failure) {
        finish(null, failure);
    }

    @SuppressWarnings("unchecked")
    private void finish(T value, Throwable failure) {
        if (done) {
            return;
        }
        done = true;
        this.value = value;
        this.failure = failure;
        for (Object[] pair : new ArrayList<>(callbacks)) {
            run((ValueCallback<? super T>) pair[0], (FailureCallback) pair[1]);
        }
        callbacks.clear();
    }

    private void run(ValueCallback<? super T> onValue, FailureCallback onFailure) {
        if (failure != null) {
            onFailure.onFailure(failure);
        } else {
            onValue.onValue(value);
        }
    }
}
