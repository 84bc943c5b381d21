/*
 * Status listener tied to one pending result; whatever the status, when it arrives the result is
 * removed from basePending of the ResultCallbacks it was built with.
 */
package api.internal;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Takes a pending result out of ResultCallbacks once its status arrives.
 */
public class ResultCallback implements PendingResult.StatusListener {
    public final ResultCallbacks callbacks;
    public final BasePendingResult<?> result;

    public ResultCallback(ResultCallbacks callbacks, BasePendingResult<?> result) {
        this.callbacks = callbacks;
        this.result = result;
    }

    @Override
    public void onComplete(Status status) {
        callbacks.basePending.remove(result);
    }
}
