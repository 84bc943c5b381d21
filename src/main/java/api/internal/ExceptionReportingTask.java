/*
 * Wraps an ApiMethodImpl so it can run as a task on a client record. run executes the method on
 * the record's client. Runtime exceptions and failure statuses become failed results on the method
 * itself. setResult records the method's pending result in the callbacks, so its completion is
 * reported back.
 */
package api.internal;

import android.os.DeadObjectException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Wrapper task for API calls. Handles callbacks when the API method is executed
 * successfully or exceptionally.
 */
public final class ExceptionReportingTask<A extends ApiMethodImpl<? extends Result, Api.AnyClient>> extends ApiMethodTask {

    public final A apiMethodImpl;

    public ExceptionReportingTask(int statusCode, A apiMethodImpl) {
        super(statusCode);
        // A null method is rejected here, so the other methods use apiMethodImpl without checking
        // it.
        Preconditions.checkNotNull(apiMethodImpl, "Null methods are not runnable.");
        this.apiMethodImpl = apiMethodImpl;
    }

    @Override
    public final void run(ClientRecord<?> callback) throws DeadObjectException {
        try {
            // A DeadObjectException leaves to the caller, but any RuntimeException from the method
            // becomes a DEVELOPER_ERROR result through onException.
            apiMethodImpl.execute(callback.client);
        } catch (RuntimeException ex) {
            onException(ex);
        }
    }

    @Override
    public final void setResult(ResultCallbacks callbacks, boolean primary) {
        // The method is itself the pending result, and its primary flag is stored before the
        // listener is attached.
        BasePendingResult result = apiMethodImpl;
        callbacks.basePending.put(result, primary);
        ResultCallback finishCallback = new ResultCallback(callbacks, result);
        // Called back at once if the result is ready, otherwise queued until it is.
        result.addStatusListener(finishCallback);
    }

    @Override
    public final void onFailure(Status status) {
        try {
            // An IllegalStateException from setFailedResult is swallowed, so reporting a failure
            // never throws to the caller.
            apiMethodImpl.setFailedResult(status);
        } catch (IllegalStateException ex) {
            //ignored exception
        }
    }

    @Override
    public final void onException(Exception exception) {
        String clazz = exception.getClass().getSimpleName();
        String leftover = exception.getLocalizedMessage();
        // The capacity is the name length, plus two for ": ", plus the message length, where a
        // null message counts as the four characters of "null". For example,
        // IllegalArgumentException with message "bad" gives "IllegalArgumentException: bad".
        StringBuilder sb = new StringBuilder(clazz.length() + 2 + String.valueOf(leftover).length());
        sb.append(clazz).append(": ").append(leftover);
        final Status status = new Status(CommonStatusCodes.DEVELOPER_ERROR, sb.toString());
        try {
            apiMethodImpl.setFailedResult(status);
        } catch (IllegalStateException ex) {
            //ignored exception
        }
    }
}
